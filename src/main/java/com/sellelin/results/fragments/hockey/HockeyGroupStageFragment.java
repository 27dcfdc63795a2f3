/*
 * Shows one hockey group's games, or the play-off games, as three stacked lists of completed,
 * current and upcoming games. onActivityCreated builds a header and three empty vertical layouts.
 * The schedule loader's result then fills them through handleLoadResult, showGroups, fillLayouts
 * and addGameViews, which filters each game by the stored group index. Row taps go to
 * GroupStageClickListener. The options menu swaps to the standings or play-off table for the same
 * group. The group index and scroll position survive recreation through the saved-state bundle.
 */
package com.sellelin.results.fragments.hockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

public class HockeyGroupStageFragment extends BaseSportFragment {

	private static String currentGroupKey = "cur_group";
	/**
	 * Group indexes 0..2 pick the letter a game's group must match; index 3 means play-off, and
	 * any index of 3 or more skips the letter check.
	 */
	private static final String[] groupNames = new String[] { "A", "B", "C" };

	/**
	 * Set directly by newInstance rather than stored in arguments, so after recreation it comes
	 * back only from the saved-state bundle in onCreate.
	 */
	private int group;
	/**
	 * Read by GroupStageClickListener when it builds the statistics fragment.
	 */
	SportTypeItem sportType;

	/**
	 * One listener is shared by every game row; it finds its game through the row's tag.
	 */
	private final View.OnClickListener clickListener = new GroupStageClickListener(this);

	private LinearLayout firstRoundLayout;
	private LinearLayout secondRoundLayout;
	private LinearLayout finalRoundLayout;

	public static HockeyGroupStageFragment newInstance(int group, ActionBarInitData initData) {
		HockeyGroupStageFragment fragment = new HockeyGroupStageFragment();
		Bundle args = fragment.buildArguments(true, true);
		args.putParcelable("action_bar_init_data", initData);
		fragment.setArguments(args);
		fragment.group = group;
		return fragment;
	}

