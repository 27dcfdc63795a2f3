/*
 * Gives the country screen a tablet layout while keeping all behaviour from
 * SettingsCountryFragment. Inside SettingsStepActivity it also widens the screen horizontally. The
 * list and header get left and right padding from dimension resources. The search field's existing
 * left and right margins each grow by the same scroll padding.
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

/**
 * фрагмент настроек.
 */

public class SettingsCountryTabletFragment extends SettingsCountryFragment {

    public static SettingsCountryTabletFragment newInstance(ActionBarInitData data) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", data);
        SettingsCountryTabletFragment result = new SettingsCountryTabletFragment();
        result.setArguments(arguments);
        return result;
    }

    /**
     * Returns the base type so callers can hold either variant; it only delegates to newInstance.
     */
    public static SettingsCountryFragment create(ActionBarInitData data) {
        return newInstance(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_settings_country_tablet, null);
        if (getActivity() instanceof SettingsStepActivity) {
            int scrollPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
            int headerPadding = getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);
            result.findViewById(R.id.settingsCountryList).setPadding(scrollPadding,0, scrollPadding, 0);
            // Only horizontal padding is set, and top and bottom are forced to 0.
            result.findViewById(R.id.root_header).setPadding(headerPadding,0, headerPadding, 0);

            View searchField = result.findViewById(R.id.settingsCountrySeach);

            // The cast needs the search field's parent in the tablet layout to be a LinearLayout.
            // Top and bottom margins are kept, so side margins of 8 with a scroll padding of 16
            // become 24 each.
            LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchField.getLayoutParams();

            searchLayoutParams.setMargins(searchLayoutParams.leftMargin + scrollPadding,searchLayoutParams.topMargin,scrollPadding+searchLayoutParams.rightMargin,searchLayoutParams.bottomMargin);

            // The changed params are set back on the view so the new margins are applied.
            searchField.setLayoutParams(searchLayoutParams);



        }
        return result;
    }
}
