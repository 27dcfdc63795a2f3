/*
 * Deferred scroll of the owner's scroll view to x = scrollPosition[0], y = scrollPosition[1], read
 * when run.
 */
package com.sellelin.results.fragments;

class ScrollPositionRunnable implements Runnable {

    final BaseResultsFragment owner;

    private final int[] scrollPosition;

    ScrollPositionRunnable(BaseResultsFragment owner, int[] scrollPosition) {
        this.owner = owner;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void run() {
        owner.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
    }
}
