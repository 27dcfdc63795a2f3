/*
 * Row click handler for the cross-country results list. The team flag is fixed when the listener
 * is created. Each click builds a team or individual detail fragment for the tapped competitor,
 * then shows it inside the parent on tablets or replaces the content, with a back-stack entry, on
 * other devices.
 */
package com.sellelin.results.fragments.crosscountry;

import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.AppUtils;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
        final CrossCountryResultsFragment fragment;
        private final boolean isTeam;

        ResultItemClickListener(CrossCountryResultsFragment fragment, boolean isTeam) {
            super();
            this.fragment = fragment;
            this.isTeam = isTeam;
        }

        /**
         * Reads the clicked competitor from the adapter at that position, so adapter items must be
         * SportOtherCompetitorData. The result fragment's eventDetails must already be loaded when
         * a row is tapped.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CompetitorDetailFragment compDetFragment = isTeam ? CrossCountryTeamFragment.newInstance(fragment.actionBarInitData, fragment.sportType,
                    fragment.eventDetails.getEventData(), (SportOtherCompetitorData) parent.getAdapter().getItem(position), fragment.medalEventFlag) :
                    CrossCountryIndividualFragment.newInstance(fragment.actionBarInitData, fragment.sportType, fragment.eventDetails.getEventData(),
                            (SportOtherCompetitorData) parent.getAdapter().getItem(position), fragment.medalEventFlag);

            // Tablets keep the list visible and show the detail inside the parent. Other devices
            // replace the screen but add a back-stack entry, so back returns to the list.
            if (AppUtils.isTablet(fragment.getActivity())) {
                fragment.showInnerFragmentInParent(compDetFragment);
            } else {
                fragment.replaceContentFragment(compDetFragment, true);
            }
        }

    }
