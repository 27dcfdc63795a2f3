/*
 * Six public string slots with no behaviour; each starts as null.
 */
package com.sellelin.results.entity;

public class TextRecord {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
}
