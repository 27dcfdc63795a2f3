/*
 * Tablet variant of the hockey statistics fragment that adds a sport header and a row of tab
 * buttons, and places replacement fragments into the tablet content frame. newInstance stores the
 * action bar data and sport type. onCreate reads the sport type back, and onCreateView, which runs
 * after it, uses it to decide whether the favourite mark shows. The "show_buttons" argument
 * decides whether the buttons are wired or the button row is hidden. Highlighting is exclusive:
 * selectMenuButton turns a button id into one setTabSelection call that selects only that button.
 */
package com.sellelin.results.fragments.hockey;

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
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;

public class TabletSportButtonsFragment extends IceHockeyGameStatisticFragment {

    /**
     * Found in onCreateView and switched by setTabSelection together with the inherited buttons.
     */
    protected Button aboutButton;
    protected Button infoButton;
    /**
     * Read in onCreate; it must be non-null by the time onCreateView sets the favourite mark.
     */
    SportTypeItem sportTypeItem;


    public static TabletSportButtonsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
        TabletSportButtonsFragment fragment = new TabletSportButtonsFragment();
        Bundle arguments = fragment.buildArguments(true, true);
        arguments.putParcelable("action_bar_init_data", actionBarInitData);
        arguments.putParcelable("sport_type", sportTypeItem);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance; a fragment built any other way has none
        // here.
        sportTypeItem = (SportTypeItem) getArguments().getParcelable("sport_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

        View progressLayout = rootView.findViewById(R.id.progressBarLayout);

        // The inherited progressLayout must be set before hideProgressBar, which hides it right
        // away, since this view starts with no load showing.
        this.progressLayout = progressLayout;
        hideProgressBar();

        // The action bar data is kept in the inherited field and applied as soon as the view is
        // built.
        if (getArguments() != null) {
            if (getArguments().getParcelable("action_bar_init_data") != null) {
                this.actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
                applyActionBarData(actionBarInitData);
            }
        }

        // Buttons are wired only when the arguments carry "show_buttons" as true; otherwise the
        // whole button row is removed from layout with GONE.
        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
            rootList = (ListView) rootView.findViewById(R.id.rootList);
            innerLandFrame = rootView.findViewById(R.id.innerLandFrame);


            competitionButton = (Button) rootView.findViewById(R.id.btnCompetition);
            photosButton = (Button) rootView.findViewById(R.id.btnPhotos);
            videosButton = (Button) rootView.findViewById(R.id.btnVideos);

            infoButton = (Button) rootView.findViewById(R.id.btnInfo);
            aboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);

            // The null check on btnCompetition guards the whole group; the other four buttons are
            // assumed present whenever it is.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);

                // After recreation, restores the tab id saved under "button_menu_selected". If it
                // is not the competition tab, the content views are hidden so only the other tab's
                // content remains. selectMenuButton ignores ids it does not know.
                if (savedInstanceState != null && (savedInstanceState.getInt("button_menu_selected") != -1)) {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }
                } else {
                    // A fresh start, or a saved value of -1, defaults to the competition tab.
                    setTabSelection(true, false, false, false, false);
                }
            }
        } else {
            View v = rootView.findViewById(R.id.rootLayoutButtons);
            v.setVisibility(View.GONE);
        }

        // The about button is found and wired again outside the branch, so it gets its listener
        // whether or not "show_buttons" is set.
        aboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);

        ImageView sportImage = (ImageView) rootView.findViewById(R.id.sportImage);
        ((TextView) rootView.findViewById(R.id.textSportName)).setText(R.string.sport_ice_hockey);
        sportImage.setBackgroundResource(R.drawable.ic_big_hockey);

        ImageView imageFav = (ImageView) rootView.findViewById(R.id.imageFav);

        // The favourite mark is VISIBLE only for a favourite sport and GONE otherwise, so it takes
        // no space when hidden.
        imageFav.setVisibility(sportTypeItem.isFavorite()?View.VISIBLE:View.GONE);
        return rootView;
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();

        ft.replace(R.id.frameTabletContent, fragment);

        if (addToBackStack) {
            ft.addToBackStack(null);
        }

        ft.commit();
    }

    /**
     * Sets each button's selected state from its own flag; the callers in this class always pass
     * exactly one true.
     */
    private void setTabSelection(boolean isCompetition, boolean isInfo, boolean isPhoto, boolean isVideo, boolean isAbout) {
        competitionButton.setSelected(isCompetition);
        infoButton.setSelected(isInfo);
        photosButton.setSelected(isPhoto);
        videosButton.setSelected(isVideo);
        aboutButton.setSelected(isAbout);
    }

    @Override
    protected void selectMenuButton(int menuButtonId) {
        switch (menuButtonId) {
            case R.id.btnCompetition: {
                setTabSelection(true, false, false, false, false);
                break;
            }
            case R.id.btnInfo: {
                setTabSelection(false, true, false, false, false);
                break;
            }
            case R.id.btnPhotos: {
                setTabSelection(false, false, true, false, false);
                break;
            }
            case R.id.btnVideos: {
                setTabSelection(false, false, false, true, false);
                break;
            }
            case R.id.btnSportAbout: {
                setTabSelection(false, false, false, false, true);
                break;
            }
        }
    }


}
