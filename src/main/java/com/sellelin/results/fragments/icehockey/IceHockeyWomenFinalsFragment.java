/*
 * Shows a knockout table of ice hockey matches: a header row appears as soon as the activity is
 * created, and the full table is built once the standings loader delivers a KnockoutBracket.
 * onCreate restores the filter and applies the action bar icon and title from the arguments.
 * onLoadFinished passes the result to onDataLoaded, which calls populateTable. populateTable
 * clears the root view and adds the header, a legend, four final rows, a second legend and three
 * consolation rows. Each row has three column wrappers that bindMatchCell fills from fixed bracket
 * slots or empties, and every bound cell shares one TableCellClickListener that reads the match
 * from the cell tag.
 */
package com.sellelin.results.fragments.icehockey;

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
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.knockout.KnockoutBracket;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;

public class IceHockeyWomenFinalsFragment extends BaseSportFragment {

	/**
	 * Set by newInstance on the instance itself rather than in the arguments, so it survives
	 * recreation only through onSaveInstanceState and onCreate; it is forwarded to
	 * HockeyGroupCompetitionsFragment when the competition is switched.
	 */
	private int filterType;

	public static IceHockeyWomenFinalsFragment newInstance(int filterType,
			ActionBarInitData actionBarInitData) {
		final IceHockeyWomenFinalsFragment f = new IceHockeyWomenFinalsFragment();
		final Bundle args = f.buildArguments(true, true);
		// onCreate reads this key back to set the action bar icon and title.
		args.putParcelable("action_bar_init_data", actionBarInitData);
		f.setArguments(args);
		f.filterType = filterType;
		return f;
	}

	/**
	 * Bundle key under which filterType is saved in onSaveInstanceState and read in onCreate.
	 */
	private static String FILTER_KEY = "cur_filter";

	/**
	 * Stays null until onActivityCreated runs; the photo and video fragments receive it, and
	 * TableCellClickListener passes it to the statistics screens.
	 */
	SportTypeItem sportType;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sportType = SportTypes.findSportByCode("IH");

