/*
 * Shows the favorite-athlete settings list with a footer row and an empty-state view, and both
 * lead to athlete selection. The screen uses one layout. When it is hosted by
 * SettingsStepActivity, it adds horizontal padding to the list and the header and widens the
 * divider margins. onViewCreated wires the inherited listView, emptyView and adapter, then starts
 * loader 10002 with this fragment as the callbacks. How selection opens depends on the host
 * activity: an in-place fragment in the tablet content frame, or a dialog inside the step
 * activity.
 */
package com.sellelin.results.fragments.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.settings.athletes.AthleteSelectDialog;

public class AthleteSelectFragment extends SettingsFavAthleteFragment {

    /**
     * Puts the action bar data into the arguments under "action_bar_init_data", so it survives
     * fragment recreation.
     */
    public static AthleteSelectFragment newInstance(ActionBarInitData actionBarInitData) {
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", actionBarInitData);
        AthleteSelectFragment fragment = new AthleteSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same instance typed as the base class, for callers that only know
     * SettingsFavAthleteFragment.
     */
    public static SettingsFavAthleteFragment createAsBase(ActionBarInitData actionBarInitData) {
        return AthleteSelectFragment.newInstance(actionBarInitData);
    }

    @Override
    public void onClick(View v) {
        // Only these two ids react. Any other clicked view falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.settingsAthleteSelect:
            case R.id.settingsAthleteSelectBtn:
                Bundle args = new Bundle();
                // The value 1 under "athlete_from_settings" goes to the selection fragment as its
                // arguments.
                args.putInt("athlete_from_settings", 1);
                SelectAthleteTabletFragment fragment = SelectAthleteTabletFragment.newInstance(args);
                // Outside the step activity, the selection fragment is placed into
                // frameTabletContent. Inside it, a dialog is shown through the child fragment
                // manager and tagged with its class name.
                if (!(getActivity() instanceof SettingsStepActivity)) {
                    this.addFragment(fragment, R.id.frameTabletContent, true);
                } else {
                    AthleteSelectDialog dialog =
                            AthleteSelectDialog.newInstance();
                    dialog.show(getChildFragmentManager(), AthleteSelectDialog.class.getName());
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so Android ignores the root element's layout_* attributes
        // from XML.
        View view = inflater.inflate(R.layout.fragment_settings_athlete_tablet, null);
        if (getActivity() instanceof SettingsStepActivity) {
            // In the step activity, the list and header get symmetric horizontal padding, and the
            // divider margins grow by the scroll padding on each side to line up with the list.
            // For example, a left margin of 8 with a scroll padding of 16 becomes 24.
            int scrollPadding =
                    getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
            int headerPadding =
                    getResources().getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);
            view.findViewById(R.id.settingsFavAtheleteList).setPadding(scrollPadding, 0, scrollPadding, 0);
            view.findViewById(R.id.root_header).setPadding(headerPadding, 0, headerPadding, 0);

            View divider = view.findViewById(R.id.root_divider);
            // The cast requires the divider's parent to be a LinearLayout. Any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
            dividerLayoutParams.setMargins(dividerLayoutParams.leftMargin + scrollPadding, dividerLayoutParams.topMargin,
                    scrollPadding + dividerLayoutParams.rightMargin, dividerLayoutParams.bottomMargin);
            divider.setLayoutParams(dividerLayoutParams);
        }
        return view;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // listView, emptyView and adapter are fields inherited from the base fragment, so the base
        // class sees what is assigned here.
        listView = (ListView)view.findViewById(R.id.settingsFavAtheleteList);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View footerView = layoutInflater.inflate(R.layout.item_select_athlete_footer_view, null);
        // The footer sends its clicks to this fragment's onClick.
        footerView.setOnClickListener(this);
        TextView footerText = (TextView)footerView.findViewById(R.id.athlete_footer_title);
        footerText.setTextColor(getResources().getColor(R.color.athlete_profile));
        listView.addFooterView(footerView);

        emptyView = view.findViewById(R.id.settingsAthleteSelect);
        // initLoader reuses an existing loader with id 10002 in the activity's loader manager if
        // there is one, rather than creating a new one.
        getActivity().getSupportLoaderManager().initLoader(10002, null, this);
        listView.setAdapter(adapter);
        // Passes the same color resource id that the footer title uses.
        adapter.setTextColor(R.color.athlete_profile);
        view.findViewById(R.id.settingsAthleteSelectBtn).setOnClickListener(this);
    }
}
