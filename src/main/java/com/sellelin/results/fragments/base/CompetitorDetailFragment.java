/*
 * Abstract refreshing fragment that shows one competitor within one event. onActivityCreated reads
 * the sport type, event, competitor and medal flag from the arguments that buildArguments writes.
 * It then calls fillHeader, an empty hook here, so whatever the header shows comes from overrides
 * that use the create*Row and bind* helpers. The loader fetches results by event title, and
 * handleLoaderResult replaces the event, finds the competitor again by its note and refills the
 * header before scheduling the next refresh. The fields event, competitor, rootView and
 * layoutInflater are shared across these steps and are first set in onActivityCreated.
 */
package com.sellelin.results.fragments.base;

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
import com.actionbarsherlock.view.MenuInflater;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.entity.SportOtherCompetitorAthlete;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.RefreshingFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.DateParts;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;
import com.sellelin.results.util.ResultFormatter;

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CompetitorDetailFragment extends RefreshingFragment {

	/**
	 * Decides medal styling in createEventRow. onActivityCreated passes this value as the default,
	 * so it stays true when the arguments lack the flag.
	 */
	private boolean medalEvent = true;

	/**
	 * Keys written by buildArguments and read back in onActivityCreated, so any change must be
	 * made in both places.
	 */
	private static final String EVENT_DATA_KEY = "event_data";
	private static final String COMPETITOR_DATA_KEY = "competitor_data";
	private static final String MEDAL_EVENT_FLAG_KEY = "medal_event_flag";

	protected SportOtherEventBaseData event;
	protected SportOtherCompetitorData competitor;
	protected SportTypeItem sportType;

	protected ImageLoader imageLoader;
	protected DisplayImageOptions photoOptions;

	/**
	 * Clears the inherited favoriteEnabled flag as soon as the fragment is constructed.
	 */
	public CompetitorDetailFragment() {
		favoriteEnabled = false;
	}

	private void addGuideItem(LayoutInflater li, ViewGroup rootLayout, String url) {
		// The view is inflated with no parent, so the root's layout_* attributes are ignored. It
		// is appended last, so it sits directly below the row that was just added.
		View view = li.inflate(R.layout.list_item_para_sport_cross_country_sub_type_info_guide_view,
				null,
				false);
		((TextView) view.findViewById(R.id.textGuideName)).setText(url);
		rootLayout.addView(view);
	}

	protected Bundle buildArguments(ActionBarInitData initData, SportTypeItem sportTypeItem,
			SportOtherEventBaseData eventBaseData, SportOtherCompetitorData competitorData,
			boolean medalEvent) {
		// Starts from the inherited argument bundle. The literal "sport_type" key here must match
		// the one read in onActivityCreated.
		Bundle args = buildArguments(true, true);
		args.putParcelable("action_bar_init_data", initData);
		args.putParcelable("sport_type", sportTypeItem);
		args.putParcelable(EVENT_DATA_KEY, eventBaseData);
		args.putParcelable(COMPETITOR_DATA_KEY, competitorData);
		args.putBoolean(MEDAL_EVENT_FLAG_KEY, medalEvent);
		return args;
	}

	/**
	 * Inflates one row and appends it to rootLayout. It binds the event texts, the competitor's
	 * venue, flag and totals, then either medal styling or a plain rank, and finally the optional
	 * record markers.
	 */
	protected View createEventRow(LayoutInflater li,
			final ViewGroup rootLayout,
			int layoutResId,
			SportOtherEventBaseData eventBaseData,
			SportOtherCompetitorData competitorData) {
		View row = li.inflate(layoutResId, null, false);
		if (AppUtils.isTablet(getActivity())) {
			row.findViewById(R.id.contentOnlyPhone).setVisibility(View.GONE);
		}

		View fav = row.findViewById(R.id.imageFav);
		// INVISIBLE rather than GONE keeps the star's space, so text alignment is the same for
		// featured and plain events.
		fav.setVisibility(eventBaseData.isFeatured() ? View.VISIBLE : View.INVISIBLE);

		// Event row
		bindTitleAndSubtitle(row,
				R.id.textDescription, eventBaseData.getSubtitle(),
				R.id.textPlace, eventBaseData.getDescription());

		// Competitor row
		((TextView) row.findViewById(R.id.textBib)).setText(competitorData.venue);
		CountryFlags.getInstance().bindFlag(row.findViewById(R.id.icFlag),
				competitorData.location);

		TextView textRankTotal = (TextView) row.findViewById(R.id.textRankTotal);
		TextView textScoreTotal = (TextView) row.findViewById(R.id.textScoreTotal);
		textRankTotal.setText(competitorData.subtitle);
		// Uses the same verified switch as bindCompetitorTimes: nickname when verified, country
		// otherwise.
		if (competitorData.verified) {
			textScoreTotal.setText(competitorData.nickname);
		} else {
			textScoreTotal.setText(competitorData.country);
		}

		// Some row layouts have no medal stripe, hence the null checks. textRankTotal has no such
		// check, so every layout passed in must contain it.
		View raw_medal = row.findViewById(R.id.bgMedal);
		if (medalEvent) {
			if (raw_medal != null) {
				int stripeImage = ResultFormatter.getMedalStripeImage(competitorData.email);
				// A stripe resource of 0 means none applies to this email value, so the stripe is
				// hidden but keeps its space.
				if (stripeImage != 0) {
					raw_medal.setBackgroundResource(stripeImage);
					raw_medal.setVisibility(View.VISIBLE);
				} else {
					raw_medal.setVisibility(View.INVISIBLE);
				}
			}
			// Overwrites the plain subtitle set above with the medal-formatted place.
			textRankTotal.setText(ResultFormatter.getMedalPlace(competitorData.email,
					competitorData.subtitle));
			textRankTotal.setBackgroundResource(ResultFormatter
					.getMedalNumberImage(competitorData.email));
		} else {
			// A resource id of 0 removes any background from the rank text.
			textRankTotal.setBackgroundResource(0);
			if (raw_medal != null) {
				raw_medal.setVisibility(View.INVISIBLE);
			}
		}

		// Record markers are optional in the layout. GONE collapses them when the flag is false.
		View wr = row.findViewById(R.id.recordWR);
		View or = row.findViewById(R.id.recordOR);
		if (wr != null) {
			wr.setVisibility(competitorData.published ? View.VISIBLE : View.GONE);
		}
		if (or != null) {
			or.setVisibility(competitorData.finished ? View.VISIBLE : View.GONE);
		}

		rootLayout.addView(row);
		return row;
	}

	/**
	 * Adds an athlete row and, when getPhotoUrl is non-null, a guide line showing that value
	 * directly below it.
	 */
	protected View createAthleteRow(LayoutInflater li,
			final ViewGroup rootLayout,
			SportOtherCompetitorAthlete athlete) {
		View athleteRow = li.inflate(R.layout.list_item_sport_other_player_layout,
				null,
				false);
		bindAthlete(athleteRow, athlete);
		rootLayout.addView(athleteRow);
		if (athlete.getPhotoUrl() != null) {
			addGuideItem(li, rootLayout, athlete.getPhotoUrl());
		}
		return athleteRow;
	}

	protected View createPlayerRow(LayoutInflater li, final ViewGroup rootLayout, JSONObject data,
			Set<String> favorites) {
		View athleteRow = li.inflate(R.layout.list_item_sport_other_player_layout, null, false);
		bindPlayer(athleteRow, data, favorites);
		rootLayout.addView(athleteRow);
		final JSONObject person = data.optJSONObject("person");
		// A "guide" key that is present but holds an empty string adds no guide line.
		if (person != null && person.has("guide")) {
			String url = person.optString("guide");
			if (url.length() > 0) {
				addGuideItem(li, rootLayout, url);
			}
		}
		return athleteRow;
	}

	public void handleLoaderResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		// The progress bar is hidden before any branch, so it also clears on error.
		hideProgressBar();
		Exception error = result.getError();

		if (error != null) {
			ErrorHandler.showError(getActivity(), error);
		} else if (result.getResult() instanceof EventEntry) {
			EventEntry eventEntry = (EventEntry) result.getResult();
			// The previous event is kept only so its date can be restored below.
			SportOtherEventBaseData temp = event;

			event = eventEntry.getEventData();

			if (event.getDate() == null) {
				//The loaded event has no time, so the previously known one is kept.
				event.setDate(temp.getDate());
			}

			// Only tablets rebind the boxTime date header from the refreshed event.
			if (AppUtils.isTablet(getActivity())) {
				View boxTime = getView().findViewById(R.id.boxTime);
				bindDateHeader(boxTime, event.getDate(), event.getStatus());
			}

			// Finds the competitor again by note, comparing text with contentEquals. Only the
			// first match replaces it and refills the header. If nothing matches, the old
			// competitor and header remain. cc.note must be non-null.
			for (SportOtherCompetitorData cc : eventEntry.getCompetitors()) {
				if (cc.note.contentEquals(competitor.note)) {
					competitor = cc;
					fillHeader(layoutInflater, rootView, event, competitor);
					break;
				}
			}
		}

		// This runs on both paths. After an error it uses the status of the event that was already
		// held.
		super.scheduleRefresh(event.getStatus());
	}

	protected void fillHeader(LayoutInflater li,
			ViewGroup rootLayout,
			SportOtherEventBaseData eventData,
			SportOtherCompetitorData competitorData) {
	}

	protected void addPlayerRows(LayoutInflater li, ViewGroup rootLayout, JSONArray players) {
		if (players != null) {
			// The favorite ids are loaded once and shared by every row of this array. A null array
			// adds nothing.
			final Set<String> fav = ApiHelper.loadFavoriteAthleteIds(getActivity());

			for (int i = 0; i < players.length(); i++) {
				createPlayerRow(li, rootLayout, players.optJSONObject(i), fav);
			}
		}
	}

	/**
	 * Maps the athlete's getters onto the row exactly as written. An image is requested only when
	 * getBirthDate is non-null. The getLastName value becomes the click code, and the
	 * null-checking listener ignores clicks when it is null.
	 */
	protected void bindAthlete(View athleteRow, SportOtherCompetitorAthlete athlete) {
		((TextView) athleteRow.findViewById(R.id.textBib)).setText(athlete.getClub());
		((TextView) athleteRow.findViewById(R.id.textName)).setText(athlete.getFirstName());
		final String photoUrl = athlete.getBirthDate();
		if (photoUrl != null) {
			ImageView image = (ImageView) athleteRow.findViewById(R.id.imagePhoto);
			imageLoader.displayImage(photoUrl, image, photoOptions);
		}
		final String personCode = athlete.getLastName();
		final boolean isFavorite = athlete.isActive();
		final View fav = athleteRow.findViewById(R.id.imageFav);
		if (fav != null) {
			fav.setVisibility(isFavorite ? View.VISIBLE : View.INVISIBLE);
		}
		athleteRow.setOnClickListener(new AthleteNullCheckClickListener(this, personCode));
	}

	protected void bindCompetitorTimes(View competitorRow,
			SportOtherCompetitorData competitorData) {
		// Verified competitors show the nickname with "-" as the difference. Others show the
		// country and the result.
		if (competitorData.verified) {
			((TextView) competitorRow.findViewById(R.id.textTimeTotal)).setText(competitorData.nickname);
			((TextView) competitorRow.findViewById(R.id.textDiffTotal)).setText("-");
		} else {
			((TextView) competitorRow.findViewById(R.id.textTimeTotal)).setText(competitorData.country);
			((TextView) competitorRow.findViewById(R.id.textDiffTotal)).setText(competitorData.result);
		}
	}

	protected void bindPlayer(View athleteRow, JSONObject player, Set<String> favorites) {
		// Falls back to "startOrder" when "bib" is absent. For example, {"startOrder":"7"} shows
		// 7. With neither key, optString yields an empty string.
		if (player.has("bib")) {
			((TextView) athleteRow.findViewById(R.id.textBib)).setText(player.optString("bib"));
		} else {
			((TextView) athleteRow.findViewById(R.id.textBib)).setText(player.optString("startOrder"));
		}

		final JSONObject person = player.optJSONObject("person");

		// Without a "person" object the name is blanked, the star hidden, no photo loaded and no
		// click listener set.
		if (person != null) {
			((TextView) athleteRow.findViewById(R.id.textName)).setText(person.optString("name"));

			// The explicit null fallback makes a missing "photoUrl" skip the image request instead
			// of loading an empty URL.
			final String photoUrl = person.optString("photoUrl", null);
			if (photoUrl != null) {
				ImageView image = (ImageView) athleteRow.findViewById(R.id.imagePhoto);
				imageLoader.displayImage(photoUrl, image, photoOptions);
			}

			// A missing "odfCode" yields an empty string, which is looked up in the favorites set
			// like any other code.
			final String personCode = person.optString("odfCode");
			boolean isFavorite = favorites.contains(personCode);
			final View fav = athleteRow.findViewById(R.id.imageFav);
			if (fav != null) {
				fav.setVisibility(isFavorite ? View.VISIBLE : View.INVISIBLE);
			}
			athleteRow.setOnClickListener(new AthleteOpenClickListener(this, personCode));
		} else {
			((TextView) athleteRow.findViewById(R.id.textName)).setText("");
			final View fav = athleteRow.findViewById(R.id.imageFav);
			if (fav != null) {
				fav.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Builds a share text only when a competitor is set. In order it holds the status lines, the
	 * sport title, the event subtitle and description, a blank line, the competitor line and the
	 * hashtags. It then shares that text with a competition URL.
	 */
	@Override
	public void onAction(SocialAction action) {
		StringBuilder message;
		if (competitor != null) {
			message = new StringBuilder();

			// A status not listed here adds no opening line.
			switch (event.getStatus()) {
			case CURRENT:
				message.append(getString(R.string.temp_filter_now));
				break;

			case COMPLETED:
				message.append(getString(R.string.completed));
				break;

			case FUTURE:
				message.append(getString(R.string.soon));

				Locale locale = getActivity().getResources().getConfiguration().locale;

				// FUTURE adds a date line and a time line. For example, day 9, month "Feb", hour
				// 7, minute 30 and "PM" give "9 FEB" then "7:30 PM". The month is uppercased with
				// the device's configured locale.
				DateParts dateParts = DateFormatter.toDateParts(getActivity(), event.getDate());
				message.append("\n")
						.append(dateParts.day).append(" ")
						.append(dateParts.month.toUpperCase(locale));
				message.append("\n")
						.append(dateParts.hour).append(":")
						.append(dateParts.minute).append(" ")
						.append(dateParts.amPm);
				break;
			}

			message.append("\n").append(getString(sportType.getTitleRes()));
			message.append("\n").append(event.getSubtitle());
			message.append("\n").append(event.getDescription());
			message.append("\n"); // empty line

			// Completed and future events name the athlete by first name. Current events use the
			// country name resolved from competitor.location. Both then append competitor.country.
			if (event.getStatus() == EventStatus.COMPLETED
					|| event.getStatus() == EventStatus.FUTURE) {
				message.append("\n").append(competitor.subtitle)
						.append(". ").append(competitor.athlete.getFirstName())
						.append(" ").append(competitor.country);
			} else if (event.getStatus() == EventStatus.CURRENT) {
				message.append("\n").append(competitor.subtitle)
						.append(". ").append(CountryFlags.getInstance()
								.getCountryName(getActivity(), competitor.location))
						.append(" ").append(competitor.country);
			}

			// The sport record supplies the alias used in the share URL.
			SportInfo sport = DbHelper.getInstance(getActivity())
					.getSportBySportCode(sportType.getCode());
			String[] hashtags = new String[] { competitor.location };
			// Enum valueOf throws IllegalArgumentException when the sport code is not the exact
			// name of a SportAlias constant.
			String alias = DbHelper.SportAlias.valueOf(sportType.getCode()).getAliasEn();
			message.append("\r\n").append(SocialSharer.buildHashtags(hashtags, alias));
			String title = event.getSubtitle();
			SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
			String url = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO,
					sport.alias, event.getNotes());

			// Only Facebook gets the event subtitle as image text. Other networks get null.
			String imageText = sharer.getNetwork() == SocialNetwork.FACEBOOK
					? title
					: null;
			sharer.shareCount(getActivity(), imageText, null, null,
					message.toString(), url, -1);
		}
	}

	/**
	 * Same as addPlayerRows, except the caller supplies the favorites set, so one set can serve
	 * several arrays.
	 */
	protected void addPlayerRowsWithFilter(Set<String> favorite, LayoutInflater li, ViewGroup rootLayout,
			JSONArray players) {
		if (players != null) {
			for (int i = 0; i < players.length(); i++) {
				createPlayerRow(li, rootLayout, players.optJSONObject(i), favorite);
			}
		}
	}

	@Override
	protected long getRefreshInterval() {
		// 10 seconds
		return 30 * 1000 / 3;
	}

	@Override
	protected View getRefreshView() {
		return rootView;
	}

	@Override
	protected boolean shouldRefresh() {
		// Refresh needs an event title, because the loader is keyed by it, and a competitor with a
		// non-empty note, because handleLoaderResult matches on it.
		return !(event == null
				|| event.getTitle() == null
				|| competitor == null
				|| competitor.note.isEmpty());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters. Arguments are read first, then rootView, layoutInflater, imageLoader
		// and photoOptions are set, and fillHeader runs last because header rows depend on all of
		// them.
		super.onActivityCreated(savedInstanceState);

		sportType = getArguments().getParcelable("sport_type");
		event = getArguments().getParcelable(EVENT_DATA_KEY);
		competitor = getArguments().getParcelable(COMPETITOR_DATA_KEY);
		medalEvent = getArguments().getBoolean(MEDAL_EVENT_FLAG_KEY, medalEvent);

		rootView = (ViewGroup) getView().findViewById(R.id.rootElement);

		layoutInflater = LayoutInflater.from(getActivity());

		scrollView = (ScrollView) getView().findViewById(R.id.scroll);

		if (savedInstanceState != null) {
			// Restores the [x, y] scroll pair written by onSaveInstanceState.
			scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
		}

		imageLoader = ImageLoader.getInstance();
		photoOptions = ImageOptions.optionsFor(R.drawable.photo_athletes_man_plug_small);

		if (event != null && competitor != null) {
			fillHeader(layoutInflater, rootView, event, competitor);
		}
	}

	@Override
	public void onClick(View view) {
		// Photos and videos each build a fresh ActionBarInitData and pass the sport type into the
		// new fragment's arguments. super.onClick runs after every branch.
		switch (view.getId()) {
		case R.id.btnCompetition:
			showContent();
			updateActionBar();
			break;

		case R.id.btnPhotos:
			actionBarInitData = new ActionBarInitData(sportType.getIconRes(),
					sportType.getTitleRes(), R.string.temp_photos);
			Fragment photosFragment =
					PhotosFragment.newInstance(actionBarInitData);
			photosFragment.getArguments().putParcelable("sport_type", sportType);
			showInnerFragment(photosFragment);
			break;

		case R.id.btnVideos:
			actionBarInitData = new ActionBarInitData(sportType.getIconRes(),
					sportType.getTitleRes(), R.string.temp_videos);
			Fragment videosFragment = VideosFragment.newInstance(actionBarInitData);
			videosFragment.getArguments().putParcelable("sport_type", sportType);
			showInnerFragment(videosFragment);
			break;
		}
		super.onClick(view);
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
		// Results are requested by event title, which shouldRefresh requires to be non-null.
		return ResultsApi.getInstance().loadResults(getActivity(), event.getTitle());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Both menu callbacks inflate the same menu, so clearing first keeps items from being
		// added twice.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only tablets replace layoutResId; phones keep the inherited value.
		if (AppUtils.isTablet(getActivity())) {
			layoutResId = R.layout.fragment_sport_template;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Unchecked cast: the data must be a LoaderResult.
		handleLoaderResult(loader, (LoaderResult<Object>) data);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		((MainActivity) getActivity()).getSupportMenuInflater()
				.inflate(R.menu.menu_fragment_medals, menu);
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
		// Stores the scroll position as [x, y] under "scroll_pos", the key read back in
		// onActivityCreated.
		if (scrollView != null) {
			outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(),
					scrollView.getScrollY() });
		}
	}
}
