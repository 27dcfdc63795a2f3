/*
 * Shows one alpine skiing competition on a tablet, reusing the results list of its parent class
 * and adding five menu buttons (competition, info, photos, videos, about) of which one is shown
 * selected at a time. onCreateView inflates the layout, applies any action bar data from the
 * arguments, and then does one of two things: with the show_buttons argument it wires the buttons
 * and restores the saved selection, and without it it hides the whole button frame. Fragments
 * opened from this screen go into the frameTabletContent pane through replaceContentFragment.
 */
package com.sellelin.results.fragments.alpine;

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

public class AlpineSkiingButtonsFragment extends AlpineSkiingResultsFragment {
    /**
     * Bound in onCreateView; aboutButton is looked up again after the show_buttons branch, so it
     * gets a click listener even when the button frame is hidden.
     */
    protected Button aboutButton;
    protected Button infoButton;

    @Override
    protected void selectMenuButton(int id) {
        // Refreshes the action bar before changing the selection; an id matching none of the five
        // cases leaves every button as it was. All five buttons must already be bound, which
        // happens only in the show_buttons branch of onCreateView.
        getMainActivity().updateActionBar();

        switch (id) {
            case R.id.btnCompetition:
                setButtonsSelected(true, false, false, false, false);
                break;
            case R.id.btnInfo:
                setButtonsSelected(false, true, false, false, false);
                break;
            case R.id.btnPhotos:
                setButtonsSelected(false, false, true, false, false);
                break;
            case R.id.btnVideos:
                setButtonsSelected(false, false, false, true, false);
                break;
            case R.id.btnSportAbout:
                setButtonsSelected(false, false, false, false, true);
                break;
        }
    }

    /**
     * Arguments come from the inherited createArguments, and onCreateView reads show_buttons from
     * that same bundle.
     */
    public static AlpineSkiingButtonsFragment newTabletInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem game) {
        AlpineSkiingButtonsFragment fragment = new AlpineSkiingButtonsFragment();
        Bundle args = fragment.createArguments(actionBarInitData, sportType, game);
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseResultsFragment createAsBase(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem game) {
        return AlpineSkiingButtonsFragment.newTabletInstance(actionBarInitData, sportType, game);
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        // With addToBackStack the replacement goes on the back stack unnamed, so Back undoes just
        // this swap of the content pane.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameTabletContent, fragment);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container; the progress bar starts hidden.
        View resultsView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
        progressLayout = resultsView.findViewById(R.id.progressBarLayout);
        hideProgressBar();

        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) resultsView.findViewById(R.id.scroll);
            rootList = (ListView) resultsView.findViewById(R.id.rootList);
            innerLandFrame = resultsView.findViewById(R.id.innerLandFrame);
            competitionButton = (Button) resultsView.findViewById(R.id.btnCompetition);
            photosButton = (Button) resultsView.findViewById(R.id.btnPhotos);
            videosButton = (Button) resultsView.findViewById(R.id.btnVideos);
            infoButton = (Button) resultsView.findViewById(R.id.btnInfo);
            aboutButton = (Button) resultsView.findViewById(R.id.btnSportAbout);

            // competitionButton stands in for all five: when it is found, the other four are used
            // without their own null checks.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);

                // The saved selection is restored only when it holds an id other than -1, and then
                // only the competition item keeps the results list visible.
                if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);

                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }

                } else {
                    // On a fresh start the competition button is the default selection.
                    setButtonsSelected(true, false, false, false, false);
                }
            }

        } else {
            View buttonsFrame = resultsView.findViewById(R.id.rootLayoutButtons);
            buttonsFrame.setVisibility(View.GONE);
        }

        aboutButton = (Button) resultsView.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);

        ImageView sportImage = (ImageView) resultsView.findViewById(R.id.sportImage);
        sportImage.setBackgroundResource(sportType.getIconRes());

        return resultsView;
    }

    /**
     * Callers pass a single true flag, so exactly one button ends up highlighted; all five button
     * fields must be non-null.
     */
    private void setButtonsSelected(boolean isCompetitions, boolean isInfo, boolean isPhotos, boolean isVideos, boolean isAbout) {
        this.competitionButton.setSelected(isCompetitions);
        this.infoButton.setSelected(isInfo);
        this.photosButton.setSelected(isPhotos);
        this.videosButton.setSelected(isVideos);
        this.aboutButton.setSelected(isAbout);
    }
}
