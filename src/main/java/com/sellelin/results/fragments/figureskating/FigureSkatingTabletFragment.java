/*
 * Tablet results fragment for figure skating that adds a header with the sport name, icon and
 * favourite mark, plus an optional row of section buttons. When the arguments set "show_buttons",
 * it binds the list, the five section buttons and their click handling, and restores the selected
 * section from saved state; otherwise it hides the button row. selectMenuButton refreshes the
 * action bar and marks one button as selected. replaceContentFragment swaps content into
 * frameTabletContent.
 */
package com.sellelin.results.fragments.figureskating;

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
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;

public class FigureSkatingTabletFragment extends FigureSkatingResultsFragment {
    protected Button infoButton;
    protected Button aboutButton;

    /**
     * All five selection states are set together so only one button looks active; the competition,
     * photos and videos buttons are fields inherited from the base class.
     */
    private void setButtonsSelected(boolean competitionsSelected, boolean infoSelected, boolean photosSelected, boolean videosSelected, boolean aboutSelected){
        competitionButton.setSelected(competitionsSelected);
        infoButton.setSelected(infoSelected);
        photosButton.setSelected(photosSelected);
        videosButton.setSelected(videosSelected);
        aboutButton.setSelected(aboutSelected);
    }

    public static FigureSkatingTabletFragment newTabletInstance(ActionBarInitData data, SportTypeItem sportType, ScheduleItem event){
        FigureSkatingTabletFragment fragment = new FigureSkatingTabletFragment();
        fragment.setArguments(fragment.createArguments(data, sportType, event));
        return fragment;
    }

    /**
     * Same as newTabletInstance, typed as the base results fragment.
     */
    public static BaseResultsFragment createFragment(ActionBarInitData data, SportTypeItem sportType, ScheduleItem event){
            return newTabletInstance(data, sportType, event);
    }

    /**
     * The action bar is refreshed for every id, even one that matches no case and so leaves the
     * buttons as they are.
     */
    @Override
    protected void selectMenuButton(int id) {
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

    @Override
    public void replaceContentFragment(Fragment fragment, boolean animated) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameTabletContent, fragment);
        // Only animated swaps are added to the back stack, which lets Back undo them.
        if (animated)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not applied.
        View rootView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);
        progressLayout = rootView.findViewById(R.id.progressBarLayout);
        hideProgressBar();

        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // Without "show_buttons", rootList and the other list fields are not assigned in this
        // method.
        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
            rootList = (ListView) rootView.findViewById(R.id.rootList);
            innerLandFrame = rootView.findViewById(R.id.innerLandFrame);
            competitionButton = (Button) rootView.findViewById(R.id.btnCompetition);
            photosButton = (Button) rootView.findViewById(R.id.btnPhotos);
            videosButton = (Button) rootView.findViewById(R.id.btnVideos);
            infoButton = (Button) rootView.findViewById(R.id.btnInfo);
            aboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);
            // A layout that lacks the competition button skips listener setup and selection
            // entirely.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);
                // A saved selection other than -1 is restored, and if it is not the competition
                // button the content views are hidden. A bundle without the key yields 0, which
                // passes this check, matches no case in selectMenuButton and differs from the
                // competition id.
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
            rootView.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }

        // This lookup runs in both branches, so the about button gets a click listener even when
        // the button row is hidden.
        aboutButton = (Button) rootView.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);

        ImageView iconView = (ImageView) rootView.findViewById(R.id.sportImage);
        TextView nameView = (TextView) rootView.findViewById(R.id.textSportName);
        nameView.setText(R.string.figure_skating);
        iconView.setBackgroundResource(R.drawable.ic_big_figure_skating);

        ImageView favView = (ImageView) rootView.findViewById(R.id.imageFav);
        // The favourite mark follows sportType, so sportType has to be set before this view is
        // created.
        favView.setVisibility(sportType.isFavorite() ? View.VISIBLE : View.GONE);

        return rootView;
    }

}
