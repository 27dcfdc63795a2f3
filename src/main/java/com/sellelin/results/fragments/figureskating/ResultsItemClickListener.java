/*
 * Click handler for the figure skating results list that opens a detail fragment for the tapped
 * competitor. The hasData flag, fixed at construction, picks FreeProgramResultsFragment when true
 * and ShortProgramResultsFragment otherwise. Both receive the owner's action bar data, sport type,
 * event data and medal flag. On tablets the detail is shown inside the parent; otherwise it goes
 * to replaceContentFragment with animation on.
 */
package com.sellelin.results.fragments.figureskating;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The owner's fields are read at click time, so the detail gets whatever event data is loaded
     * at that moment.
     */
    final FigureSkatingResultsFragment owner;
    private final boolean useDetailView;

    ResultsItemClickListener(FigureSkatingResultsFragment figureSkatingResultsFragment, boolean hasData) {
        owner = figureSkatingResultsFragment;
        useDetailView = hasData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // view type 1 rows are not competitors and open nothing
        if (parent.getAdapter().getItemViewType(position) != 1) {
            CompetitorDetailFragment fragment;
            if (useDetailView) {
                fragment = FreeProgramResultsFragment.newInstance(owner.actionBarInitData, owner.sportType,
                        owner.eventBaseData, (SportOtherCompetitorData) parent.getAdapter().getItem(position),
                        owner.medalEventFlag);
            } else {
                fragment = ShortProgramResultsFragment.newInstance(owner.actionBarInitData, owner.sportType,
                        owner.eventBaseData, (SportOtherCompetitorData) parent.getAdapter().getItem(position),
                        owner.medalEventFlag);
            }
            if (AppUtils.isTablet(owner.getActivity()))
                owner.showInnerFragmentInParent(fragment);
            else
                owner.replaceContentFragment(fragment, true);
        }
    }
}
