/*
 * Click handler for rows built from a SportOtherCompetitorAthlete. On tablets it adds
 * AthleteProfileFragment2 for the person code into the tablet content frame through the owning
 * fragment. On phones it passes the code to showNewsFragment.
 */
package com.sellelin.results.fragments.base;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

class AthleteClickListener
        implements View.OnClickListener {

    final SportOtherBaseFragment owner;

    private final String personCode;

    AthleteClickListener(SportOtherBaseFragment baseFragment, String personCode)
    {
        this.owner = baseFragment;
        this.personCode = personCode;
    }

    @Override
    public void onClick(View paramView) {
        // A null person code makes the click do nothing.
        if (personCode != null) {
            if (AppUtils.isTablet(owner.getActivity())) {
                this.owner.addFragment(AthleteProfileFragment2.newInstance(personCode, true), R.id.frameTabletContent, true);
            }
            else {
                this.owner.showNewsFragment(personCode);
            }
        }
    }

}
