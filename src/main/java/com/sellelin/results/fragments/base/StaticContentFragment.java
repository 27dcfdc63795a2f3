/*
 * Fragment for an event whose page is only a header. newInstance packs the place code into the
 * arguments and, when ODFTools.isIhOrCu holds for the odf code, also the two countries and scores.
 * onActivityCreated reads these back, builds a MatchScore for such games and adds time, title and
 * text stub views. The loader resolves the place code to a name, which handleLoadResult shows in
 * the title's place view. That view stays invisible until then.
 */
package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ODFTools;

public class StaticContentFragment extends BaseResultsFragment {

	/**
	 * Keys written by newInstance and read by onActivityCreated.
	 */
	public static final String PLACE_CODE_KEY = "place_code";

	public static final String COMMAND_GAME_KEY = "command_game";

	public static final String COUNTRY_HOME_KEY = "country_home";
	public static final String COUNTRY_AWAY_KEY = "country_away";
	public static final String SCORE_HOME_KEY = "score_home";
	public static final String SCORE_AWAY_KEY = "score_away";

	private String placeCode;

	/**
	 * Stays null for events that are not team games, and addHeaderViews then uses the plain title
	 * layout.
	 */
	private MatchScore matchScore = null;

	private TextView placeView;

	public static BaseResultsFragment newInstance(ActionBarInitData initData,
			SportTypeItem sportTypeItem,
			ScheduleItem item) {

		ActionBarInitData barInitData = new ActionBarInitData(sportTypeItem.getIconRes(),
				sportTypeItem.getTitleRes(),
				-1,
				sportTypeItem.isFavorite());
		StaticContentFragment fragment = new StaticContentFragment();

		Bundle args = fragment.createArguments(barInitData, sportTypeItem, item);

		args.putString(PLACE_CODE_KEY, item.place);

		// Only games matching isIhOrCu carry countries and scores. Any other item stores false, so
		// matchScore stays null.
		if (ODFTools.isIhOrCu(item.odfCode)) {
			args.putBoolean(COMMAND_GAME_KEY, true);
			args.putString(COUNTRY_HOME_KEY, item.homeCountry);
			args.putString(COUNTRY_AWAY_KEY, item.awayCountry);
			args.putString(SCORE_HOME_KEY, item.homeScore);
			args.putString(SCORE_AWAY_KEY, item.awayScore);
		} else {
			args.putBoolean(COMMAND_GAME_KEY, false);
		}

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		return ResultsApi.getInstance().resolvePlaceName(getActivity(), placeCode);
	}

	/**
	 * Appends time, title and stub in that order. Both title layouts must contain R.id.icPlace,
	 * because placeView is taken from whichever one was built.
	 */
	private void addHeaderViews() {
		View timeView = createTitleDateView(layoutInflater, eventBaseData.getDate(), eventBaseData.getStatus());
		View titleView;
		if (matchScore != null) {
			titleView = buildGameTitle();
		} else {
			titleView = createHeaderView(layoutInflater,
					R.layout.title_item_sport_other_sub_type_page,
					eventBaseData);
		}
		View textStubView = layoutInflater.inflate(R.layout.stub_text, null);
		placeView = ((TextView) titleView.findViewById(R.id.icPlace));
		// Hidden until handleLoadResult receives a resolved place name.
		placeView.setVisibility(View.INVISIBLE);

		rootView.addView(timeView);
		rootView.addView(titleView);
		rootView.addView(textStubView);
	}

	private View buildGameTitle() {
		View game = layoutInflater
				.inflate(R.layout.title_description_item_sport_curling_game_statistic,
						null, false);

		((TextView) game.findViewById(R.id.textEventName)).setText(eventBaseData.getSubtitle());

		CountryFlags.getInstance().bindFlag(game.findViewById(R.id.flagLeft), matchScore.homeCountry);
		CountryFlags.getInstance().bindFlag(game.findViewById(R.id.flagRight),
				matchScore.awayCountry);

		// Future games show "-- : --". Otherwise the scores are joined, for example "3" and "1"
		// give "3 : 1". A null score prints as "null" through string concatenation.
		if (eventBaseData.getStatus() != EventStatus.FUTURE) {
			((TextView) game.findViewById(R.id.score)).setText(matchScore.homeScore + " : "
					+ matchScore.awayScore);
		} else {
			((TextView) game.findViewById(R.id.score)).setText("-- : --");
		}

		ImageView favIcon = (ImageView) game.findViewById(R.id.imageFav);
		favIcon.setImageResource(eventBaseData.isFeatured()
				? R.drawable.favorites_title_on
				: R.drawable.favorites_title_off);
		// Only the game title gets a favorite toggle.
		favIcon.setOnClickListener(new FavoriteToggleListener(this, favIcon));

		return game;
	}

	@Override
	protected void buildContent(LayoutInflater li, EventEntry eventEntry) {
	}

	@Override
	public void handleLoadResult(Loader<LoaderResult<Object>> loader,
			LoaderResult<Object> result) {
		hideProgressBar();
		Exception error = result.getError();

		if (error != null) {
			// Errors are shown only while SochiApp reports offline. Otherwise they pass silently
			// and the place stays hidden.
			if (SochiApp.isOffline()) {
				ErrorHandler.showError(getActivity(), error);
			}
		} else if (result.getResult() instanceof String) {
			// Only a String result updates the place. showContent runs in every case.
			placeView.setText((String) result.getResult());
			placeView.setVisibility(View.VISIBLE);
		}

		showContent();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// placeCode is needed by the loader, and matchScore must be set before addHeaderViews
		// because it decides which title is built.
		placeCode = getArguments().getString(PLACE_CODE_KEY);

		if (getArguments().getBoolean(COMMAND_GAME_KEY, false)) {
			matchScore = new MatchScore(getArguments().getString(COUNTRY_HOME_KEY),
					getArguments().getString(COUNTRY_AWAY_KEY),
					getArguments().getString(SCORE_HOME_KEY),
					getArguments().getString(SCORE_AWAY_KEY));
		}

		addHeaderViews();
	}
}
