/*
 * Public int index paired with a string label; index defaults to 0.
 */
package com.sellelin.results.entity;

public class LabeledIndex {
    public int index;
    public String label;

    public LabeledIndex() {
    }

    public LabeledIndex(String lbl) {
        label = lbl;
    }
}
