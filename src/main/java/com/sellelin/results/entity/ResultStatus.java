/*
 * Outcome codes for a result entry; NORMAL is the only value that is not an abbreviation.
 */
package com.sellelin.results.entity;

public enum ResultStatus {
    DNS,
    DNF,
    IRF,
    DSQ,
    NORMAL;

}
