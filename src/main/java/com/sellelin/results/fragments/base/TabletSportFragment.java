/*
 * Builds the tablet screen for one sport, chosen by a position index. newInstance stores the
 * position in the arguments, and onCreate reads it back, defaulting to -1 when it is absent.
 * onCreate then looks up the sport item and uses AppConfig.paraMode to choose between two position
 * tables, each of which gives an action-bar description and a games fragment. It applies the
 * action-bar data and, in a single transaction, puts the games fragment in the menu frame and an
 * about fragment for the same sport in the content frame. Options menus are cleared before the
 * superclass fills them, and the share items are forwarded to whichever fragment currently holds
 * the content frame.
 */
package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.biathlon.OtherSportTableFragment;
import com.sellelin.results.fragments.bobsleigh.SportTabsFragment;
import com.sellelin.results.fragments.tablet.OtherSportScheduleFragment;
import com.sellelin.results.fragments.figureskating.FigureSkatingScheduleFragment;
import com.sellelin.results.fragments.filter.SportFilterFragment;
import com.sellelin.results.fragments.freestyle.statistics.OtherSportFragment;
import com.sellelin.results.fragments.luge.SportScheduleFragment;
import com.sellelin.results.fragments.other.OtherSportTemplateFragment;
import com.sellelin.results.fragments.shorttrack.ShortTrackScheduleFragment;
import com.sellelin.results.fragments.skeleton.SkeletonScheduleFragment;
import com.sellelin.results.fragments.snowboard.SnowboardScheduleFragment2;
import com.sellelin.results.fragments.tabs.FilterTabsFragment;
import com.sellelin.results.fragments.alpine.AlpineSkiingScheduleFragment;
import com.sellelin.results.fragments.biathlon2.BiathlonScheduleFragment;
import com.sellelin.results.fragments.crosscountry.CrossCountryScheduleFragment;
import com.sellelin.results.fragments.curling.CurlingScheduleFragment;
import com.sellelin.results.fragments.icehockey.FilteredScheduleFragment;
import com.sellelin.results.social.SocialCallback;

public class TabletSportFragment extends BaseResultsFragment {
	/**
	 * Argument key shared by newInstance and onCreate; the position only comes back if both use
	 * this same constant.
	 */
	private static final String ARG_SPORT_POSITION = "sport_position";

