/*
 * Shows one curling match in this order: a date header, a score header with both flags, an
 * end-by-end table when the data has "gameByEnds", then for each side a flag legend row, one row
 * per player, a coach row and a team efficiency row. buildContent drives all of this from the
 * EventEntry's raw JSON and rebuilds rootView from scratch each time. matchInfo, read from the
 * arguments in onCreate, supplies the shown score. imageLoader, set in onActivityCreated, must
 * exist before player rows bind their photos. Tapping a player opens the profile through
 * PlayerClickListener using the odfCode stored as the row tag, and onAction turns the same data
 * into share text.
 */
package com.sellelin.results.fragments.curling2;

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
import com.sellelin.results.db.provider.DbHelper;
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

import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Статистика матча по керлингу
 */
public class CurlingStatisticsFragment extends SportTemplateFragment {

    /**
     * Both are set in onActivityCreated and used by bindPlayer, so player rows can only be built
     * after that callback.
     */
    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;
    
    /**
     * Built in onCreate from the argument strings. fillScore reads its home and away scores for
     * any match that is not FUTURE.
     */
    private MatchScore matchInfo = null;

    // сопоставляем видам ресурсы
    private static final int[] scoreTextIds = { R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6,
        R.id.text7, R.id.text8, R.id.text9 };

    /**
     * Ten fixed cells in addEndsRow for ends 1 to 10; anything past the tenth end goes to the
     * endExtraIds slots.
     */
    private static final int[] endIds = { R.id.end1, R.id.end2, R.id.end3, R.id.end4, R.id.end5, R.id.end6, R.id.end7,
        R.id.end8, R.id.end9, R.id.end10 };

    /**
     * Five overflow slots, which addEndsRow fills starting at slot 0.
     */
    private static final int[] endExtraIds = { R.id.endExtra1, R.id.endExtra2, R.id.endExtra3, R.id.endExtra4, R.id.endExtra5 };
    /**
     * Each of the three column headers gets both team codes in addEndsRow.
     */
    private static final int[] columnHeaderIds = { R.id.columnHeader1, R.id.columnHeader2, R.id.columnHeader3 };

    /**
     * The no-argument form, with the buttons template layout, is what newInstance uses and what
     * Android needs to recreate the fragment.
     */
    public CurlingStatisticsFragment() {
        super(R.layout.fragment_sport_template_buttons);
    }

    public CurlingStatisticsFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Turns the "gameByEnds" object into a Team used as a plain holder. "isHomeLsfe" goes to
     * eliminated and "isAwayLsfe" to qualified, and optBoolean gives false when a flag is absent.
     * Without an "ends" array, only these two flags are set.
     */
    private Team parseEndStats(final JSONObject endStats) {
        Team teamEnds = new Team();
        //fill team flags
        teamEnds.eliminated = endStats.optBoolean("isHomeLsfe");
        teamEnds.qualified = endStats.optBoolean("isAwayLsfe");

        JSONArray endsArray = endStats.optJSONArray("ends");
        if (endsArray == null) {
            return teamEnds;
        }

        //fill ends scores
        for (int i = 0; i < Team.MAX_SIZE; i++) {
            // optJSONObject returns null past the array end or for a non-object entry. With fewer
            // ends than Team.MAX_SIZE, the remaining shortNames and longNames slots keep whatever
            // Team starts with.
            JSONObject end = endsArray.optJSONObject(i);
            if (end != null) {
                teamEnds.shortNames[i] = end.optString("homeSign");
                teamEnds.longNames[i] = end.optString("awaySign");
            }
        }
        //fill additional ends
        if (endsArray.length() > Team.MAX_SIZE) {
            // Only an array longer than Team.MAX_SIZE sets selected, which makes addEndsTable show
            // an extra column for the last entry.
            teamEnds.selected = true;
            JSONObject extra = endsArray.optJSONObject(endsArray.length() - 1);
            if (extra != null) {
                // If the last end has no "title", the array length stands in: a twelve-entry array
                // without one shows "12".
                teamEnds.name = extra.optString("title", "" + endsArray.length());
                teamEnds.country = extra.optString("homeSign");
                teamEnds.flag = extra.optString("awaySign");
            }
        }
        return teamEnds;
    }

