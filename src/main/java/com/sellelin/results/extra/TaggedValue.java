/*
 * Immutable pair of a text and an enabled flag, fixed at construction.
 */
package com.sellelin.results.extra;

public class TaggedValue {

    public final String text;
    public final boolean enabled;

    public TaggedValue(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
