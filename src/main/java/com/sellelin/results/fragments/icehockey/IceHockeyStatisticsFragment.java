/*
 * Renders an ice hockey game statistics screen from an event's raw JSON. The screen has a title
 * and date view, a score header with two flags, game and per-period stat tables, a collapsible
 * chronology of actions, and two collapsible shot lists built from ptyActionsHome and
 * ptyActionsAway. buildContent builds these pieces in a fixed order. Each collapsible section has
 * a content view, an arrow icon and an open flag. The set-visible methods, the toggle methods the
 * listeners call, and save/restore all share these three pieces. onAction turns the same event
 * data into share text, and tapping a shot row opens the athlete's profile through
 * AthleteClickListener.
 */
package com.sellelin.results.fragments.icehockey;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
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
import com.sellelin.results.util.ResultFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IceHockeyStatisticsFragment extends SportTemplateFragment {
    private ImageView chronologyIcon;
    private ImageView firstBulletsIcon;
    private ImageView secondBulletsIcon;

    private LinearLayout chronologyToggle;
    private LinearLayout firstBulletsToggle;
    private LinearLayout secondBulletsToggle;

    private LinearLayout chronologyContent;
    private LinearLayout firstBulletsContent;
    private LinearLayout secondBulletsContent;

    /**
     * Open state of each collapsible section. The set-visible methods keep these in step with the
     * content views, and onActivityCreated reloads them from saved state. The setup methods apply
     * them when each section is built, so a section reopens as it was left.
     */
    private boolean chronologyOpen = false;
    private boolean firstBulletsOpen = false;
    private boolean secondBulletsOpen = false;

    /**
     * Bundle keys for the three open flags. onSaveInstanceState writes them and onActivityCreated
     * reads them, so both must use these same names.
     */
    private static String openChronologyKey = "open_chronology";
    private static String openFirstBulletsKey = "open_first_bullets";
    private static String openSecondBulletsKey = "open_second_bullets";

    /**
     * Pairs of a TextView id and the JSON key whose value that view shows, with home and away side
     * by side. bindStatRows walks this list for the game table and for every period table, because
     * each table reuses the same ids.
     */
    private static final List<Pair<Integer, String>> statLabelRows = new ArrayList<Pair<Integer, String>>(10);
    static {
        statLabelRows.add(new Pair<Integer, String>(R.id.scoreHome, "homeScore"));
        statLabelRows.add(new Pair<Integer, String>(R.id.scoreAway, "awayScore"));

        statLabelRows.add(new Pair<Integer, String>(R.id.sogHome, "homeSOG"));
        statLabelRows.add(new Pair<Integer, String>(R.id.sogAway, "awaySOG"));

        statLabelRows.add(new Pair<Integer, String>(R.id.pimHome, "homePIM"));
        statLabelRows.add(new Pair<Integer, String>(R.id.pimAway, "awayPIM"));

        statLabelRows.add(new Pair<Integer, String>(R.id.tppHome, "homeTPP"));
        statLabelRows.add(new Pair<Integer, String>(R.id.tppAway, "awayTPP"));

        statLabelRows.add(new Pair<Integer, String>(R.id.ppgHome, "homePPG"));
        statLabelRows.add(new Pair<Integer, String>(R.id.ppgAway, "awayPPG"));
    }

    /**
     * Period tables in display order. A period's index (from its code, or else its position in the
     * periods array) selects the table, and tables after the current period are hidden. The order
     * here is therefore tied to the indices Period.parseIndex returns.
     */
    private static final int[] periodTableIds = new int[] {
            R.id.firstPeriodTable,
            R.id.secondPeriodTable,
            R.id.thirdPeriodTable,
            R.id.overtimeTable,
            R.id.bulletTable
    };

    /**
     * The sport entry looked up by code "IH" in onCreate. onAction uses it for the shared sport
     * title, the database lookup and the hashtag alias.
     */
    protected SportTypeItem sportType2;

    /**
     * Built in onCreate from four argument strings; bindScoreHeader reads its two scores for any
     * event that is not in the future.
     */
    private MatchScore matchScore = null;

    public IceHockeyStatisticsFragment() {
        super(R.layout.fragment_sport_template_buttons);
    }

    /**
     * Text for a chronology row. For a penalty with a description it is the penalty text, a line
     * break, then the minutes zero-padded as mm:00 (pimi 2 gives "02:00", 10 gives "10:00").
     * Otherwise it is the generic text for the action code.
     */
    private String buildEventText(String code, String pca, int pimi) {
        if (pca != null) {
            return ResultFormatter.getPenaltyText(getActivity(), pca) + "\n" + String.format("%02d:00", pimi);
        } else {
            return ResultFormatter.getEventText(getActivity(), code);
        }
    }

    /**
     * Inflates one row per shot entry with the athlete number, a result icon, "#" plus the shot
     * number and the athlete name, marking favourites with a star. One AthleteClickListener serves
     * every row. A null array adds nothing, and a JSONException drops only the failing entry.
     */
    private void addBulletRows(LayoutInflater layoutInflater, ViewGroup container, int layoutId, JSONArray content) {
        if (content != null) {
            AthleteClickListener athleteClickListener = new AthleteClickListener(this);
            //Favorites
            Set<String> favIds = ApiHelper.loadFavoriteAthleteIds(getActivity());

            for (int i = 0; i < content.length(); i++) {
                try {
                    JSONObject jobj = content.getJSONObject(i);
                    View row = layoutInflater.inflate(layoutId, null, false);
                    ((TextView) row.findViewById(R.id.textAthleteNumber)).setText(jobj.getString("athleteNumber"));
                    ((ImageView) row.findViewById(R.id.imgBulletResult)).setImageResource(ResultFormatter.getShotIcon(jobj.getString("result")));
                    ((TextView) row.findViewById(R.id.textShotNumber)).setText("#" + jobj.getString("shotNumber"));
                    JSONObject athlete = jobj.optJSONObject("athlete");
                    String athName = "";
                    String code = "";
                    if (athlete != null) {
                        athName = athlete.optString("name");
                        code = athlete.optString("odfCode");
                    }
                    TextView nameV = (TextView) row.findViewById(R.id.textAthleteName);
                    nameV.setText(athName);
                    //set star icon for favourite athletes
                    nameV.setCompoundDrawablesWithIntrinsicBounds(
                            favIds.contains(code) ? R.drawable.ic_star : 0, 0, 0, 0
                    );
                    // The click listener reads this tag; an entry without an athlete object leaves
                    // it as the empty string.
                    row.setTag(code);
                    row.setOnClickListener(athleteClickListener);
                    container.addView(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Inflates the team statistics block once and adds it to container. The whole-game table is
     * bound from "game", and each entry in "periods" fills the table its code points to. Tables
     * for periods past "currentPeriod" are then hidden. Nothing is added when the JSON object is
     * null.
     */
    private void addPeriodsTable(LayoutInflater layoutInflater, ViewGroup container, int layoutId, JSONObject object) {
        if (object != null) {
            View randomView = layoutInflater.inflate(layoutId, null, false);
            JSONObject gameObject = object.optJSONObject("game");
            View gameTable = randomView.findViewById(R.id.gameTable);
            bindStatRows(gameTable, gameObject);

            JSONArray periods = object.optJSONArray("periods");
            if (periods != null && periods.length() > 0) {

                for (int i = 0; i < periods.length(); i++) {
                    JSONObject periodObject = periods.optJSONObject(i);
                    final String code = periodObject.optString("code");


                    // A code Period.parseIndex does not recognise returns -1, so the entry's
                    // position in the array is used instead; the first entry then fills the first
                    // period table.
                    int periodIndex = Period.parseIndex(code);
                    if (periodIndex == -1) {
                        periodIndex = i;
                    }

                    View periodTable = randomView.findViewById(periodTableIds[periodIndex]);
                    bindStatRows(periodTable, periodObject);
                }


            }

            // hide the tables of periods after the current one
            int countOfExpectedPeriods = Period.parseIndex(object.optString("currentPeriod"));
            // Example: a current period that parses to 1 gives resId 2, hiding thirdPeriodTable,
            // overtimeTable and bulletTable. If it parses to -1, resId is 0 and every period table
            // is hidden.
            int resId = countOfExpectedPeriods + 1;
            for (int i = resId; i < periodTableIds.length; i++) {
                View hiddenTable = randomView.findViewById(periodTableIds[i]);
                hiddenTable.setVisibility(View.GONE);
            }

            container.addView(randomView);
        }
    }


    /**
     * Hides the away shot-list header when there are no away entries. Otherwise it fills
     * secondBulletsContent, wires the header and applies the saved open flag. secondBulletsContent
     * must already be assigned, which buildContent does just before calling this.
     */
    private void setupSecondBullets(LayoutInflater layoutInflater, JSONArray ptyActionsAway) {
        if (ptyActionsAway == null || ptyActionsAway.length() == 0) {
            View toggle = getView().findViewById(R.id.toggleSecondBullets);
            toggle.setVisibility(View.GONE);
        } else {
            addBulletRows(layoutInflater, secondBulletsContent, R.layout.list_item_sport_ice_hockey_game_statistic_bullits,
                    ptyActionsAway);

            // Assigned here because setSecondBulletsVisible below swaps this icon's arrow.
            secondBulletsIcon = (ImageView) getView().findViewById(R.id.secondBulletsIcon);
            secondBulletsToggle = (LinearLayout) getView().findViewById(R.id.toggleSecondBullets);
            secondBulletsToggle.setOnClickListener(new TabSelectClickListener(this));

            setSecondBulletsVisible(secondBulletsOpen);
        }
    }

    /**
     * Binds the left flag from the event's code and the right flag from its type. The score shows
     * "-- : --" for future events and matchScore's home and away scores otherwise. onAction later
     * reads this score text back from the screen.
     */
    private void bindScoreHeader(View header, SportOtherEventBaseData entry, JSONObject jo) {
        CountryFlags.getInstance().bindFlag(header.findViewById(R.id.flagLeft), entry.getCode());
        CountryFlags.getInstance().bindFlag(header.findViewById(R.id.flagRight), entry.getType());

        TextView overScore = (TextView) header.findViewById(R.id.score);
        if (entry.getStatus() == EventStatus.FUTURE) {
            overScore.setText("-- : --");
        } else {
            String homeScore = matchScore.homeScore;
            String awayScore = matchScore.awayScore;
            overScore.setText(homeScore + " : " + awayScore);
        }

    }

    /**
     * Fills one stats table under contentHolder: first both sides' country codes, then every
     * statLabelRows value. Lookups are scoped to contentHolder, which is how the same ids serve
     * several tables. An id absent from that layout is skipped, and a null object or missing key
     * shows "-".
     */
    private void bindStatRows(View contentHolder, JSONObject jsonObject) {
        // country codes
        TextView homeCC = (TextView) contentHolder.findViewById(R.id.ccHome);
        TextView awayCC = (TextView) contentHolder.findViewById(R.id.ccAway);
        homeCC.setText(eventBaseData.getCode());
        awayCC.setText(eventBaseData.getType());

        for (int i = 0; i < statLabelRows.size(); i++) {
            TextView row = (TextView) contentHolder.findViewById(statLabelRows.get(i).first);
            if (row != null) {
                String value = "-";
                if (jsonObject != null) {
                    value = jsonObject.optString(statLabelRows.get(i).second, "-");
                }
                row.setText(value);
            }
        }
    }



    /**
     * Packs the action bar data, sport and schedule item into the fragment's arguments through
     * createArguments.
     */
    public static IceHockeyStatisticsFragment newInstance(ActionBarInitData actionBarInitData,
                                                          SportTypeItem sportTypeItem, ScheduleItem eventEntry) {
        IceHockeyStatisticsFragment fragment = new IceHockeyStatisticsFragment();
        fragment.setArguments(fragment.createArguments(actionBarInitData, sportTypeItem, eventEntry));
        return fragment;
    }

    /**
     * Returns no competitor; this screen binds its header from the event's two codes instead.
     */
    @Override
    protected SportOtherCompetitorData getFirstCompetitor() {
        return null;
    }


    /**
     * Inflates the chronology block, sets its score header from both country codes and fills the
     * collapsible part with action rows. It then wires the header to ChronologyToggleListener.
     * chronologyContent and chronologyIcon are assigned before setChronologyVisible runs, since it
     * uses both.
     */
    private void addChronology(LayoutInflater layoutInflater, ViewGroup container, int layoutId, JSONArray content) {
        View randomView = layoutInflater.inflate(layoutId, null, false);
        chronologyContent = (LinearLayout) randomView.findViewById(R.id.hidingHronology);
        ((TextView) chronologyContent.findViewById(R.id.textChronScoreHeader)).setText(
                getString(R.string.ihChronScoreHeaderFormat, eventBaseData.getCode(), eventBaseData.getType())
        );
        addChronologyRows(layoutInflater, chronologyContent, 10, content);
        chronologyIcon = (ImageView) randomView.findViewById(R.id.hronologyIcon);
        chronologyToggle = (LinearLayout) randomView.findViewById(R.id.toogleHronology);
        chronologyToggle.setOnClickListener(new ChronologyToggleListener(this));
        container.addView(randomView);
        setChronologyVisible(chronologyOpen);
    }

    /**
     * Same flow as setupSecondBullets, for the home entries and firstBulletsContent.
     */
    private void setupFirstBullets(LayoutInflater layoutInflater, JSONArray ptyActionsHome) {
        if (ptyActionsHome == null || ptyActionsHome.length() == 0) {
            View toggle = getView().findViewById(R.id.toggleFirstBullets);
            toggle.setVisibility(View.GONE);
        } else {
            addBulletRows(layoutInflater, firstBulletsContent, R.layout.list_item_sport_ice_hockey_game_statistic_bullits,
                    ptyActionsHome);

            firstBulletsIcon = (ImageView) getView().findViewById(R.id.firtsBulletsIcon);
            firstBulletsToggle = (LinearLayout) getView().findViewById(R.id.toggleFirstBullets);
            firstBulletsToggle.setOnClickListener(new TabSwitchClickListener(this));

            setFirstBulletsVisible(firstBulletsOpen);
        }
    }

    /**
     * Shows or hides the away shot list, swaps its arrow between up and down, and records the
     * state in secondBulletsOpen. setChronologyVisible and setFirstBulletsVisible follow the same
     * pattern.
     */
    private void setSecondBulletsVisible(boolean visible) {
        if (!visible) {
            secondBulletsContent.setVisibility(View.GONE);
            setBackgroundCompat(secondBulletsIcon, R.drawable.table_arrow_down);
            secondBulletsOpen = false;
        } else {
            secondBulletsContent.setVisibility(View.VISIBLE);
            setBackgroundCompat(secondBulletsIcon, R.drawable.table_arrow_up);
            secondBulletsOpen = true;
        }
    }

    /**
     * Inflates one row per action showing the period label, time, event icon and text, player
     * name, running score, team flag, number and position. Missing optional keys leave a field
     * empty or invisible. A missing periodCode, time, type or competitorCode throws a
     * JSONException and drops only that row.
     */
    private void addChronologyRows(LayoutInflater layoutInflater, ViewGroup container, int max, JSONArray array) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject jobj = array.getJSONObject(i);

                    View row = layoutInflater.inflate(R.layout.list_item_sport_ice_hockey_full_chronology, null, false);

                    String periodCode = jobj.getString("periodCode");
                    ((TextView) row.findViewById(R.id.textPeriod)).setText(periodLabel(periodCode));
                    ((TextView) row.findViewById(R.id.textTime)).setText(jobj.getString("time"));
                    String codeShort = jobj.getString("type");
                    int iconRes = ResultFormatter.getEventIcon(codeShort);
                    // An action code with no icon (0) makes the icon INVISIBLE, which still keeps
                    // its space in the row.
                    if (iconRes != 0) {
                        ((ImageView) row.findViewById(R.id.eventIcon)).setBackgroundResource(iconRes);
                    } else {
                        ((ImageView) row.findViewById(R.id.eventIcon)).setVisibility(View.INVISIBLE);
                    }
                    String pca = null;
                    int pimi = 0;
                    // Only penalty actions (type "P") that carry a description get penalty text.
                    // penaltyPIM is optional and stays 0 if absent, which gives "00:00".
                    if (codeShort.contentEquals("P") && jobj.has("penaltyDesc")) {
                        pca = jobj.getString("penaltyDesc");
                        if (jobj.has("penaltyPIM")) {
                            pimi = jobj.getInt("penaltyPIM");
                        }
                    }
                    ((TextView) row.findViewById(R.id.textEvent)).setText(buildEventText(codeShort, pca, pimi));

                    String playerName = null;
                    if (jobj.has("athlete") && jobj.getJSONObject("athlete").has("name")) {
                        playerName = jobj.getJSONObject("athlete").getString("name");
                    }
                    ((TextView) row.findViewById(R.id.textFullName)).setText(playerName);

                    if (jobj.has("result")) {
                        String scoreDesc = jobj.getString("result");
                        // A result such as "2:1" is split at the colon into the two score cells.
                        // Parsing to int drops leading zeros, so "02:01" shows 2 and 1.
                        String[] split = scoreDesc.split(":");
                        ((TextView) row.findViewById(R.id.textScoreFirst)).setText("" + Integer.parseInt(split[0]));
                        ((TextView) row.findViewById(R.id.textScoreSecond)).setText("" + Integer.parseInt(split[1]));
                    } else {
                        ((TextView) row.findViewById(R.id.textScoreFirst)).setText(null);
                        ((TextView) row.findViewById(R.id.textScoreSecond)).setText(null);
                    }

                    // Each row shows the flag of the team that performed the action.
                    CountryFlags.getInstance().bindFlag(row.findViewById(R.id.imageCommand), jobj.getString("competitorCode"));

                    if (jobj.has("athleteNumber")) {
                        ((TextView) row.findViewById(R.id.textAthleteNumber)).setText(jobj.getString("athleteNumber"));
                    } else {
                        ((TextView) row.findViewById(R.id.textAthleteNumber)).setVisibility(View.INVISIBLE);
                    }

                    if (jobj.has("athletePosition")) {
                        ((TextView) row.findViewById(R.id.textAthletePosition)).setText(jobj.getString("athletePosition"));
                    } else {
                        ((TextView) row.findViewById(R.id.textAthletePosition)).setVisibility(View.INVISIBLE);
                    }

                    // show the separator when the next action belongs to another period
                    if (i + 1 < array.length() && !array.getJSONObject(i + 1).getString("periodCode").contentEquals(periodCode)) {
                        ((LinearLayout) row.findViewById(R.id.periodsSelector)).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) row.findViewById(R.id.periodsSelector)).setVisibility(View.GONE);
                    }

                    container.addView(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The legend is appended after all rows whenever the array is not null, even when it
            // is empty.
            View legend = layoutInflater.inflate(R.layout.item_ice_hockey_statistic_command_legend, null, false);
            container.addView(legend);
        }
    }

    private void setChronologyVisible(boolean visible) {
        if (!visible) {
            chronologyContent.setVisibility(View.GONE);
            setBackgroundCompat(chronologyIcon, R.drawable.table_arrow_down);
            chronologyOpen = false;
        } else {
            chronologyContent.setVisibility(View.VISIBLE);
            setBackgroundCompat(chronologyIcon, R.drawable.table_arrow_up);
            chronologyOpen = true;
        }
    }

    /**
     * Maps an action's period code to its short label in the row: P1 to P3 become digits, OT
     * becomes "[+]", GWS becomes a one-letter label, and any other code an empty string.
     */
    private String periodLabel(String periodCode) {
        if (periodCode.contentEquals("P1")) {
            return "1";
        } else if (periodCode.contentEquals("P2")) {
            return "2";
        } else if (periodCode.contentEquals("P3")) {
            return "3";
        } else if (periodCode.contentEquals("OT")) {
            return "[+]";
        } else if (periodCode.contentEquals("GWS")) {
            return "Б";
        }
        return "";
    }


    private void setFirstBulletsVisible(boolean visible) {
        if (!visible) {
            firstBulletsContent.setVisibility(View.GONE);
            setBackgroundCompat(firstBulletsIcon, R.drawable.table_arrow_down);
            firstBulletsOpen = false;
        } else {
            firstBulletsContent.setVisibility(View.VISIBLE);
            setBackgroundCompat(firstBulletsIcon, R.drawable.table_arrow_up);
            firstBulletsOpen = true;
        }
    }


    /**
     * Decides from the content view's current visibility rather than from chronologyOpen, then
     * flips it; ChronologyToggleListener calls this.
     */
    final void toggleChronology() {
        if (chronologyContent.getVisibility() == View.VISIBLE) {
            setChronologyVisible(false);
        } else {
            setChronologyVisible(true);
        }

    }

    /**
     * Same flip for the home shot list, based on firstBulletsContent's visibility;
     * toggleSecondBullets does the same for the away list.
     */
    final void toggleFirstBullets() {
        if (firstBulletsContent.getVisibility() == View.VISIBLE) {
            setFirstBulletsVisible(false);
        } else {
            setFirstBulletsVisible(true);
        }
    }

    final void toggleSecondBullets() {
        if (secondBulletsContent.getVisibility() == View.VISIBLE) {
            setSecondBulletsVisible(false);
        } else {
            setSecondBulletsVisible(true);
        }
    }


    /**
     * Rebuilds the whole screen from eventData, clearing rootView first so a repeated build does
     * not stack a second copy. The title, date and header views come first, then the statistics
     * block. The chronology and shot lists are built only when rawJson exists. On tablets the
     * header and date box are also bound, and loadEventData runs last.
     */
    @Override
    protected void buildContent(LayoutInflater layoutInflater, EventEntry eventData) {
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventData.getEventData().getDate(),
                eventData.getEventData().getStatus()));

        View header = createHeaderView(layoutInflater,
                R.layout.title_description_item_sport_ice_hockey_game_statistic, eventData.getEventData());
        bindScoreHeader(header, eventData.getEventData(), eventData.rawJson);
        rootView.addView(header);
        JSONObject jo = eventData.rawJson;
        addPeriodsTable(layoutInflater, rootView, R.layout.item_sport_ice_hockey_game_statistic_command_table, jo);

        if (jo != null) {
            addChronology(layoutInflater, rootView, R.layout.item_sport_ice_hockey_game_statistic_hronology, jo.optJSONArray("actions"));

            // The shot-list flags and containers belong to the fragment's own layout, reached
            // through getView(), not to the views inflated above.
            CountryFlags.getInstance().bindFlag(getView().findViewById(R.id.bulletIconFirst), eventData.getEventData().getCode());
            CountryFlags.getInstance().bindFlag(getView().findViewById(R.id.bulletIconSecond), eventData.getEventData().getType());

            // Looked up before the setup calls below, which fill and toggle these containers.
            firstBulletsContent = (LinearLayout) getView().findViewById(R.id.firstBulletsContent);
            secondBulletsContent = (LinearLayout) getView().findViewById(R.id.secondBulletsContent);

            setupFirstBullets(layoutInflater, jo.optJSONArray("ptyActionsHome"));
            setupSecondBullets(layoutInflater, jo.optJSONArray("ptyActionsAway"));
        }

        if (AppUtils.isTablet(getActivity()) && eventData.getEventData() != null) {
            bindHeader(getView(), eventData.getEventData());
            View boxTime = getView().findViewById(R.id.boxTime);

            bindDateHeader(boxTime, eventData.getEventData().getDate(), eventData.getEventData().getStatus());
        }

        loadEventData(eventBaseData);
    }

    /**
     * Shows the subtitle in the sport-name view, and the featured star only on phones. The
     * description goes into the title view, looked up through getView() rather than the rootView
     * argument.
     */
    @Override
    protected void bindHeader(View rootView, SportOtherEventBaseData eventData) {
        TextView toptitle = (TextView) rootView.findViewById(R.id.textSportName);
        toptitle.setText(eventData.getSubtitle());
        if (!AppUtils.isTablet(getActivity())) {
            ImageView starView = (ImageView) rootView.findViewById(R.id.imageFav);
            starView.setVisibility(eventData.isFeatured() ? View.VISIBLE : View.GONE);
        }
        TextView titleView = (TextView) getView().findViewById(R.id.icPlaceHockey);
        titleView.setText(eventData.getDescription());
    }

    /**
     * Builds the share text line by line. It holds the status (for a future event also the day,
     * upper-cased month in the current locale and the time), sport title, subtitle and
     * description. Live or completed games add "home score away". Hashtags from both codes and the
     * sport alias follow, and a link built from the sport's database alias and the event notes is
     * shared with the text.
     */
    @Override
    public void onAction(SocialAction action) {
        StringBuilder shareString = new StringBuilder();
        //status
        switch (eventBaseData.getStatus()) {
            case CURRENT:
                shareString.append(getString(R.string.temp_filter_now));
                break;
            case COMPLETED:
                shareString.append(getString(R.string.completed));
                break;
            case FUTURE:
                shareString.append(getString(R.string.soon));
                Locale currentLocale = getActivity().getResources().getConfiguration().locale;
                DateParts dateParts = DateFormatter.toDateParts(getActivity(), eventBaseData.getDate());
                shareString.append("\n").append(dateParts.day).append(" ").append(
                                dateParts.month.toUpperCase(currentLocale)
                );
                shareString.append("\n").append(dateParts.hour).append(":").append(dateParts.minute).append(" ").append(dateParts.amPm);
                break;
            default:
                break;
        }
        //sport type name
        shareString.append("\n").append(getString(sportType2.getTitleRes()));

        // event title & description
        shareString.append("\n").append(eventBaseData.getSubtitle());
        shareString.append("\n").append(eventBaseData.getDescription());

        if (eventBaseData.getStatus() == EventStatus.COMPLETED || eventBaseData.getStatus() == EventStatus.CURRENT) {
            shareString.append("\n");

            String homeCountry = CountryFlags.getInstance()
                    .getCountryName(getActivity(), eventBaseData.getCode());
            String awayCountry = CountryFlags.getInstance()
                    .getCountryName(getActivity(), eventBaseData.getType());

            // The score is read back from the header view that bindScoreHeader filled, so the
            // shared text matches what is on screen.
            TextView scoreView = (TextView) getActivity().findViewById(R.id.score);
            shareString.append(homeCountry).append(" ").append(scoreView.getText()).append(" ").append(awayCountry);
        }

        DbHelper dbh = DbHelper.getInstance(getActivity());

        SportInfo sportInfo = dbh.getSportBySportCode(sportType2.getCode());

        // Para mode takes the alias from SportAliasPara, otherwise from SportAlias. Enum valueOf
        // throws IllegalArgumentException when the code has no entry there.
        String sportAlias = AppConfig.paraMode ? DbHelper.SportAliasPara.valueOf(sportType2.getCode()).getAliasEn() : DbHelper.SportAlias.valueOf(sportType2.getCode()).getAliasEn();

        shareString.append("\r\n").append(SocialSharer.buildHashtags(new String[]{
                eventBaseData.getCode(),
                eventBaseData.getType()
        }, sportAlias));

        String title = eventBaseData.getSubtitle();

        SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);

        // Only Facebook receives a title; every other network gets null.
        if (sharer.getNetwork() != SocialNetwork.FACEBOOK) {
            title = null;
        }

        String uri = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO,
                sportInfo.alias, eventBaseData.getNotes()
        );

        sharer.shareCount(getActivity(), title, null, null, shareString.toString(), uri, -1);
    }

    /**
     * Restores the scroll position and the three open flags. getBoolean returns false for a
     * missing key, so a section with no saved state starts collapsed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        if (savedInstanceState != null) {
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
            chronologyOpen = savedInstanceState.getBoolean(openChronologyKey);
            firstBulletsOpen = savedInstanceState.getBoolean(openFirstBulletsKey);
            secondBulletsOpen = savedInstanceState.getBoolean(openSecondBulletsKey);
        }
    }

    /**
     * Sets sportType2 to the "IH" entry and takes the action bar icon and title from the arguments
     * when present. It builds matchScore from four argument strings and retains the instance
     * across configuration changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sportType2 = SportTypes.findSportByCode("IH");
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            ActionBarInitData sportType = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
            setActionBarIconRes(sportType.getIconRes());
            setActionBarTitleRes(sportType.getTitleRes());
        }
        matchScore = new MatchScore(
                getArguments().getString("country_home"),
                getArguments().getString("country_away"),
                getArguments().getString("score_home"),
                getArguments().getString("score_away")
        );
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the menu first so only this fragment's items show, then attaches
     * StatsMenuItemClickListener to the statistics table item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMainActivity().getSupportMenuInflater();
        inflater.inflate(R.menu.menu_fragment_sport_ice_hockey_game_statistic, menu);
        menu.findItem(R.id.menu_frt_sport_ice_hockey_title_game_statistic_table).setOnMenuItemClickListener(
                new StatsMenuItemClickListener(this));
    }

    /**
     * Saves the scroll offsets and each section's open state, read from the content views' actual
     * visibility. Nothing is written while scrollView is null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        //store scroll position and expanded sections
        if (scrollView != null) {
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
            if (chronologyContent != null && chronologyContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(openChronologyKey, true);
            } else {
                outState.putBoolean(openChronologyKey, false);
            }
            if (firstBulletsContent != null && firstBulletsContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(openFirstBulletsKey, true);
            } else {
                outState.putBoolean(openFirstBulletsKey, false);
            }
            if (secondBulletsContent != null && secondBulletsContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(openSecondBulletsKey, true);
            } else {
                outState.putBoolean(openSecondBulletsKey, false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an analytics event with a fixed name each time the fragment starts.
        logFlurryEvent("\u0425\u043e\u043a\u043a\u0435\u0439: \u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430");
    }

}
