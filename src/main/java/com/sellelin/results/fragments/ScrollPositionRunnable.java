package com.sellelin.results.fragments;

class ScrollPositionRunnable implements Runnable {

    final BaseFragment owner;

    private final int[] scrollPosition;

    ScrollPositionRunnable(BaseFragment owner, int[] scrollPosition) {
        this.owner = owner;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void run() {
        owner.scrollView.scrollTo(scrollPosition[0], scrollPosition[1]);
    }
}
