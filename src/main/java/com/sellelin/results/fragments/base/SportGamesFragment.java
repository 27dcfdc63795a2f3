/*
 * Base fragment for a sport's games list. It loads the sport's schedule through a loader, shows it
 * in an adapter filtered by tab, and opens a competition fragment for a tapped game or, on
 * tablets, for the first game. onActivityCreated must run before loading and resuming, because it
 * sets sportType and creates gamesAdapter, which onCreateLoader, setFilter and the listeners use.
 * Sharing builds a text from the chosen game, resolves the place name asynchronously and lets
 * ShareLoadListener send it.
 */
package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.adapter.EventListAdapter;
import com.sellelin.results.adapter.EventViewHolder;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.fragments.OtherSportFilterFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ErrorHandler;

public abstract class SportGamesFragment extends OtherSportFilterFragment {

	/**
	 * Saved-state key for selectedIndex.
	 */
	protected static final String SELECTED_MARKER_KEY = "selected_marker";

	protected SportTypeItem sportType;

	/**
	 * Row layout for the adapter; a subclass must set it before onActivityCreated creates the
	 * adapter.
	 */
	protected int itemLayout = R.layout.list_item_sport_all_games_table;

	/**
	 * Current filter tab: 0 all, 1 now, 2 future, as set by the filter buttons in onClick.
	 */
	protected int selectedIndex = 0;

	/**
	 * Package-private so GamesHandler and GamesItemClickListener can read it.
	 */
	EventListAdapter<EventViewHolder> gamesAdapter;

	/**
	 * Replaces the content with the competition fragment for the item and adds it to the back
	 * stack when isShareEnabled returns true. On tablets the main activity also drops its inner
	 * fragments and tracks the new one as current.
	 */
	void openItem(ScheduleItem item) {
		Fragment fragment = createCompetitionFragment(item);
		replaceContentFragment(fragment, isShareEnabled());
		if (AppUtils.isTablet(getActivity())) {
			getMainActivity().clearInnerFragments();
			getMainActivity().setCurrentFragment(fragment);
		}
	}

	private void setFilter(int num) {
		selectedIndex = num;
		gamesAdapter.setTabMode(num);
	}

