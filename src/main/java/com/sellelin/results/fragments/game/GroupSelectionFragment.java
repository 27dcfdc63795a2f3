/*
 * Shows a group-selection screen shared by ice hockey and curling, with the sport chosen by the
 * is_hockey argument. After onActivityCreated reads that flag, it inflates the selection layout
 * into rootView. bindViews then wires every row to onClick and, for curling, relabels the first
 * rows and hides the rest. onClick opens the matching stage, final or media fragment, on tablets
 * in frameTabletContent and on phones in the content area, then always passes the click on to the
 * base class. For curling, the men's or women's choice goes through SochiApp's selected position;
 * the new fragment's newInstance carries no gender.
 */
package com.sellelin.results.fragments.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.fragments.curling.CurlingFinalTableFragment;
import com.sellelin.results.fragments.curling.CurlingRoundRobinFragment2;
import com.sellelin.results.fragments.icehockey.GroupStageFragment;
import com.sellelin.results.fragments.icehockey.HockeyFinalStandingsFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyWomenFinalsFragment;
import com.sellelin.results.util.AppUtils;

public class GroupSelectionFragment extends BaseResultsFragment {
	/**
	 * Passed to GroupStageFragment.newInstance as the group within a gender: MODE_FIRST for group
	 * A, MODE_SECOND for B, MODE_THIRD for C.
	 */
	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;
	public static final int MODE_THIRD = 2;
	public static final int MODE_FOURTH = 3;
	/**
	 * Argument key for the hockey/curling flag. GenderGroupSelectionFragment writes it the same
	 * way.
	 */
	protected static String HOCKEY_ARG = "is_hockey";
	private LinearLayout menGroupALayout;
	private LinearLayout menGroupBLayout;
	private LinearLayout menGroupCLayout;
	private LinearLayout menFinalLayout;
	private LinearLayout womenGroupALayout;
	private LinearLayout womenGroupBLayout;
	private LinearLayout womenFinalLayout;
	/**
	 * False until onActivityCreated reads the argument, so bindViews must run after that read.
	 */
	protected boolean isHockey;

