/*
 * Gives the social settings screen a different layout by replacing view creation only. Click
 * handling, callbacks and label refreshing are still inherited. Inside SettingsStepActivity, it
 * also pads the scroll area and header and widens the divider margins.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;

/**
 * Планшетная версия экрана социальных сетей
 */

public class SocialsTabletFragment extends SocialsFragment {


    /**
     * Stores the action bar data under "action_bar_init_data", the key the base onCreate reads.
     */
    public static SocialsTabletFragment newInstance(ActionBarInitData actionBarInitData) {
        SocialsTabletFragment fragment = new SocialsTabletFragment();
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the instance typed as SocialsFragment.
     */
    public static SocialsFragment createAsBase(ActionBarInitData actionBarInitData) {
        return SocialsTabletFragment.newInstance(actionBarInitData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_socials_tablet, container, false);
        // super.onCreateView is not called. This method must therefore bind the same three row ids
        // and assign the same label fields itself, because the base onClick and updateSocialStates
        // depend on them.
        view.findViewById(R.id.SocialFB).setOnClickListener(this);
        facebookText = (AnyTextView) view.findViewById(R.id.txtFB);

        view.findViewById(R.id.SocialTW).setOnClickListener(this);
        twitterText = (AnyTextView) view.findViewById(R.id.txtTW);

        view.findViewById(R.id.SocialVK).setOnClickListener(this);
        vkontakteText = (AnyTextView) view.findViewById(R.id.txtVK);

        if (getActivity() instanceof SettingsStepActivity) {
            int scrollPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
            int headerPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);
            // Unlike the time screen, the scroll area gets scrollPadding here and only the header
            // gets headerPadding.
            view.findViewById(R.id.root_scroll).setPadding(scrollPadding, 0, scrollPadding, 0);
            view.findViewById(R.id.root_header).setPadding(headerPadding, 0, headerPadding, 0);

            View divider = view.findViewById(R.id.root_divider);
            // The cast requires the divider's parent to be a LinearLayout.
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
            // The existing margins grow by scrollPadding on each side. For example, left 0 and
            // right 4 with a padding of 16 become 16 and 20.
            dividerLayoutParams.setMargins(dividerLayoutParams.leftMargin + scrollPadding, dividerLayoutParams.topMargin,
                    scrollPadding + dividerLayoutParams.rightMargin, dividerLayoutParams.bottomMargin);
            divider.setLayoutParams(dividerLayoutParams);
        }
        return view;
    }
}
