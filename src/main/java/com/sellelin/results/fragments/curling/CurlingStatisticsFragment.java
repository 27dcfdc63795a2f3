/*
 * Shows curling match statistics for one event: a time row, a header with both countries' flags
 * and the score, an optional per-end sign table, and for each team a legend row, player rows, a
 * coach row and a team efficiency row. buildContent drives this, reading the event's raw JSON and
 * appending rows to rootView in that order. The score text comes from the argument bundle, which
 * onCreate parses into scoreSummary. onActivityCreated sets up the image loader that player photos
 * need and restores the saved scroll position. Player rows carry the athlete code as their tag and
 * open a profile through PlayerClickListener, and onAction turns the shown event into a social
 * share text.
 */
package com.sellelin.results.fragments.curling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.db.provider.DbHelper.SportAlias;
import com.sellelin.results.db.provider.DbHelper.SportAliasPara;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.entity.schedule.Team;
import com.sellelin.results.fragments.SportTemplateFragment;
import com.sellelin.results.fragments.base.MatchScore;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.DateParts;
import com.sellelin.results.util.ImageOptions;
import com.sellelin.results.util.ResultFormatter;

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurlingStatisticsFragment extends SportTemplateFragment {
	/**
	 * Row ids of the ten regular ends, in end order; addEndsByNumberRow fills them by end index.
	 */
	private static final int[] endIds = new int[] { R.id.end1, R.id.end2, R.id.end3, R.id.end4, R.id.end5, R.id.end6, R.id.end7, R.id.end8, R.id.end9, R.id.end10 };
    /**
     * Five slots for extra ends, filled in the order addEndsByNumberRow chooses rather than by end
     * number.
     */
    private static final int[] endExtraIds = new int[] { R.id.endExtra1, R.id.endExtra2, R.id.endExtra3, R.id.endExtra4, R.id.endExtra5 };
	/**
	 * Each of the three column headers gets the home and away country codes.
	 */
	private static final int[] columnHeaderIds = new int[] { R.id.columnHeader1, R.id.columnHeader2, R.id.columnHeader3 };
    /**
     * Ten sign cells per team in the game-by-ends row; addGameByEndsRow reads that many entries
     * from the Team arrays.
     */
    private static final int[] textIds = new int[] { R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9 };

	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	/**
	 * Built in onCreate from the score arguments and read by setScoreText when the match is not in
	 * the future.
	 */
	private MatchScore scoreSummary = null;

	/**
	 * Shared by every player row; the row's tag carries the athlete code it acts on.
	 */
	private final View.OnClickListener itemClickListener = new PlayerClickListener(this);

	public CurlingStatisticsFragment() {
		super(R.layout.fragment_sport_template_buttons);
	}

    /**
     * Reads the gameByEnds object into a Team, using its fields as a holder. eliminated and
     * qualified take the isHomeLsfe and isAwayLsfe flags, and shortNames and longNames take the
     * home and away sign of each end up to Team.MAX_SIZE; missing end items leave their slots
     * untouched. When the list is longer than Team.MAX_SIZE, selected is set and the last item's
     * title and signs go into name, country and flag, with the title defaulting to the list length
     * as text, e.g. "12" for twelve entries.
     */
    private Team parseGameByEnds(JSONObject json) {
    	Team team = new Team();
    	team.eliminated = json.optBoolean("isHomeLsfe");
    	team.qualified = json.optBoolean("isAwayLsfe");

    	JSONArray endsList = json.optJSONArray("ends");
    	// Without an ends array, no sign or extra-end field is set.
    	if (endsList != null) {
    		for (int i = 0; i < Team.MAX_SIZE; i++) {
    			JSONObject item = endsList.optJSONObject(i);
    			if (item != null) {
    				team.shortNames[i] = item.optString("homeSign");
    				team.longNames[i] = item.optString("awaySign");
    			}
    		}

    		if (endsList.length() > Team.MAX_SIZE) {
    			team.selected = true;
    			JSONObject item = endsList.optJSONObject(endsList.length() - 1);
    			if (item != null) {
    				team.name = item.optString("title", "" + endsList.length());
    				team.country = item.optString("homeSign");
    				team.flag = item.optString("awaySign");
    			}
    		}
    	}
    	return team;
    }

    /**
     * Renders the Team from parseGameByEnds as one row: country codes from eventBaseData, the
     * isHomeLsfe/isAwayLsfe markers as visible or invisible, and ten signs per side.
     */
    private void addGameByEndsRow(LayoutInflater inflater, ViewGroup parent, int template, Team team) {
		View editView = inflater.inflate(template, null, false);
		((TextView)editView.findViewById(R.id.textCountryHome)).setText(eventBaseData.getCode());
		((TextView)editView.findViewById(R.id.textCountryAway)).setText(eventBaseData.getType());
		editView.findViewById(R.id.lsfeHome).setVisibility(team.eliminated ? View.VISIBLE : View.INVISIBLE);
		editView.findViewById(R.id.lsfeAway).setVisibility(team.qualified ? View.VISIBLE : View.INVISIBLE);
		View lHome = editView.findViewById(R.id.signsByEndHome);
		View lAway = editView.findViewById(R.id.signsByEndAway);
		// Reads ten entries from each Team name array, matching textIds.
		for (int i = 0; i < textIds.length; i++) {
			((TextView)lHome.findViewById(textIds[i])).setText(team.shortNames[i]);
			((TextView)lAway.findViewById(textIds[i])).setText(team.longNames[i]);
		}

		// Only lists longer than Team.MAX_SIZE show the last-extra-end cells; otherwise the Extra
		// label keeps its space (INVISIBLE) while the three cells collapse (GONE).
		if (team.selected) {
			((TextView)editView.findViewById(R.id.textLastExtraEndTitle)).setText(team.name);
			((TextView)editView.findViewById(R.id.textLastExtraEndSignHome)).setText(team.country);
			((TextView)editView.findViewById(R.id.textLastExtraEndSignAway)).setText(team.flag);
		} else {
			editView.findViewById(R.id.textExtra).setVisibility(View.INVISIBLE);
			editView.findViewById(R.id.textLastExtraEndTitle).setVisibility(View.GONE);
			editView.findViewById(R.id.textLastExtraEndSignHome).setVisibility(View.GONE);
			editView.findViewById(R.id.textLastExtraEndSignAway).setVisibility(View.GONE);
		}

		parent.addView(editView);
	}

	/**
	 * Appends one row per player, then one coach row. Each player row shows the favourite marker,
	 * name, photo, position number and efficiency text, stores the person's odfCode as its tag and
	 * opens the profile on click. A JSONException for one player skips only that player's row,
	 * because addView runs last in the try block.
	 */
	private void addPlayerRows(LayoutInflater inflater, ViewGroup root, int template, JSONArray items, JSONObject thener) {
		// Loaded once and shared by all rows built here, including the coach row.
		Set<String> fav = ApiHelper.loadFavoriteAthleteIds(getActivity());
		if (items != null) {
			for (int i = 0; i < items.length(); i++) {
				try {
					JSONObject item = items.getJSONObject(i);
					View editView = inflater.inflate(template, null, false);
					fillPlayerView((TextView)editView.findViewById(R.id.textName), (ImageView)editView.findViewById(R.id.icPhoto), (ImageView)editView.findViewById(R.id.icFavourit), item.getJSONObject("person"), fav);
					((TextView)editView.findViewById(R.id.icNumberInCommand)).setText(item.getString("position"));
					fillStatText((TextView)editView.findViewById(R.id.textResult), item.getJSONObject("stat"));
					editView.setTag(item.getJSONObject("person").getString("odfCode"));
					editView.setOnClickListener(itemClickListener);
					root.addView(editView);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// The coach row hides the result text and next arrow and gets no tag or click listener, so
		// it cannot open a profile. A null coach still adds a row with an empty name; a coach
		// without odfCode throws, and that row is dropped.
		try {
			View editView = inflater.inflate(template, null, false);
			((TextView)editView.findViewById(R.id.textResult)).setVisibility(View.GONE);
			editView.findViewById(R.id.icNext).setVisibility(View.INVISIBLE);
			((TextView)editView.findViewById(R.id.icNumberInCommand)).setText(R.string.threner);
			fillPlayerView((TextView)editView.findViewById(R.id.textName), (ImageView)editView.findViewById(R.id.icPhoto), (ImageView)editView.findViewById(R.id.icFavourit), thener, fav);
			root.addView(editView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addTeamStatRow(LayoutInflater inflater, ViewGroup parent, int template, JSONObject teamStat) {
		View editView = inflater.inflate(template, null, false);
		// The team row shows the same "game | tournament" efficiency text as the player rows.
		fillStatText((TextView)editView.findViewById(R.id.textResult), teamStat);
		parent.addView(editView);
	}

	private void addLegendRow(LayoutInflater inflater, ViewGroup parent, int template, boolean bHome) {
		View editView = inflater.inflate(template, null, false);
		// The home legend shows the flag for getCode, the away legend the flag for getType; the
		// team score cell is hidden.
		CountryFlags.getInstance().bindFlag(editView.findViewById(R.id.icFlag), bHome ? eventBaseData.getCode() : eventBaseData.getType());
		editView.findViewById(R.id.teamScore).setVisibility(View.INVISIBLE);
		parent.addView(editView);
	}

	/**
	 * Labels are one-based: end index 0 is shown as "1", index 10 as "11".
	 */
	private void setEndSigns(View row, int endId, EndSigns endSigns) {
		((TextView)row.findViewById(R.id.endNum)).setText("" + (endId + 1));
		((TextView)row.findViewById(R.id.signHome)).setText(endSigns.homeSign);
		((TextView)row.findViewById(R.id.signAway)).setText(endSigns.awaySign);
	}
	
    /**
     * Binds both flags and writes the score: a FUTURE match shows "-- : --", and any other status
     * shows the home and away score from scoreSummary, e.g. "7 : 5". onAction reads the score
     * view's text back for the share message.
     */
    private void setScoreText(View parent, SportOtherEventBaseData eventData, JSONObject json) {
    	CountryFlags.getInstance().bindFlag(parent.findViewById(R.id.flagLeft), eventData.getCode());
    	CountryFlags.getInstance().bindFlag(parent.findViewById(R.id.flagRight), eventData.getType());

    	TextView score = (TextView)parent.findViewById(R.id.score);
    	if (eventData.getStatus() == EventStatus.FUTURE)
			score.setText("-- : --");
		else {
		     String code = scoreSummary.homeScore;
		     String type = scoreSummary.awayScore;
		     score.setText(code + " : " + type);
		}
    }

	/**
	 * Sets the favourite marker, name and photo for one person. A null person yields an empty name
	 * and code and no photo, while a person without odfCode throws JSONException to the caller.
	 * The photo is loaded only when photoUrl is present, through imageLoader, which
	 * onActivityCreated initialises.
	 */
	private void fillPlayerView(TextView textName, ImageView imagePhoto, ImageView imageFavourite, JSONObject person, Set<String> fav) throws JSONException {
    	String odfCode = "";
    	String name = "";
    	String photo = null;
    	if (person != null) {
            odfCode = person.getString("odfCode");
            name = person.optString("name");
            photo = person.optString("photoUrl", null);
    	}

		// INVISIBLE keeps the marker's space in the row.
		if (fav.contains(odfCode))
			imageFavourite.setVisibility(View.VISIBLE);
		else
			imageFavourite.setVisibility(View.INVISIBLE);

		textName.setText(name);
		if (photo != null)
			imageLoader.displayImage(ResultFormatter.shortenCode(photo), imagePhoto, imageOptions);
    }

    /**
     * Formats the "game | tournament" efficiency text; each missing value, and a null stat,
     * becomes "-", e.g. {gameEff: "82"} gives "82 | -".
     */
    private void fillStatText(TextView statText, JSONObject stat) {
    	String gameEff = "-";
    	String tournamentEff = "-";
    	if (stat != null) {
    		gameEff = stat.optString("gameEff", "-");
    		tournamentEff = stat.optString("tournamentEff", "-");
    	}
    	statText.setText(gameEff + " | " + tournamentEff);
    }

	/**
	 * The legend row is added even when the team object is missing; players, coach and team stats
	 * need it.
	 */
	private void addTeamSection(boolean bHome, JSONObject team) {
    	addLegendRow(layoutInflater, rootView, R.layout.list_item_sport_curling_games_page_man_legend, bHome);
    	if (team != null) {
    		addPlayerRows(layoutInflater, rootView, R.layout.list_item_sport_curling_games_page_man, team.optJSONArray("players"), team.optJSONObject("coach"));
    		addTeamStatRow(layoutInflater, rootView, R.layout.item_sport_curling_bottom_command, team.optJSONObject("teamStat"));
    	}
	}

	public static CurlingStatisticsFragment newInstance(ActionBarInitData init, SportTypeItem sportType, ScheduleItem schedule) {
		CurlingStatisticsFragment fragment = new CurlingStatisticsFragment();
		fragment.setArguments(fragment.createArguments(init, sportType, schedule));
		return fragment;
	}

	/**
	 * Builds an alternative table with ends in fixed slots: header codes, asterisk markers from
	 * isHomeLsfe/isAwayLsfe, ends 1 to 10 in the regular rows, and up to five extra ends made
	 * visible in the extra slots.
	 */
	private void addEndsByNumberRow(LayoutInflater inflater, ViewGroup root, int template, JSONObject json) {
		View editView = inflater.inflate(template, null, false);
		for (int i = 0; i < columnHeaderIds.length; i++) {
			View header = editView.findViewById(columnHeaderIds[i]);
			((TextView)header.findViewById(R.id.textHome)).setText(eventBaseData.getCode());
			((TextView)header.findViewById(R.id.textAway)).setText(eventBaseData.getType());
		}

    	// Both flags must exist; if the home flag is missing, the exception also skips setting the
    	// away marker.
    	try {
    		((TextView)editView.findViewById(R.id.lsfeHome)).setText(json.getBoolean("isHomeLsfe") ? "*" : "");
    		((TextView)editView.findViewById(R.id.lsfeAway)).setText(json.getBoolean("isAwayLsfe") ? "*" : "");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		EndSigns[] endSigns = parseEndSigns(json);
		if (endSigns != null) {
			int i = 0;
			// Only the first ten ends go into the regular rows, because i stops at endIds.length.
			for (i = 0; i < endSigns.length && i < endIds.length; i++)
				setEndSigns(editView.findViewById(endIds[i]), i, endSigns[i]);
			// extra ends: the last two first, then the remaining ones from index 12 down to 10
			if (endSigns.length > 10) {
				// Traced for 13 ends: extra slots 1 and 2 get ends 13 and 12 (indexes 12 and 11),
				// then the second loop adds end 11. For 11 ends only end 11 is shown; for 15 ends
				// the slots hold ends 15, 14, 13, 12 and 11.
				int index = 0;
				for (i = endSigns.length - 1; i > endSigns.length - 3 && i >= 10; i--, index++) {
					View row = editView.findViewById(endExtraIds[index]);
					setEndSigns(row, i, endSigns[i]);
					row.setVisibility(View.VISIBLE);
				}

				// Indexes 12 down to 10 are placed here only when the first loop did not already
				// take them, which the check i <= length - 3 ensures.
				if (endSigns.length > 12) {
					for (i = 12; i >= 10; i--) {
						if (i <= endSigns.length - 3) {
							View row = editView.findViewById(endExtraIds[index]);
							setEndSigns(row, i, endSigns[i]);
							row.setVisibility(View.VISIBLE);
							index++;
						}
					}
				}
			}
		}

		root.addView(editView);
    }

    /**
     * Builds an array sized to the ends list and places each end by its title minus one, so title
     * 3 lands at index 2 whatever its position in the list. Missing sign keys become empty
     * strings. Any JSON error discards the whole result and returns null, which addEndsByNumberRow
     * treats as no ends.
     */
    private EndSigns[] parseEndSigns(JSONObject json) {
    	EndSigns[] signs = null;
    	try {
			JSONArray ends = json.getJSONArray("ends");
			signs = new EndSigns[ends.length()];
			for (int i = 0; i < ends.length(); i++) {
				JSONObject one = ends.getJSONObject(i);
				int index = one.getInt("title") - 1;
				EndSigns sign = new EndSigns(this);
				sign.homeSign = one.has("homeSign") ? one.getString("homeSign") : "";
				sign.awaySign = one.has("awaySign") ? one.getString("awaySign") : "";
				signs[index] = sign;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			signs = null;
		}
    	return signs;
    }

    /**
     * Rebuilds everything on each call: it clears rootView, then adds the time row, the header
     * with the score, the game-by-ends table when gameByEnds exists, and the home and away
     * sections. With no raw JSON, only the time row and header are shown. On tablets, the header
     * and time box outside rootView are bound too, and loadEventData runs last.
     */
    @Override
	protected void buildContent(LayoutInflater inflater, EventEntry event) {
    	rootView.removeAllViews();
		rootView.addView(createTimeView(layoutInflater, eventBaseData.getDate(), eventBaseData.getStatus()));

		View headerView = createHeaderView(inflater, R.layout.title_description_item_sport_ice_hockey_game_statistic, event.getEventData());
		setScoreText(headerView, event.getEventData(), event.rawJson);
		rootView.addView(headerView);

		JSONObject json = event.rawJson;
		if (json != null) {
			if (json.has("gameByEnds")) {
				Team scores = parseGameByEnds(json.optJSONObject("gameByEnds"));
				addGameByEndsRow(layoutInflater, rootView, R.layout.list_item_sport_curling_game_statistic_command_table_new, scores);
			}

			addTeamSection(true, json.optJSONObject("homeStat"));
			addTeamSection(false, json.optJSONObject("awayStat"));
		}

		if (AppUtils.isTablet(getActivity()) && event.getEventData() != null) {
			bindHeader(getView(), event.getEventData());
			bindTimeView(getView().findViewById(R.id.boxTime), event.getEventData().getDate(), event.getEventData().getStatus());
		}

		loadEventData(eventBaseData);
	}

	/**
	 * Fills the sport header with the event subtitle, featured marker and description; the place
	 * text is looked up through getView() rather than the view argument.
	 */
	@Override
	protected void bindHeader(View view, SportOtherEventBaseData event) {
		((TextView)view.findViewById(R.id.textSportName)).setText(event.getSubtitle());
		((ImageView)view.findViewById(R.id.imageFav)).setVisibility(event.isFeatured() ? View.VISIBLE : View.GONE);
		((TextView) getView().findViewById(R.id.icPlaceCurling)).setText(event.getDescription());
	}

	/**
	 * Builds the share text line by line: a status line (for FUTURE also the day, the month in the
	 * device locale, and the time), sport title, subtitle, description, then for a current or
	 * completed match the two country names around the score text, and finally hashtags. The title
	 * is passed only when sharing to Facebook, and the link is built from the sport's stored name
	 * and the event notes.
	 */
	@Override
	public void onAction(SocialAction action) {
		StringBuilder builder = new StringBuilder();

		EventStatus status = eventBaseData.getStatus();
		switch (status) {
			case CURRENT:
	    		builder.append(getString(R.string.temp_filter_now));
				break;

			case COMPLETED:
	    		builder.append(getString(R.string.completed));
				break;

			case FUTURE:
	    		builder.append(getString(R.string.soon));

	    		Locale locale = getActivity().getResources().getConfiguration().locale;
	    		DateParts parts = DateFormatter.toDateParts(getActivity(), eventBaseData.getDate());
	    		builder.append("\n").append(parts.day).append(" ").append(parts.month.toUpperCase(locale));
	    		builder.append("\n").append(parts.hour).append(":").append(parts.minute).append(" ").append(parts.amPm);
				break;

			default:
				break;
		}

    	builder.append("\n").append(getString(sportType.getTitleRes()));
		builder.append("\n").append(eventBaseData.getSubtitle());
        builder.append("\n").append(eventBaseData.getDescription());

        if (eventBaseData.getStatus() == EventStatus.COMPLETED || eventBaseData.getStatus() == EventStatus.CURRENT) {
        	builder.append("\n");

        	String countryHome = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getCode());
        	String countryAway = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getType());
        	// The score is read back from the on-screen score view that setScoreText fills.
        	TextView textView = (TextView)getActivity().findViewById(R.id.score);
        	builder.append(countryHome).append(" ").append(textView.getText()).append(" ").append(countryAway);
        }

        DbHelper dbHelper = DbHelper.getInstance(getActivity());
        SportInfo sportInfo = dbHelper.getSportBySportCode(sportType.getCode());

        // In paraMode the hashtag alias comes from the para enum; valueOf throws
        // IllegalArgumentException if the sport code has no matching constant.
        String alias = AppConfig.paraMode ? SportAliasPara.valueOf(sportType.getCode()).getAliasEn() : SportAlias.valueOf(sportType.getCode()).getAliasEn();
        builder.append("\r\n").append(SocialSharer.buildHashtags(new String[] { eventBaseData.getCode(), eventBaseData.getType() }, alias));

		String title = eventBaseData.getSubtitle();
		SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
		String sportName = sportInfo.name;
		String link = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO, sportName, eventBaseData.getNotes());
		title = sharer.getNetwork() == SocialNetwork.FACEBOOK ? title : null;
		sharer.shareCount(getActivity(), title, null, null, builder.toString(), link, -1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageOptions.defaultOptions();

		scrollView = (ScrollView)getView().findViewById(R.id.scroll);

		if (savedInstanceState != null) {
            int[] scrollPos = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(scrollPos);
    	}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sportType = SportTypes.findSportByCode("CU");

		if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
			ActionBarInitData init = (ActionBarInitData)getArguments().getParcelable("action_bar_init_data");
			setActionBarIconRes(init.getIconRes());
			setActionBarTitleRes(init.getTitleRes());
		}

		String code = getArguments().getString("country_home");
		String type = getArguments().getString("country_away");
		String homeScore = getArguments().getString("score_home");
		String awayScore = getArguments().getString("score_away");
		scoreSummary = new MatchScore(code, type, homeScore, awayScore);

		setRetainInstance(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_frt_sport_curling_title_tournament_table_game_statistic:
                return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling_team_statistics, menu);

		if (SochiApp.isOnline())
	        menu.findItem(R.id.menu_frt_sport_curling_title_tournament_table_game_statistic).setVisible(false).setEnabled(false);
		else {
			menu.findItem(R.id.menu_frt_sport_curling_title_tournament_table_game_statistic).setVisible(true).setOnMenuItemClickListener(new StatisticsMenuClickListener(this));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);

		// save scroll position
		if(scrollView != null)
            outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
	}

	@Override
	public void onStart() {
    	super.onStart();
        logFlurryEvent("Керлинг: Статистика");
    }
}
