/*
 * Opens an AlpineSkiingStatisticsFragment for a tapped competitor row, built from the results
 * fragment's action bar data, sport type, event data and medal event flag. Tablets show it inside
 * the parent through showInnerFragmentInParent; other devices replace the content and put the
 * change on the back stack.
 */
package com.sellelin.results.fragments.alpine;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultsItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The source of every value passed to the statistics screen.
     */
    final AlpineSkiingResultsFragment fragment;

    ResultsItemClickListener(AlpineSkiingResultsFragment parentFragment) {
        this.fragment = parentFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = ((Adapter) parent.getAdapter()).getItemViewType(position);
        // view type 1 is not a competitor row
        if (type != 1) {
            CompetitorDetailFragment fragment2 = AlpineSkiingStatisticsFragment.newInstance(fragment.actionBarInitData, fragment.sportType, fragment.eventDetails.getEventData(), (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position), fragment.medalEventFlag);
            if(AppUtils.isTablet(fragment.getActivity())) {
                fragment.showInnerFragmentInParent(fragment2);
            } else {
                fragment.replaceContentFragment(fragment2, true);
            }
        }
    }
}
