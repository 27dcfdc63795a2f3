/*
 * Click handler for player rows: it reads the athlete code that addPlayerRows stores as the row's
 * tag and opens that athlete's profile, in the tablet content frame on tablets and as the main
 * content elsewhere.
 */
package com.sellelin.results.fragments.curling;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

class PlayerClickListener implements View.OnClickListener {
	final CurlingStatisticsFragment fragment;

    PlayerClickListener(CurlingStatisticsFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onClick(View view) {
        String odfCode = (String)view.getTag();
        boolean isTablet = AppUtils.isTablet(fragment.getActivity());

        // Rows without a tag, such as the coach row, and rows with an empty code do nothing.
        if (odfCode != null && !odfCode.isEmpty())
        	if (isTablet)
        		fragment.replaceFragmentOptionalBack(AthleteProfileFragment2.newInstance(odfCode, true), R.id.frameTabletContent, true);
        	else
        		fragment.replaceContentFragment(AthleteProfileFragment.newInstanceByCode(odfCode), true);
    }
}
