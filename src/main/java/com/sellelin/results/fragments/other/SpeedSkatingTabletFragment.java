/*
 * Tablet variant of the speed skating results list. It inflates a layout that holds a sport image,
 * an optional row of tab buttons and the list. When the "show_buttons" argument is set, it wires
 * the tabs and restores the selected tab from saved state. Detail fragments are swapped into the
 * tablet content frame.
 */
package com.sellelin.results.fragments.other;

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

public class SpeedSkatingTabletFragment extends SpeedSkatingListFragment {
    protected Button aboutButton;
    protected Button infoButton;

    /**
     * Exactly one tab is marked selected per call; the other four are cleared.
     */
    private void setTabSelection(boolean compete, boolean info, boolean photo, boolean video, boolean about) {
        competitionButton.setSelected(compete);
        infoButton.setSelected(info);
        photosButton.setSelected(photo);
        videosButton.setSelected(video);
        aboutButton.setSelected(about);
    }

    public static SpeedSkatingTabletFragment create(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem eventEntry) {
        SpeedSkatingTabletFragment fr = new SpeedSkatingTabletFragment();
        fr.setArguments(fr.createArguments(actionBarInitData, sportTypeItem, eventEntry));
        return fr;
    }

    /**
     * Returns the same instance as create, typed as the base results fragment.
     */
    public static BaseResultsFragment createFragment(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem, ScheduleItem eventEntry) {
        return create(actionBarInitData, sportTypeItem, eventEntry);
    }

    /**
     * The action bar is refreshed on every call, even for an id that matches no tab.
     */
    @Override
    protected void selectMenuButton(int id) {
        getMainActivity().updateActionBar();
        switch (id) {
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

    @Override
    public void replaceContentFragment(Fragment fragment, boolean hideCurrent) {
        // Replaces whatever is in frameTabletContent rather than this fragment's own container.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameTabletContent, fragment);
        // With hideCurrent set, the transaction goes on the back stack, so Back brings back the
        // previous content.
        if (hideCurrent) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

        // The progress layout must be found before hideProgressBar runs.
        progressLayout = content.findViewById(R.id.progressBarLayout);

        hideProgressBar();

        // The action bar data is reapplied only when the arguments carry it under the key written
        // by the newInstance factories.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData);
        }
        // Without show_buttons the button row is hidden, and the scroll view, list, inner frame
        // and tab buttons are not looked up here.
        if (!(getArguments() != null && getArguments().getBoolean("show_buttons", false))) {
            content.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
        } else {
            scrollView = (ScrollView) content.findViewById(R.id.scroll);
            rootList = (ListView) content.findViewById(R.id.rootList);
            innerLandFrame = content.findViewById(R.id.innerLandFrame);

            competitionButton = (Button) content.findViewById(R.id.btnCompetition);
            photosButton = (Button) content.findViewById(R.id.btnPhotos);
            videosButton = (Button) content.findViewById(R.id.btnVideos);
            infoButton = (Button) content.findViewById(R.id.btnInfo);
            aboutButton = (Button) content.findViewById(R.id.btnSportAbout);
            if (competitionButton != null) {
                competitionButton.setOnClickListener(this);
                infoButton.setOnClickListener(this);
                photosButton.setOnClickListener(this);
                videosButton.setOnClickListener(this);
                aboutButton.setOnClickListener(this);
                // A saved tab id other than -1 is restored, and the content views are hidden when
                // that tab is not Competition.
                if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
                    selectedMenuId = savedInstanceState.getInt("button_menu_selected");
                    selectMenuButton(selectedMenuId);
                    if (selectedMenuId != competitionButton.getId()) {
                        hideContentViews();
                    }
                } else {
                    // The Competition tab is selected by default.
                    setTabSelection(true, false, false, false, false);
                }
            }
        }

        // Looked up again so the About button gets its click listener in both branches, including
        // when the button row is hidden.
        aboutButton = (Button) content.findViewById(R.id.btnSportAbout);
        aboutButton.setOnClickListener(this);
        ImageView sportImage = (ImageView) content.findViewById(R.id.sportImage);

        // The sport image always shows the large speed skating drawable, whichever branch ran.
        sportImage.setBackgroundResource(R.drawable.ic_big_speedskating);
        return content;
    }
}