    /**
     * Inflates the end-by-end table. It shows the team codes from eventBaseData, an lsfe marker
     * per team flag, one row of signs per team, and a final extra column that is filled from
     * selected, name, country and flag or else hidden.
     */
    private void addEndsTable(LayoutInflater inflater, ViewGroup parent, int item_id, Team sport) {

        final View itemView = inflater.inflate(item_id, null, false);

        ((TextView) itemView.findViewById(R.id.textCountryHome)).setText(eventBaseData.getCode());
        ((TextView) itemView.findViewById(R.id.textCountryAway)).setText(eventBaseData.getType());

        //Флаги lsfe
        itemView.findViewById(R.id.lsfeHome).setVisibility(sport.eliminated ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the marker's space, so the rows stay aligned whether or
        // not a team has the flag.
        itemView.findViewById(R.id.lsfeAway).setVisibility(sport.qualified ? View.VISIBLE : View.INVISIBLE);

        //ZERO columnHeader
        itemView.findViewById(R.id.columnHeader0).findViewById(R.id.text8).setVisibility(View.GONE);
        // text8 and text9 are hidden in the header and in both sign rows together, so the columns
        // stay aligned. The fill loop below still writes those two cells, but they stay hidden.
        itemView.findViewById(R.id.signsByEndHome).findViewById(R.id.text8).setVisibility(View.GONE);
        itemView.findViewById(R.id.signsByEndAway).findViewById(R.id.text8).setVisibility(View.GONE);
        itemView.findViewById(R.id.columnHeader0).findViewById(R.id.text9).setVisibility(View.GONE);
        itemView.findViewById(R.id.signsByEndHome).findViewById(R.id.text9).setVisibility(View.GONE);
        itemView.findViewById(R.id.signsByEndAway).findViewById(R.id.text9).setVisibility(View.GONE);

        //Заполняем значения счета по периодам
        for (int i = 0; i < scoreTextIds.length && i < Team.MAX_SIZE; i++) {
            ((TextView) itemView.findViewById(R.id.signsByEndHome).findViewById(scoreTextIds[i])).setText(sport.shortNames[i]);
            ((TextView) itemView.findViewById(R.id.signsByEndAway).findViewById(scoreTextIds[i])).setText(sport.longNames[i]);
        }

        // Итого (доп время)
        if (sport.selected) {
            ((TextView) itemView.findViewById(R.id.textLastExtraEndTitle)).setText(sport.name);
            ((TextView) itemView.findViewById(R.id.textLastExtraEndSignHome)).setText(sport.country);
            ((TextView) itemView.findViewById(R.id.textLastExtraEndSignAway)).setText(sport.flag);
        } else {
            // With no extra end, the "textExtra" label keeps its space while the three extra cells
            // collapse completely.
            itemView.findViewById(R.id.textExtra).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.textLastExtraEndTitle).setVisibility(View.GONE);
            itemView.findViewById(R.id.textLastExtraEndSignHome).setVisibility(View.GONE);
            itemView.findViewById(R.id.textLastExtraEndSignAway).setVisibility(View.GONE);
        }

        parent.addView(itemView);
    }