	/**
	 * The position goes into the arguments Bundle rather than a field, so a fragment the framework
	 * recreates from its arguments gets the same position back in onCreate.
	 */
	public static TabletSportFragment newInstance(int sportPosition) {
		TabletSportFragment fragment = new TabletSportFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SPORT_POSITION, sportPosition);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 is kept when there are no arguments or the key is missing; no case in either switch
		// matches -1.
		int position = -1;
		if (getArguments() != null) {
			if (getArguments().containsKey(ARG_SPORT_POSITION)) {
				position = getArguments().getInt(ARG_SPORT_POSITION);
			}
		}
		// The sport item is looked up once before the switch, so the chosen games fragment and the
		// about fragment added below receive the same item.
		SportTypeItem sportTypeItem = SportTypes.getSport(position);
		ActionBarInitData actionBarInitData = null;
		SportGamesFragment sportGamesFragment = null;
		// The two tables number sports independently: the regular one covers positions 0 to 14 and
		// the para one 0 to 4, so the same number means different sports. For example, position 2
		// gives alpine skiing filter tabs in regular mode but a para curling schedule in para
		// mode.
		if (!AppConfig.paraMode) {
			switch (position) {
			case 0:
				// In the regular table the last ActionBarInitData argument is always the literal
				// false, while the para table passes sportTypeItem.isFavorite(); the third
				// argument is -1 in every case of both tables.
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_biathlon, R.string.biathlon, -1, false);
				sportGamesFragment = OtherSportTableFragment.newTabletInstance(actionBarInitData, sportTypeItem);
				break;
			case 1:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_bobsleigh, R.string.bobsleigh, -1, false);
				sportGamesFragment = SportTabsFragment.newTabsInstance(actionBarInitData, sportTypeItem);
				break;
			case 2:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_alpine_skiing, R.string.alpine_skiing, -1, false);
				sportGamesFragment = FilterTabsFragment.newFilterTabsFragment(actionBarInitData, sportTypeItem);
				break;
			case 3:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_curling, R.string.sport_curling, -1, false);
				sportGamesFragment = CurlingScheduleFragment.createInstance(actionBarInitData, sportTypeItem);
				break;
			case 4:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_nordic_combined, R.string.nordic_combined, -1, false);
				sportGamesFragment = com.sellelin.results.fragments.combined.OtherSportTableFragment.newFragment(actionBarInitData, sportTypeItem);
				break;
			case 5:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_cross_country_skiing, R.string.cross_country_skiing, -1, false);
				sportGamesFragment = OtherSportScheduleFragment.createFragment(actionBarInitData, sportTypeItem);
				break;
			case 6:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_ski_jumping, R.string.ski_jumping, -1, false);
				sportGamesFragment = SportFilterFragment.newInstance(actionBarInitData, sportTypeItem);
				break;
			case 7:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_luge, R.string.luge, -1, false);
				sportGamesFragment = SportScheduleFragment.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			case 8:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_skeleton, R.string.skeleton, -1, false);
				sportGamesFragment = SkeletonScheduleFragment.newTabletInstance(actionBarInitData, sportTypeItem);
				break;
			case 9:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_speed_skating, R.string.speed_skating, -1, false);
				sportGamesFragment = OtherSportTemplateFragment.newTemplateInstance(actionBarInitData, sportTypeItem);
				break;
			case 10:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_snowboard_halfpipe, R.string.snowboard_halfpipe, -1, false);
				sportGamesFragment = SnowboardScheduleFragment2.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			case 11:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_figure_skating, R.string.figure_skating, -1, false);
				sportGamesFragment = FigureSkatingScheduleFragment.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			case 12:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_freestyle_aerials, R.string.freestyle_skiing_aerials, -1, false);
				sportGamesFragment = OtherSportFragment.newInstance(actionBarInitData, sportTypeItem);
				break;
			case 13:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, -1, false);
				sportGamesFragment = FilteredScheduleFragment.newInstance(actionBarInitData, sportTypeItem);
				break;
			case 14:
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_short_track, R.string.short_track, -1, false);
				sportGamesFragment = ShortTrackScheduleFragment.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			}
		} else {
			// Each para case calls sportTypeItem.isFavorite(), so in this mode the looked-up item
			// has to be non-null for positions 0 to 4.
			switch (position) {
			case 0: 
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_para_biathlon, R.string.para_biatlon, -1, sportTypeItem.isFavorite());
				sportGamesFragment = BiathlonScheduleFragment.newTabletInstance(actionBarInitData, sportTypeItem);
				break;
			case 1: 
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_para_alpine_skiing, R.string.para_alpine_skiing, -1, sportTypeItem.isFavorite());
				sportGamesFragment = AlpineSkiingScheduleFragment.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			case 2: 
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_para_curling, R.string.para_curling, -1, sportTypeItem.isFavorite());
				sportGamesFragment = com.sellelin.results.fragments.curling2.CurlingScheduleFragment.newScheduleInstance(actionBarInitData, sportTypeItem);
				break;
			case 3: 
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_para_cross_country, R.string.para_cross_country, -1, sportTypeItem.isFavorite());
				sportGamesFragment = CrossCountryScheduleFragment.newInstance(actionBarInitData, sportTypeItem);
				break;
			case 4: 
				actionBarInitData = new ActionBarInitData(R.drawable.pictogram_bar_para_ice_hockey, R.string.para_ice_hockey, -1, sportTypeItem.isFavorite());
				sportGamesFragment = com.sellelin.results.fragments.hockey.OtherSportScheduleFragment.newInstance(actionBarInitData, sportTypeItem);
				break;
			}
		}

		// Applied before the transaction, using whichever action-bar data the chosen case built.
		applyActionBarData(actionBarInitData);

		Log.i("TAG AUDIO", "added fragment is " + sportGamesFragment.getClass().getName());
		// Both replacements go into one transaction, so the menu frame and the content frame
		// change together when the commit runs, rather than one at a time.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.frameSettingsTabletMenu, sportGamesFragment);
		// The about fragment gets the same action-bar data and sport item as the games fragment,
		// so both panes describe one sport.
		transaction.replace(R.id.frameTabletContent, SportAboutFragment.newInstance(actionBarInitData, sportTypeItem));
		transaction.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout_* attributes on the layout's root element
		// are not resolved against the container.
		View view = inflater.inflate(R.layout.fragment_tablet_sports, null);
		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Every item already in the menu is removed before the superclass prepares it, so only
		// what the superclass adds from here on remains.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// The three share ids take the same path; which one was chosen only matters in the
		// onShareMenuItem call.
		switch (item.getItemId()) {
        case R.id.menu_frt_medals_share:
        case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
        case R.id.menu_frt_sport_curling_title_share:
            // The share target is whatever fragment is in the content frame now, which is the
            // about fragment from onCreate unless it has been replaced since. Sharing only happens
            // if that fragment implements SocialCallback, but onShareMenuItem runs and the item
            // counts as handled either way.
            Fragment fragment = getFragmentManager().findFragmentById(R.id.frameTabletContent);
            if (fragment != null && fragment instanceof SocialCallback) {
                shareHelper.share((SocialCallback) fragment);
            }
            onShareMenuItem(item.getItemId());
            result = true;
            break;
        default: {
            // Any other item is left to the superclass, and its return value is passed on
            // unchanged.
            result = super.onOptionsItemSelected(item);
            break;
        }
		}
		return result;
	}

}
