/*
 * Sport list of main-menu item 3: one row per sport of the current mode (SportTypes). A tap opens
 * the sport: on tablets the two-pane TabletSportFragment for its position, on phones the sport's
 * schedule list, chosen by sport code with one switch per mode.
 */
package com.sellelin.results.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.TabletSportFragment;
import com.sellelin.results.util.AppUtils;

/**
 * The list, its click listener and replaceContentFragment all work on rootList and helpers that
 * this class inherits. Taps go through onItemClick, which receives the row position.
 */
public class SportSelectFragment extends BaseResultsFragment implements AdapterView.OnItemClickListener {

	public SportSelectFragment() {
		// The layout must contain a ListView with the id rootList. onActivityCreated looks it up
		// once the view exists.
		super(R.layout.fragment_select_sport);
	}

	public static SportSelectFragment newInstance() {
		return new SportSelectFragment();
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rootList = (ListView) getView().findViewById(R.id.rootList);
		// The rows follow the order of SportTypes.getAllSports(). The tapped position is passed
		// straight on as an index, to TabletSportFragment.newInstance and to SportTypes.getSport.
		rootList.setAdapter(new ArrayAdapter<SportTypeItem>(getActivity(), android.R.layout.simple_list_item_1, SportTypes.getAllSports()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast holds because simple_list_item_1 inflates a TextView. The text
				// ArrayAdapter set from the item is then replaced with the sport's title resource.
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(getItem(position).getTitleRes());
				// Only a left drawable is set: the sport icon, drawn at its intrinsic size. The
				// other three slots are left empty.
				row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconRes(), 0, 0, 0);
				return row;
			}
		});
		rootList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// On a tablet, the screen is chosen from the position alone. On a phone, it is built from
		// the sport item through the per-mode switches in createSportFragment.
		Fragment fragment = AppUtils.isTablet(getActivity()) ? TabletSportFragment.newInstance(position)
				: createSportFragment(SportTypes.getSport(position));
		// createSportFragment returns null for a sport code that has no case in the current mode.
		// Such a tap then changes nothing.
		if (fragment != null) {
			replaceContentFragment(fragment, true);
		}
	}

	private Fragment createSportFragment(SportTypeItem sport) {
		// The action bar data copies the icon, the title and the favourite flag from the tapped
		// sport.
		ActionBarInitData data = new ActionBarInitData(sport.getIconRes(), sport.getTitleRes(), -1, sport.isFavorite());
		// AppConfig.paraMode decides which switch runs. The first switch has fifteen codes and the
		// second has five.
		if (!AppConfig.paraMode) {
			switch (SportCode.fromString(sport.getCode())) {
				case BT: return com.sellelin.results.fragments.biathlon.BiathlonMenuFragment.newInstance(data, sport);
				case BS: return com.sellelin.results.fragments.bobsleigh.BobsleighListFragment.newInstance(data, sport);
				case AS: return com.sellelin.results.fragments.tabs.AlpineSkiingCompetitionsFragment.newInstance(data, sport);
				case CU: return com.sellelin.results.fragments.curling.CurlingCompetitionsFragment.newInstance(data, sport);
				case NC: return com.sellelin.results.fragments.combined.CombinedSportFragment.newInstance(data, sport);
				case CC: return com.sellelin.results.fragments.tablet.CrossCountryFragment.newInstance(data, sport);
				case SJ: return com.sellelin.results.fragments.filter.SkiJumpingFragment.newInstance(data, sport);
				case LG: return com.sellelin.results.fragments.luge.SportTitleFragment.newInstance(data, sport);
				case SN: return com.sellelin.results.fragments.skeleton.SkeletonFragment.newInstance(data, sport);
				case SS: return com.sellelin.results.fragments.other.SpeedSkatingFragment.newInstance(data, sport);
				case SB: return com.sellelin.results.fragments.snowboard.SnowboardScheduleFragment.newInstance(data, sport);
				case FS: return com.sellelin.results.fragments.figureskating.FigureSkatingFragment.newInstance(data, sport);
				case FR: return com.sellelin.results.fragments.freestyle.statistics.FreestyleFragment.newInstance(data, sport);
				case IH: return com.sellelin.results.fragments.icehockey.BaseScheduleFragment.newInstance(data, sport);
				case ST: return com.sellelin.results.fragments.shorttrack.ShortTrackFragment.newInstance(data, sport);
				default: return null;
			}
		}
		// In para mode only BT, AS, CU, CC and IH open a screen, each from its own package. For
		// example, a BS sport falls to default, returns null, and the tap is ignored.
		switch (SportCode.fromString(sport.getCode())) {
			case BT: return com.sellelin.results.fragments.biathlon2.BiathlonMenuFragment.newInstance(data, sport);
			case AS: return com.sellelin.results.fragments.alpine.AlpineSkiingCompetitionsFragment.newInstance(data, sport);
			case CU: return com.sellelin.results.fragments.curling2.CurlingFragment.newInstance(data, sport);
			case CC: return com.sellelin.results.fragments.crosscountry.CrossCountryFragment.newInstance(data, sport);
			case IH: return com.sellelin.results.fragments.hockey.HockeyTournamentFragment.newInstance(data, sport);
			default: return null;
		}
	}
}
