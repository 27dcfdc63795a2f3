/*
 * Opens an athlete profile for a tapped player row whose tag holds the athlete's odfCode string.
 * Tablets show AthleteProfileFragment2 in the tablet content frame, and phones replace the main
 * content with AthleteProfileFragment. A null or empty code does nothing, which is why the
 * untagged coach row stays inert.
 */
package com.sellelin.results.fragments.curling2;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.util.AppUtils;

class PlayerClickListener implements View.OnClickListener {

    final CurlingStatisticsFragment owner;

    PlayerClickListener(CurlingStatisticsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String code = (String) v.getTag();
        
        final boolean tablet = AppUtils.isTablet(owner.getActivity());

        if (code != null && !code.isEmpty()) {
            if (tablet) {
                AthleteProfileFragment2 fragment = AthleteProfileFragment2.newInstance(code, true);
                owner.replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
            } else {
                AthleteProfileFragment fragment = AthleteProfileFragment.newInstanceByCode(code);
                owner.replaceContentFragment(fragment, true);
            }
        }
    }
}
