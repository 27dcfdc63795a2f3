/*
 * Renders a curling group-stage screen. When the loader delivers a GroupStage, the whole view is
 * rebuilt, top to bottom: a row of twelve tab buttons, a title, a standings table whose optional
 * columns follow one shared ColumnVisibility, a list of tie-breaker matches, and a legend. Tab
 * presses and the results menu item both go back and then open a subclass-built fragment for the
 * selected 1-based tab index. That index is kept across rebuilds so the highlighted tab can be
 * restored. Subclasses supply the tab fragment, the tie-breaker detail fragment and the title
 * binding.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.R;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.schedule.CountryStanding;
import com.sellelin.results.entity.schedule.GroupStage;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

public abstract class CurlingTableFragment extends BaseSportFragment{

	/**
	 * Looked up by code in onActivityCreated and null before that. It is handed to the photos,
	 * videos and tie-breaker fragments.
	 */
	SportTypeItem sportType;
	
	/**
	 * The twelve tab buttons are null until addTabButtons runs, and they are reassigned on every
	 * rebuild, so getButtonId, selectTab and setButtonsSelected all depend on that method having
	 * run first.
	 */
	private AnyTextView button1;
	private AnyTextView button2;
	private AnyTextView button3;
	private AnyTextView button4;
	private AnyTextView button5;
	private AnyTextView button6;
	private AnyTextView button7;
	private AnyTextView button8;
	private AnyTextView button9;
	private AnyTextView button10;
	private AnyTextView button11;
	private AnyTextView button12;

	/**
	 * -1 means no tab has been chosen yet. selectedIndex runs from 1 to 12 and only selectTab sets
	 * it; selectedViewId caches the matching button's view id when a rebuild reselects the tab.
	 */
	protected int selectedViewId = -1;
	protected int selectedIndex = -1;
	

	/**
	 * Builds the fragment for a 1-based tab index. onClick calls it after selectTab has set the
	 * index; ResultsMenuItemListener passes whatever selectedIndex holds at that moment, which can
	 * still be -1.
	 */
	protected abstract Fragment createFragment(ActionBarInitData actionBarInitData, int selectedIndex);

	/**
	 * Builds the detail screen for one tie-breaker match; TieBreakerClickListener calls it only
	 * for matches that have an odfCode.
	 */
	protected abstract Fragment createTieBreakerFragment(boolean isTablet, ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem tieBreaker);

	/**
	 * Inflates the title row and lets the subclass fill it through bindTitleView before the row is
	 * appended.
	 */
	private void addTitleItem(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.title_description_item_sport_curling_competitions_new, null, false);
		bindTitleView(view);
		container.addView(view);
	}

	/**
	 * Inflates the given tab-row layout, which must contain btn1 to btn12, and makes this fragment
	 * the click listener of each button so presses reach onClick.
	 */
	private void addTabButtons(LayoutInflater inflater, ViewGroup container, int layoutEndsTableResId) {
		View view = inflater.inflate(layoutEndsTableResId, null, false);
		
		button1 = (AnyTextView) view.findViewById(R.id.btn1);
		button1.setOnClickListener(this);
		
		button2 = (AnyTextView) view.findViewById(R.id.btn2);
		button2.setOnClickListener(this);
		
		button3 = (AnyTextView) view.findViewById(R.id.btn3);
		button3.setOnClickListener(this);
		
		button4 = (AnyTextView) view.findViewById(R.id.btn4);
		button4.setOnClickListener(this);
		
		button5 = (AnyTextView) view.findViewById(R.id.btn5);
		button5.setOnClickListener(this);
		
		button6 = (AnyTextView) view.findViewById(R.id.btn6);
		button6.setOnClickListener(this);
		
		button7 = (AnyTextView) view.findViewById(R.id.btn7);
		button7.setOnClickListener(this);
		
		button8 = (AnyTextView) view.findViewById(R.id.btn8);
		button8.setOnClickListener(this);
		
		button9 = (AnyTextView) view.findViewById(R.id.btn9);
		button9.setOnClickListener(this);
		
		button10 = (AnyTextView) view.findViewById(R.id.btn10);
		button10.setOnClickListener(this);
		
		button11 = (AnyTextView) view.findViewById(R.id.btn11);
		button11.setOnClickListener(this);
		
		button12 = (AnyTextView) view.findViewById(R.id.btn12);
		button12.setOnClickListener(this);
		
		// This must run after all twelve fields are assigned, because getButtonId and
		// setButtonsSelected read them. For example, selectedIndex 3 resolves to btn3's id, and
		// selectTab then highlights only button3.
		if (selectedIndex != -1) {
			selectedViewId = getButtonId(selectedIndex);
			selectTab(selectedViewId);
		}
		container.addView(view);
	}
	
	/**
	 * Adds one header row, then one row per standing in list order. Each optional column and its
	 * divider are hidden in the header and in every row using the same flags, so the cells stay
	 * lined up. An empty list adds nothing, not even the header.
	 */
	private void addGroupTables(LayoutInflater inflater, ViewGroup container, int layoutGroupsTableResId, int layotGroupsTableHeaderResId, List<CountryStanding> rankings, ColumnVisibility columnVisibility) {
		
		if(rankings.size() != 0) {
			View viewLegend = inflater.inflate(layotGroupsTableHeaderResId, null, false);
			if(!columnVisibility.hasTieBreaker) {
				viewLegend.findViewById(R.id.tbDivider).setVisibility(View.GONE);
				viewLegend.findViewById(R.id.tbField).setVisibility(View.GONE);
			}
			if(!columnVisibility.hasQualification) {
				viewLegend.findViewById(R.id.qDivider).setVisibility(View.GONE);
				viewLegend.findViewById(R.id.qField).setVisibility(View.GONE);
			}
			if(!columnVisibility.hasWinsTied) {
				viewLegend.findViewById(R.id.wtDivider).setVisibility(View.GONE);
				viewLegend.findViewById(R.id.wtField).setVisibility(View.GONE);
			}
			if(!columnVisibility.hasDsc) {
				viewLegend.findViewById(R.id.dscDivider).setVisibility(View.GONE);
				viewLegend.findViewById(R.id.dscField).setVisibility(View.GONE);
			}
			container.addView(viewLegend);
			for(int i = 0; i < rankings.size(); i++) {
				View view = inflater.inflate(layoutGroupsTableResId, null, false);
				CountryStanding item = rankings.get(i);	
				CountryFlags.getInstance().bindFlag(view.findViewById(R.id.icFlag), item.country);
				((TextView)view.findViewById(R.id.textRank)).setText(item.rank);
				((TextView)view.findViewById(R.id.textCountGames)).setText(item.played);
				((TextView)view.findViewById(R.id.textCountW)).setText(item.won);			
				((TextView)view.findViewById(R.id.textCountL)).setText(item.lost);				
				// Visibility is decided per table, not per row: when the column is shown, a row
				// whose own value is null still keeps its cell.
				if(columnVisibility.hasTieBreaker) {
					((TextView)view.findViewById(R.id.textTB)).setText(item.tieBreak);
				} else {
					view.findViewById(R.id.tbField).setVisibility(View.GONE);
					view.findViewById(R.id.tbDivider).setVisibility(View.GONE);
				}
				
				if(columnVisibility.hasQualification) {
					((TextView)view.findViewById(R.id.textQmark)).setText(item.qualificationMark);
				} else {
					view.findViewById(R.id.qField).setVisibility(View.GONE);
					view.findViewById(R.id.qDivider).setVisibility(View.GONE);
				}
				
				if(columnVisibility.hasWinsTied) {
					((TextView)view.findViewById(R.id.textWinsTied)).setText(item.winsTied);
				} else {
					view.findViewById(R.id.wtField).setVisibility(View.GONE);
					view.findViewById(R.id.wtDivider).setVisibility(View.GONE);
				}
				
				if(columnVisibility.hasDsc) {
					((TextView)view.findViewById(R.id.textDSC)).setText(item.dsc);
				} else {
					view.findViewById(R.id.dscField).setVisibility(View.GONE);
					view.findViewById(R.id.dscDivider).setVisibility(View.GONE);
				}
				container.addView(view);
			}			
		}
	}

	/**
	 * Appends the legend and hides the explanation of each optional column that the table hides,
	 * using the same ColumnVisibility flags so the two always agree.
	 */
	private void addLegend(LayoutInflater inflater, ViewGroup container, int layoutLegend, ColumnVisibility columnVisibility) {
		View viewLegend = inflater.inflate(layoutLegend, null, false);
		if(!columnVisibility.hasTieBreaker) {
			viewLegend.findViewById(R.id.legend_item_tb).setVisibility(View.GONE);
		}
		if(!columnVisibility.hasQualification) {
			viewLegend.findViewById(R.id.legend_item_q).setVisibility(View.GONE);
		}
		if(!columnVisibility.hasWinsTied) {
			viewLegend.findViewById(R.id.legend_item_wt).setVisibility(View.GONE);
		}
		if(!columnVisibility.hasDsc) {
			viewLegend.findViewById(R.id.legend_item_dsc).setVisibility(View.GONE);
		}
		container.addView(viewLegend);
	}
	
	/**
	 * Adds a heading and then one clickable row per tie-breaker match, each with both flags, the
	 * start date and time, and the score. An empty list adds nothing, heading included.
	 */
	private void addTieBreakers(LayoutInflater inflater, ViewGroup container, List<ScheduleItem> tieBreakers) {
		if (tieBreakers.size() != 0) {
			View finalViewTitle = inflater.inflate(R.layout.title_item_sport_curling_tie_breaker, null, false);
			container.addView(finalViewTitle);

			for (int i = 0; i < tieBreakers.size(); i++) {
				View finalView = inflater.inflate(R.layout.list_item_sport_curling_tie_breaker, null, false);
				ScheduleItem tieBreaker = tieBreakers.get(i);

				// Each row gets its own listener that holds its match, so a tap opens that
				// particular game.
				finalView.setOnClickListener(new TieBreakerClickListener(this, tieBreaker));

				CountryFlags.getInstance().bindFlag(finalView.findViewById(R.id.icFlagFirst), tieBreaker.homeCountry);
				CountryFlags.getInstance().bindFlag(finalView.findViewById(R.id.icFlagSecond), tieBreaker.awayCountry);

				// Day-month and time are formatted separately from the same start time and joined
				// with a single space.
				String dateString = DateFormatter.formatDayMonth(getActivity(), tieBreaker.startTime);
				String timeString = DateFormatter.formatTime(getActivity(), tieBreaker.startTime);
				String date = dateString + " " + timeString;
				((TextView) finalView.findViewById(R.id.textDate)).setText(date);

				// The score is shown home first, e.g. homeScore 7 and awayScore 5 give "7-5".
				String score = tieBreaker.homeScore + "-" + tieBreaker.awayScore;
				((TextView) finalView.findViewById(R.id.textScore)).setText(score);

				container.addView(finalView);
			}
		}
	}

	/**
	 * Maps a 1-based tab index to its button's view id; any other value, such as 0 or 13, falls
	 * back to button 1. The callers in this class pass only values other than -1.
	 */
	private int getButtonId(int selectedIndex) {
		int res = -1;
		switch (selectedIndex) {
		case 1:
			res = button1.getId();
			break;
		case 2:
			res = button2.getId();
			break;
		case 3:
			res = button3.getId();
			break;
		case 4:
			res = button4.getId();
			break;
		case 5:
			res = button5.getId();
			break;
		case 6:
			res = button6.getId();
			break;
		case 7:
			res = button7.getId();
			break;
		case 8:
			res = button8.getId();
			break;
		case 9:
			res = button9.getId();
			break;
		case 10:
			res = button10.getId();
			break;
		case 11:
			res = button11.getId();
			break;
		case 12:
			res = button12.getId();
			break;
		default:
			res = button1.getId();
			break;
		}
		
		return res;
	}
	
	/**
	 * Hides the progress bar, then either reports the loader's error or rebuilds the table. A
	 * result that is not a GroupStage leaves the current views as they are.
	 */
	public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		hideProgressBar();

		Exception ex = result.getError();
		if (ex != null) {
			ErrorHandler.showError(getActivity(), ex);
		} else {
			if (result.getResult() instanceof GroupStage) {
				// render all
				showCurlingTable((GroupStage) result.getResult());
			}
		}
		
		// Runs on every path, including after an error, so refreshing continues even when a load
		// fails; it passes no event status.
		super.scheduleRefresh((EventStatus) null);
	}
	
	/**
	 * Clears rootView and appends each section in turn, so the call order here is the on-screen
	 * order. ColumnVisibility is computed once and shared by the standings and the legend so both
	 * hide the same columns.
	 */
	protected void showCurlingTable(GroupStage subTournament) {		
		rootView.removeAllViews();
		
		addTabButtons(layoutInflater, rootView, R.layout.item_sport_curling_ends_table);
		addTitleItem(layoutInflater, rootView);
		ColumnVisibility columnVisibility = new ColumnVisibility(subTournament.getRankings());
		addGroupTables(layoutInflater, rootView, R.layout.list_item_sport_curling_groups_tables, R.layout.list_item_sport_curling_groups_tables_legend, subTournament.getRankings(), columnVisibility);
		addTieBreakers(layoutInflater, rootView, subTournament.getMatches());
		addLegend(layoutInflater, rootView, R.layout.legend_sport_curling_table, columnVisibility);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Fills the inflated title row; it is called on every rebuild of the table.
	 */
	protected abstract void bindTitleView(View titleView);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AppUtils.isTablet(getActivity());

		sportType = SportTypes.findSportByCode("CU");

		// onSaveInstanceState also reads scrollView. Here the x and y offsets it saved under
		// "scroll_pos" are restored after a recreation.
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
		if (savedInstanceState != null) {
			int[] pos = savedInstanceState.getIntArray("scroll_pos");
			scrollToPositions(pos);
		}
	}
	
	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {}
	
	/**
	 * Raw-typed loader callback: the data is cast to LoaderResult<Object>, so a loader delivering
	 * any other type fails with ClassCastException here.
	 */
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		handleLoadResult(loader, (LoaderResult<Object>) data);
	}
	
	/**
	 * Clears the menu and inflates the curling table menu again on each call, so items do not pile
	 * up. The results item is then shown and wired to reopen the fragment for the current tab.
	 */
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();

		MenuInflater inflater = getMainActivity().getSupportMenuInflater();
		inflater.inflate(R.menu.menu_fragment_sport_curling_tournament_table, menu);

		MenuItem mi = menu.findItem(R.id.menu_frt_sport_curling_title_results);
		mi.setVisible(true)
				.setOnMenuItemClickListener(new ResultsMenuItemListener(this));

		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Returns true only for the twelve tab ids. It records the 1-based index and highlights just
	 * that button. Any other id changes nothing and returns false, which is how onClick tells tab
	 * presses apart from other buttons.
	 */
	protected boolean selectTab(int id) {
		boolean res = false;
		switch (id) {
		case R.id.btn1:
				selectedIndex = 1;
				setButtonsSelected(true, false, false, false, false, false, false, false, false, false, false, false);
				res = true;
			break;
		case R.id.btn2:
			selectedIndex = 2;
			setButtonsSelected(false, true, false, false, false, false, false, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn3:
			selectedIndex = 3;
			setButtonsSelected(false, false, true, false, false, false, false, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn4:
			selectedIndex = 4;
			setButtonsSelected(false, false, false, true, false, false, false, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn5:
			selectedIndex = 5;
			setButtonsSelected(false, false, false, false, true, false, false, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn6:
			selectedIndex = 6;
			setButtonsSelected(false, false, false, false, false, true, false, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn7:
			selectedIndex = 7;
			setButtonsSelected(false, false, false, false, false, false, true, false, false, false, false, false);
			res = true;
			break;
		case R.id.btn8:
			selectedIndex = 8;
			setButtonsSelected(false, false, false, false, false, false, false, true, false, false, false, false);
			res = true;
			break;
		case R.id.btn9:
			selectedIndex = 9;
			setButtonsSelected(false, false, false, false, false, false, false, false, true, false, false, false);
			res = true;
			break;
		case R.id.btn10:
			selectedIndex = 10;
			setButtonsSelected(false, false, false, false, false, false, false, false, false, true, false, false);
			res = true;
			break;
		case R.id.btn11:
			selectedIndex = 11;
			setButtonsSelected(false, false, false, false, false, false, false, false, false, false, true, false);
			res = true;
			break;
		case R.id.btn12:
			selectedIndex = 12;
			setButtonsSelected(false, false, false, false, false, false, false, false, false, false, false, true);
			res = true;
			break;
		default:
			break;
		}
		return res;
	}
	
	/**
	 * Sets the selected state of all twelve buttons in one call; the callers pass true for exactly
	 * one, so a single tab stays highlighted.
	 */
	protected void setButtonsSelected(boolean selected1, boolean selected2, boolean selected3, boolean selected4,
			boolean selected5, boolean selected6, boolean selected7, boolean selected8, boolean selected9, boolean selected10,
			boolean selected11, boolean selected12) {
		button1.setSelected(selected1);
		button2.setSelected(selected2);
		button3.setSelected(selected3);
		button4.setSelected(selected4);
		button5.setSelected(selected5);
		button6.setSelected(selected6);
		button7.setSelected(selected7);
		button8.setSelected(selected8);
		button9.setSelected(selected9);
		button10.setSelected(selected10);
		button11.setSelected(selected11);
		button12.setSelected(selected12);
	}

	/**
	 * Handles tab presses and the section buttons. A tab press goes back first and then opens the
	 * subclass fragment for the new index: into the tablet content frame on tablets, or as the
	 * main content on phones. The switch then handles competition, photos, videos and news, and
	 * every click is finally passed on to the superclass.
	 */
	@Override
	public void onClick(View v) {
		
		// selectTab has to run before createFragment, so that selectedIndex already holds the
		// index of the button just pressed.
		boolean internalBtnClicked = selectTab(v.getId());
		if (internalBtnClicked) {
			boolean isTablet = AppUtils.isTablet(getActivity());

			goBack();

			Fragment fragment = createFragment(actionBarInitData, selectedIndex); 

			if (isTablet) {
				replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
			} else {
				replaceContentFragment(fragment, true);
			}			
		}

		switch (v.getId()) {
		// Returns to this fragment's own content and refreshes the action bar.
		case R.id.btnCompetition:
			showContent();
			updateActionBar();
			break;
		case R.id.btnPhotos: {
			ActionBarInitData data = new ActionBarInitData(R.drawable.pictogram_bar_curling,
					R.string.sport_curling, R.string.temp_photos);

			
			Fragment fragment;
			// Photos uses a separate fragment on tablets; both variants get the curling sport type
			// in their arguments, as videos does.
			if (!AppUtils.isTablet(getActivity())) {
				fragment = PhotosFragment.newInstance(data);
			} else {
				fragment = TabletPhotosFragment.newTabletInstance(data);
			}
			
			fragment.getArguments().putParcelable("sport_type", sportType);
			
			showInnerFragment(fragment);
			break;
		}
		case R.id.btnVideos: {
			ActionBarInitData data = new ActionBarInitData(R.drawable.pictogram_bar_curling,
					R.string.sport_curling, R.string.temp_videos);

			Fragment fragment = VideosFragment.newInstance(data);
			fragment.getArguments().putParcelable("sport_type", sportType);
			showInnerFragment(fragment);
			break;
		}
		case R.id.btnNews: {
			ActionBarInitData data = new ActionBarInitData(R.drawable.pictogram_bar_curling,
					R.string.sport_curling, R.string.temp_news);
			
			// News receives only the action-bar data, with no sport type argument.
			Fragment fragment = NewsListFragment.newInstance(data);
			showInnerFragment(fragment);
			break;
		}
		default:
			break;
		}
		
		super.onClick(v);
	}

	/**
	 * Writes the scroll view's x and y offsets under "scroll_pos" as a two-element array for
	 * onActivityCreated to restore. The step is skipped when no scroll view has been found.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
		if (scrollView != null) {
			outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
		}
	}
}
