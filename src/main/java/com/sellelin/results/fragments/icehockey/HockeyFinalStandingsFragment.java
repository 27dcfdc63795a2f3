/*
 * Shows an ice hockey playoff bracket as a grid built in code, and lets the user open a game's
 * statistics or switch to photos, videos and news. A loader fetches the bracket, and
 * handleLoadResult either reports the error or passes the KnockoutStage to showStandings.
 * showStandings clears the root view and rebuilds a header, a legend and seven rows of four cells.
 * bindGameCell fills each cell and attaches the shared GameClickListener, which reads the game
 * back from the cell's tag. The header and legend are also added in onActivityCreated, so the
 * screen has them before any data arrives.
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
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.knockout.KnockoutStage;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;

import java.util.Calendar;
import java.util.TimeZone;

public class HockeyFinalStandingsFragment extends BaseSportFragment {

    /**
     * Restored from saved state in onCreate. newInstance sets it on the object directly, not
     * through the arguments bundle, so after recreation it comes back only if onSaveInstanceState
     * stored it.
     */
    private int filter;

    /**
     * Resolved in onActivityCreated. GameClickListener and the photos and videos branches of
     * onClick read it, so they rely on that callback having run.
     */
    SportTypeItem sportType;
    /**
     * One listener is shared by every bound cell; it tells games apart by the ScheduleItem each
     * cell holds as its tag.
     */
    private View.OnClickListener clickListener = new GameClickListener(this);
    private static String FILTER_KEY = "cur_filter";
	/**
	 * The action bar data goes into the arguments, where onCreate reads the icon and title back
	 * from it.
	 */
	public static HockeyFinalStandingsFragment newInstance(int filter, ActionBarInitData actionBarInfo) {
		HockeyFinalStandingsFragment fragment = new HockeyFinalStandingsFragment();
        Bundle args = fragment.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInfo);
        fragment.setArguments(args);
        fragment.filter = filter;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
            filter = savedInstanceState.getInt(FILTER_KEY);
		}
        // Both checks cover a fragment created without newInstance; in that case the action bar
        // icon and title are left unchanged.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null){
            ActionBarInitData actionBarInitData = getArguments().getParcelable("action_bar_init_data");
            setActionBarIconRes(actionBarInitData.getIconRes());
            setActionBarTitleRes(actionBarInitData.getTitleRes());
        }
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int arg0, Bundle arg1) {
        // Both loader arguments are ignored and the request always passes the same event codes, so
        // every load fetches the same bracket.
        return ResultsApi.getInstance().loadEventStandings(getActivity(), "IH", "M", "P");
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> arg0) {		
    }

    protected void showStandings(KnockoutStage standings) {
    	try {
    		// Clearing first means a refresh replaces the header and legend added in
    		// onActivityCreated instead of stacking a second copy.
    		rootView.removeAllViews();
    		addPlayoffHeader(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
    		addInflatedView(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_table_legend);
    		// Seven is the number of rows the fixed layout in addStandingsRows handles. Any
    		// standings array shorter than the indexes used there throws, and the catch below
    		// turns that into an error dialog.
    		addStandingsRows(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_table, 7, standings);
    	} catch (Exception e) {
    		ErrorHandler.showError(getActivity(), e);
    	}
    }

    /**
     * Hides the progress bar, then either shows the error or rebuilds the bracket; a result of any
     * other type is skipped without a message.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> loaderResult) {
        hideProgressBar();
        Exception error = loaderResult.getError();
        if (error != null) {
        	ErrorHandler.showError(getActivity(), error);
        } else {
            if (loaderResult.getResult() instanceof KnockoutStage) {
                KnockoutStage standings = (KnockoutStage) loaderResult.getResult();
                showStandings(standings);
            }
        }
        // Runs on both the error and the success path, so a refresh is scheduled after a failed
        // load as well.
        super.scheduleRefresh(null);
    }
    
    /**
     * Builds the bracket row by row. Each row has four cells (wrappers 0 to 3), and the switch
     * decides which game, if any, each cell shows. Traced through the cases: firstRound 0 to 3 go
     * to cell 0 of rows 0, 2, 4 and 6. secondRound 0 to 3 go to cell 1 of rows 1, 2, 4 and 5.
     * thirdRound 0 and 1 go to cell 2 of rows 1 and 4. Cell 3 holds semiFinals[0] in row 2 and
     * finals[0] in row 3.
     */
    private void addStandingsRows(LayoutInflater layoutInflater, ViewGroup container, int layoutResource, int rowNum, KnockoutStage standings) {
		for (int i = 0; i < rowNum; i++) {
			View itemView = layoutInflater.inflate(layoutResource, null, false);
			itemView.setClickable(false);
			// The medal strips are inflated for every row but only added in rows 2 and 3, into
			// cell 2, which bindGameCell has just emptied.
			View itemViewFinal1 = layoutInflater.inflate(R.layout.item_medals_images, null, false);
			View itemViewFinal2 = layoutInflater.inflate(R.layout.item_medals_images, null, false);
			View gameCell1 = itemView.findViewById(R.id.contentBlogFinal0Wrapper);
			View gameCell2 = itemView.findViewById(R.id.contentBlogFinal1Wrapper);
			View gameCell3 = itemView.findViewById(R.id.contentBlogFinal2Wrapper);
			View gameCell4 = itemView.findViewById(R.id.contentBlogFinal3Wrapper);

			switch (i) {
			case 0:
				bindGameCell(gameCell1, standings.firstRound[0]);
				bindGameCell(gameCell2, null);
				bindGameCell(gameCell3, null);
				bindGameCell(gameCell4, null);
				break;
			case 1:
				bindGameCell(gameCell1, null);
				bindGameCell(gameCell2, standings.secondRound[0]);
				bindGameCell(gameCell3, standings.thirdRound[0]);
				// Must come after bindGameCell: that call sets the shared game listener, and this
				// one replaces it with the games-end alert while the deadline has not passed.
				setDeadlineClickListener(gameCell3);
				bindGameCell(gameCell4, null);
				break;
			case 2:
				bindGameCell(gameCell1, standings.firstRound[1]);
				bindGameCell(gameCell2, standings.secondRound[1]);
				bindGameCell(gameCell3, null);
				
				// Gold and silver medals for the teams of the completed game
				if (standings.semiFinals[0].status == EventStatus.COMPLETED) {
					// Only an away win changes the images, giving home silver and away gold;
					// otherwise the medal images from the inflated layout are shown unchanged.
					if (standings.semiFinals[0].awayWon) {
    					((ImageView) itemViewFinal1.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_silver));
    					((ImageView) itemViewFinal1.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_gold));
    				}
					((ViewGroup) gameCell3).addView(itemViewFinal1);
				}
    				
				bindGameCell(gameCell4, standings.semiFinals[0]);
				break;
			case 3:
				bindGameCell(gameCell1, null);
				bindGameCell(gameCell2, null);
				bindGameCell(gameCell3, null);
				
				// Bronze medal only for the winner of the completed game
				if (standings.finals[0].status == EventStatus.COMPLETED) {
					// A game with neither flag set also takes the else branch, so the away side
					// gets the bronze. INVISIBLE keeps the hidden medal's space in the layout,
					// unlike GONE.
					if (standings.finals[0].homeWon) {
						((ImageView) itemViewFinal2.findViewById(R.id.medalHome)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
						((ImageView) itemViewFinal2.findViewById(R.id.medalAway)).setVisibility(View.INVISIBLE);
					} else {
						((ImageView) itemViewFinal2.findViewById(R.id.medalHome)).setVisibility(View.INVISIBLE);
						((ImageView) itemViewFinal2.findViewById(R.id.medalAway)).setImageDrawable(getResources().getDrawable(R.drawable.medals_bronze));
					}
					((ViewGroup) gameCell3).addView(itemViewFinal2);
				}
    				
				bindGameCell(gameCell4, standings.finals[0]);
				break;
			case 4:
				bindGameCell(gameCell1, standings.firstRound[2]);
				bindGameCell(gameCell2, standings.secondRound[2]);
				bindGameCell(gameCell3, standings.thirdRound[1]);
				// Same ordering rule as in row 1: the alert listener overrides the game listener
				// set just before.
				setDeadlineClickListener(gameCell3);
				bindGameCell(gameCell4, null);
				break;
			case 5:
				bindGameCell(gameCell1, null);
				bindGameCell(gameCell2, standings.secondRound[3]);
				bindGameCell(gameCell3, null);
				bindGameCell(gameCell4, null);
				break;
			case 6:
				bindGameCell(gameCell1, standings.firstRound[3]);
				bindGameCell(gameCell2, null);
				bindGameCell(gameCell3, null);
				bindGameCell(gameCell4, null);
				break;
			}
			container.addView(itemView);
		}
	}
    
    /**
     * Inflating with no parent drops the layout attributes on the XML root; the container applies
     * its default layout parameters on addView.
     */
    private void addInflatedView(LayoutInflater layoutInflater, ViewGroup container, int layoutResource) {
    	container.addView(layoutInflater.inflate(layoutResource, null, false));
    }
    
    /**
     * Fills the section header layout. The group label gets its text but is made INVISIBLE, so it
     * still takes space. The description gets its string resource, and the place icon is removed
     * from layout with GONE.
     */
    private void addPlayoffHeader(LayoutInflater layoutInflater, ViewGroup container, int layoutResource) {
		View view = null;
		
		view = layoutInflater.inflate(layoutResource, null, false);
		TextView tv = (TextView) view.findViewById(R.id.textGroup);
		tv.setVisibility(View.INVISIBLE);
		tv.setText(getString(R.string.ih_standings_playoff));
	
		tv = (TextView) view.findViewById(R.id.textCompetitionsDescription);
		tv.setText(getString(R.string.ice_hockey_menu_item_finals_title_finals_men));
		
		view.findViewById(R.id.icPlace).setVisibility(View.GONE);
		container.addView(view);
    }

    // Before the deadline the cell only shows the "games end" alert when clicked
    private void setDeadlineClickListener(View view) {
    	// The deadline is built in GMT while the current time uses the default zone. Comparing
    	// epoch milliseconds makes the zones irrelevant, so the check switches at the same instant
    	// on every device. Calendar months count from zero, so the month argument is one less than
    	// the calendar month.
    	Calendar deadline = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    	deadline.set(2014, 1, 20, 0, 0);
    	Calendar currentDate = Calendar.getInstance();
    	if (currentDate.getTimeInMillis() < deadline.getTimeInMillis()) {
    		// Once the deadline has passed nothing is set here, so the cell keeps the game
    		// listener from bindGameCell.
    		view.setOnClickListener(new GamesEndedClickListener(this));
    	}
    }
    
    /**
     * A null game empties the cell, marks it not clickable and gives it no tag or listener. For a
     * real game the tag is set together with the listener, so GameClickListener always finds the
     * game on that view.
     */
    private void bindGameCell(View view, ScheduleItem game) {
    	if (game == null) {
			ViewGroup vg = (ViewGroup) view;
			vg.removeAllViews();
			view.setClickable(false);
		} else {
			view.setTag(game);
			view.setOnClickListener(clickListener);
			
			View commandLayoutFirst = view.findViewById(R.id.commandLayoutFirst);
			View commandLayoutSecond = view.findViewById(R.id.commandLayoutSecond);

			CountryFlags.getInstance().bindFlag(commandLayoutFirst, game.homeCountry);
			CountryFlags.getInstance().bindFlag(commandLayoutSecond, game.awayCountry);
			
			((TextView) commandLayoutFirst.findViewById(R.id.textScore)).setText(game.homeScore);
			((TextView) commandLayoutSecond.findViewById(R.id.textScore)).setText(game.awayScore);
			
			// The two flags are checked separately, so a game with neither set gets no winner
			// highlight on either side.
			if (game.homeWon) {
				commandLayoutFirst.setBackgroundResource(R.drawable.leaderscore_list_bg);
			}
			
			if (game.awayWon) {
				commandLayoutSecond.setBackgroundResource(R.drawable.leaderscore_list_bg);
			}
			
			// Only live games get the highlighted cell background; every other status keeps the
			// layout's own background.
			if (game.status == EventStatus.CURRENT) {
				view.setBackgroundResource(R.drawable.bg_tablecell_live);
			}
		}
    }

    /**
     * Each case handles one tab button, and the base class's onClick runs afterwards for every
     * view, including the ids handled here.
     */
    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCompetition:
            showContent();
            updateActionBar();
			break;
		case R.id.btnPhotos:
			ActionBarInitData actionBarData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_photos);
			Fragment innerFragment = null;
			if (!AppUtils.isTablet(getActivity())) {
				innerFragment = PhotosFragment.newInstance(actionBarData);	
			} else {
				innerFragment = TabletPhotosFragment.newTabletInstance(actionBarData);
			}
			// The sport type is added to the new fragment's arguments after construction, so the
			// factory must have created that bundle; the news fragment gets no sport type.
			innerFragment.getArguments().putParcelable("sport_type", sportType);
			showInnerFragment(innerFragment);
			break;
		case R.id.btnVideos:
			actionBarData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_videos);
			innerFragment = VideosFragment.newInstance(actionBarData);
			innerFragment.getArguments().putParcelable("sport_type", sportType);
			showInnerFragment(innerFragment);
			break;
		case R.id.btnNews:
			actionBarData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_news);
			innerFragment = NewsListFragment.newInstance(actionBarData);
			showInnerFragment(innerFragment);
			break;
		}
		super.onClick(view);
	}

    @Override
    public void onLoadFinished(Loader arg0, Object arg1) {
        // Raw types let the generic callback through; the cast to LoaderResult throws if the
        // loader delivers anything else.
        this.handleLoadResult((Loader) arg0, (LoaderResult) arg1);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	// Clearing before super drops any items already in the menu, leaving the base class to add
    	// its own to an empty menu.
    	menu.clear();
    	super.onPrepareOptionsMenu(menu);
    }

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
        sportType = SportTypes.findSportByCode("IH");
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (bundle != null) {
            // Restores the x and y pair written by onSaveInstanceState.
            scrollToPositions(bundle.getIntArray("scroll_pos"));
        }
		
		// Gives the screen its header and legend before the first result; showStandings clears and
		// re-adds them, so they appear only once.
		addPlayoffHeader(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
		addInflatedView(layoutInflater, rootView, R.layout.list_item_sport_ice_hockey_tornament_final_table_legend);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        // The scroll position and the filter are saved only when the scroll view exists, so state
        // saved before onActivityCreated holds neither.
        if (scrollView != null) {
            int[] savedPosition = new int[]{scrollView.getScrollX(), scrollView.getScrollY()};
            outState.putIntArray("scroll_pos", savedPosition);
            outState.putInt(FILTER_KEY, filter);
        }
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	// Logs a fixed analytics event each time the fragment starts.
    	logFlurryEvent("Хоккей: Турнирная таблица. Финальный турнир. Мужчины");
    }
}