	/**
	 * Builds the fragment with the base arguments from buildArguments(true, true), plus the action
	 * bar data and the hockey flag. onCreate and onActivityCreated read these back.
	 */
	public static GroupSelectionFragment newInstance(ActionBarInitData actionBarInitData, boolean isHockey) {
		GroupSelectionFragment fragment = new GroupSelectionFragment();
		Bundle arguments = fragment.buildArguments(true, true);
		arguments.putParcelable("action_bar_init_data", actionBarInitData);
		arguments.putBoolean(HOCKEY_ARG, isHockey);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * Inflates the layout with no parent and binds its rows before attaching it to the container,
	 * so listeners are set before the view can be shown.
	 */
	private void addGroupView(LayoutInflater inflater, ViewGroup contentContainer, int containerId) {
		View groupView = inflater.inflate(containerId, null, false);
		bindViews(groupView);
		contentContainer.addView(groupView);
	}

	/**
	 * Public and overridable: GenderGroupSelectionFragment calls this first and then hides more
	 * rows. Every findViewById must find its view in the inflated layout, since each result is
	 * used at once.
	 */
	public void bindViews(View root) {
		menGroupALayout = (LinearLayout) root.findViewById(R.id.menGroupA);
		menGroupALayout.setOnClickListener(this);
		menGroupBLayout = (LinearLayout) root.findViewById(R.id.menGroupB);
		menGroupBLayout.setOnClickListener(this);
		menGroupCLayout = (LinearLayout) root.findViewById(R.id.menGroupC);
		menGroupCLayout.setOnClickListener(this);
		menFinalLayout = (LinearLayout) root.findViewById(R.id.menFinal);
		menFinalLayout.setOnClickListener(this);
		womenGroupALayout = (LinearLayout) root.findViewById(R.id.womenGroupA);
		womenGroupALayout.setOnClickListener(this);
		womenGroupBLayout = (LinearLayout) root.findViewById(R.id.womenGroupB);
		womenGroupBLayout.setOnClickListener(this);
		womenFinalLayout = (LinearLayout) root.findViewById(R.id.womenFinal);
		womenFinalLayout.setOnClickListener(this);
		// Curling mode: the men's and women's first rows become the round-robin entry with their
		// group mark hidden. Men's B and C, women's B and the textGroup header are removed, which
		// leaves round robin and final for each gender.
		if (!isHockey) {
			((TextView) menGroupALayout.findViewById(R.id.textDescription)).setText(getString(R.string.curling_robin_tour));
			menGroupALayout.findViewById(R.id.groupMark).setVisibility(View.INVISIBLE);
			menGroupBLayout.setVisibility(View.GONE);
			menGroupCLayout.setVisibility(View.GONE);
			((TextView) womenGroupALayout.findViewById(R.id.textDescription)).setText(getString(R.string.curling_robin_tour));
			womenGroupALayout.findViewById(R.id.groupMark).setVisibility(View.INVISIBLE);
			womenGroupBLayout.setVisibility(View.GONE);
			((AnyTextView) root.findViewById(R.id.textGroup)).setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read before addGroupView because bindViews branches on isHockey. Swapping these two
		// lines would always bind the curling layout.
		isHockey = getArguments().getBoolean(HOCKEY_ARG);
		addGroupView(layoutInflater, rootView, R.layout.fragment_select_group_for_command_competitions);
	}

	@Override
	public void onClick(View view) {
		boolean isTablet = AppUtils.isTablet(getActivity());
		switch (view.getId()) {
			// News, photos and videos all replace the actionBarInitData field with hockey title
			// data, and group screens opened later reuse that field.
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
				// The media fragment's arguments get a sport_type found by code: IH in hockey
				// mode, CU otherwise.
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
			// Hockey rows open GroupStageFragment with 1 for men or 2 for women, plus the mode.
			// Curling rows open the round robin. Each case breaks inside its own branch, so no
			// case falls through.
			case R.id.menGroupA:
				if (isHockey) {
					GroupStageFragment group = GroupStageFragment.newInstance(1, MODE_FIRST, actionBarInitData);
					if (isTablet) {
						// On tablets the fragment goes into frameTabletContent; on phones it
						// replaces the main content. Both calls pass true.
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				} else {
					// Men's rows set position 0 and women's rows set 1 before the curling fragment
					// is created. newInstance itself gets only the action bar data and -1.
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingRoundRobinFragment2 group = CurlingRoundRobinFragment2.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				}
			case R.id.menGroupB:
				if (isHockey) {
					GroupStageFragment group = GroupStageFragment.newInstance(1, MODE_SECOND, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingRoundRobinFragment2 group = CurlingRoundRobinFragment2.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				}
			case R.id.menGroupC:
				if (isHockey) {
					GroupStageFragment group = GroupStageFragment.newInstance(1, MODE_THIRD, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingRoundRobinFragment2 group = CurlingRoundRobinFragment2.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				}
			// Finals: for hockey, men open HockeyFinalStandingsFragment with 1 and women open
			// IceHockeyWomenFinalsFragment with 2. For curling, CurlingFinalTableFragment opens
			// after the position is set.
			case R.id.menFinal:
				if (isHockey) {
					HockeyFinalStandingsFragment p = HockeyFinalStandingsFragment.newInstance(1, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(0);
					CurlingFinalTableFragment p = CurlingFinalTableFragment.newInstance(actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
					break;
				}
			case R.id.womenGroupA:
				if (isHockey) {
					GroupStageFragment group = GroupStageFragment.newInstance(2, MODE_FIRST, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(1);
					CurlingRoundRobinFragment2 group = CurlingRoundRobinFragment2.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				}
			case R.id.womenGroupB:
				if (isHockey) {
					GroupStageFragment group = GroupStageFragment.newInstance(2, MODE_SECOND, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(1);
					CurlingRoundRobinFragment2 group = CurlingRoundRobinFragment2.newInstance(actionBarInitData, -1);
					if (isTablet) {
						replaceFragmentOptionalBack(group, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(group, true);
					}
					break;
				}
			case R.id.womenFinal:
				if (isHockey) {
					IceHockeyWomenFinalsFragment p = IceHockeyWomenFinalsFragment.newInstance(2, actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
					break;
				} else {
					SochiApp.getInstance().setSelectedPosition(1);
					CurlingFinalTableFragment p = CurlingFinalTableFragment.newInstance(actionBarInitData);
					if (isTablet) {
						replaceFragmentOptionalBack(p, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(p, true);
					}
					break;
				}
		}
		// Runs after the switch for every click, whether handled here or not, so the base class
		// sees each click as well.
		super.onClick(view);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without action bar data in the arguments, the field keeps whatever the base class set
		// and nothing is applied.
		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			actionBarInitData = getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Clears the existing menu items before the base class prepares the menu.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marks the fragment user-visible each time its state is saved, after the base class has
		// saved.
		setUserVisibleHint(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs a fixed Flurry event each time the fragment starts.
		logFlurryEvent("Турнирная таблица (Хоккей и Керлинг). Выбор группы");
	}
}
