/*
 * Base class for the athlete list fragments. It holds an optional progress overlay found by id and
 * declares setupContent for subclasses. On creation it sets a sliding-menu listener on the host
 * MainActivity, so opening the menu hides the soft keyboard.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;

public abstract class BaseListFragment extends SherlockListFragment implements AdapterView.OnItemClickListener {
    
    /**
     * Null until initViews runs, or when the layout has no such view. In both cases showProgress
     * and hideProgress do nothing.
     */
    private View progressBar;
    
    protected void initViews(View root) {
        progressBar = root.findViewById(R.id.progressBarLayout);
    }
    
    protected abstract void setupContent();
    
    protected void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    
    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
    
    protected Runnable createHideKeyboardRunnable()  { return new BaseListHideKeyboardRunnable(this); }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be MainActivity, because the activity is cast to reach its sliding menu.
        // Each list fragment that is created sets its own listener.
        super.onCreate(savedInstanceState);
        ((MainActivity)getActivity()).getSlidingMenu().setOnOpenedListener(new SlidingMenuOpenListener(this));
    }
}