	/**
	 * A game is shown only if it passes three checks: it is a play-off game when group is 3, its
	 * group letter matches when group is 0..2, and the third character of its odfCode is "X". For
	 * example, with group 1 only games whose group is "B" pass.
	 */
	private void addGameViews(LayoutInflater inflater, int itemLayoutId, ViewGroup root, List<ScheduleItem> items) {

		for(int i = 0; i < items.size(); i++) {
			// Any exception on one item, such as an odfCode shorter than three characters making
			// substring throw, is printed and that item is skipped, so the rest of the list still
			// renders.
			try {
				ScheduleItem item = items.get(i);

				if(((group != 3) || item.isPlayoff)
						&& ((group >= groupNames.length) || ((item.group != null) && item.group
								.contentEquals(groupNames[group]))) && item.odfCode.substring(2, 3).contentEquals("X")) {

					View itemView = inflater.inflate(itemLayoutId, root, false);
					// The tag is how GroupStageClickListener gets back to the game.
					itemView.setTag(item);
					itemView.setOnClickListener(clickListener);
					bindCompetitionItem(itemView, item);
					bindCommandItem(itemView, item);
					root.addView(itemView);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void addHeader(LayoutInflater inflater, ViewGroup root, int itemLayoutId) {

		// Group 3 gets the play-off title; every other group gets the preliminary-round title.
		View header = inflater.inflate(itemLayoutId, null, false);
		if(group != 3) {
			((TextView)header.findViewById(R.id.textCompetitionsDescription))
					.setText(getString(R.string.ih_header_preliminary_round));
		} else {
			((TextView)header.findViewById(R.id.textCompetitionsDescription))
					.setText(getString(R.string.ih_header_play_off));
		}
		View icPlace = header.findViewById(R.id.icPlace);
		// INVISIBLE rather than GONE, so the icon's space is kept and the header lines up with the
		// rows below.
		icPlace.setVisibility(View.INVISIBLE);
		root.addView(header);
	}

	private void fillLayouts(LayoutInflater inflater, ViewGroup root, int itemLayoutId, EventSchedule schedule) {
		// Clearing first keeps a repeated load from appending duplicate rows. The layouts exist
		// only after onActivityCreated, so this must not run earlier.
		firstRoundLayout.removeAllViews();
		secondRoundLayout.removeAllViews();
		finalRoundLayout.removeAllViews();

		// Completed games go to the first layout, current games to the second and upcoming games
		// to the third, matching the order the layouts were added to the root.
		addGameViews(inflater, itemLayoutId, firstRoundLayout, schedule.getCompleted());
		addGameViews(inflater, itemLayoutId, secondRoundLayout, schedule.getCurrent());
		addGameViews(inflater, itemLayoutId, finalRoundLayout, schedule.getUpcoming());
	}

	public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> loaderResult) {
		hideProgressBar();

		// On error, the message is shown and the lists keep whatever they held before.
		Exception e = loaderResult.getError();
		if(e != null) {
			ErrorHandler.showError(getActivity(), e);
		} else {
			// Results of any other type are ignored.
			if(loaderResult.getResult() instanceof EventSchedule) {
				showGroups((EventSchedule)loaderResult.getResult());
			}
		}

		// Runs after both success and error, so the schedule is reloaded again later either way.
		super.scheduleRefresh((EventStatus)null);
	}

	protected void showGroups(EventSchedule schedule) {
		// rootView and layoutInflater come from the base fragment.
		fillLayouts(layoutInflater, rootView, R.layout.list_item_sport_all_games_table, schedule);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Ice hockey is always looked up by its "IH" code, whatever the fragment was created with.
		sportType = SportTypes.findSportByCode("IH");

		scrollView = (ScrollView)getView().findViewById(R.id.scroll);
		if(savedInstanceState != null) {
			// Restores the pair of X and Y offsets saved in onSaveInstanceState.
			scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
		}

		ViewGroup root = (ViewGroup)getView().findViewById(R.id.rootElement);

		// The three layouts share this one full-width, wrap-height parameter object.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		secondRoundLayout = new LinearLayout(getActivity());
		secondRoundLayout.setLayoutParams(lp);
		secondRoundLayout.setVisibility(View.VISIBLE);
		secondRoundLayout.setOrientation(LinearLayout.VERTICAL);

		finalRoundLayout = new LinearLayout(getActivity());
		finalRoundLayout.setLayoutParams(lp);
		finalRoundLayout.setVisibility(View.VISIBLE);
		finalRoundLayout.setOrientation(LinearLayout.VERTICAL);

		firstRoundLayout = new LinearLayout(getActivity());
		firstRoundLayout.setLayoutParams(lp);
		firstRoundLayout.setVisibility(View.VISIBLE);
		firstRoundLayout.setOrientation(LinearLayout.VERTICAL);

		// The header is added before the three layouts, so it sits above the completed games, then
		// current, then upcoming.
		addHeader(layoutInflater, root, R.layout.title_description_item_sport_ice_hockey_competitions);

		root.addView(firstRoundLayout);
		root.addView(secondRoundLayout);
		root.addView(finalRoundLayout);
	}

	@Override
	public void onClick(View v) {

		// The photo and video screens get the sport type added to their arguments after creation;
		// the base onClick then runs for every id.
		switch(v.getId()) {
			case R.id.btnCompetition:
				showContent();
				updateActionBar();
				break;
			case R.id.btnPhotos: {
				Fragment f = PhotosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey, R.string.temp_photos));
				f.getArguments().putParcelable("sport_type", sportType);
				showInnerFragment(f);
			}
				break;
			case R.id.btnVideos: {
				Fragment f = VideosFragment.newInstance(new ActionBarInitData(R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey, R.string.temp_videos));
				f.getArguments().putParcelable("sport_type", sportType);
				showInnerFragment(f);
			}
				break;
			default:
				break;
		}
		super.onClick(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(savedInstanceState != null) {
			// Restores the group index that newInstance set directly, since it is not in the
			// arguments.
			group = savedInstanceState.getInt(currentGroupKey);
		}

		if((getArguments() != null) && (getArguments().getParcelable("action_bar_init_data") != null)) {
			ActionBarInitData initData = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			setActionBarIconRes(initData.getIconRes());
			setActionBarTitleRes(initData.getTitleRes());
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// The same ice hockey schedule is requested whatever the loader id; the group filtering
		// happens only when rows are built.
		return ResultsApi.getInstance().loadSportSchedule(getActivity(), "IH");
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		// The raw types let the base class's untyped callback reach the typed handler.
		handleLoadResult(loader, (LoaderResult)result);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isTablet = AppUtils.isTablet(getActivity());
		switch(item.getItemId()) {
			case R.id.menu_frt_sport_ice_hockey_title_group_switch_table:
				// The current screen is popped first, so the table replaces this list instead of
				// stacking on top of it.
				goBack();
				ActionBarInitData initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey,
						R.string.sport_ice_hockey, -1);
				// Groups 0..2 open the standings for the same group; group 3 opens the play-off
				// bracket.
				if(group != 3) {
					HockeyTournamentTableFragment fragment = HockeyTournamentTableFragment.newInstance(group,
							initData);
					if(isTablet) {
						replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(fragment, true);
					}
				} else {
					HockeyPlayOffFragment fragment = HockeyPlayOffFragment.newInstance(initData);
					if(isTablet) {
						replaceFragmentOptionalBack(fragment, R.id.frameTabletContent, true);
					} else {
						replaceContentFragment(fragment, true);
					}
				}
				break;
			default:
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
		// Clearing first leaves only this fragment's menu in the bar.
		menu.clear();
		MenuInflater menuInflater = getMainActivity().getSupportMenuInflater();
		menuInflater.inflate(R.menu.menu_fragment_sport_ice_hockey_group_competitions, menu);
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
		if(scrollView != null) {
			// The group index is saved only inside this check, so it is stored only once the
			// scroll view exists.
			outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
			outState.putInt(currentGroupKey, group);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs this screen's analytics event each time the fragment becomes visible.
		logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0413\u0440\u0443\u043f\u043f\u043e\u0432\u043e\u0439 \u044d\u0442\u0430\u043f");
	}
}