		// scrollView must be assigned here, because onSaveInstanceState writes the scroll position
		// only when it is not null; the saved array is read as [x, y].
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
		if (savedInstanceState != null) {
			scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
		}
		ViewGroup groupTable = (ViewGroup) getView().findViewById(
				R.id.rootElement);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Adds the header before any data arrive; populateTable clears the root view and adds the
		// header again, so it does not appear twice.
		addPlayOffRow(inflater, groupTable, R.layout.title_description_item_sport_ice_hockey_competitions);
	}

	@Override
	public void onClick(View v) {
		// f is shared by the photos and videos branches so that sport_type can be put into its
		// arguments after the fragment is created.
		Fragment f;
		switch (v.getId()) {
		case (R.id.btnCompetition):
			super.showContent();
			updateActionBar();
			break;
		case (R.id.btnPhotos):
			ActionBarInitData photosData = new ActionBarInitData(R.drawable.pictogram_bar_hockey,
					R.string.sport_ice_hockey, R.string.temp_photos);
			// Phones and tablets use different PhotosFragment classes with the same action bar
			// data.
			if (!AppUtils.isTablet(getActivity()))
				f =  PhotosFragment.newInstance(photosData);
			else
				f =  TabletPhotosFragment
					.newTabletInstance(photosData);
			// This relies on newInstance having already given the fragment an arguments bundle.
			f.getArguments().putParcelable("sport_type",sportType);
			super.showInnerFragment(f);
			break;
		case (R.id.btnVideos):
			f = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey,
					R.string.sport_ice_hockey, R.string.temp_videos));
			f.getArguments().putParcelable("sport_type",sportType);
			super.showInnerFragment(f);
			break;
		case (R.id.btnNews):
			// The news fragment is the only inner screen that gets no sport_type.
			super.showInnerFragment(NewsListFragment
					.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey,
							R.string.sport_ice_hockey, R.string.temp_news)));
			break;
		}
		// The base handler runs for every view id, including after an inner fragment has been
		// shown.
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved filter overrides the value that newInstance set on a fresh instance.
		if (savedInstanceState != null) {
			filterType = savedInstanceState.getInt(FILTER_KEY);
		}
		// If the arguments or the action bar data are absent, the icon and title keep whatever the
		// base class holds.
		if (getArguments() != null
				&& getArguments().getParcelable("action_bar_init_data") != null) {
			ActionBarInitData actionBarData = (ActionBarInitData) getArguments().getParcelable(
					"action_bar_init_data");
			this.setActionBarIconRes(actionBarData.getIconRes());
			this.setActionBarTitleRes(actionBarData.getTitleRes());
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// The id and args are ignored, so every call issues the same standings request with the
		// codes passed as they stand.
		return ResultsApi.getInstance().loadEventStandings(getActivity(), "IH", "W",
				"P");
	}

	public void onDataLoaded(final Loader<LoaderResult<Object>> loader,
			LoaderResult<Object> loaderResult) {
		// The progress bar is hidden before the error check, so it disappears on both success and
		// failure.
		super.hideProgressBar();
		Exception error = loaderResult.getError();
		if (error != null) {
			ErrorHandler.showError(getActivity(), error);
		} else {
			// A result of any other type, or a null result, leaves the table as it was.
			if (loaderResult.getResult() instanceof KnockoutBracket)
				populateTable((KnockoutBracket) loaderResult.getResult());
		}
		// The base status update runs on both paths, always with a null status.
		super.scheduleRefresh((EventStatus) null);
	}

	/**
	 * A single listener serves every bound cell; it needs only the tag that bindMatchCell sets.
	 */
	private View.OnClickListener clickListener = new TableCellClickListener(this);

	private void addPlayOffRow(LayoutInflater layoutInflater,
			ViewGroup groupTable, final int layout) {
		// The view is inflated without a parent and then added to groupTable.
		View itemPlayOff = layoutInflater.inflate(layout, null, false);
        ((TextView) itemPlayOff.findViewById(R.id.textGroup)).setVisibility(View.INVISIBLE);
        ((TextView) itemPlayOff.findViewById(R.id.textGroup)).setText("Плей-Офф");
        ((TextView) itemPlayOff.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ice_hockey_menu_item_finals_title_finals_women));
        itemPlayOff.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);
        groupTable.addView(itemPlayOff);
	}

	private void addPlainRow(LayoutInflater layoutInflater,
			ViewGroup groupTable, final int layout) {
		View itemPlayOff = layoutInflater.inflate(layout, null, false);
		groupTable.addView(itemPlayOff);
	}

	/**
	 * Fills the final rows by index: row 0 puts slotsD[0] with gold and silver medals in column 2;
	 * row 1 puts slotsC[0] in column 1 and slotsE[0] with bronze in column 2; row 2 puts slotsA[0]
	 * and slotsC[1] in columns 0 and 1; row 3 puts slotsA[1] in column 0. So column 0 holds the A
	 * slots, column 1 the C slots and column 2 the D and E slots, and every other cell is emptied.
	 */
	private void addFinalsRows(LayoutInflater layoutInflater,
			ViewGroup groupTable, final int layout, final int rowsCount,
			KnockoutBracket tourBracket) {
		for (int i = 0; i < rowsCount; i++) {
			View itemPlayOff = null;
			itemPlayOff = layoutInflater.inflate(layout, null, false);
			// Both medal cells are inflated on every pass, but only rows 0 and 1 use them.
			View itemCompetition = layoutInflater.inflate(
					R.layout.item_finals_table_result_women, null, false);
			View itemMedal = layoutInflater.inflate(
					R.layout.item_finals_table_result_women, null, false);
			View tourRow0 = itemPlayOff.findViewById(R.id.contentBlogFinal0Wrapper);
			View tourRow1 = itemPlayOff.findViewById(R.id.contentBlogFinal1Wrapper);
			View tourRow2 = itemPlayOff.findViewById(R.id.contentBlogFinal2Wrapper);
			switch (i) {
			case 0:
				((ViewGroup) tourRow2).removeAllViews();
				((ViewGroup) tourRow2).addView(itemCompetition);
				bindMatchCell(tourRow2, tourBracket.slotsD[0]);
				// If the match is completed and the away side won, home gets silver and away gets
				// gold; if it is completed and the home side won, the medal cell keeps the images
				// its layout defines; if it is not completed, both medals are hidden.
				if (tourBracket.slotsD[0].status == EventStatus.COMPLETED) {
					if(tourBracket.slotsD[0].awayWon) {
						((ImageView) itemCompetition.findViewById(R.id.medalHome))
							.setImageDrawable(getResources().getDrawable(R.drawable.medals_silver));
						((ImageView) itemCompetition.findViewById(R.id.medalAway))
							.setImageDrawable(getResources().getDrawable(R.drawable.medals_gold));
					}
				} else {
					itemCompetition.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
					itemCompetition.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
				}
				bindMatchCell(tourRow1, null);
				bindMatchCell(tourRow0, null);
				break;
			case 1:
				bindMatchCell(tourRow0, null);
				bindMatchCell(tourRow1, tourBracket.slotsC[0]);
				((ViewGroup) tourRow2).removeAllViews();
				((ViewGroup) tourRow2).addView(itemMedal);
				bindMatchCell(tourRow2, tourBracket.slotsE[0]);
				// Once the match is completed, bronze goes to the winning side and the other medal
				// is hidden.
				if (tourBracket.slotsE[0].status == EventStatus.COMPLETED) {
					if (tourBracket.slotsE[0].homeWon) {
						((ImageView) itemMedal.findViewById(R.id.medalHome))
							.setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
						((ImageView) itemMedal.findViewById(R.id.medalAway)).setVisibility(View.INVISIBLE);
					} else {
						((ImageView) itemMedal.findViewById(R.id.medalHome)).setVisibility(View.INVISIBLE);
						((ImageView) itemMedal.findViewById(R.id.medalAway))
							.setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
					}
				} else {
					itemMedal.findViewById(R.id.medalHome).setVisibility(View.INVISIBLE);
					itemMedal.findViewById(R.id.medalAway).setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				bindMatchCell(tourRow0, tourBracket.slotsA[0]);
				bindMatchCell(tourRow1, tourBracket.slotsC[1]);
				bindMatchCell(tourRow2, null);
				break;
			case 3:
				bindMatchCell(tourRow0, tourBracket.slotsA[1]);
				bindMatchCell(tourRow1, null);
				bindMatchCell(tourRow2, null);
				break;

			}
			// A row is added only after all three cells are bound; if a slot array is too short,
			// the exception reaches populateTable before this row is added.
			groupTable.addView(itemPlayOff);
		}
	}

	/**
	 * Consolation rows: slotsB[0] and slotsB[1] fill column 1 of rows 0 and 1, slotsF[0] fills
	 * column 2 of row 1, and slotsG[0] fills column 2 of row 2.
	 */
	private void addConsolationRows(LayoutInflater layoutInflater,
			ViewGroup groupTable, final int layout, final int rowsCount,
			KnockoutBracket tourBracket) {
		for (int i = 0; i < rowsCount; i++) {
			View itemPlayOff = null;
			itemPlayOff = layoutInflater.inflate(layout, null, false);
			View tourRow0 = itemPlayOff.findViewById(R.id.contentBlogFinal0Wrapper);
			View tourRow1 = itemPlayOff.findViewById(R.id.contentBlogFinal1Wrapper);
			View tourRow2 = itemPlayOff.findViewById(R.id.contentBlogFinal2Wrapper);
			switch (i) {
			case 0:
				bindMatchCell(tourRow0, null);
				bindMatchCell(tourRow1, tourBracket.slotsB[0]);
				bindMatchCell(tourRow2, null);
				break;
			case 1:
				bindMatchCell(tourRow0, null);
				bindMatchCell(tourRow1, tourBracket.slotsB[1]);
				bindMatchCell(tourRow2, tourBracket.slotsF[0]);
				break;
			case 2:
				bindMatchCell(tourRow0, null);
				bindMatchCell(tourRow1, null);
				bindMatchCell(tourRow2, tourBracket.slotsG[0]);
				break;
			}
			groupTable.addView(itemPlayOff);
		}
	}

	/**
	 * Every cell is freshly inflated, so backgrounds are only ever set here and never reset. A
	 * null match empties the wrapper and attaches no listener, so taps on it do nothing. Otherwise
	 * the match is stored as the tag for TableCellClickListener, the flags and scores are bound,
	 * each winning side gets a highlighted background, and a CURRENT match gets the live cell
	 * background.
	 */
	private void bindMatchCell(View view, ScheduleItem matchItem) {
		if (matchItem == null) {
			((ViewGroup) view).removeAllViews();
			view.setClickable(false);
		} else {
			view.setTag(matchItem);
			view.setOnClickListener(clickListener);
			View homeTeamView = view.findViewById(R.id.commandLayoutFirst);
			View awayTeamView = view.findViewById(R.id.commandLayoutSecond);
			CountryFlags.getInstance().bindFlag(homeTeamView,
					matchItem.homeCountry);
			CountryFlags.getInstance().bindFlag(awayTeamView,
					matchItem.awayCountry);
			((TextView) homeTeamView.findViewById(R.id.textScore))
					.setText(matchItem.homeScore);
			((TextView) awayTeamView.findViewById(R.id.textScore))
					.setText(matchItem.awayScore);
			if(matchItem.homeWon) homeTeamView.setBackgroundResource(R.drawable.leaderscore_list_bg);
			if(matchItem.awayWon) awayTeamView.setBackgroundResource(R.drawable.leaderscore_list_bg);
			
			/**
			 * For LIVE
			 * */
			if (matchItem.status == EventStatus.CURRENT) {
				view.setBackgroundResource(R.drawable.bg_tablecell_live);
			}
		}
	}

	protected void populateTable(KnockoutBracket tourBracket) {
		try {
			// Clearing first keeps repeated loads from stacking copies of the table.
			rootView.removeAllViews();

			addPlayOffRow(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
			addPlainRow(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_women_table_legend);
			addFinalsRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_women_table, 4, tourBracket);
			addPlainRow(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_women_table_legend_second);
			addConsolationRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_women_table, 3, tourBracket);
			
		} catch (Exception e) {
			// Incomplete bracket data: the table is left as built so far and the error is shown.
			ErrorHandler.showError(getActivity(), e);
		}
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The raw Loader signature forces an unchecked cast of the data to LoaderResult.
		onDataLoaded(loader, (LoaderResult<Object>) data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		 case R.id.menu_frt_sport_ice_hockey_finals_swicth_competition:
		 // Смена соревнования.
			goBack();
			actionBarInitData = new ActionBarInitData(
					R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey,
					-1);	
			replaceContentFragment(HockeyGroupCompetitionsFragment
					.newInstance(filterType, 3, actionBarInitData), true);
		 break;
		}
		// The base handler runs even after the switch item has been handled, and its result is
		// returned.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// All items are removed before the base class prepares the menu, so items from earlier
		// screens do not carry over.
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
                    // The scroll position is saved as [x, y] and read back in onActivityCreated;
                    // the filter is saved only inside this branch, so it is written only when
                    // scrollView is set.
                    outState.putIntArray("scroll_pos", new int[] {
                                    scrollView.getScrollX(), scrollView.getScrollY() });
                    outState.putInt(FILTER_KEY, filterType);
            }
    }    
    @Override
	public void onStart() {
		super.onStart();
		// An analytics event is logged on every start, not only on the first display.
		logFlurryEvent("Хоккей: Турнирная таблица. Финальный турнир. Женщины");
	}
}
