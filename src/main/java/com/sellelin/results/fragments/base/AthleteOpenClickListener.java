/*
 * Click listener that opens an athlete profile, the same way as AthleteNullCheckClickListener but
 * without its null check. The stored code is passed on as given. When bindPlayer builds it, the
 * code comes from optString, which yields an empty string rather than null for a missing key.
 */
package com.sellelin.results.fragments.base;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

/**
 * not-anonymous class for open profile
 */
class AthleteOpenClickListener implements View.OnClickListener {
	final CompetitorDetailFragment owner;
	private final String personCode;
	AthleteOpenClickListener(CompetitorDetailFragment subject, final String personCode) {
		owner = subject;
		this.personCode = personCode;
	}
	
	@Override
	public void onClick(View v) {
		if (AppUtils.isTablet(owner.getActivity())) {
			owner.addFragment(
					AthleteProfileFragment2.newInstance(personCode, true),
					R.id.frameTabletContent, true);
		} else {
			owner.showNewsFragment(personCode);
		}
	}
}
