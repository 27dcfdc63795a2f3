/*
 * Builds the curling match screen with a row of menu buttons (competition, info, photos, videos,
 * about) above the statistics view it inherits. newMenuInstance puts the action bar data, sport
 * and match into the arguments. onCreateView inflates the table layout and applies the action bar
 * data. When the show_buttons argument is true, it wires every button to this fragment's click
 * handling and either restores the saved tab or selects competition. selectMenuButton keeps one
 * button selected through setButtonsSelected, and the sport header is filled with the icon, the
 * name and a favourite marker.
 */
package com.sellelin.results.fragments.curling2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;

/**
 * Use the {@link CurlingMenuFragment#newMenuInstance} factory method to
 * create an instance of this fragment.
 * 
 */
public class CurlingMenuFragment extends CurlingStatisticsFragment {
  protected Button aboutButton;
  protected Button infoButton;

  /**
   * Sets each of the five buttons' selected state from its own flag; callers pass exactly one true
   * so the row shows a single active tab. All five button fields must already be bound, or this
   * throws.
   */
  private void setButtonsSelected(boolean competitionSelected, boolean infoSelected, boolean photosSelected, boolean videosSelected,
      boolean aboutSelected) {
    competitionButton.setSelected(competitionSelected);
    infoButton.setSelected(infoSelected);
    photosButton.setSelected(photosSelected);
    videosButton.setSelected(videosSelected);
    aboutButton.setSelected(aboutSelected);
  }



  public static CurlingMenuFragment newMenuInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule) {
    CurlingMenuFragment fragment = new CurlingMenuFragment();
    Bundle args = fragment.createArguments(actionBarInitData, sportType, schedule);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Returns the menu variant typed as its CurlingStatisticsFragment parent; it builds exactly what
   * newMenuInstance builds.
   */
  public static CurlingStatisticsFragment createFragment(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem schedule) {
    return newMenuInstance(actionBarInitData, sportType, schedule);
  }

  /**
   * The framework recreates fragments through this no-argument constructor, so all state must come
   * from the arguments bundle set by the factory.
   */
  public CurlingMenuFragment() {}

  @Override
  protected void selectMenuButton(int id) {
    // An id that matches none of the five buttons leaves every selection state unchanged.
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With null as the parent, no layout parameters from container are applied to the inflated
    // root.
    View view = inflater.inflate(R.layout.fragment_curling_template_table, null);

    progressLayout = view.findViewById(R.id.progressBarLayout);

    hideProgressBar();

    if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
      actionBarInitData = getArguments().getParcelable("action_bar_init_data");
      applyActionBarData(actionBarInitData);
    }

    // show_buttons defaults to false when missing, and then the whole button row is hidden in the
    // else branch.
    if (getArguments() != null && getArguments().getBoolean("show_buttons", false)) {
      scrollView = (ScrollView) view.findViewById(R.id.scroll);
      rootView = (LinearLayout) view.findViewById(R.id.rootElement);
      innerLandFrame = view.findViewById(R.id.innerLandFrame);
      // LAYOUT MENU BUTTONS

      competitionButton = (Button) view.findViewById(R.id.btnCompetition);
      photosButton = (Button) view.findViewById(R.id.btnPhotos);
      videosButton = (Button) view.findViewById(R.id.btnVideos);
      infoButton = (Button) view.findViewById(R.id.btnInfo);
      aboutButton = (Button) view.findViewById(R.id.btnSportAbout);

      if (competitionButton != null) { // Buttons may be absent from the layout
        // Only competitionButton is checked for null; the other four are assumed present whenever
        // it is.
        competitionButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        photosButton.setOnClickListener(this);
        videosButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        if (savedInstanceState != null && savedInstanceState.getInt("button_menu_selected") != -1) { // Восстановление положения
          selectedMenuId = savedInstanceState.getInt("button_menu_selected");
          selectMenuButton(selectedMenuId);
          // The competition tab needs no extra load here; any other restored tab has its content
          // loaded again through hideContentViews.
          if (selectedMenuId != competitionButton.getId()) {
            hideContentViews();
          }
        } else {
          // Reached on a fresh start or when -1 was stored, so competition is the default tab.
          setButtonsSelected(true, false, false, false, false);
        }
      }
    } else {
      view.findViewById(R.id.rootLayoutButtons).setVisibility(View.GONE);
    }

    // Looked up again outside the show_buttons branch, so the about button gets a click listener
    // even when the button row is hidden; the layout must contain btnSportAbout.
    aboutButton = (Button) view.findViewById(R.id.btnSportAbout);
    aboutButton.setOnClickListener(this);

    ImageView iconView = (ImageView) view.findViewById(R.id.sportImage);
    // sportType is inherited and must be non-null here, or the icon lookup throws.
    iconView.setBackgroundResource(sportType.getIconResId());
    TextView name = (TextView) view.findViewById(R.id.textSportName);
    name.setText(R.string.sport_curling);
    ImageView favoriteView = (ImageView) view.findViewById(R.id.imageFav);
    // The favourite marker follows the curling entry found by code "CU" in SportTypes, not the
    // sportType field.
    favoriteView.setVisibility(SportTypes.findSportByCode("CU").isFavorite() ? View.VISIBLE : View.GONE);
    return view;
  }


}
