/*
 * Tablet results fragment for skeleton. It reuses SkeletonResultsListFragment's list building
 * inside a layout that can also hold a five-button menu. The buttons are competition, info,
 * photos, videos and sport-about, and exactly one of them is shown as selected. Content fragments
 * replace the tablet content frame, optionally adding to the back stack. The menu is wired only
 * when the "show_buttons" argument is true; otherwise the button bar is hidden. A saved menu
 * selection is restored on re-creation.
 */
package com.sellelin.results.fragments.skeleton;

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

public class SkeletonTabletFragment extends SkeletonResultsListFragment {

    /**
     * Declared here because the base class supplies only the competition, photos and videos
     * buttons used below.
     */
    protected Button infoButton;
    protected Button sportAboutButton;

    /**
     * The argument order is competition, info, photos, videos, sport-about. All five buttons must
     * be non-null when this runs.
     */
    private void setButtonSelection(boolean sel1, boolean sel2, boolean sel3, boolean sel4, boolean sel5) {
        competitionButton.setSelected(sel1);
        infoButton.setSelected(sel2);
        photosButton.setSelected(sel3);
        videosButton.setSelected(sel4);
        sportAboutButton.setSelected(sel5);
    }

    /**
     * Arguments come from the inherited createArguments. Whether "show_buttons" is set depends on
     * that method.
     */
    public static SkeletonTabletFragment newTabletInstance(ActionBarInitData initialActionBarData,
            SportTypeItem sportTypeItem, ScheduleItem eventDataItem) {
        SkeletonTabletFragment fragment = new SkeletonTabletFragment();
        final Bundle args = fragment.createArguments(initialActionBarData, sportTypeItem, eventDataItem);
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseResultsFragment createFragment(ActionBarInitData initialActionBarData,
            final SportTypeItem sportItem, final ScheduleItem scheduleItem) {
        return newTabletInstance(initialActionBarData, sportItem, scheduleItem);
    }

    @Override
    protected void selectMenuButton(int id) {
        // The action bar is refreshed before the selection changes, even when the id matches no
        // button.
        getMainActivity().updateActionBar();
        switch (id) {
            case R.id.btnCompetition:
                setButtonSelection(true, false, false, false, false);
                break;
            case R.id.btnSportAbout:
                setButtonSelection(false, false, false, false, true);
                break;
            case R.id.btnInfo:
                setButtonSelection(false, true, false, false, false);
                break;
            case R.id.btnPhotos:
                setButtonSelection(false, false, true, false, false);
                break;
            case R.id.btnVideos:
                setButtonSelection(false, false, false, true, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

        trans.replace(R.id.frameTabletContent, fragment);
        // Only a true flag pushes the replacement onto the back stack. The result list passes true
        // on phones, but on tablets it shows details in the parent.
        if (addToBackStack) {
            trans.addToBackStack(null);
        }
        trans.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so its root layout params come from the host
        // container when it is attached.
        final View view = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

        progressLayout = view.findViewById(R.id.progressBarLayout);
        // The progress bar is hidden at once, before any data loads.
        hideProgressBar();

        if (getArguments() != null &&
            getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }

        // List and menu views are looked up only when the arguments ask for buttons. Without that
        // flag, rootList keeps whatever value it already had.
        if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
            scrollView = (ScrollView) view.findViewById(R.id.scroll);
            rootList = (ListView) view.findViewById(R.id.rootList);
            innerLandFrame = view.findViewById(R.id.innerLandFrame);

            competitionButton = (Button) view.findViewById(R.id.btnCompetition);
            photosButton = (Button) view.findViewById(R.id.btnPhotos);
            videosButton = (Button) view.findViewById(R.id.btnVideos);
            infoButton = (Button) view.findViewById(R.id.btnInfo);
            sportAboutButton = (Button) view.findViewById(R.id.btnSportAbout);
            // The null check on the competition button guards the whole group. The other four
            // buttons are assumed to be present whenever it is.
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                sportAboutButton.setOnClickListener(this);

                // With no saved state, or a saved value of -1, competition is selected. Otherwise
                // the saved button is reselected, and the list content is hidden unless that
                // button is competition.
                if (savedInstanceState == null
                        || savedInstanceState.getInt("button_menu_selected") == -1) {
                    setButtonSelection(true, false, false, false, false);
                } else {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }

                }
            }
        } else {
            view.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        }
        // Looked up again outside the branch, so the sport-about button gets a listener even when
        // the button bar is hidden.
        sportAboutButton = (Button) view.findViewById(R.id.btnSportAbout);
        sportAboutButton.setOnClickListener(this);
        ImageView iv = (ImageView) view.findViewById(R.id.sportImage);
        iv.setBackgroundResource(R.drawable.ic_big_skeleton);
        return view;
    }
}
