/*
 * Opens an athlete's profile when a tapped view carries a non-empty athlete code as its String
 * tag. On tablets it puts AthleteProfileFragment2 into the tablet content frame; on phones it
 * replaces the main content with AthleteProfileFragment.
 */
package com.sellelin.results.fragments.icehockey;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

class AthleteClickListener implements View.OnClickListener {
    final IceHockeyStatisticsFragment fragment;

    AthleteClickListener(IceHockeyStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String code = (String) v.getTag();
        boolean tablet = AppUtils.isTablet(fragment.getActivity());
        // addBulletRows tags rows that have no athlete with an empty string, so taps on those rows
        // do nothing.
        if (code != null && !code.isEmpty()) {
            if (tablet) {
                fragment.replaceFragmentOptionalBack(
                        AthleteProfileFragment2.newInstance(code, true),
                        R.id.frameTabletContent, true
                );
            } else {
                fragment.replaceContentFragment(AthleteProfileFragment.
                        newInstanceByCode(code), true);
            }
        }
    }
}
