/*
 * Save-button handler for social settings. On phones it closes the screen with a back press, and
 * on tablets it only shows the saved message. It writes nothing itself.
 */
package com.sellelin.results.fragments.settings;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

@SuppressWarnings("deprecation")
class SocialSaveClickListener implements View.OnClickListener {
    final SocialsFragment owner;

    SocialSaveClickListener(SocialsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isTablet(owner.getActivity())) {
            owner.getActivity().onBackPressed();
        } else {
            ErrorHandler.showMessage(owner.getActivity(), R.string.settings_succ_saved);
        }
    }
}
