/*
 * Shows one schedule item's results on a tablet, with an optional row of Competition, Info,
 * Photos, Videos and About buttons. Arguments come from the inherited createArguments, and the
 * "show_buttons" flag chooses whether the button row is bound or hidden. selectMenuButton
 * refreshes the action bar and leaves exactly one button selected, and setButtonsSelected holds
 * that single-selection rule. replaceContentFragment swaps the tablet content frame and can add a
 * back stack entry. onCreateView also restores the selected button from saved state and hides the
 * content views when that button is not Competition.
 */
package com.sellelin.results.fragments.combined;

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

public class TabletSportButtonsFragment extends CombinedResultsFragment {

  /**
   * Declared here rather than inherited, unlike the competition, photos and videos buttons.
   */
  protected Button infoButton;
  protected Button aboutButton;

  /**
   * Builds its arguments through the inherited createArguments, so the keys match those read in
   * onCreateView.
   */
  public static TabletSportButtonsFragment newTabletInstance(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType,
      ScheduleItem scheduleItem)
  {
    TabletSportButtonsFragment fragment = new TabletSportButtonsFragment();
    Bundle args = fragment.createArguments(actionBarInitData, sportType, scheduleItem);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Takes one flag per button in a fixed order: competition, info, photos, videos, about. Callers
   * pass exactly one true value.
   */
  private void setButtonsSelected(boolean competition, boolean info, boolean photos, boolean videos, boolean about) {
    competitionButton.setSelected(competition);
    infoButton.setSelected(info);
    photosButton.setSelected(photos);
    videosButton.setSelected(videos);
    aboutButton.setSelected(about);
  }

  @Override
  protected void selectMenuButton(int selectedMenuId) {
    // The action bar is refreshed before any button changes, even when the id matches no case.
    getMainActivity().updateActionBar();
    // An unknown id leaves every button as it was; for example btnVideos selects only the fourth
    // button.
    switch (selectedMenuId) {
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
  public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
    final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frameTabletContent, fragment);
    // When addToBackStack is true, pressing Back restores the previous content of
    // frameTabletContent.
    if (addToBackStack)
      transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_tablet_sport_button_and_list, null);

    progressLayout = contentView.findViewById(R.id.progressBarLayout);

    // The progress view is hidden right away, since this view shows no loading state at creation.
    hideProgressBar();

    if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
      actionBarInitData = getArguments().getParcelable("action_bar_init_data");
      applyActionBarData(actionBarInitData);
    }

    // A missing argument or a missing key both count as false, so the buttons appear only when the
    // flag was set explicitly.
    boolean showButtons = getArguments() != null && getArguments().getBoolean("show_buttons", false);

    if (showButtons) {
      scrollView = (ScrollView) contentView.findViewById(R.id.scroll);

      rootList = (ListView) contentView.findViewById(R.id.rootList);
      innerLandFrame = contentView.findViewById(R.id.innerLandFrame);

      competitionButton = (Button) contentView.findViewById(R.id.btnCompetition);
      photosButton = (Button) contentView.findViewById(R.id.btnPhotos);
      videosButton = (Button) contentView.findViewById(R.id.btnVideos);
      infoButton = (Button) contentView.findViewById(R.id.btnInfo);
      aboutButton = (Button) contentView.findViewById(R.id.btnSportAbout);

      // When the layout has no competition button, no listeners are set and no selection is
      // restored; the other four buttons are assumed present whenever it exists.
      if (competitionButton != null) {
        competitionButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        photosButton.setOnClickListener(this);
        videosButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);

        // -1 marks that no button was saved; any other saved id is selected again instead of the
        // default.
        if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) {
          selectedMenuId = savedInstanceState.getInt("button_menu_selected");
          selectMenuButton(selectedMenuId);

          // The content views are shown only for the Competition tab, so restoring another tab
          // hides them.
          if (selectedMenuId != competitionButton.getId()) {
            hideContentViews();
          }
        } else {
          // A fresh view starts on the Competition tab.
          setButtonsSelected(true, false, false, false, false);
        }
      }
    } else {
      // Without buttons the whole button row is removed from the layout, and the scroll view, list
      // and buttons stay unbound.
      contentView.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
    }

    // Bound again after the branch, so the About button gets its listener in both cases.
    aboutButton = (Button) contentView.findViewById(R.id.btnSportAbout);
    aboutButton.setOnClickListener(this);

    ImageView img = (ImageView) contentView.findViewById(R.id.sportImage);
    img.setBackgroundResource(R.drawable.ic_big_nordic_combined);

    return contentView;
  }

  /**
   * Same as newTabletInstance, but typed as BaseResultsFragment for callers that work with the
   * base type.
   */
  public static BaseResultsFragment newFragment(
      ActionBarInitData actionBarInitData,
      SportTypeItem sportType,
      ScheduleItem scheduleItem)
  {
    return newTabletInstance(actionBarInitData, sportType, scheduleItem);
  }
}
