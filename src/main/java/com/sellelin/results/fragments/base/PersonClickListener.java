/*
 * Click handler for player rows built from JSON. On tablets it opens AthleteProfileFragment2 for
 * the person code in the tablet content frame, and on phones it calls the owner's
 * showNewsFragment.
 */
package com.sellelin.results.fragments.base;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

class PersonClickListener
        implements View.OnClickListener {

    final SportOtherBaseFragment owner;

    private final String personCode;

    PersonClickListener(SportOtherBaseFragment baseFragment, String personCode)
    {
        this.owner = baseFragment;
        this.personCode = personCode;
    }

    @Override
    public void onClick(View paramView) {
        // There is no null check here, because bindPlayer reads the code with optString, which
        // returns an empty string rather than null when odfCode is missing.
        if (AppUtils.isTablet(owner.getActivity())) {
            this.owner.addFragment(AthleteProfileFragment2.newInstance(personCode, true), R.id.frameTabletContent, true);
        }
        else {
            this.owner.showNewsFragment(personCode);
        }
    }

}
