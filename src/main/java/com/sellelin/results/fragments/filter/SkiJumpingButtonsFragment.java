/*
 * Tablet variant of the ski jumping results screen that adds a row of menu buttons (competition,
 * info, photos, videos, about) above the results list. The row is wired only when the
 * "show_buttons" argument is true. In that case every button forwards its clicks to this fragment,
 * and selectMenuButton keeps exactly one of them selected. The chosen button id comes back from
 * the "button_menu_selected" saved-state entry. Content fragments opened from here replace the
 * tablet content frame.
 */
package com.sellelin.results.fragments.filter;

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

public class SkiJumpingButtonsFragment extends SkiJumpingResultsFragment {
    protected Button infoButton;
    protected Button aboutButton;

    /**
     * Uses the inherited createArguments, so the bundle has the same layout as the one built for
     * the plain results fragment.
     */
    public static SkiJumpingButtonsFragment newButtonInstance(final ActionBarInitData actionBarInitData,
                                                              final SportTypeItem sportTypeItem,
                                                              final ScheduleItem scheduleItem) {
        SkiJumpingButtonsFragment fragment = new SkiJumpingButtonsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportTypeItem, scheduleItem));
        return fragment;
    }

    /**
     * Lets callers that expect a BaseResultsFragment obtain the button variant with the same three
     * inputs.
     */
    public static BaseResultsFragment newBaseInstance(final ActionBarInitData actionBarInitData,
                                           final SportTypeItem sportTypeItem,
                                           final ScheduleItem scheduleItem) {
        return newButtonInstance(actionBarInitData, sportTypeItem, scheduleItem);
    }

    @Override
    protected void selectMenuButton(int buttonId) {
        getMainActivity().updateActionBar();
        switch(buttonId) {
            case R.id.btnCompetition:
                setMenuSelection(true, false, false, false, false);
                break;
            case R.id.btnInfo:
                setMenuSelection(false, true, false, false, false);
                break;
            case R.id.btnPhotos:
                setMenuSelection(false, false, true, false, false);
                break;
            case R.id.btnVideos:
                setMenuSelection(false, false, false, true, false);
                break;
            case R.id.btnSportAbout:
                setMenuSelection(false, false, false, false, true);
                break;
        }
    }

    /**
     * Needs all five button fields to be set. The arguments follow the order competition, info,
     * photos, videos, about.
     */
    private void setMenuSelection(boolean isCompetitionSelected, boolean isInfoSelected, boolean isPhotosSelected,
                                  boolean isVideosSelected, boolean isAboutSelected) {
        competitionButton.setSelected(isCompetitionSelected);
        infoButton.setSelected(isInfoSelected);
        photosButton.setSelected(isPhotosSelected);
        videosButton.setSelected(isVideosSelected);
        aboutButton.setSelected(isAboutSelected);
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean backStack) {
        // Puts the given fragment into the tablet content frame. With backStack true, the
        // transaction is added to the back stack under no name, so Back brings the previous
        // content back.
        final FragmentTransaction fragmentTransaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameTabletContent, fragment);
        if (backStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters from the container are applied to the
        // root.
        final View view = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);


        progressLayout = view.findViewById(R.id.progressBarLayout);
        hideProgressBar();
        // Action bar data is read and applied only when the arguments carry it under
        // "action_bar_init_data".
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        if(getArguments() != null && getArguments().getBoolean("show_buttons", false)){
            scrollView = (ScrollView) view.findViewById(R.id.scroll);
            rootList = (ListView) view.findViewById(R.id.rootList);

            innerLandFrame = view.findViewById(R.id.innerLandFrame);
            competitionButton = (Button)view.findViewById(R.id.btnCompetition);
            photosButton = (Button)view.findViewById(R.id.btnPhotos);
            videosButton = (Button)view.findViewById(R.id.btnVideos);
            infoButton = (Button)view.findViewById(R.id.btnInfo);
            aboutButton = (Button)view.findViewById(R.id.btnSportAbout);
            // The five buttons are wired only if the layout contains the competition button; the
            // other four are then used without their own null checks.
            if(competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);
                // With no saved state, or a stored selection of -1, the competition button starts
                // selected. Otherwise the stored id is selected again, and hideContentViews runs
                // for any button other than competition.
                if(savedInstanceState == null || savedInstanceState.getInt("button_menu_selected") == -1) {
                    setMenuSelection(true, false, false, false, false);
                }else{
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if(selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }
                }

            }
        }else{
            // Without "show_buttons", the whole button row is removed from the layout.
            View linearLayoutButton = view.findViewById(R.id.rootLayoutButtons);
            linearLayoutButton.setVisibility(View.GONE);
        }

        // After either branch, the about button is looked up again and given this fragment as its
        // click listener.
        aboutButton = (Button)view.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);

        ((ImageView) view.findViewById(R.id.sportImage)).setBackgroundResource(R.drawable.ic_big_ski_jumping);
        return view;
    }
}
