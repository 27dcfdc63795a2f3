package com.sellelin.results.fragments;

import android.view.View;

/**
 * Olympic switch button clicks listener.
 */
class MenuSwitchClickListener implements View.OnClickListener {
    /**
     * The Fragment.
     */
    final MainMenuFragment fragment;

    /**
     * Instantiates a new menu switch click listener.
     *
     * @param fragment the fragment
     */
    MenuSwitchClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        fragment.showSwitchDialog();
    }
}
