/*
 * Shows the figure-skating team standings for one event phase. onCreate works out from the event
 * title whether the phase is the final and builds a local event copy with a free or short
 * subtitle. onCreateLoader then requests standings for the title's phase code. The first loaded
 * result builds the list with its headers, footer and click listener. Later results only update
 * the stored adapter, and every result, successful or not, schedules another refresh.
 */
package com.sellelin.results.fragments.figureskating;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.BaseResultsFragment;
import com.sellelin.results.fragments.base.ResultsAdapter;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;

public class TeamStandingsFragment extends BaseResultsFragment {
	/**
	 * A separate event object holding only the title and a phase subtitle. It is used for the
	 * headers and the loader, while the inherited eventBaseData receives the loaded status.
	 */
	SportOtherEventBaseData eventData;
	/**
	 * Set in onCreate. It chooses the row layout and the extra header and is passed on to the
	 * detail screen.
	 */
	boolean finals;
	/**
	 * Always equal to finals, and handed to the adapter once it has been created.
	 */
	boolean isFinals;
	/**
	 * Kept so later results can update the list in place instead of rebuilding headers and
	 * adapter.
	 */
	ResultsAdapter adapter;
	

	public TeamStandingsFragment() {
	}

	public TeamStandingsFragment(int layout) {
		super(layout);
	}
	/**
	 * Added to the title area only for the final phase.
	 */
	private View createTestHeader(LayoutInflater inflater) {
		return inflater.inflate(R.layout.figure_skating_test_header, null);
	}
	private View createTournirHeader(LayoutInflater inflater) {
		return inflater.inflate(R.layout.figure_skating_tournir_header, null);
	}
	public static BaseResultsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType,
			SportOtherEventBaseData eventData) {
		TeamStandingsFragment fragment = new TeamStandingsFragment();

		Bundle args = fragment.createArguments(actionBarInitData, sportType, eventData);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Errors go to ErrorHandler. A result that is not an EventEntry is ignored, but a refresh is
	 * still scheduled.
	 */
	@Override
	public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> answer) {
		hideProgressBar();
		Exception error = answer.getError();
		if (error != null) {
			ErrorHandler.showError(getActivity(), error);
		} else {
			if (answer.getResult() instanceof EventEntry) {
				EventEntry eventEntry = ((EventEntry) answer.getResult());

				// The loaded status is copied into eventBaseData first, so the array passed to
				// update below carries the fresh value.
				eventBaseData.setStatus(eventEntry.getEventData().getStatus());
				EventStatus[] eventStatuses = { eventBaseData.getStatus() };

				EventStatus eventStatus = EventStatus.COMPLETED;

				// On the first result, buildContent adds a header before calling setAdapter, so
				// the list wraps the adapter in a HeaderViewListAdapter. That wrapping is why the
				// cast and getWrappedAdapter are needed to reach the ResultsAdapter.
				if (rootList.getAdapter() == null) {
					buildContent(layoutInflater, eventEntry);

					adapter = (ResultsAdapter) ((HeaderViewListAdapter) rootList.getAdapter()).getWrappedAdapter();
					adapter.setFinals(isFinals);
				} else {
					// Later results reuse the stored adapter, so headers and the footer are not
					// added again.
					adapter.update(eventEntry.getCompetitors(), eventStatuses);
				}
			}
		}

		// The refresh is always scheduled with COMPLETED, whatever status was loaded.
		EventStatus eventStatus = EventStatus.COMPLETED;
		scheduleRefresh(eventStatus);
	}

	@Override
	protected void buildContent(LayoutInflater inflater, EventEntry entry) {
		// Headers and the footer are added only while the list has no adapter, which keeps
		// repeated calls from stacking duplicates.
		if (rootList.getAdapter() == null) {
			addLegend(rootList, inflater, eventData, R.layout.legend_sport_figure_skating_standings);
			
			// Looks up the title layout inside the header views just added. If the layout is
			// absent, the icon hiding and the final-phase header are skipped.
			ViewGroup titleRoot = (ViewGroup)rootList.findViewById(R.id.allSportResultsTitleRootLayout);
			if (titleRoot != null) {
				titleRoot.findViewById(R.id.imageFav).setVisibility(View.INVISIBLE);
				titleRoot.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);
				if (finals) {
					titleRoot.addView(createTestHeader(inflater));
				}
			}
		}		
		
		
		// A new listener is set on every call and replaces the previous one.
		rootList.setOnItemClickListener(new TeamItemClickListener(this));

		// The final phase uses the free-program row layout; any other phase uses the short one.
		int layoutRes = 0;
		if (finals) {
			layoutRes = R.layout.list_item_sport_figure_skating_team_standings_free;
		} else {
			layoutRes = R.layout.list_item_sport_figure_skating_team_standings_short;
		}
		
		// Passes !finals, so this flag is true exactly when the phase is not the final.
		ResultsAdapter adapter = new ResultsAdapter(getActivity(), entry.getCompetitors(), entry.getEventData()
				.getStatus(), layoutRes, false, !finals, null);

		rootList.setAdapter(adapter);
	}

	/**
	 * Stacks the tournament header and the event title in one vertical LinearLayout. It is added
	 * as a single non-selectable header, so taps on it do not reach the item listener. List
	 * headers need AbsListView.LayoutParams, which is why those params are set explicitly.
	 */
	@Override
	protected void addLegend(ListView rootList, LayoutInflater inflater, SportOtherEventBaseData eventData,
			int legendLayout) {
        View header = createTournirHeader(inflater);        
        View eventHeader = createHeaderView(inflater, R.layout.title_item_sport_other_sub_type_page, eventData);
        
        LinearLayout biggestHeader = new LinearLayout(getActivity());
        biggestHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        biggestHeader.setOrientation(LinearLayout.VERTICAL);
        biggestHeader.addView(header);
        biggestHeader.addView(eventHeader);
        rootList.addHeaderView(biggestHeader, null, false);

		// A legend layout of 0 means no footer is added.
		if (legendLayout != 0) {
			View legend = inflater.inflate(legendLayout, null, false);
			rootList.addFooterView(legend, null, false);
		}
	}

	/**
	 * Puts the subtitle into icDescription and the description into icPlace, then hides icPlace
	 * and imageFav, so only the subtitle text stays visible.
	 */
	protected View createHeaderView(LayoutInflater inflater, int layout, SportOtherEventBaseData eventData) {
		View view = inflater.inflate(layout, null, false);

		bindTitleAndSubtitle(view, R.id.icDescription, eventData.getSubtitle(), R.id.icPlace, eventData.getDescription());
		
		((TextView)view.findViewById(R.id.icPlace)).setVisibility(View.GONE);
		((ImageView)view.findViewById(R.id.imageFav)).setVisibility(View.GONE);
		
		return view;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
	 * gives 4.5 + 0.5 = 5.0, so 5 px. Needs an attached activity.
	 */
	public int dpToPx(int dp) {
	    float density = getActivity().getResources().getDisplayMetrics().density;
	    int px = (int)(dp * density + 0.5f);
	    return px;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (AppUtils.isTablet(getActivity())) {
			buttonsLayout.setVisibility(View.VISIBLE);
		} else {
			buttonsLayout.setVisibility(View.VISIBLE);
		}

		// The banner is optional in the layout and is hidden only when it exists.
		View bannerMedals = getView().findViewById(R.id.bannerMedals);
		if (bannerMedals != null) {
			bannerMedals.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Depends on eventBaseData being set by the time super.onCreate returns. Only a phase
		// equal to FINALS counts as the final.
		PhaseType phase = ODFTools.getEventPhase(eventBaseData.getTitle());
		finals = phase == PhaseType.FINALS;		
		isFinals = finals;
		eventData = new SportOtherEventBaseData();
		eventData.setTitle(eventBaseData.getTitle());
		
		// The subtitle text is the only place in the UI where short and free are told apart.
		String subtitle = finals ? getString(R.string.fs_team_free_program) : getString(R.string.fs_team_short_program);
		eventData.setSubtitle(subtitle);
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// Requests standings by the phase code taken from the copied title, not by the full title.
		String title = ODFTools.getEventPhaseCode(eventData.getTitle());
		return ResultsApi.getInstance().loadFsStandings(getActivity(), title);
	}

	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent("Фигурное катание: таблица результатов");
	}
}
