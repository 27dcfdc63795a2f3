/*
 * A tablet version of the cross-country results screen. It adds a row of five section buttons
 * (competition, info, photos, videos, about) and swaps detail fragments into the tablet content
 * frame. The views are wired in onCreateView only when the "show_buttons" argument is true. After
 * that, selectMenuButton keeps exactly one button highlighted, and the choice is restored from
 * saved state when the fragment is rebuilt. Everything else, including loading and building the
 * result list, comes from CrossCountryResultsFragment.
 */
package com.sellelin.results.fragments.crosscountry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

public class CrossCountryButtonsFragment extends CrossCountryResultsFragment {
    protected Button sportAboutButton;
    protected Button infoButton;

    /**
     * Sets all five highlight states in one call so that a selection can never leave two buttons
     * lit. Every button field must be non-null, which onCreateView only guarantees when
     * "show_buttons" is true.
     */
    private void setButtonsSelected(boolean competition, boolean info, boolean photos, boolean videos, boolean about) {
        competitionButton.setSelected(competition);
        infoButton.setSelected(info);
        photosButton.setSelected(photos);
        videosButton.setSelected(videos);
        sportAboutButton.setSelected(about);
    }

    /**
     * Builds its arguments through the inherited createArguments, so the bundle has the same keys
     * the base class reads back, such as "action_bar_init_data".
     */
    public static CrossCountryButtonsFragment newTabletInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
        CrossCountryButtonsFragment fragment = new CrossCountryButtonsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportType, scheduleItem));
        return fragment;
    }

    /**
     * Returns the same instance that newTabletInstance builds, typed as the base results fragment
     * for callers that only need that type.
     */
    public static BaseResultsFragment createFragment(ActionBarInitData data, SportTypeItem item, ScheduleItem scheduleItem) {
        return newTabletInstance(data, item, scheduleItem);
    }

    /**
     * Refreshes the action bar first and then highlights only the button whose id was passed. An
     * id that matches no case leaves the current highlights as they are.
     */
    @Override
    protected void selectMenuButton(int buttonId) {
        getMainActivity().updateActionBar();
        switch (buttonId) {
            case R.id.btnCompetition:
                setButtonsSelected(true, false, false, false, false);
                break;
            case R.id.btnPhotos:
                setButtonsSelected(false, false, true, false, false);
                break;
            case R.id.btnVideos:
                setButtonsSelected(false, false, false, true, false);
                break;
            case R.id.btnInfo:
                setButtonsSelected(false, true, false, false, false);
                break;
            case R.id.btnSportAbout:
                setButtonsSelected(false, false, false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the given fragment into frameTabletContent. A back-stack entry with no name is added
     * only when requested, so the system back action can return to the list.
     */
    @Override
    public void replaceContentFragment(Fragment compFragment, boolean addToBackstack) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frameTabletContent, compFragment);
        if (addToBackstack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * Inflates with no parent, so the root layout's own parameters apply. The progress layout is
     * bound and hidden before anything else, because the inherited loading code expects
     * progressLayout to be set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
        progressLayout = rootView.findViewById(R.id.progressBarLayout);
        hideProgressBar();
        // Action bar data is applied only when the argument is present, so a fragment built
        // without it keeps whatever the activity already shows.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // The list, scroll view and menu buttons are bound only in this branch. With the flag off,
        // those fields stay unset and the whole button row is hidden instead.
        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
            rootList = (ListView) rootView.findViewById(R.id.rootList);
            innerLandFrame = rootView.findViewById(R.id.innerLandFrame);
            competitionButton = (Button) rootView.findViewById(R.id.btnCompetition);
            photosButton = (Button) rootView.findViewById(R.id.btnPhotos);
            videosButton = (Button) rootView.findViewById(R.id.btnVideos);
            infoButton = (Button) rootView.findViewById(R.id.btnInfo);
            sportAboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);

            // A null competition button means the layout has no button row, so no listeners are
            // attached. The other four buttons are assumed to exist whenever this one does.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                sportAboutButton.setOnClickListener(this);

                // On a rebuild, the saved menu id is restored and highlighted. For any section
                // other than competition, the list content is hidden so that only the restored
                // section shows. A fresh start defaults to the competition section.
                if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }
                } else {
                    setButtonsSelected(true, false, false, false, false);
                }
            }
        } else {
            // Hides the whole button container rather than the single buttons when the fragment
            // was created without "show_buttons".
            rootView.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }

        // Looked up and wired again outside the branch, so the about button answers clicks even
        // when the rest of the row was never bound. The layout must therefore always contain
        // btnSportAbout.
        sportAboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);
        sportAboutButton.setOnClickListener(this);

        // Uses the sport type's icon as the header background, so sportType must already be set
        // when the view is created.
        ImageView bkImg = (ImageView) rootView.findViewById(R.id.sportImage);
        bkImg.setBackgroundResource(sportType.getIconRes());

        return rootView;
    }
}
