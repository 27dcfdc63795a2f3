/*
 * Opens a competitor detail card when a row in the bobsleigh results list is tapped. Rows whose
 * adapter view type is 1 are ignored. Any other row's item is cast to SportOtherCompetitorData and
 * passed, together with the owner's fields, to BobsleighCountryFragment.newInstance. On tablets
 * the card appears inside the parent; otherwise it replaces the content with a back stack entry.
 */
package com.sellelin.results.fragments.bobsleigh;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;

    class ItemClickListener implements AdapterView.OnItemClickListener {
        private final boolean inDialogMode;
        final BobsleighResultsFragment owner;

        ItemClickListener(BobsleighResultsFragment bobsleighResultsFragment, boolean inDialogMode) {
            this.owner = bobsleighResultsFragment;
            this.inDialogMode = inDialogMode;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int viewType = ((Adapter) parent.getAdapter()).getItemViewType(position);
            // Taps on view type 1 rows open nothing.
            if (viewType != 1) {

                final SportOtherCompetitorData comData = (SportOtherCompetitorData) ((Adapter) parent.getAdapter()).getItem(position);
                CompetitorDetailFragment cardFragment = BobsleighCountryFragment.newInstance(
                        owner.actionBarInitData, owner.sportType,
                        owner.eventDetails.getEventData(), comData, owner.medalEventFlag);

                if (inDialogMode) {
                    owner.showInnerFragmentInParent(cardFragment);
                } else {
                    // Added to the back stack so Back returns to the results list.
                    owner.replaceContentFragment(cardFragment, true);
                }
            }
        }
    }
