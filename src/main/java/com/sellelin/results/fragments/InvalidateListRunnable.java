package com.sellelin.results.fragments;

/**
 * Invalidate list runnable.
 */
class InvalidateListRunnable implements Runnable {
    /**
     * The Fragment.
     */
    final MainMenuFragment fragment;

    /**
     * Instantiates a new invalidate list runnable.
     *
     * @param fragment the fragment
     */
    InvalidateListRunnable(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        fragment.getListView().invalidateViews();
    }
}
