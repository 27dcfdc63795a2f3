/*
 * Declares a single no-argument refresh operation for implementers to provide.
 */
package com.sellelin.results.fragments;

public interface Refreshable {

    void refresh();
}
