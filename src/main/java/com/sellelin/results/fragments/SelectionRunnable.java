/*
 * Deferred selection: sets the owner's root list to position selectionPosition[0], read when the
 * runnable runs.
 */
package com.sellelin.results.fragments;

class SelectionRunnable implements Runnable {

    final BaseResultsFragment owner;

    private final int[] selectionPosition;

    SelectionRunnable(BaseResultsFragment owner, int[] selectionPosition) {
        this.owner = owner;
        this.selectionPosition = selectionPosition;
    }

    @Override
    public void run() {
        owner.rootList.setSelection(selectionPosition[0]);
    }
}
