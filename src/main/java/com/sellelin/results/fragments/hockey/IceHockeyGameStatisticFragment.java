/*
 * Renders the statistics screen for one ice hockey game from the event's raw JSON. buildContent
 * clears the root and adds, in order, a date header, the score title, a block holding the
 * whole-game table and per-period tables, a collapsible chronology of game actions with a legend,
 * and two collapsible bullet lists, home then away. Three open flags are shared by the expand
 * methods, the saved-state bundle and the fragment arguments, so the sections reopen as they were
 * after a rebuild. The shown score comes from argument strings parsed in onCreate, and onAction
 * builds a share message from the event data plus the score text on screen.
 */
package com.sellelin.results.fragments.hockey;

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
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ResultFormatter;

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IceHockeyGameStatisticFragment extends SportTemplateFragment {

    /**
     * Each pair links a view id in a period table to the JSON key whose value that view shows.
     * fillPeriodScores walks all ten pairs for every table, so a new statistic needs both a view
     * id here and a matching key in the period JSON.
     */
    private static final Pair<Integer, String>[] periodScoreViews = new Pair[10];

    static {
        periodScoreViews[0] = new Pair(R.id.scoreHome, "homeScore");
        periodScoreViews[1] = new Pair(R.id.scoreAway, "awayScore");
        periodScoreViews[2] = new Pair(R.id.sogHome, "homeSOG");
        periodScoreViews[3] = new Pair(R.id.sogAway, "awaySOG");
        periodScoreViews[4] = new Pair(R.id.pimHome, "homePIM");
        periodScoreViews[5] = new Pair(R.id.pimAway, "awayPIM");
        periodScoreViews[6] = new Pair(R.id.tppHome, "homeTPP");
        periodScoreViews[7] = new Pair(R.id.tppAway, "awayTPP");
        periodScoreViews[8] = new Pair(R.id.ppgHome, "homePPG");
        periodScoreViews[9] = new Pair(R.id.ppgAway, "awayPPG");
    }

    /**
     * Tables in display order. addPeriodTables fills them by the index HockeyPeriod.indexOfName
     * gives for a period code, or by the period's position in the array, and hides every table
     * after the current period; any index used must lie between 0 and 4.
     */
    private static final int[] periodTableIds = {R.id.firstPeriodTable, R.id.secondPeriodTable, R.id.thirdPeriodTable,
            R.id.overtimeTable, R.id.bulletTable};

    private LinearLayout chronologyContent;
    private ImageView chronologyIcon;
    private LinearLayout chronologyToggle;

    /**
     * Wanted state of the chronology section. setChronologyExpanded keeps it in step,
     * addChronology reapplies it on every build, and onActivityCreated may overwrite it from the
     * saved bundle.
     */
    private boolean chronologyOpen = false;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static String OPEN_CHRONOLOGY_KEY = "open_chronology";
    private static String OPEN_FIRST_BULLETS_KEY = "open_first_bullets";
    private static String OPEN_SECOND_BULLETS_KEY = "open_second_bullets";

    /**
     * Built in onCreate from the argument strings and read by fillScore for any game that is not
     * in the future.
     */
    private MatchScore scoreInfo = null;

    /**
     * firstBulletsContent and secondBulletsContent are looked up in buildContent and must be set
     * before the setup and expand methods run, since both write into them.
     */
    private LinearLayout firstBulletsContent;
    private ImageView firstBulletsIcon;
    private boolean firstBulletsOpen = false;
    private LinearLayout firstBulletsToggle;
    private LinearLayout secondBulletsContent;
    private ImageView secondBulletsIcon;
    private boolean secondBulletsOpen = false;
    private LinearLayout secondBulletsToggle;
    /**
     * Found by sport code in onCreate; onAction uses its name, its sport code and the alias for
     * that code in the share text.
     */
    protected SportTypeItem sportType4;

    /**
     * Passes the layout that the base class uses for the screen.
     */
    public IceHockeyGameStatisticFragment() {
        super(R.layout.fragment_sport_template_buttons);
    }

    /**
     * Penalties get two lines: the penalty text, then the minutes as a clock, e.g. penaltyPIM 2
     * gives "02:00". Any other event uses only the text for its type code.
     */
    private String formatEventText(final String type, final String penaltyDesc, final int penaltyPIM) {
        String eventDescription = null;
        if (penaltyDesc != null) {
            eventDescription = ResultFormatter.getPenaltyText(getActivity(), penaltyDesc) + "\n"
                    + String.format("%02d:00", penaltyPIM);
        } else {
            eventDescription = ResultFormatter.getEventText(getActivity(), type);
        }
        return eventDescription;
    }

    /**
     * Adds one row per bullet entry to container. A malformed entry throws JSONException, is
     * logged and skipped, so the remaining rows still show; a null array adds nothing.
     */
    private void addBulletRows(final LayoutInflater layoutInflater, final ViewGroup container, final int itemRootLayoutId,
            final JSONArray bullets) {
        if (bullets != null) {
            ItemClickListener itemClickListener = new ItemClickListener(this);
            // Loaded once for the whole list, not per row.
            Set<String> favAthletes = ApiHelper.loadFavoriteAthleteIds(getActivity());
            for (int i = 0; i < bullets.length(); i++) {
                try {
                    JSONObject jsBullet = bullets.getJSONObject(i);
                    View rootView = layoutInflater.inflate(itemRootLayoutId, null, false);

                    ((TextView) rootView.findViewById(R.id.textAthleteNumber)).setText(jsBullet.getString("athleteNumber"));
                    ((ImageView) rootView.findViewById(R.id.imgBulletResult)).setImageResource(ResultFormatter
                            .getShotIcon(jsBullet.getString("result")));
                    ((TextView) rootView.findViewById(R.id.textShotNumber)).setText("#" + jsBullet.getString("shotNumber"));
                    // An entry without an athlete object still gets a row, with an empty name and
                    // an empty tag.
                    String athleteName = "";
                    String odfCode = "";
                    JSONObject athlete = jsBullet.optJSONObject("athlete");
                    if (athlete != null) {
                        athleteName = athlete.optString("name");
                        odfCode = athlete.optString("odfCode");
                    }
                    TextView nameTv = ((TextView) rootView.findViewById(R.id.textAthleteName));
                    nameTv.setText(athleteName);
                    // A favourite athlete gets a star to the left of the name; resource id 0 puts
                    // no drawable there.
                    nameTv.setCompoundDrawablesWithIntrinsicBounds(
                            favAthletes.contains(odfCode) ? R.drawable.ic_star : 0, 0, 0, 0);
                    // The athlete code is stored as the row tag, beside the single click listener
                    // shared by all rows.
                    rootView.setTag(odfCode);

                    rootView.setOnClickListener(itemClickListener);

                    container.addView(rootView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates one table block: the whole-game table from "game" first, then each entry of
     * "periods" into its own table. A null event adds nothing.
     */
    private void addPeriodTables(LayoutInflater layoutInflater, final ViewGroup container, final int itemRootLayoutId,
            final JSONObject event) {
        if (event != null) {
            View rootView = layoutInflater.inflate(itemRootLayoutId, null, false);
            fillPeriodScores(rootView.findViewById(R.id.gameTable), event.optJSONObject("game"));
            JSONArray periods = event.optJSONArray("periods");
            if (periods != null && periods.length() > 0) {
                for (int i = 0; i < periods.length(); i++) {
                    JSONObject jsPeriod = periods.optJSONObject(i);
                    // An unknown code falls back to array position, so the i-th period lands in
                    // the i-th table.
                    int pi = HockeyPeriod.indexOfName(jsPeriod.optString("code"));
                    if (pi == -1) {
                        pi = i;
                    }
                    fillPeriodScores(rootView.findViewById(periodTableIds[pi]), jsPeriod);
                }
            }
            // Tables after the current period are hidden. If indexOfName gives 1, the loop starts
            // at 2 and hides the third-period, overtime and bullet tables; an unknown current
            // period gives -1, the loop starts at 0 and all five are hidden, leaving only the game
            // table.
            int stringArraysReverseIndex = HockeyPeriod.indexOfName(event.optString("currentPeriod")) + 1;
            for (int i = stringArraysReverseIndex; i < periodTableIds.length; i++) {
                rootView.findViewById(periodTableIds[i]).setVisibility(View.GONE);
            }
            container.addView(rootView);
        }
    }

    /**
     * Hides the home toggle when there are no entries; otherwise fills the list, wires the toggle
     * and applies the stored firstBulletsOpen flag.
     */
    private void setupFirstBullets(LayoutInflater layoutInflater, JSONArray bullets) {
        if (bullets == null || bullets.length() == 0) {
            getView().findViewById(R.id.toggleFirstBullets).setVisibility(View.GONE);
        } else {
            addBulletRows(layoutInflater, firstBulletsContent, R.layout.list_item_sport_ice_hockey_game_statistic_bullits,
                    bullets);
            firstBulletsIcon = (ImageView) getView().findViewById(R.id.firtsBulletsIcon);
            firstBulletsToggle = (LinearLayout) getView().findViewById(R.id.toggleFirstBullets);
            firstBulletsToggle.setOnClickListener(new FirstBulletsToggleListener(this));
            setFirstBulletsExpanded(firstBulletsOpen);
        }
    }

    /**
     * Same as setupFirstBullets, for the away list and secondBulletsOpen.
     */
    private void setupSecondBullets(LayoutInflater layoutInflater, JSONArray bullets) {
        if (bullets == null || bullets.length() == 0) {
            getView().findViewById(R.id.toggleSecondBullets).setVisibility(View.GONE);
        } else {
            addBulletRows(layoutInflater, secondBulletsContent, R.layout.list_item_sport_ice_hockey_game_statistic_bullits,
                    bullets);
            secondBulletsIcon = (ImageView) getView().findViewById(R.id.secondBulletsIcon);
            secondBulletsToggle = (LinearLayout) getView().findViewById(R.id.toggleSecondBullets);
            secondBulletsToggle.setOnClickListener(new SecondBulletsToggleListener(this));
            setSecondBulletsExpanded(secondBulletsOpen);
        }
    }

    /**
     * Binds both flags and writes the score; a future game shows a placeholder instead of the
     * scoreInfo values.
     */
    private void fillScore(View root, SportOtherEventBaseData eventData, JSONObject event) {
        CountryFlags.getInstance().bindFlag(root.findViewById(R.id.flagLeft), eventData.getHomeCountryCode());
        CountryFlags.getInstance().bindFlag(root.findViewById(R.id.flagRight), eventData.getAwayCountryCode());
        TextView tvScore = ((TextView) root.findViewById(R.id.score));
        if (eventData.getStatus() == EventStatus.FUTURE) {
            tvScore.setText("-- : --");
        } else {
            tvScore.setText(scoreInfo.scoreHome + " : " + scoreInfo.scoreAway);
        }
    }

    /**
     * Заполняет один из нескольких ситсоков счёта
     */
    private void fillPeriodScores(View view, JSONObject rawData) {
        ((TextView) view.findViewById(R.id.ccHome)).setText(eventBaseData.getHomeCountryCode());
        ((TextView) view.findViewById(R.id.ccAway)).setText(eventBaseData.getAwayCountryCode());

        // Views absent from a given table are skipped, and a null rawData or a missing key shows
        // "-", so tables with fewer columns or periods not yet played still render.
        for (int i = 0; i < periodScoreViews.length; i++) {
            TextView scoreView = (TextView) view.findViewById(periodScoreViews[i].first);
            if (scoreView != null) {
                String result = "-";
                if (rawData != null) {
                    result = rawData.optString(periodScoreViews[i].second, "-");
                }
                scoreView.setText(result);
            }
        }
    }

    /**
     * onCreate reads the init data and the score strings back from these arguments.
     */
    public static IceHockeyGameStatisticFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem,
            ScheduleItem scheduleItem) {
        IceHockeyGameStatisticFragment instance = new IceHockeyGameStatisticFragment();
        instance.setArguments(instance.createArguments(actionBarInitData, sportTypeItem, scheduleItem));
        return instance;
    }

    /**
     * Создаёт view для хронологии и добавляет их в контейнер.
     */
    private void addChronology(LayoutInflater layoutInflater, ViewGroup container, int itemRootLayoutId,
            JSONArray hokkeyHronologyActas) {
        // The chronology block is inflated anew on each build, and the content, icon and toggle
        // fields are replaced with its views, so the expand methods act on what is on screen.
        View view = layoutInflater.inflate(itemRootLayoutId, null, false);
        chronologyContent = (LinearLayout) view.findViewById(R.id.hidingHronology);

        ((TextView) chronologyContent.findViewById(R.id.textChronScoreHeader)).setText(getString(
                R.string.ihChronScoreHeaderFormat, eventBaseData.getHomeCountryCode(), eventBaseData.getAwayCountryCode()));
        // Rows go under the score header inside the collapsible part, so collapsing hides the
        // header too.
        addChronologyRows(layoutInflater, chronologyContent, 10, hokkeyHronologyActas);
        chronologyIcon = (ImageView) view.findViewById(R.id.hronologyIcon);
        chronologyToggle = (LinearLayout) view.findViewById(R.id.toogleHronology);

        chronologyToggle.setOnClickListener(new ChronologyToggleListener(this));

        container.addView(view);
        // The legend sits outside the collapsible part and stays visible.
        container.addView(layoutInflater.inflate(R.layout.item_ice_hockey_statistic_command_legend, null, false));
        // Runs last, once the content and icon fields point at the new views.
        setChronologyExpanded(chronologyOpen);
    }

    private void addChronologyRows(LayoutInflater layoutInflater, ViewGroup container, int ignoredChronologyRowLayoutId,
            JSONArray chronology) {
        if (chronology != null) {
            for (int i = 0; i < chronology.length(); i++) {
                try {
                    JSONObject chronologyItem = chronology.getJSONObject(i);
                    View rootView = layoutInflater.inflate(R.layout.list_item_sport_ice_hockey_full_chronology, null,
                            false);
                    // An item without periodCode, time, type or competitorCode throws
                    // JSONException and the whole row is skipped.
                    String currentPeriod = chronologyItem.getString("periodCode");
                    // время
                    ((TextView) rootView.findViewById(R.id.textPeriod)).setText(periodLabel(currentPeriod));
                    ((TextView) rootView.findViewById(R.id.textTime)).setText(chronologyItem.getString("time"));
                    // значок события

                    int icon;
                    String type = chronologyItem.getString("type");
                    // A type with no icon hides the icon but keeps its space, so the columns stay
                    // aligned.
                    if ((icon = ResultFormatter.getEventIcon(type)) != 0) {
                        ((ImageView) rootView.findViewById(R.id.eventIcon)).setBackgroundResource(icon);

                    } else {
                        ((ImageView) rootView.findViewById(R.id.eventIcon)).setVisibility(View.INVISIBLE);
                    }

                    String penaltyDesc = null;
                    int penaltyPIM = 0;
                    // Penalty details are used only for type "P" with a penaltyDesc; a missing
                    // penaltyPIM counts as 0 minutes.
                    if (type.contentEquals("P") && chronologyItem.has("penaltyDesc")) {
                        penaltyDesc = chronologyItem.getString("penaltyDesc");
                        penaltyPIM = chronologyItem.has("penaltyPIM") ? chronologyItem.getInt("penaltyPIM") : 0;
                    }
                    ((TextView) rootView.findViewById(R.id.textEvent)).setText(formatEventText(type, penaltyDesc, penaltyPIM));

                    // playerName stays null when there is no athlete name, which leaves the name
                    // view empty.
                    String playerName = null;
                    if (chronologyItem.has("athlete") && chronologyItem.getJSONObject("athlete").has("name")) {
                        playerName = chronologyItem.getJSONObject("athlete").getString("name");
                    }

                    ((TextView) rootView.findViewById(R.id.textFullName)).setText(playerName);

                    // результат
                    if (chronologyItem.has("result")) {
                        // A result such as "2:1" splits into home and away parts; parseInt drops
                        // leading zeros, so "02" shows as 2.
                        String[] result = chronologyItem.getString("result").split(":");
                        ((TextView) rootView.findViewById(R.id.textScoreFirst)).setText("" + Integer.parseInt(result[0]));
                        ((TextView) rootView.findViewById(R.id.textScoreSecond)).setText("" + Integer.parseInt(result[1]));
                    } else {
                        ((TextView) rootView.findViewById(R.id.textScoreFirst)).setText(null);
                        ((TextView) rootView.findViewById(R.id.textScoreSecond)).setText(null);
                    }

                    // флаг команды
                    CountryFlags.getInstance().bindFlag(rootView.findViewById(R.id.imageCommand),
                            chronologyItem.getString("competitorCode"));
                    // игровой номер игрока

                    if (chronologyItem.has("athleteNumber")) {
                        ((TextView) rootView.findViewById(R.id.textAthleteNumber)).setText(chronologyItem
                                .getString("athleteNumber"));
                    } else {
                        ((TextView) rootView.findViewById(R.id.textAthleteNumber)).setVisibility(View.INVISIBLE);
                    }
                    // позиция на площадке
                    if (chronologyItem.has("athletePosition")) {
                        ((TextView) rootView.findViewById(R.id.textAthletePosition)).setText(chronologyItem
                                .getString("athletePosition"));
                    } else {
                        ((TextView) rootView.findViewById(R.id.textAthletePosition)).setVisibility(View.INVISIBLE);
                    }

                    // The period divider shows on the last row of a period when the next item has
                    // another period code: codes P1, P1, P2 show it only on the second row. The
                    // final row never shows it.
                    if (i + 1 < chronology.length() && !chronology.getJSONObject(i + 1).getString("periodCode")
                            .contentEquals(currentPeriod)) {
                        ((LinearLayout) rootView.findViewById(R.id.periodsSelector)).setVisibility(View.VISIBLE);

                    } else {
                        ((LinearLayout) rootView.findViewById(R.id.periodsSelector)).setVisibility(View.GONE);
                    }

                    // Rows are added in array order, so the chronology order is the server's.
                    container.addView(rootView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets visibility and arrow together and records the state in chronologyOpen for the next
     * rebuild; chronologyContent and chronologyIcon must already be set.
     */
    private void setChronologyExpanded(boolean expanded) {
        if (!expanded) {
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
     * Maps a period code to the short label in each chronology row; any other code gives an empty
     * label.
     */
    private String periodLabel(String code) {
        if (code.contentEquals("P1")) {
            return "1";
        } else if (code.contentEquals("P2")) {
            return "2";
        } else if (code.contentEquals("P3")) {
            return "3";
        } else if (code.contentEquals("OT")) {
            return "[+]";
        } else if (code.contentEquals("GWS")) {
            return "Б";
        }
        return "";
    }

    /**
     * Same pattern as setChronologyExpanded, for the home bullet list and firstBulletsOpen.
     */
    private void setFirstBulletsExpanded(boolean expanded) {
        if (!expanded) {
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
     * Same pattern, for the away bullet list and secondBulletsOpen.
     */
    private void setSecondBulletsExpanded(boolean expanded) {
        if (!expanded) {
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
     * Reads the live visibility rather than chronologyOpen, so each click flips what is on screen.
     */
    final void toggleChronology() {
        if (chronologyContent.getVisibility() == View.VISIBLE) {
            setChronologyExpanded(false);
        } else {
            setChronologyExpanded(true);
        }
    }

    final void toggleFirstBullets() {
        if (firstBulletsContent.getVisibility() == View.VISIBLE) {
            setFirstBulletsExpanded(false);
        } else {
            setFirstBulletsExpanded(true);
        }
    }

    final void toggleSecondBullets() {
        if (secondBulletsContent.getVisibility() == View.VISIBLE) {
            setSecondBulletsExpanded(false);
        } else {
            setSecondBulletsExpanded(true);
        }
    }

    @Override
    protected void buildContent(LayoutInflater layoutInflater, EventEntry eventEntry) {
        // Clearing first keeps repeated builds from stacking duplicate sections.
        rootView.removeAllViews();

        // create date header
        rootView.addView(createDateHeader(layoutInflater, eventEntry.getEventData().getDate(),
                eventEntry.getEventData().getStatus()));

        View titleView = createHeaderView(layoutInflater, R.layout.title_description_item_sport_ice_hockey_game_statistic,
                eventEntry.getEventData());
        // fillScore writes into the title view before it is attached.
        fillScore(titleView, eventEntry.getEventData(), eventEntry.rawJson);
        rootView.addView(titleView);

        JSONObject event = eventEntry.rawJson;
        addPeriodTables(layoutInflater, rootView, R.layout.item_sport_ice_hockey_game_statistic_command_table, event);

        // Without raw JSON only the date header and title are built, since addPeriodTables also
        // returns early on null.
        if (event != null) {
            addChronology(layoutInflater, rootView, R.layout.item_sport_ice_hockey_game_statistic_hronology,
                    event.optJSONArray("actions"));
            CountryFlags.getInstance().bindFlag(getView().findViewById(R.id.bulletIconFirst),
                    eventEntry.getEventData().getHomeCountryCode());
            CountryFlags.getInstance().bindFlag(getView().findViewById(R.id.bulletIconSecond),
                    eventEntry.getEventData().getAwayCountryCode());
            // Both containers must be found before the setup calls, which write rows into them.
            firstBulletsContent = (LinearLayout) getView().findViewById(R.id.firstBulletsContent);
            secondBulletsContent = (LinearLayout) getView().findViewById(R.id.secondBulletsContent);
            setupFirstBullets(layoutInflater, event.optJSONArray("ptyActionsHome"));
            setupSecondBullets(layoutInflater, event.optJSONArray("ptyActionsAway"));
        }

        // On tablets the header and date header are also bound on the fragment view.
        if (AppUtils.isTablet(getActivity()) && eventEntry.getEventData() != null) {
            bindHeader(getView(), eventEntry.getEventData());
            bindDateHeader(getView(), eventEntry.getEventData().getDate(), eventEntry.getEventData().getStatus());
        }

        loadEventData(eventBaseData);
    }

    /**
     * The favourite mark is removed from layout (GONE) for non-favourites; the place view is
     * looked up on the fragment view, not on view.
     */
    @Override
    protected void bindHeader(View view, SportOtherEventBaseData eventData) {
        ((TextView) view.findViewById(R.id.textSportName)).setText(eventData.getEventName());
        ((ImageView) view.findViewById(R.id.imageFav)).setVisibility(eventData.isFavorite() ? View.VISIBLE : View.GONE);

        ((TextView) getView().findViewById(R.id.icPlaceHockey)).setText(eventData.getPlace());

    }

    @Override
    public void onAction(SocialAction action) {

        // Built line by line: status, then sport name, event name, place, a score line for started
        // or finished games, and hashtags last.
        StringBuilder message = new StringBuilder();
        switch (eventBaseData.getStatus()) {
        case FUTURE:
            message.append(getString(R.string.soon));
            // The month is upper-cased with the device locale, so the result follows its case
            // rules.
            final Locale localLocale = getActivity().getResources().getConfiguration().locale;
            DateParts parts = DateFormatter.toDateParts(getActivity(), eventBaseData.getDate());
            message.append("\n").append(parts.day).append(" ").append(parts.month.toUpperCase(localLocale));
            message.append("\n").append(parts.hour).append(":").append(parts.minute).append(" ").append(parts.amPm);
            break;
        case CURRENT:
            message.append(getString(R.string.temp_filter_now));
            break;
        case COMPLETED:
            message.append(getString(R.string.completed));
            break;
        }

        message.append("\n").append(getString(sportType4.getTitleRes()));
        message.append("\n").append(eventBaseData.getEventName());
        message.append("\n").append(eventBaseData.getPlace());
        if (eventBaseData.getStatus() == EventStatus.COMPLETED || eventBaseData.getStatus() == EventStatus.CURRENT) {
            message.append("\n");
            String scoresHome = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getHomeCountryCode());
            String scoresAway = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getAwayCountryCode());
            // The score is read from the displayed score view, so it matches what fillScore wrote;
            // the content must have been built first.
            TextView tvScore = (TextView) getActivity().findViewById(R.id.score);
            message.append(scoresHome).append(" ").append(tvScore.getText()).append(" ").append(scoresAway);
        }
        SportInfo sportInfo = DbHelper.getInstance(getActivity()).getSportBySportCode(sportType4.getCode());
        // The English alias comes from the para or regular alias enum depending on
        // AppConfig.paraMode; valueOf needs the sport code to be a constant name in that enum.
        String alias = AppConfig.paraMode ? DbHelper.SportAliasPara.valueOf(sportType4.getCode()).getAliasEn() : DbHelper
                .SportAlias.valueOf(sportType4.getCode()).getAliasEn();

        // Hashtags are built from both country codes and the alias, after a CR LF break.
        message.append("\r\n").append(SocialSharer.buildHashtags(new String[] { eventBaseData.getHomeCountryCode(),
                eventBaseData.getAwayCountryCode() }, alias));
        String title = eventBaseData.getEventName();

        SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);

        String photoUrl = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO, sportInfo.alias,
                eventBaseData.getEventCode());
        // Only Facebook gets a title; other networks get the message and URL alone.
        if (sharer.getNetwork() != SocialNetwork.FACEBOOK) {
            title = null;
        }
        sharer.shareCount(getActivity(), title, null, null, message.toString(), photoUrl, -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Restores scroll position and the three open flags; addChronology and the bullet setup
        // methods pass these flags to the expand methods when the content is built.
        super.onActivityCreated(savedInstanceState);
        final View root = getView();
        scrollView = (ScrollView) root.findViewById(R.id.scroll);
        // set states and scroll pos
        if (savedInstanceState != null) {
            // The array holds x then y, as written in onSaveInstanceState.
            int[] a = savedInstanceState.getIntArray("scroll_pos");
            scrollToPositions(a);
            chronologyOpen = savedInstanceState.getBoolean(OPEN_CHRONOLOGY_KEY);
            firstBulletsOpen = savedInstanceState.getBoolean(OPEN_FIRST_BULLETS_KEY);
            secondBulletsOpen = savedInstanceState.getBoolean(OPEN_SECOND_BULLETS_KEY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sport is always ice hockey here, found by its code.
        sportType4 = SportTypes.findSportByCode("IH");
        // Initial open states come from the init data when it is present.
        if (getArguments() != null && getArguments().getParcelable("action_bar_init_data") != null) {
            ActionBarInitData data = getArguments().getParcelable("action_bar_init_data");
            chronologyOpen = data.isChronologyExpanded();
            firstBulletsOpen = data.isFirstBulletsExpanded();
        }
        // getArguments() must not be null at this point, as it is read without a check.
        scoreInfo = new MatchScore(getArguments().getString("country_home"), getArguments().getString("country_away"),
                getArguments().getString("score_home"), getArguments().getString("score_away"));
        // Keeps this instance, with its fields and flags, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item only shows a message here; every item still goes on to the base class.
        switch (item.getItemId()) {
        case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
            ErrorHandler.showMessage(getActivity(), "Делимся");
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Cleared and inflated again each time; the table item gets its own click listener.
        menu.clear();
        getSupportActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_ice_hockey_game_statistic, menu);
        menu.findItem(R.id.menu_frt_sport_ice_hockey_title_game_statistic_table).setOnMenuItemClickListener(
                new SportMenuClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        // State is written only once scrollView exists. Each open flag is true only when its
        // content view exists and is visible, so sections never built are saved as closed.
        if (scrollView != null) {
            outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
            if (chronologyContent != null && chronologyContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(OPEN_CHRONOLOGY_KEY, true);
            } else {
                outState.putBoolean(OPEN_CHRONOLOGY_KEY, false);
            }
            if (firstBulletsContent != null && firstBulletsContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(OPEN_FIRST_BULLETS_KEY, true);
            } else {
                outState.putBoolean(OPEN_FIRST_BULLETS_KEY, false);
            }
            if (secondBulletsContent != null && secondBulletsContent.getVisibility() == View.VISIBLE) {
                outState.putBoolean(OPEN_SECOND_BULLETS_KEY, true);
            } else {
                outState.putBoolean(OPEN_SECOND_BULLETS_KEY, false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a screen event on every start, not only the first.
        logFlurryEvent("Хоккей: Статистика");
    }

}
