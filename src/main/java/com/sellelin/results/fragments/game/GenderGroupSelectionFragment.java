/*
 * A group selection screen that keeps only the men's rows and maps them to different hockey and
 * curling screens. It reuses the parent's launch arguments, layout inflation and isHockey flag,
 * and narrows the visible rows in its bindViews override. Its onClick replaces the parent's
 * entirely and never calls super.onClick.
 */
package com.sellelin.results.fragments.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.fragments.curling2.CurlingEndsTableFragment;
import com.sellelin.results.fragments.curling2.CurlingTournamentFragment;
import com.sellelin.results.fragments.hockey.HockeyPlayOffFragment;
import com.sellelin.results.fragments.hockey.HockeyTournamentTableFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

public class GenderGroupSelectionFragment extends GroupSelectionFragment {

	/**
	 * Same arguments as the parent's newInstance, but builds this subclass so that its bindViews
	 * and onClick overrides apply.
	 */
	public static GenderGroupSelectionFragment newInstance(ActionBarInitData actionBarInitData, boolean isHockey) {
		GenderGroupSelectionFragment fragment = new GenderGroupSelectionFragment();
		Bundle arguments = fragment.buildArguments(true, true);
		arguments.putParcelable("action_bar_init_data", actionBarInitData);
		arguments.putBoolean(HOCKEY_ARG, isHockey);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Delegates to newInstance and returns the parent type, so callers can hold either screen as a
	 * GroupSelectionFragment.
	 */
	public static GroupSelectionFragment createFragment(ActionBarInitData data, boolean isHockey) {
		return newInstance(data, isHockey);
	}

	@Override
	public void bindViews(View root) {
		// The parent binds and hides first. In curling mode only menGroupA and menFinal then stay
		// visible; in hockey mode menGroupA, menGroupB and menFinal stay visible.
		super.bindViews(root);
		root.findViewById(R.id.textGenderHeaderM).setVisibility(View.GONE);
		root.findViewById(R.id.textGenderHeaderW).setVisibility(View.GONE);
		root.findViewById(R.id.menGroupC).setVisibility(View.GONE);
		root.findViewById(R.id.womenGroupA).setVisibility(View.GONE);
		root.findViewById(R.id.womenGroupB).setVisibility(View.GONE);
		root.findViewById(R.id.womenFinal).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Read once per click and used by every branch that opens a stage screen.
		boolean isTablet = AppUtils.isTablet(getActivity());
		switch (view.getId()) {
			// Media buttons behave as in the parent: hockey title data replaces actionBarInitData,
			// and the photos or videos fragment gets sport_type IH or CU.
			case R.id.btnNews: {
				actionBarInitData = new ActionBarInitData(
						R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey,
						R.string.temp_news
				);
				showInnerFragment(NewsListFragment.newInstance(actionBarInitData));
				break;
			}
			case R.id.btnPhotos: {
				actionBarInitData = new ActionBarInitData(
						R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey,
						R.string.temp_photos
				);
				Fragment f;
				if(!AppUtils.isTablet(getActivity())) {
					f = PhotosFragment.newInstance(actionBarInitData);
				} else {
					f = TabletPhotosFragment.newTabletInstance(actionBarInitData);
				}
				if(isHockey) {
					f.getArguments().putParcelable("sport_type", SportTypes.findSportByCode("IH"));
				} else {
					f.getArguments().putParcelable("sport_type", SportTypes.findSportByCode("CU"));
				}
				showInnerFragment(f);
				break;
			}
			case R.id.btnVideos: {
				actionBarInitData = new ActionBarInitData(
						R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey,
						R.string.temp_videos
				);
				Fragment f = VideosFragment.newInstance(actionBarInitData);
				if(isHockey) {
					f.getArguments().putParcelable("sport_type", SportTypes.findSportByCode("IH"));
				} else {
					f.getArguments().putParcelable("sport_type", SportTypes.findSportByCode("CU"));
				}
				showInnerFragment(f);
				break;
			}
			case R.id.btnCompetition:
				showContent();
				updateActionBar();
				break;
			// Group rows open HockeyTournamentTableFragment with index 0 for group A and 1 for
			// group B. In curling, both rows set position 0 and open CurlingEndsTableFragment with
			// -1.
			case R.id.menGroupA:
				if (isHockey) {
					HockeyTournamentTableFragment f = HockeyTournamentTableFragment.newInstance(0, actionBarInitData);
					// Tablets place the fragment in frameTabletContent; phones replace the main
					// content.
					if (isTablet) {
						replaceFragmentOptionalBack(f, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(f, true);
					}
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingEndsTableFragment f = CurlingEndsTableFragment.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(f, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(f, true);
					}
				}
				// Each case breaks after its if/else, so both branches end here.
				break;
			case R.id.menGroupB:
				if (isHockey) {
					HockeyTournamentTableFragment f = HockeyTournamentTableFragment.newInstance(1, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(f, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(f, true);
					}
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingEndsTableFragment f = CurlingEndsTableFragment.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(f, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(f, true);
					}
				}
				break;
			// bindViews sets this row and all the women's rows GONE, so these cases, which only
			// show a message, run only if such a row is clicked anyway.
			case R.id.menGroupC:
				ErrorHandler.showMessage(getActivity(), "Hide me!");
				break;
			// Final row: hockey opens HockeyPlayOffFragment, while curling sets position 0 and
			// opens CurlingTournamentFragment.
			case R.id.menFinal:
				if (isHockey) {
					HockeyPlayOffFragment p = HockeyPlayOffFragment.newInstance(actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingTournamentFragment p = CurlingTournamentFragment.newInstance(actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
				}
				break;
			case R.id.womenGroupA:
				ErrorHandler.showMessage(getActivity(), "Hide me!");
				break;
			case R.id.womenGroupB:
				ErrorHandler.showMessage(getActivity(), "Hide me!");
				break;
			case R.id.womenFinal:
				ErrorHandler.showMessage(getActivity(), "Hide me!");
				break;
		}
	}
}
