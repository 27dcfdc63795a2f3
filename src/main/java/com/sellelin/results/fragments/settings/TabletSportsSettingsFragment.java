/*
 * Builds a sports settings fragment from a bundle holding the action bar data, and gives it a
 * tablet layout. When the host activity is SettingsStepActivity, the view also gets extra
 * horizontal padding on the list and header, and wider margins on the divider.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;

public class TabletSportsSettingsFragment extends SportsSettingsFragment {
    /**
     * Only calls newInstance; its return type is the broader SportsSettingsFragment.
     */
    public static SportsSettingsFragment create(ActionBarInitData data) {
        return newInstance(data);
    }

    public static TabletSportsSettingsFragment newInstance(ActionBarInitData data) {
        Bundle args = new Bundle();
        // The data is stored under "action_bar_init_data" in the fragment arguments, so it is kept
        // when the system recreates the fragment.
        args.putParcelable("action_bar_init_data", data);
        TabletSportsSettingsFragment fragment = new TabletSportsSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

        @Override
        public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
            // The layout is inflated with a null root, so the root view's own layout params are
            // not applied here.
            View view = inflater.inflate(R.layout.fragment_settings_sport_tablet, null);
            if (getActivity() instanceof SettingsStepActivity) {
                int side = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
                int header = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);

                // setPadding replaces all four values, so any top or bottom padding set in the
                // layout becomes 0.
                view.findViewById(R.id.settingsSportsList).setPadding(side, 0, side, 0);

                view.findViewById(R.id.root_header).setPadding(header, 0, header, 0);

                View divider = view.findViewById(R.id.root_divider);

                // This cast needs the divider's parent in the layout to be a LinearLayout.
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)divider.getLayoutParams();

                // The side value is added to the margins already there rather than replacing them.
                // For example, with side at 16px and a left margin of 8px, the new left margin is
                // 24px. This keeps the divider in line with the padded list.
                dividerParams.setMargins(
                        dividerParams.leftMargin + side,
                        dividerParams.topMargin,
                        dividerParams.rightMargin + side,
                        dividerParams.bottomMargin);

                divider.setLayoutParams(dividerParams);
            }

            return view;
        }
}
