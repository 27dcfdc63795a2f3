/*
 * Shows the tablet results screen for one bobsleigh schedule item, with an optional row of five
 * menu buttons: competition, info, photos, videos and about. The row is bound and shown only when
 * the arguments carry "show_buttons" set to true; otherwise it is hidden, while the about button
 * is still wired. setButtonsSelected keeps exactly one button highlighted. The choice is restored
 * from the saved-state key "button_menu_selected", where -1 means competition. Replacement content
 * goes into frameTabletContent, with a back stack entry only on request.
 */
package com.sellelin.results.fragments.bobsleigh;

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

public class BobsleighMenuFragment extends BobsleighResultsFragment {

    /**
     * Both fields are assigned in onCreateView; infoButton only exists when the menu row is shown.
     */
    protected Button sportAboutButton;
    protected Button infoButton;

    /**
     * The inherited createArguments builds the bundle from the three values, and onCreateView and
     * the base class read it back.
     */
    public static BobsleighMenuFragment newTabletInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem scheduleItem) {
        BobsleighMenuFragment biathlonResultsFragment = new BobsleighMenuFragment();
        Bundle arguments = biathlonResultsFragment.createArguments(actionBarInitData, sportTypeItem, scheduleItem);
        biathlonResultsFragment.setArguments(arguments);
        return biathlonResultsFragment;
    }

    /**
     * Returns the same fragment typed as BaseResultsFragment, for callers that expect the base
     * type.
     */
    public static BaseResultsFragment newTabletResultsInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem scheduleItem) {
        return newTabletInstance(actionBarInitData, sportTypeItem, scheduleItem);
    }

    @Override
    protected void selectMenuButton(int buttonId) {
        // The action bar is refreshed first, even when the id matches no case.
        getMainActivity().updateActionBar();
        switch (buttonId) {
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

            // Ids outside the five buttons, including 0, change no selection state.
            default:
                return;
        }
    }

    /**
     * Exactly one flag is passed as true by each caller. All five button fields are dereferenced,
     * so this requires the show_buttons branch of onCreateView to have bound them.
     */
    private void setButtonsSelected(boolean competitionButtonSelected, boolean infoButtonSelected, boolean photosButtonSelected, boolean videosButtonSelected, boolean sportAbout) {
        competitionButton.setSelected(competitionButtonSelected);
        infoButton.setSelected(infoButtonSelected);
        photosButton.setSelected(photosButtonSelected);
        videosButton.setSelected(videosButtonSelected);
        sportAboutButton.setSelected(sportAbout);
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameTabletContent, fragment);
        // A null-named back stack entry lets Back restore the previous content.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
        progressLayout = rootView.findViewById(R.id.progressBarLayout);
        // The progress indicator starts hidden.
        hideProgressBar();
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // A missing "show_buttons" key reads as false and hides the menu row.
        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
            rootList = (ListView) rootView.findViewById(R.id.rootList);
            innerLandFrame = rootView.findViewById(R.id.innerLandFrame);

            competitionButton = (Button) rootView.findViewById(R.id.btnCompetition);
            photosButton = (Button) rootView.findViewById(R.id.btnPhotos);
            videosButton = (Button) rootView.findViewById(R.id.btnVideos);
            infoButton = (Button) rootView.findViewById(R.id.btnInfo);
            sportAboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);

            // The menu wiring is skipped if the layout has no btnCompetition; when it exists, the
            // other four buttons are assumed to exist too.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                sportAboutButton.setOnClickListener(this);

                // No saved state or a saved -1 highlights competition. A saved btnVideos id
                // highlights videos and hides the content views, since it differs from
                // competition. A bundle missing the key yields 0 from getInt, which reaches
                // selectMenuButton's default case.
                if (savedInstanceState == null || savedInstanceState.getInt("button_menu_selected") == -1) {
                    setButtonsSelected(true, false, false, false, false);
                } else {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }
                }
            }
        } else {
            // The button container is removed entirely when the menu is off.
            rootView.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }

        // The about button is wired even when the menu buttons are hidden.
        sportAboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);
        sportAboutButton.setOnClickListener(this);

        ImageView sportImage = (ImageView) rootView.findViewById(R.id.sportImage);
        // The header image is the big bobsleigh drawable.
        sportImage.setBackgroundResource(R.drawable.ic_big_bobsleigh);



        return rootView;
    }

}
