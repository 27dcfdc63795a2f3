/*
 * Draws the curling play-off bracket and final ranking as a vertical stack of inflated rows inside
 * rootElement. onActivityCreated hides the tab buttons and adds placeholder title and legend rows.
 * When the event-standings loader delivers a MatchSchedule, onLoadFinished hands it to
 * showFinalTable, which clears the container and rebuilds the title, legend, four bracket rows,
 * ranking and bottom legend. Each match cell carries its ScheduleItem as a tag and shares one
 * TournamentClickListener, which opens match details. The scroll position is saved and restored
 * under scroll_pos, and onClick opens photos, videos or news for curling.
 */
package com.sellelin.results.fragments.curling2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.schedule.MatchSchedule;
import com.sellelin.results.entity.schedule.TeamEntry;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.fragments.curling.CurlingTournamentTableFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ResultFormatter;

public class CurlingTournamentFragment extends BaseSportFragment {
  /**
   * Package-visible so TournamentClickListener can pass it on; set in onActivityCreated from the
   * "CU" entry and null before that.
   */
  SportTypeItem sportType;

  /**
   * One listener instance serves every match cell and tells them apart by the ScheduleItem stored
   * in each view's tag.
   */
  private View.OnClickListener itemClickListener = new TournamentClickListener(this);

