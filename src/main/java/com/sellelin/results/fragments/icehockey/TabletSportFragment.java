/*
 * Tablet sport screen that adds info and about buttons to the inherited competition, photos and
 * videos buttons, and keeps exactly one of them selected. onCreate reads the sport entry from the
 * arguments. onCreateView later uses it to show or hide the favorite icon. Content fragments
 * replace the tablet content frame, not the inherited container.
 */
package com.sellelin.results.fragments.icehockey;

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
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;

/**
 * Reads its sport entry from the arguments in onCreate, so it must be created through newInstance
 * or given those arguments.
 */
public class TabletSportFragment extends IceHockeyStatisticsFragment {
    SportTypeItem sportType;

    protected Button infoButton;
    protected Button aboutButton;

    /**
     * Stores the action bar data and sport entry as parcelables, which onCreate and onCreateView
     * read back.
     */
    public static TabletSportFragment newInstance(final ActionBarInitData data, final SportTypeItem sportType) {
        final TabletSportFragment result = new TabletSportFragment();
        Bundle args = result.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", data);
        args.putParcelable("sport_type", sportType);
        result.setArguments(args);
        return result;
    }

    /**
     * Sets the five buttons' selected states in one call; every caller passes exactly one true.
     */
    private void setButtonsSelected(final boolean competitionSelected, final boolean infoSelected, final boolean photosSelected, final boolean videoSelected, final boolean aboutSelected) {
        competitionButton.setSelected(competitionSelected);
        infoButton.setSelected(infoSelected);
        photosButton.setSelected(photosSelected);
        videosButton.setSelected(videoSelected);
        aboutButton.setSelected(aboutSelected);
    }

    /**
     * Maps a button id to its exclusive selection. An unknown id leaves the current states
     * unchanged.
     */
    @Override
    protected void selectMenuButton(final int id) {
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
     * Swaps the fragment in the tablet content frame. With addToBackStack set, Back restores the
     * previous content.
     */
    @Override
    public void replaceContentFragment(final Fragment fragment, final boolean addToBackStack) {
        final FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.frameTabletContent, fragment);
        if (addToBackStack) {
            t.addToBackStack(null);
        }
        t.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sportType = (SportTypeItem) this.getArguments().getParcelable("sport_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress bar is hidden at first; the inherited loading code shows it when needed.
        final View result = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

        progressLayout = result.findViewById(R.id.progressBarLayout);
        hideProgressBar();

        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // Without the "show_buttons" argument the button row is hidden and the button fields stay
        // unset.
        boolean showButtons = false;
        if (getArguments() != null) {
            showButtons = getArguments().getBoolean("show_buttons", false);
        }
        if (showButtons) {
            scrollView = (ScrollView) result.findViewById(R.id.scroll);
            rootList = (ListView) result.findViewById(R.id.rootList);
            innerLandFrame = result.findViewById(R.id.innerLandFrame);

            competitionButton = (Button) result.findViewById(R.id.btnCompetition);
            photosButton = (Button) result.findViewById(R.id.btnPhotos);
            videosButton = (Button) result.findViewById(R.id.btnVideos);
            infoButton = (Button) result.findViewById(R.id.btnInfo);
            aboutButton = (Button) result.findViewById(R.id.btnSportAbout);

            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);
                // -1 in saved state means no button choice was recorded; otherwise the saved
                // choice is restored. Content views are hidden when it is not the competition
                // button.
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
            result.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }

        // Looked up again outside the show_buttons branch, so the about button gets a listener
        // even when the button row is hidden.
        aboutButton = (Button) result.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);

        final ImageView iconView = (ImageView) result.findViewById(R.id.sportImage);
        ((TextView) result.findViewById(R.id.textSportName)).setText(R.string.sport_ice_hockey);

        iconView.setBackgroundResource(R.drawable.ic_big_hockey);

        ((ImageView) result.findViewById(R.id.imageFav)).setVisibility(sportType.isFavorite() ? View.VISIBLE : View.GONE);

        return result;
    }
}