	/**
	 * Hides the progress bar before branching, so it disappears on both error and success; results
	 * other than EventSchedule are ignored.
	 */
	public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		Exception ex = result.getError();
		hideProgressBar();
		if (ex != null) {
			ErrorHandler.showError(getActivity(), ex);
		} else {
			Object alldata = result.getResult();
			if (alldata instanceof EventSchedule) {
				// The stored filter index is reapplied together with the new data.
				gamesAdapter.setData((EventSchedule) alldata, selectedIndex);
				// on tablets, open the first game when nothing has been selected yet
				if (AppUtils.isTablet(getActivity()) && (rootList.getSelectedItem() == null
						&& gamesAdapter.getCount() > 0 && gamesAdapter.getSelectedPosition() == 6666666)) {

					gamesAdapter.setSelectedPosition(0);
					// The open is posted through GamesHandler instead of being called here, so it
					// runs after this load callback returns.
					GamesHandler handler = new GamesHandler(this);
					handler.sendEmptyMessage(0);
				}
			}

		}
	}

	protected boolean isShareEnabled() {
		return true;
	}

	protected void showSchedule(EventSchedule schedule) {
		gamesAdapter.setData(schedule, selectedIndex);
	}

	@Override
	public void onAction(SocialAction action) {
		// While the about section is shown, the action goes to the child fragment in innerFrame,
		// which must implement SocialCallback or the cast fails.
		if (sportAboutButton.isSelected()) {
			if (getView().findViewById(R.id.innerFrame) != null) {
				Fragment fragment = getChildFragmentManager().findFragmentById(R.id.innerFrame);
				if (fragment != null) {
					((SocialCallback) fragment).onAction(action);
				}
			}
		} else {
			// Otherwise sharing happens only on the competition tab and only with at least one
			// game loaded.
			if (competitionButton3.isSelected() && gamesAdapter != null && gamesAdapter.getCount() > 0) {
				int selectedPosition = rootList.getSelectedItemPosition();
				// ListView reports -1 when no row is selected, and the first game is shared in
				// that case.
				if (selectedPosition == -1) {
					selectedPosition = 0;
				}
				// The text becomes sport name, newline, status label, newline, day-month, time and
				// description, then a newline and a space; ShareLoadListener appends the place
				// name and hashtags later.
				StringBuilder textBuilder = new StringBuilder();
				ScheduleItem item = (ScheduleItem) gamesAdapter.getItem(selectedPosition);
				String sportName = getString(sportType.getTitleRes());
				textBuilder.append(sportName).append("\n");
				switch (item.status) {
				case CURRENT:
					textBuilder.append(getString(R.string.temp_filter_now));
					break;
				case COMPLETED:
					textBuilder.append(getString(R.string.completed));
					break;
				case FUTURE:
					textBuilder.append(getString(R.string.soon));
					break;
				default:
					break;
				}
				textBuilder.append("\n");
				textBuilder.append(DateFormatter.formatDayMonth(getActivity(), item.startTime)).append(" ");// day month
				textBuilder.append(DateFormatter.formatTime(getActivity(), item.startTime)).append(" ");// time
				textBuilder.append(item.description).append("");// type
				textBuilder.append("\n ");
				// Only for sport codes CU and IH is a score line added: home country, home score,
				// colon, away score, away country.
				if (sportType.getCode().equals("CU") || sportType.getCode().equals("IH")) { // Team sport
					String team1 = CountryFlags.getInstance().getCountryName(getActivity(), item.homeCountry);
					String team2 = CountryFlags.getInstance().getCountryName(getActivity(), item.awayCountry);
					textBuilder.append("\n ");
					textBuilder.append(team1).append(" ").append(item.homeScore).append(" : ").append(item.awayScore).append(" ").append(team2).append(".\n");
				}

				final SportInfo sportInfo = DbHelper.getInstance(getActivity()).getSportBySportCode(sportType.getCode());
				final SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
				final String link = SocialSharer.buildUrl(getActivity(), ContentType.SPORT_SCHEDULE, sportInfo.alias, null);
				// The hashtag alias comes from the Para enum in para mode; valueOf throws
				// IllegalArgumentException when the code matches no constant.
				final String hashTags = "\r\n"
						+ SocialSharer.buildHashtags(null,
								AppConfig.paraMode ? DbHelper.SportAliasPara.valueOf(sportType.getCode()).getAliasEn() : DbHelper.SportAlias.valueOf(sportType.getCode()).getAliasEn());
				final String shareLink = link;
				final String facebookMessage = sportName;
				ShareLoadListener listener = new ShareLoadListener(this, textBuilder, hashTags, sharer, facebookMessage, shareLink);
				// The place name is resolved asynchronously; the listener finishes and sends the
				// share once the loader completes.
				Loader<LoaderResult<Object>> loader = ResultsApi.getInstance().resolvePlaceName(getActivity(), item.place);
				loader.registerListener(0, listener);
				loader.startLoading();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sportType = getArguments().getParcelable("sport_type");
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
		container = (ViewGroup) getView().findViewById(R.id.rootElement);
		inflater = LayoutInflater.from(getActivity());
		rootList = (ListView) getView().findViewById(R.id.rootList);
		// The adapter is created even when rootList is missing, because setFilter in onResume uses
		// it regardless.
		gamesAdapter = new EventListAdapter<EventViewHolder>(getActivity(), itemLayout, false);
		if (rootList != null) {
			rootList.setAdapter(gamesAdapter);
			rootList.setOnItemClickListener(new GamesItemClickListener(this));
		}
		if (savedInstanceState != null) {
			int[] pos = savedInstanceState.getIntArray("scroll_pos");
			scrollToPositions(pos);
			// The restored index reaches the adapter through setFilter in onResume.
			selectedIndex = savedInstanceState.getInt(SELECTED_MARKER_KEY, 0);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCompetition:
			showContent();
			updateActionBar();
			break;
		case R.id.btnSportAbout:
			Fragment fragment = SportAboutFragment.newInstance(actionBarInitData, sportType);
			showInnerFragment(fragment);
			break;
		case R.id.btnAll:
			setFilter(0);
			break;
		case R.id.btnNow:
			setFilter(1);
			break;
		case R.id.btnFuture:
			setFilter(2);
			break;
		}

		super.onClick(v);
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// Loads the schedule for this sport's code; sportType must already have been read from the
		// arguments.
		return ResultsApi.getInstance().loadSportSchedule(getActivity(), sportType.getCode());
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
		handleLoadResult(loader, (LoaderResult<Object>) result);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
		loader.reset();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
		super.onPrepareOptionsMenu(menu);

	}

	@Override
	public void onResume() {
		super.onResume();
		// If the about tab was the last one selected, its fragment is shown again.
		if (selectedMenuId3 == R.id.btnSportAbout) {
			showInnerFragment(SportAboutFragment.newInstance(actionBarInitData, sportType));
		}
		// Reapplies the stored filter to the adapter on each resume.
		setFilter(selectedIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
		if (scrollView != null) {
			outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });

		}
		outState.putInt(SELECTED_MARKER_KEY, selectedIndex);
	}

}