  private void addTitleRow(LayoutInflater inflater, ViewGroup rootView, int descriptionId) {
    View descriptionItem = inflater.inflate(descriptionId, null, false);
    TextView mainFilter = ((TextView) descriptionItem.findViewById(R.id.textMainFilter));
    mainFilter.setText(R.string.curling_menu_item_tournament_table_play_off);
    ((TextView) descriptionItem.findViewById(R.id.textGroup)).setVisibility(View.GONE);
    // INVISIBLE rather than GONE keeps the place icon's space in the title row.
    View gameStatusImage = descriptionItem.findViewById(R.id.icPlace);
    gameStatusImage.setVisibility(View.INVISIBLE);
    // Position 0 selects the men's final text and 1 the women's; any other value keeps whatever
    // text the layout defines.
    switch (SochiApp.getInstance().getSelectedPosition()) {
      case 0:
        ((TextView) descriptionItem.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_final_tour_men));
        break;
      case 1:
        ((TextView) descriptionItem.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.curling_final_tour_women));
        break;
    }
    rootView.addView(descriptionItem);
  }

  private void addFinalsRows(LayoutInflater inflater, ViewGroup rootView, int rowResource, MatchSchedule schedule) {
    View row;
    View finalContainer;
    View finalItem;
    View finalItem2;
    // Always four rows. Rows 0 and 2 hold round1[0] and round1[1] in the final column, row 1 holds
    // round2[0] and row 3 holds round3[0] in the third-place column. round1 needs at least two
    // entries and round2 and round3 one each, otherwise an exception ends the loop and the
    // remaining rows are not added.
    for (int i = 0; i < 4; i++) {
      row = inflater.inflate(rowResource, null, false);
      // Fresh medal-cell views are made on each pass; only row 1 uses finalItem and only row 3
      // uses finalItem2.
      finalItem = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
      finalItem2 = inflater.inflate(R.layout.item_finals_table_result_women, null, false);
      finalContainer = row.findViewById(R.id.contentBlogFinal2Wrapper);
      View finalContainerFor3Place = row.findViewById(R.id.contentBlogFinal3Wrapper);
      switch (i) {
        case 0:
          bindMatchCell(finalContainer, schedule.round1[0]);
          bindMatchCell(finalContainerFor3Place, null);
          break;
        case 1:
          bindMatchCell(finalContainer, null);
          ((ViewGroup) finalContainerFor3Place).removeAllViews();
          ((ViewGroup) finalContainerFor3Place).addView(finalItem);
          // The wrapper now holds finalItem, so bindMatchCell finds the team layouts inside it.
          bindMatchCell(finalContainerFor3Place, schedule.round2[0]);
          if (schedule.round2[0].status == EventStatus.COMPLETED) {
            // When the away side leads a completed match, gold and silver are swapped; otherwise
            // the layout's own medal images stay.
            if (schedule.round2[0].awayWon) {
              ((ImageView) finalItem.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_silver));
              ((ImageView) finalItem.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_gold));
            }
          } else {
            // Medals stay hidden until the match is completed.
            finalItem.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
            finalItem.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
          }
          break;
        case 2:
          bindMatchCell(finalContainer, schedule.round1[1]);
          bindMatchCell(finalContainerFor3Place, null);
          break;
        case 3:
          bindMatchCell(finalContainer, null);
          ((ViewGroup) finalContainerFor3Place).removeAllViews();
          ((ViewGroup) finalContainerFor3Place).addView(finalItem2);
          bindMatchCell(finalContainerFor3Place, schedule.round3[0]);
          if (schedule.round3[0].status == EventStatus.COMPLETED) {
            // Only the leading side keeps a visible bronze image, and the other medal is hidden.
            if (schedule.round3[0].homeWon) {
              ((ImageView) finalItem2.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
              ((ImageView) finalItem2.findViewById(R.id.medalAway)).setVisibility(View.INVISIBLE);
            } else {
              ((ImageView) finalItem2.findViewById(R.id.medalHome)).setVisibility(View.INVISIBLE);
              ((ImageView) finalItem2.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
            }
          } else {
            finalItem2.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
            finalItem2.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
          }
          break;
      }
      rootView.addView(row);
    }
  }

  private void addLegendRow(LayoutInflater inflater, ViewGroup rootView, int legendId, TournamentLegend legend) {
    View finalTableLegendRow = inflater.inflate(legendId, null, false);
    // The GL, GW and GP entries are always hidden; the remaining entries are hidden only when a
    // legend says no row needs them.
    finalTableLegendRow.findViewById(R.id.legend_item_gl).setVisibility(View.GONE);
    finalTableLegendRow.findViewById(R.id.legend_item_gw).setVisibility(View.GONE);
    finalTableLegendRow.findViewById(R.id.legend_item_gp).setVisibility(View.GONE);
    // A null legend, which is what showFinalTable passes, leaves the tb, q, wt and dsc entries all
    // visible.
    if (legend != null) {
      if (!legend.hasTiebreak) {
        finalTableLegendRow.findViewById(R.id.legend_item_tb).setVisibility(View.GONE);
      }
      if (!legend.hasQualifier) {
        finalTableLegendRow.findViewById(R.id.legend_item_q).setVisibility(View.GONE);
      }
      if (!legend.hasWinTime) {
        finalTableLegendRow.findViewById(R.id.legend_item_wt).setVisibility(View.GONE);
      }
      if (!legend.hasDsc) {
        finalTableLegendRow.findViewById(R.id.legend_item_dsc).setVisibility(View.GONE);
      }
    }
    rootView.addView(finalTableLegendRow);
  }

  private void addRankingRows(LayoutInflater inflater, ViewGroup rootView, TeamEntry[] countries) {
    // No header and no rows are added for a missing or empty team list.
    if (countries == null || countries.length == 0) {
      return;
    }
    View resultHeader = inflater.inflate(R.layout.list_item_sport_curling_final_ranking_header, null, false);
    rootView.addView(resultHeader);

    View rankingRow;

    TextView rankText;
    ImageView rankImage;
    TextView countryName;
    View flag;
    for (int i = 0; i < countries.length; i++) {
      rankingRow = inflater.inflate(R.layout.list_item_sport_curling_final_ranking, null, false);
      rankText = (TextView) rankingRow.findViewById(R.id.textRank);
      rankImage = ((ImageView) rankingRow.findViewById(R.id.imageRank));
      countryName = ((TextView) rankingRow.findViewById(R.id.textCountryName));
      flag = (rankingRow.findViewById(R.id.icFlag));
      TeamEntry country = countries[i];
      // The flag and displayed name come from the team name, while the medal lookup uses the team
      // code.
      CountryFlags.getInstance().bindFlag(flag, country.getCountry());
      countryName.setText(CountryFlags.getInstance().getCountryName(getActivity(), country.getCountry()));
      int medalImage = ResultFormatter.getMedalImage(country.getMedalCode());
      // A nonzero resource id means a medal place, and the image replaces the rank text; zero
      // shows the score text as the rank instead.
      if (medalImage != 0) {
        rankText.setVisibility(View.GONE);
        rankImage.setVisibility(View.VISIBLE);
        rankImage.setImageResource(medalImage);
      } else {
        rankText.setVisibility(View.VISIBLE);
        rankText.setText(country.getRank());
        rankImage.setVisibility(View.GONE);
      }
      rootView.addView(rankingRow);
    }
  }

  public static CurlingTournamentFragment newInstance(ActionBarInitData actionBarInitData) {
    CurlingTournamentFragment fragment = new CurlingTournamentFragment();
    // buildArguments(true) is the parent's helper; the action bar data is added to the bundle it
    // returns.
    Bundle args = fragment.buildArguments(true);
    args.putParcelable("action_bar_init_data", actionBarInitData);

    fragment.setArguments(args);
    return fragment;
  }



  private void addInflatedView(LayoutInflater inflater, ViewGroup rootView, int resource) {
    View v = inflater.inflate(resource, null, false);
    rootView.addView(v);
  }

  private void bindMatchCell(View wrapper, ScheduleItem schedule) {
    // A null match empties the wrapper and makes it unclickable, which gives a blank bracket cell.
    if (schedule == null) {
      ((ViewGroup) wrapper).removeAllViews();
      wrapper.setClickable(false);
    } else {
      // The tag is how the shared click listener recovers which match was tapped.
      wrapper.setTag(schedule);
      wrapper.setOnClickListener(itemClickListener);
      View firstCommandLayout = wrapper.findViewById(R.id.commandLayoutFirst);
      View secondCommandLayout = wrapper.findViewById(R.id.commandLayoutSecond);
      CountryFlags.getInstance().bindFlag(firstCommandLayout, schedule.homeCountry);
      CountryFlags.getInstance().bindFlag(secondCommandLayout, schedule.awayCountry);
      TextView score1 = (TextView) firstCommandLayout.findViewById(R.id.textScore);
      score1.setText(schedule.homeScore);
      TextView score2 = (TextView) secondCommandLayout.findViewById(R.id.textScore);
      score2.setText(schedule.awayScore);
      // Highlights are only ever added, never cleared; this relies on cells being freshly inflated
      // on every redraw.
      if (schedule.homeWon) {
        firstCommandLayout.setBackgroundResource(R.drawable.leaderscore_list_bg);
      }
      if (schedule.awayWon) {
        secondCommandLayout.setBackgroundResource(R.drawable.leaderscore_list_bg);
      }
      // A match in progress gets the live cell background.
      if (schedule.status == EventStatus.CURRENT) {
        wrapper.setBackgroundResource(R.drawable.bg_tablecell_live);
      }
    }
  }


  @Override
  public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> data) {
    // Refreshes the loading overlay first, so it updates on both success and error.
    hideProgressBar();
    Exception ex = data.getError();
    if (ex != null) {
      ErrorHandler.showError(getActivity(), ex);
    } else {
      // Results of any other type are ignored, and the current rows stay.
      if (data.getResult() instanceof MatchSchedule) {
        showFinalTable(((MatchSchedule) data.getResult()));
      }
    }
    // The next refresh is scheduled after every load, including failed ones.
    super.scheduleRefresh((EventStatus) null);
  }

  protected void showFinalTable(MatchSchedule schedule) {
    try {
      // Clearing first stops repeated loads from stacking duplicate rows and removes the
      // placeholder rows from onActivityCreated.
      rootView.removeAllViews();
      addTitleRow(layoutInflater, rootView, R.layout.title_description_item_sport_curling_competitions);
      addInflatedView(layoutInflater, rootView, R.layout.list_item_sport_curling_tornament_final_table_legend);
      // A null schedule throws inside addFinalsRows, and the catch below absorbs it, so only the
      // title and top legend appear.
      addFinalsRows(layoutInflater, rootView, R.layout.list_item_sport_curling_tornament_final_table, schedule);

      if (schedule != null) {
        addRankingRows(layoutInflater, rootView, schedule.teams);
      }
      // Passing null keeps every optional legend entry visible.
      addLegendRow(layoutInflater, rootView, R.layout.legend_para_sport_curling_table, null);
    } catch (Exception ex) {
      // Any failure while drawing is printed and swallowed, and rows added before it stay on
      // screen.
      ex.printStackTrace();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Set here, before any click can reach TournamentClickListener.
    sportType = SportTypes.findSportByCode("CU");
    scrollView = (ScrollView) getView().findViewById(R.id.scroll);
    if (savedInstanceState != null) {
      // Holds {scrollX, scrollY} as written by onSaveInstanceState.
      int[] scrollPos = savedInstanceState.getIntArray("scroll_pos");
      scrollToPositions(scrollPos);
    }
    // buttonsLayout and competitionButton are inherited fields that the parent's view setup must
    // already have bound.
    buttonsLayout.setVisibility(View.GONE);
    competitionButton.setText(R.string.temp_results);
    // Placeholder rows shown before data arrives; showFinalTable clears rootElement before
    // rebuilding.
    ViewGroup rootView = (ViewGroup) getView().findViewById(R.id.rootElement);
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    addTitleRow(inflater, rootView, R.layout.title_description_item_sport_curling_competitions);
    addInflatedView(inflater, rootView, R.layout.list_item_sport_curling_tornament_final_table_legend);
  }

  @Override
  public void onClick(View v) {
    // Each case builds its own action bar data with the curling pictogram and a section title.
    switch (v.getId()) {
      case R.id.btnCompetition:
        goBack();
        showContent();
        break;
      case R.id.btnPhotos:
        ActionBarInitData actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_photos);
        Fragment f;
        // Phones get PhotosFragment and tablets get TabletPhotosFragment.
        if (!AppUtils.isTablet(getActivity())) {
          f = PhotosFragment.newInstance(actionBarInitData);
        } else {
          f = TabletPhotosFragment.newTabletInstance(actionBarInitData);
        }
        // sport_type is added to the bundle the factory already set, so that bundle must exist.
        f.getArguments().putParcelable("sport_type", sportType);
        showInnerFragment(f);
        break;
      case R.id.btnVideos:
        f = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling,
            R.string.temp_videos));
        f.getArguments().putParcelable("sport_type", sportType);
        showInnerFragment(f);
        break;
      case R.id.btnNews:
        f = NewsListFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, R.string.temp_news));
        showInnerFragment(f);
        break;
    }
    // The parent also receives every click, including the ids handled above.
    super.onClick(v);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
    // The loader id and args are ignored, and the request parameters are fixed.
    return ResultsApi.getInstance().loadEventStandings(getActivity(), "CU", "X", "P");
  }

  @Override
  public void onLoaderReset(Loader<LoaderResult<Object>> loader) {}

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_frt_sport_curling_title_results:
        // Clears the selection, then opens the results fragment for the selected position, passing
        // true to replaceContentFragment.
        goBack();
        Fragment fragment =
            CurlingTournamentTableFragment.newInstance(SochiApp.getInstance().getSelectedPosition(), 1, actionBarInitData);
        replaceContentFragment(fragment, true);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }


  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Clearing before super removes items left from other screens, so only what the parent adds
    // stays.
    menu.clear();
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    setUserVisibleHint(true);
    if (scrollView != null) {
      // Saved as {x, y} under scroll_pos for onActivityCreated to restore; nothing is saved if the
      // scroll view was never found.
      int[] scrollPos = new int[] {scrollView.getScrollX(), scrollView.getScrollY()};
      outState.putIntArray("scroll_pos", scrollPos);
    }
  }
  @Override
  public void onStart() {
    super.onStart();
    // Reported on every start.
    logFlurryEvent("Керлинг: Турнирная таблица. Финальный этап");
  }


}
