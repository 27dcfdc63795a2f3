/*
 * On each global layout, compares the root view's height with the watched view's height and
 * records in fragment.keyboardShown whether the difference exceeds 200 pixels.
 */
package com.sellelin.results.fragments.athletes;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    final AthleteListFragment fragment;

    KeyboardVisibilityListener(AthleteListFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a root of 1920 and a view of 1100 give 820, so keyboardShown becomes true;
        // a difference of exactly 200 counts as hidden.
        int heightDiff = view.getRootView().getHeight() - view.getHeight();

        Rect rect = new Rect();
        fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // A height difference above 200px is taken to mean the soft keyboard is shown
        if (heightDiff <= 200) {
            fragment.keyboardShown = false;
        } else {
            fragment.keyboardShown = true;
        }
    }
}
