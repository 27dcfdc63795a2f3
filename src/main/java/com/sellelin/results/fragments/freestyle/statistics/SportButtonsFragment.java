/*
 * Shows a competition screen with an optional five-tab menu (competition, info, photos, videos,
 * about) above a list. The factory stores the action bar data, sport type and schedule item
 * through createArguments. onCreateView reads those arguments; only when show_buttons is true does
 * it bind the menu views and restore the selected tab from saved state. selectMenuButton refreshes
 * the action bar and highlights the chosen tab through setTabSelection. Fragment swaps go into the
 * frameTabletContent container.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;

public class SportButtonsFragment extends FreestyleResultsFragment {

    protected Button aboutBtn;
    protected Button infoButton;

    /**
     * Sets the selected state of all five tab buttons at once, and callers pass exactly one true.
     * All five button fields must already be bound, or this throws a NullPointerException.
     */
    private void setTabSelection(boolean lytCompetition, boolean info,
                                 boolean photos, boolean videos, boolean about)

    {
        competitionButton.setSelected(lytCompetition);
        infoButton.setSelected(info);
        photosButton.setSelected(photos);
        videosButton.setSelected(videos);
        aboutBtn.setSelected(about);
    }

    /**
     * The arguments are built by the inherited createArguments helper. onCreateView later reads
     * action_bar_init_data and show_buttons from them.
     */
    public static SportButtonsFragment newInstance(ActionBarInitData actionBarInitData,
                                                   SportTypeItem item, ScheduleItem scheduleItem) {
        SportButtonsFragment fragment = new SportButtonsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, item, scheduleItem));
        return fragment;
    }

    public static BaseResultsFragment newBaseInstance(ActionBarInitData actionBarInitData,
                                                      SportTypeItem item, ScheduleItem scheduleItem) {
        return newInstance(actionBarInitData, item, scheduleItem);
    }

    /**
     * Refreshes the action bar first, then highlights the tab whose id matches. An unknown id
     * changes no highlighting. onCreateView also calls this with the saved id when restoring
     * state.
     */
    @Override
    protected void selectMenuButton(int menuTab) {
        // update action bar
        getMainActivity().updateActionBar();

        // set tab
        switch (menuTab) {
            case R.id.btnCompetition:
                setTabSelection(true, false, false, false, false);
                break;
            case R.id.btnInfo:
                setTabSelection(false, true, false, false, false);
                break;
            case R.id.btnPhotos:
                setTabSelection(false, false, true, false, false);
                break;
            case R.id.btnVideos:
                setTabSelection(false, false, false, true, false);
                break;
            case R.id.btnSportAbout:
                setTabSelection(false, false, false, false, true);
                break;
        }
    }


    /**
     * Replaces the content of frameTabletContent. When flag is true, the transaction goes on the
     * back stack, so Back returns to the previous fragment.
     */
    @Override
    public void replaceContentFragment(Fragment fragment, boolean flag) {
        FragmentTransaction fragmenttransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        fragmenttransaction.replace(R.id.frameTabletContent, fragment);
        if (flag) {
            fragmenttransaction.addToBackStack(null);
        }

        fragmenttransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not generated from the
        // container.
        View view = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

        // init and switch off progress bar
        progressLayout = view.findViewById(R.id.progressBarLayout);
        // The progress overlay starts out hidden.
        hideProgressBar();

        // retrieve action bar
        if ((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // init button menu
        if ((getArguments() != null) && (getArguments().getBoolean("show_buttons", false))) {
            // bind views
            scrollView = (ScrollView) view.findViewById(R.id.scroll);
            // Menu views are bound only when show_buttons is true. A missing flag defaults to
            // false, and the button row is then hidden instead.
            rootList = (ListView) view.findViewById(R.id.rootList);
            innerLandFrame = view.findViewById(R.id.innerLandFrame);
            competitionButton = (Button) view.findViewById(R.id.btnCompetition);
            photosButton = (Button) view.findViewById(R.id.btnPhotos);
            videosButton = (Button) view.findViewById(R.id.btnVideos);
            infoButton = (Button) view.findViewById(R.id.btnInfo);
            aboutBtn = (Button) view.findViewById(R.id.btnSportAbout);

            // set click listeners
            if (null != competitionButton) {
                // Listeners are set only if the layout contains the competition button. The other
                // four buttons are then used without their own null checks.
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutBtn.setOnClickListener(this);

                // Restores the tab saved under button_menu_selected, where -1 counts as nothing
                // selected. Without saved state, the else branch selects the competition tab.
                if ((savedInstanceState != null) &&
                        (savedInstanceState.getInt("button_menu_selected") != -1)) {

                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);

                    // A restored tab other than competition hides the content views.
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }

                } else {
                    // Fresh creation or nothing saved: competition is the default tab.
                    setTabSelection(true, false, false, false, false);
                }
            }
        } else {
            // Without show_buttons, the whole button row is removed from the layout.
            view.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }
        // The about button is bound and wired here whatever show_buttons was, so it reacts even
        // when the menu branch was skipped.
        aboutBtn = (Button) view.findViewById(R.id.btnSportAbout);

        aboutBtn.setOnClickListener(this);

        ImageView ivSport = (ImageView) view.findViewById(R.id.sportImage);
        // The header image comes from a fixed drawable whatever the sport type.
        ivSport.setBackgroundResource(R.drawable.ic_big_freestyle_skiing_aerials);
        return view;
    }
}