    /**
     * Adds one row per entry of "players", then one coach row. The favourites set is loaded once
     * and shared by all rows. A player row shows name, photo, favourite star, "position" and the
     * efficiency pair.
     */
    private void addPlayerRows(LayoutInflater inflater, ViewGroup parent, int itemId, JSONArray item, JSONObject coach) {

        final Set<String> favoriteAthletsIds = ApiHelper.loadFavoriteAthleteIds(getActivity());
        for (int i = 0; i < item.length(); i++) {
            JSONObject player;
            // Each player has its own try, and addView is the last step. A malformed entry (no
            // "person", "position", "stat" or "odfCode") therefore drops only its own row, and the
            // rest still appear.
            try {
                player = item.getJSONObject(i);

                View itemView = inflater.inflate(itemId, null, false);
                bindPlayer((TextView) itemView.findViewById(R.id.textName), (ImageView) itemView.findViewById(R.id.icPhoto), 
                        (ImageView) itemView.findViewById(R.id.icFavourit), player.getJSONObject("person"), favoriteAthletsIds);
                
                ((TextView) itemView.findViewById(R.id.icNumberInCommand)).setText(player.getString("position"));
                bindResultStat((TextView) itemView.findViewById(R.id.textResult), player.getJSONObject("stat"));
                // PlayerClickListener reads this tag to open the athlete profile. The coach row
                // below gets no tag or listener, so it does nothing when tapped.
                itemView.setTag(player.getJSONObject("person").getString("odfCode"));
                itemView.setOnClickListener(itemClickListener);
                parent.addView(itemView);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The coach reuses the player layout, with the result hidden and the position cell showing
        // the trainer label. A coach without "odfCode" makes bindPlayer throw, and then no coach
        // row is added.
        try {
            View itemView = inflater.inflate(itemId, null, false);
            ((TextView) itemView.findViewById(R.id.textResult)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.icNumberInCommand)).setText(R.string.threner);
            bindPlayer((TextView) itemView.findViewById(R.id.textName), (ImageView) itemView.findViewById(R.id.icPhoto),  
                    (ImageView) itemView.findViewById(R.id.icFavourit), coach, favoriteAthletsIds);
            parent.addView(itemView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Field initializers run at construction, so this listener exists before any row is built,
     * even though it is declared after the method that uses it.
     */
    private final View.OnClickListener itemClickListener = new PlayerClickListener(this);

    /**
     * The bottom row under the players, showing the team's own "gameEff | tournamentEff" pair.
     */
    private void addTeamStatRow(LayoutInflater inflater, ViewGroup parent, int itemId, JSONObject teamStat) {
        View itemView = inflater.inflate(itemId, null, false);
        bindResultStat((TextView) itemView.findViewById(R.id.textResult), teamStat);
        parent.addView(itemView);
    }

    /**
     * left picks the home code for the flag and otherwise the away code. The legend's team score
     * cell is always hidden.
     */
    private void addTeamLegendRow(LayoutInflater inflater, ViewGroup parent, int itemId, boolean left) {
        View itemView = inflater.inflate(itemId, null, false);
        CountryFlags.getInstance().bindFlag(itemView.findViewById(R.id.icFlag), left ? eventBaseData.getCode() : eventBaseData.getType());
        itemView.findViewById(R.id.teamScore).setVisibility(View.INVISIBLE);
        parent.addView(itemView);
    }

    /**
     * Labels count from one: index 0 shows "1" and index 10 shows "11".
     */
    private void fillEnd(View itemView, int endID, EndScore end) {
        ((TextView) itemView.findViewById(R.id.endNum)).setText(endID + 1 + "");
        ((TextView) itemView.findViewById(R.id.signHome)).setText(end.homeSign);
        ((TextView) itemView.findViewById(R.id.signAway)).setText(end.awaySign);
    }

    /**
     * Both flags come from the event codes, and the score text comes from matchInfo, not from
     * rawJson. A FUTURE match shows "-- : --"; otherwise a home "7" and away "5" become "7 : 5".
     */
    private void fillScore(View itemView, SportOtherEventBaseData eventBase, JSONObject rawJson) {
        CountryFlags.getInstance().bindFlag(itemView.findViewById(R.id.flagLeft), eventBase.getCode());
        CountryFlags.getInstance().bindFlag(itemView.findViewById(R.id.flagRight), eventBase.getType());

        TextView textView = (TextView) itemView.findViewById(R.id.score);

        if (eventBase.getStatus() == EventStatus.FUTURE) {
            textView.setText("-- : --");
        } else {
            final String homeScore = matchInfo.homeScore;
            final String awayScore = matchInfo.awayScore;
            textView.setText(String.format("%s : %s", homeScore, awayScore));
        }
    }

    /**
     * Throws JSONException when "odfCode" is missing, before any view is touched, so the caller
     * skips the whole row. The star shows only for ids in the favourites set.
     */
    private void bindPlayer(TextView textName, ImageView imageView, ImageView imgFav, JSONObject headPerson, Set<String> favoriteAthletsIds) throws JSONException {
        if (favoriteAthletsIds.contains(headPerson.getString("odfCode"))) {
            imgFav.setVisibility(View.VISIBLE);
        } else {
            imgFav.setVisibility(View.INVISIBLE);
        }

        textName.setText(headPerson.optString("name"));
        // The null fallback means a missing "photoUrl" hides the photo instead of starting a load.
        String imageUrl = headPerson.optString("photoUrl", null);

        if (imageUrl != null) {
            imageLoader.displayImage(imageUrl, imageView, imageOptions);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A missing value prints as "-": {"gameEff":"78"} with no tournament value gives "78 | -".
     */
    private void bindResultStat(TextView textView, JSONObject playerStats) {

        String stat1 = playerStats.optString("gameEff", "-");
        String stat2 = playerStats.optString("tournamentEff", "-");
        textView.setText(new StringBuilder(stat1).append(" | ").append(stat2).toString());

    }

    /**
     * Adds one team's block. The legend row is always added; players, coach and team stat follow
     * only when stats is not null. Both arguments are read before addPlayerRows runs, so a missing
     * "coach" also drops all the player rows and the team stat row.
     */
    private void addStatSections(boolean left, JSONObject stats) {
        try {
            addTeamLegendRow(layoutInflater, rootView, R.layout.list_item_sport_curling_games_page_man_legend, left);
            if (stats != null) {
                addPlayerRows(layoutInflater, rootView, R.layout.list_item_sport_curling_games_page_man, stats.getJSONArray("players"), stats.getJSONObject("coach"));
                addTeamStatRow(layoutInflater, rootView, R.layout.item_sport_curling_bottom_command, stats.getJSONObject("teamStat"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument bundle is built by createArguments on the new instance itself.
     */
    public static CurlingStatisticsFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem event) {
        CurlingStatisticsFragment instance = new CurlingStatisticsFragment();
        instance.setArguments(instance.createArguments(actionBarInitData, sportType, event));
        return instance;
    }

    /**
     * Fills the compact end grid. Every column header shows both team codes, the lsfe cells show
     * "*" when set, and the ends from parseEnds go into ten fixed cells plus up to five extra
     * slots.
     */
    private void addEndsRow(LayoutInflater inflater, ViewGroup parent, int resID, JSONObject endsJson) {
        View itemView = inflater.inflate(resID, null, false);

        for (int i = 0; i < columnHeaderIds.length; i++) {
            View columnView = itemView.findViewById(columnHeaderIds[i]);
            ((TextView) columnView.findViewById(R.id.textHome)).setText(eventBaseData.getCode());
            ((TextView) columnView.findViewById(R.id.textAway)).setText(eventBaseData.getType());

        }
        // Both flags share one try, so a missing "isHomeLsfe" also leaves the away marker unset.
        try {
            ((TextView) itemView.findViewById(R.id.lsfeHome)).setText(endsJson.getBoolean("isHomeLsfe") ? "*" : "");
            ((TextView) itemView.findViewById(R.id.lsfeAway)).setText(endsJson.getBoolean("isAwayLsfe") ? "*" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EndScore[] ends = parseEnds(endsJson);

        // parseEnds returns null on any JSON error, and then no end cell is filled.
        if (ends != null) {
            // Заполнение первых 10 ends
            for (int i = 0; i < ends.length && i < endIds.length; i++) {
                fillEnd(itemView.findViewById(endIds[i]), i, ends[i]);
            }

            // Дополнительные endы
            if (ends.length > 10) {
                // Extra slots fill from 0. The last one or two ends go first, newest first; then
                // indices 12 down to 10 that are not among those two. With 13 ends the slots show
                // 13, 12, 11; with 15 ends they show 15, 14, 13, 12, 11.
                int j = 0;
                for (int i = ends.length - 1; i > ends.length - 3 && i >= 10; i--, j++) {
                    View endView = itemView.findViewById(endExtraIds[j]);
                    fillEnd(endView, i, ends[i]);
                    endView.setVisibility(View.VISIBLE);

                }
                // Only needed past twelve ends; below that, the first loop already covers indices
                // 10 and 11.
                if (ends.length > 12) {
                    for (int i = 12; i >= 10; i--) {
                        if (i <= ends.length - 3) {
                            View endView = itemView.findViewById(endExtraIds[j]);
                            fillEnd(endView, i, ends[i]);
                            endView.setVisibility(View.VISIBLE);
                            j++;
                        }

                    }

                }
            }
        }

        parent.addView(itemView);
    }

    /**
     * Places each end at index "title" minus one, so the array follows the titles rather than JSON
     * order: titles 1 to 11 fill indices 0 to 10. An absent sign becomes an empty string, and any
     * JSON error prints the trace and returns null.
     */
    private EndScore[] parseEnds(JSONObject obj) {
        try {
            JSONArray ends = obj.getJSONArray("ends");
            EndScore[] result = new EndScore[ends.length()];
            for (int i = 0; i < ends.length(); i++) {
                JSONObject endObj = ends.getJSONObject(i);

                int number = endObj.getInt("title") - 1;
                EndScore end = new EndScore(this);
                end.homeSign = endObj.has("homeSign") ? endObj.getString("homeSign") : "";
                end.awaySign = endObj.has("awaySign") ? endObj.getString("awaySign") : "";
                result[number] = end;

            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void buildContent(LayoutInflater inflater, EventEntry data) {
        // Clearing first means a repeated build starts empty instead of appending duplicate rows.
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, eventBaseData.getDate(), eventBaseData.getStatus()));
        View headerView = createHeaderView(inflater, R.layout.title_description_item_sport_ice_hockey_game_statistic, data.getEventData());
        // The score comes from matchInfo, which onCreate must already have built.
        fillScore(headerView, data.getEventData(), data.rawJson);

        rootView.addView(headerView);
        JSONObject teamStat = data.rawJson;

        if (teamStat != null) {
            // The ends table appears only when "gameByEnds" exists. Both team sections are still
            // added, each with at least its legend row.
            if (teamStat.has("gameByEnds")) {
                Team team = parseEndStats(teamStat.optJSONObject("gameByEnds"));
                addEndsTable(layoutInflater, rootView, R.layout.list_item_sport_curling_game_statistic_command_table_new, team);
            }

            // Статы команды хозяев
            addStatSections(true, teamStat.optJSONObject("homeStat"));

            // Статы команды гостей
            addStatSections(false, teamStat.optJSONObject("awayStat"));
        }
        // On tablets the fragment's own header and date header are also bound from the event data,
        // and skipped when that data is null.
        if (AppUtils.isTablet(getActivity())) {
            if (data.getEventData() != null) {
                bindHeader(getView(), data.getEventData());
                bindDateHeader(getView(), data.getEventData().getDate(), data.getEventData().getStatus());
            }
        }

        loadEventData(eventBaseData);
    }

    /**
     * Sets the subtitle and shows the favourite icon only for featured events. The description is
     * written to the curling place field found through getView() rather than through the passed
     * view.
     */
    @Override
    protected void bindHeader(View view, SportOtherEventBaseData event) {
        ((TextView) view.findViewById(R.id.textSportName)).setText(event.getSubtitle());
        ((ImageView) view.findViewById(R.id.imageFav)).setVisibility(event.isFeatured() ? View.VISIBLE : View.GONE);
        ((TextView) getView().findViewById(R.id.icPlaceCurling)).setText(event.getDescription());
    }
    
    /**
     * Builds the share text line by line: status, sport title, subtitle and description, then the
     * score line for a live or completed match, then hashtags. It also builds a competition link
     * from the sport's stored title and the event notes.
     */
    @Override
    public void onAction(SocialAction action) {
        StringBuilder shortMessage = new StringBuilder();
        // The status picks the opening line. A FUTURE match also gets the day with the month
        // upper-cased in the current locale, and on another line hour:minute with am/pm.
        switch (eventBaseData.getStatus()) {
        case CURRENT:
            shortMessage.append(getString(R.string.temp_filter_now));
            break;
        case COMPLETED:
            shortMessage.append(getString(R.string.completed));
            break;
        case FUTURE:
            shortMessage.append(getString(R.string.soon));
            Locale current = getActivity().getResources().getConfiguration().locale;
            DateParts dateParts = DateFormatter.toDateParts(getActivity(), eventBaseData.getDate());
            shortMessage.append("\n").append(dateParts.day).append(" ").append(dateParts.month.toUpperCase(current));
            shortMessage.append("\n").append(dateParts.hour).append(":").append(dateParts.minute).append(" ").append(dateParts.amPm);
            break;
        }

        shortMessage.append("\n").append(getString(sportType.getTitleRes()));

        shortMessage.append("\n").append(eventBaseData.getSubtitle());
        shortMessage.append("\n").append(eventBaseData.getDescription());

        // The score line reads back the R.id.score text that fillScore set, giving for example
        // "HomeCountry 7 : 5 AwayCountry", with the names from CountryFlags.
        if (eventBaseData.getStatus() == EventStatus.COMPLETED || eventBaseData.getStatus() == EventStatus.CURRENT) {
            shortMessage.append("\n");
            String homeTeamTitle = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getCode());
            String awayTeamTitle = CountryFlags.getInstance().getCountryName(getActivity(), eventBaseData.getType());

            TextView textScore = (TextView) getActivity().findViewById(R.id.score);
            shortMessage.append(homeTeamTitle).append(" ").append(textScore.getText()).append(" ").append(awayTeamTitle);
        }

        DbHelper dbHelper = DbHelper.getInstance(getActivity());
        SportInfo sportInfo = dbHelper.getSportBySportCode(sportType.getCode());

        String tag = null;
        // Enum valueOf throws IllegalArgumentException when the sport code names no constant of
        // the chosen alias enum.
        if (AppConfig.paraMode) {
            //para mode
            tag = DbHelper.SportAliasPara.valueOf(sportType.getCode()).getAliasEn();
        } else {
            //normal mode
            tag = DbHelper.SportAlias.valueOf(sportType.getCode()).getAliasEn();
        }

        // Hashtags are built from both team codes plus the English alias, after a "\r\n" break.
        shortMessage.append("\r\n").append(SocialSharer.buildHashtags(new String[] { eventBaseData.getCode(), eventBaseData.getType() }, tag));

        final String longMessage = eventBaseData.getSubtitle();

        SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
        String url = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO, sportInfo.alias, eventBaseData.getNotes());
        // Only Facebook gets the subtitle as its long message; other networks get null there and
        // carry just the short text and the link.
        sharer.shareCount(getActivity(), sharer.getNetwork() == SocialNetwork.FACEBOOK ? longMessage : null, null, null, shortMessage.toString(), url, -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        this.imageLoader = ImageLoader.getInstance();
        this.imageOptions = ImageOptions.defaultOptions();

        // The scroll offsets are restored from the int array saved as {x, y} in
        // onSaveInstanceState.
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);

        if (savedInstanceState != null) {
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString gives null for a missing key, and String.format in fillScore then
        // prints "null" for that side.
        matchInfo = new MatchScore(
                getArguments().getString("country_home"), 
                getArguments().getString("country_away"), 
                getArguments().getString("score_home"), 
                getArguments().getString("score_away"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item is handled here: the tournament entry gets its own listener in
        // onPrepareOptionsMenu.
        switch (item.getItemId()) {
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing keeps items from stacking up on repeated prepares, and the listener is attached
        // to the freshly inflated item each time.
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_sport_curling_team_statistics, menu);
        menu.findItem(R.id.menu_frt_sport_curling_title_tournament_table_game_statistic).setOnMenuItemClickListener(new TournamentMenuListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        setUserVisibleHint(true);

        if (scrollView != null) { // saving scroll positions for X and Y-directions
            // Saved under "scroll_pos" as {x, y}, the key and order that onActivityCreated reads
            // back.
            outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Керлинг: Статистика");
    }
}
