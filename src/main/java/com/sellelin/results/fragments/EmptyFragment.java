/*
 * Shows the static fragment_empty layout and holds no state. newInstance only constructs it, and
 * onActivityCreated only calls through to the superclass. onSaveInstanceState also sets the
 * user-visible hint to true after the superclass has saved its state.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;

public class EmptyFragment extends Fragment {

    public static EmptyFragment newInstance() {
        EmptyFragment f = new EmptyFragment();
        return f;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }
}
