/*
 * Abstract fragment base that shows one competitor's result within one event. onActivityCreated
 * restores the sport type, event, competitor and medal flag stored by buildArguments, sets up the
 * inherited inflater, root and scroll views and the image loader, then calls the fillHeader hook.
 * The row helpers inflate event, athlete and player rows and attach the two click listeners. While
 * shouldRefresh holds, the loader fetches results by event title, and handleLoaderResult swaps in
 * the new event, finds the competitor with the same note, redraws the header and reschedules.
 * onAction turns this state into share text.
 */
package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.Log;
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
import com.sellelin.results.db.provider.DbHelper.SportAlias;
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

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SportOtherBaseFragment extends RefreshingFragment {

    /**
     * These are the argument bundle keys. buildArguments and onActivityCreated write and read the
     * same strings as literals, so renaming a key means changing it in all three places.
     */
    private static final String COMPETITOR_DATA_KEY = "competitor_data";
    private static final String EVENT_DATA_KEY = "event_data";
    private static final String MEDAL_EVENT_FLAG_KEY = "medal_event_flag";

    /**
     * competitor and event start from the arguments and are replaced after each successful load.
     * Either may be null: shouldRefresh checks both, and onAction checks competitor.
     */
    protected SportOtherCompetitorData competitor;
    protected SportOtherEventBaseData event;
    protected ImageLoader imageLoader;
    /**
     * This defaults to true, and onActivityCreated keeps that default when no flag was stored. It
     * decides whether createEventRow draws medal stripes and medal places.
     */
    private boolean medalEvent = true;
    protected DisplayImageOptions photoOptions;
    protected SportTypeItem sportType;

    public SportOtherBaseFragment() {
        // Turns off the inherited favoriteEnabled flag for every subclass instance.
        favoriteEnabled = false;
    }

    /**
     * Starts from the parent's buildArguments(true, true) bundle and adds the parcelables and flag
     * under the keys onActivityCreated reads. This lets all state be restored from the arguments
     * alone.
     */
    protected Bundle buildArguments(ActionBarInitData paramActionBarInitData, SportTypeItem paramSportTypeItem, SportOtherEventBaseData paramSportOtherEventBaseData, SportOtherCompetitorData paramSportOtherCompetitorData, boolean medalEvent) {
        Bundle localBundle = buildArguments(true, true);
        localBundle.putParcelable("action_bar_init_data", paramActionBarInitData);
        localBundle.putParcelable("sport_type", paramSportTypeItem);
        localBundle.putParcelable("event_data", paramSportOtherEventBaseData);
        localBundle.putParcelable("competitor_data", paramSportOtherCompetitorData);
        localBundle.putBoolean("medal_event_flag", medalEvent);
        return localBundle;
    }

    /**
     * Inflates layout paramInt without a parent, binds it, and only then adds it to paramViewGroup
     * and returns it. The score text shows nickname for verified competitors and country for the
     * rest. With medalEvent set, the rank text becomes the medal place derived from email and
     * subtitle; otherwise it keeps subtitle and loses any background.
     */
    protected View createEventRow(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, int paramInt, SportOtherEventBaseData paramSportOtherEventBaseData, SportOtherCompetitorData paramSportOtherCompetitorData) {
        // 0 equals View.VISIBLE, so the star stays visible unless the event is not featured.
        int i = 0;
        View rowView = paramLayoutInflater.inflate(paramInt, null, false);

        // On tablets the phone-only part is removed from layout entirely with GONE, not just
        // hidden.
        if (AppUtils.isTablet(getActivity()))
            rowView.findViewById(R.id.contentOnlyPhone).setVisibility(View.GONE);
        //ImageFav
        View favView = rowView.findViewById(R.id.imageFav);
        if (!paramSportOtherEventBaseData.isFeatured())
            i = View.INVISIBLE;
        favView.setVisibility(i);
        // The two values cross over: the event subtitle goes into textDescription and the
        // description goes into textPlace.
        bindTitleAndSubtitle(rowView, R.id.textDescription, paramSportOtherEventBaseData.getSubtitle(), R.id.textPlace, paramSportOtherEventBaseData.getDescription());
        ((TextView) rowView.findViewById(R.id.textBib)).setText(paramSportOtherCompetitorData.venue);

        CountryFlags.getInstance().bindFlag(rowView.findViewById(R.id.icFlag), paramSportOtherCompetitorData.location);

        TextView rankTotalText = (TextView) rowView.findViewById(R.id.textRankTotal);
        TextView scoreTotalText = (TextView) rowView.findViewById(R.id.textScoreTotal);
        rankTotalText.setText(paramSportOtherCompetitorData.subtitle);
        if (paramSportOtherCompetitorData.verified)
            scoreTotalText.setText(paramSportOtherCompetitorData.nickname);
        else
            scoreTotalText.setText(paramSportOtherCompetitorData.country);
        // bgMedal and the record views are null-checked because the layout passed as paramInt may
        // omit them. textRankTotal and textScoreTotal are not checked, so they must exist.
        View bgMedalView = rowView.findViewById(R.id.bgMedal);


        if (medalEvent) {
            if (bgMedalView != null) {
                int resMedalImage = ResultFormatter.getMedalStripeImage(paramSportOtherCompetitorData.email);
                // A zero resource id means no stripe for this email value, so the stripe view is
                // hidden rather than showing a stale background.
                if (resMedalImage != 0x0) {
                    bgMedalView.setBackgroundResource(resMedalImage);
                    bgMedalView.setVisibility(View.VISIBLE);
                } else
                    bgMedalView.setVisibility(View.INVISIBLE);
            }
            rankTotalText.setText(ResultFormatter.getMedalPlace(paramSportOtherCompetitorData.email, paramSportOtherCompetitorData.subtitle));
            rankTotalText.setBackgroundResource(ResultFormatter.getMedalNumberImage((paramSportOtherCompetitorData.email)));
        } else {
            // Resource 0 removes any medal number background left on the rank text.
            rankTotalText.setBackgroundResource(0);
            if (bgMedalView != null)
                bgMedalView.setVisibility(View.INVISIBLE);
        }

        View recordWorldView = rowView.findViewById(R.id.recordWR);
        View recordOlympicView = rowView.findViewById(R.id.recordOR);
        // The world record mark follows published and the Olympic one follows finished. GONE
        // collapses the space when a mark is absent.
        if (recordWorldView != null)
            recordWorldView.setVisibility(paramSportOtherCompetitorData.published ? View.VISIBLE : View.GONE);
        if (recordOlympicView != null)
            recordOlympicView.setVisibility(paramSportOtherCompetitorData.finished ? View.VISIBLE : View.GONE);

        paramViewGroup.addView(rowView);

        return rowView;
    }

    /**
     * Uses the same inflate, bind, add pattern as createEventRow, with the shared player layout.
     */
    protected View createAthleteRow(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, SportOtherCompetitorAthlete athlete) {
        View playerView = paramLayoutInflater.inflate(R.layout.list_item_sport_other_player_layout, null, false);
        bindAthlete(playerView, athlete);
        paramViewGroup.addView(playerView);
        return playerView;
    }

    /**
     * Only bindPlayer reads the favorites set, to decide whether the star shows.
     */
    protected View createPlayerRow(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, JSONObject paramJSONObject, Set<String> paramSet) {
        View playerView = paramLayoutInflater.inflate(R.layout.list_item_sport_other_player_layout, null, false);
        bindPlayer(playerView, paramJSONObject, paramSet);
        paramViewGroup.addView(playerView);
        return playerView;
    }

    /**
     * Always ends by scheduling the next refresh. An error is shown and the current data kept. For
     * an EventEntry the event is replaced, carrying over the earlier date when the new event has
     * none. The competitor is then looked up by equal note content, and if none matches, the
     * header is left as it was. Any other result type only reschedules.
     */
    public void handleLoaderResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> loadResult) {
        hideProgressBar();
        Exception exception = loadResult.getError();
        if (exception != null)
            ErrorHandler.showError(getActivity(), exception);
        else if (loadResult.getResult() instanceof EventEntry) {
            EventEntry event = (EventEntry) loadResult.getResult();
            // The previous event is kept only so its date can fill a missing date in the new one.
            SportOtherEventBaseData tmpEvent = this.event;//In special case we need old event
            this.event = event.getEventData();
            if (this.event.getDate() == null)
                this.event.setDate(tmpEvent.getDate());

            // Tablets show the date header inside this fragment's view, so it is refreshed here
            // with the new date and status.
            if (AppUtils.isTablet(getActivity()))
                bindDateHeader(getView().findViewById(R.id.boxTime), this.event.getDate(), this.event.getStatus());

            Iterator<SportOtherCompetitorData> i = event.getCompetitors().iterator();
            SportOtherCompetitorData athlete;
            // This is a linear search that stops at the first competitor whose note has the same
            // content as the current one. Running out of competitors schedules the refresh and
            // returns before the header is redrawn.
            do {
                if (!i.hasNext()) {
                    super.scheduleRefresh(null);
                    return;
                }
                athlete = i.next();
            } while (!athlete.note.contentEquals(competitor.note));

            // The fresh object replaces the old one, so the header and later shares use updated
            // fields.
            competitor = athlete;
            fillHeader(layoutInflater, rootView, this.event, competitor);
            Log.e(getTag(), competitor.note);
        }
        super.scheduleRefresh(null);
    }

    /**
     * Empty hook where subclasses draw their header. It runs once from onActivityCreated with
     * argument data, and again after each load that finds the competitor.
     */
    protected void fillHeader(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, SportOtherEventBaseData event, SportOtherCompetitorData competitorComment) {
    }

    /**
     * Loads the favorite athlete ids once per call and shares the set across all rows. A null
     * array adds nothing, and entries are read in array order with optJSONObject.
     */
    protected void addPlayerRows(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, JSONArray playersJSONArray) {
        if (playersJSONArray != null) {
            Set<String> favoritesPersonIdSet = ApiHelper.loadFavoriteAthleteIds(getActivity());
            for (int k = 0; k < playersJSONArray.length(); ++k) {
                JSONObject playerJSONObject = playersJSONArray.optJSONObject(k);
                createPlayerRow(paramLayoutInflater, paramViewGroup, playerJSONObject, favoritesPersonIdSet);
            }
        }
    }

    /**
     * Club goes into textBib and first name into textName. The getBirthDate value is used as the
     * photo URL, isActive drives the star, and getLastName becomes the person code for the click
     * listener.
     */
    protected void bindAthlete(View playerView, SportOtherCompetitorAthlete athlete) {

        TextView textView = (TextView) playerView.findViewById(R.id.textBib);
        textView.setText(athlete.getClub());

        textView = (TextView) playerView.findViewById(R.id.textName);
        textView.setText(athlete.getFirstName());

        String photoUrl = athlete.getBirthDate();
        // With a null URL no image load is started, and the image view is left untouched.
        if (photoUrl != null) {
            ImageView imageView = (ImageView) playerView.findViewById(R.id.imagePhoto);
            imageLoader.displayImage(photoUrl, imageView, photoOptions);
        }

        String personCode = athlete.getLastName();
        boolean isPersonFavorite = athlete.isActive();

        View viewFavorite = playerView.findViewById(R.id.imageFav);
        if (viewFavorite != null)
            viewFavorite.setVisibility(isPersonFavorite ? View.VISIBLE : View.INVISIBLE);

        // AthleteClickListener ignores clicks when this code is null.
        playerView.setOnClickListener(new AthleteClickListener(this, personCode));
    }

    /**
     * Fills the time and difference columns. Verified competitors show nickname with a dash as the
     * difference; the rest show country and result. The same verified test picks the score text in
     * createEventRow.
     */
    protected void bindCompetitorTimes(View competitorRow, SportOtherCompetitorData competitorItem) {
        if (competitorItem.verified) {
            TextView nicknameText = (TextView) competitorRow.findViewById(R.id.textTimeTotal);
            nicknameText.setText(competitorItem.nickname);

            TextView resultText = (TextView) competitorRow.findViewById(R.id.textDiffTotal);
            resultText.setText("-");
        } else {
            TextView countryText = (TextView) competitorRow.findViewById(R.id.textTimeTotal);
            countryText.setText(competitorItem.country);

            TextView resultText = (TextView) competitorRow.findViewById(R.id.textDiffTotal);
            resultText.setText(competitorItem.result);
        }
    }

    /**
     * The bib number is preferred, and startOrder is used only when no bib key exists. optString
     * yields an empty string for a missing key. The star shows only when odfCode is in
     * personIdSet, and the same code is handed to the click listener.
     */
    protected void bindPlayer(View playerView, JSONObject citizenJSONObject, Set<String> personIdSet) {

        TextView textView = (TextView) playerView.findViewById(R.id.textBib);
        if (citizenJSONObject.has("bib"))
            textView.setText(citizenJSONObject.optString("bib"));
        else
            textView.setText(citizenJSONObject.optString("startOrder"));

        JSONObject personJSONObject = citizenJSONObject.optJSONObject("person");
        if (personJSONObject != null) {
            textView = (TextView) playerView.findViewById(R.id.textName);
            textView.setText(personJSONObject.optString("name"));
            // The null fallback makes a missing photoUrl skip loading instead of requesting an
            // empty URL.
            String photoUrl = personJSONObject.optString("photoUrl", null);
            if (photoUrl != null) {
                ImageView imageView = (ImageView) playerView.findViewById(R.id.imagePhoto);
                imageLoader.displayImage(photoUrl, imageView, photoOptions);
            }

            String personCode = personJSONObject.optString("odfCode");
            boolean isPersonFavorite = personIdSet.contains(personCode);

            View viewFavorite = playerView.findViewById(R.id.imageFav);
            if (viewFavorite != null)
                viewFavorite.setVisibility(isPersonFavorite ? View.VISIBLE : View.INVISIBLE);

            playerView.setOnClickListener(new PersonClickListener(this, personCode));
        } else {
            textView = (TextView) playerView.findViewById(R.id.textName);
            textView.setText("");
            View viewFavorite = playerView.findViewById(R.id.imageFav);
            if (viewFavorite != null)
                viewFavorite.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Social network sharing
     */
    @Override
    public void onAction(SocialAction socialAction) {
        // Nothing is shared when no competitor is set. Lines are appended in order: status, sport
        // title, event subtitle, description, a blank line, a result line, and hashtags after
        // CRLF.
        if (competitor != null) {
            StringBuilder eventSummary = new StringBuilder();

            //Status
            switch (event.getStatus()) {
                case CURRENT:
                    eventSummary.append(getString(R.string.temp_filter_now));
                    break;
                case COMPLETED:
                    eventSummary.append(getString(R.string.completed));
                    break;
                // Future events add the date as the day and the month upper-cased in the device
                // locale, then the time as hour:minute followed by the am/pm part from DateParts.
                case FUTURE:
                    eventSummary.append(getString(R.string.soon));
                    //DateTime
                    Locale locale = getActivity().getResources().getConfiguration().locale;
                    DateParts dateParts = DateFormatter.toDateParts(getActivity(), event.getDate());

                    eventSummary.append("\n").append(dateParts.day).append(" ").append(dateParts.month.toUpperCase(locale));
                    eventSummary.append("\n").append(dateParts.hour).append(":").append(dateParts.minute).append(" ").append(dateParts.amPm);
                    break;
                default:
                    break;
            }

            //SportType
            eventSummary.append("\n").append(getString(sportType.getTitleRes()));
            //Event
            eventSummary.append("\n").append(event.getSubtitle());
            eventSummary.append("\n").append(event.getDescription());
            // This newline and the one that starts the result line leave a blank line before it.
            // Statuses other than COMPLETED, FUTURE and CURRENT get no result line.
            eventSummary.append("\n");
            //Result
            if (event.getStatus() == EventStatus.COMPLETED || event.getStatus() == EventStatus.FUTURE)
                eventSummary.append("\n").append(competitor.subtitle).append(". ").append(competitor.athlete.getFirstName())
                        .append(" ")
                        .append(competitor.country);
            else if (event.getStatus() == EventStatus.CURRENT)
                eventSummary.append("\n").append(competitor.subtitle).append(". ").append(CountryFlags.getInstance().getCountryName(getActivity(), competitor.location)).append(" ").append(competitor.country);


            // The sport code must exactly match a SportAlias constant name, since Enum.valueOf
            // throws IllegalArgumentException otherwise. The database record supplies the alias
            // for the URL, and the enum supplies the English alias for the hashtags.
            SportInfo appSportInfo = DbHelper.getInstance(getActivity()).getSportBySportCode(sportType.getCode());
            String sportAliasEn = SportAlias.valueOf(sportType.getCode()).getAliasEn();
            //Hashtags - City + sport
            eventSummary.append("\r\n").append(SocialSharer.buildHashtags(new String[]{competitor.location}, sportAliasEn));

            String title = event.getSubtitle();
            SocialSharer socialSharer = SocialSharer.createSharer(getActivity(), socialAction);
            String url = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO, appSportInfo.alias, event.getNotes());

            // Only Facebook receives a title; every other network gets null and carries the
            // summary text alone.
            if (socialSharer.getNetwork() != SocialNetwork.FACEBOOK)
                title = null;
            socialSharer.shareCount(getActivity(), title, null, null, eventSummary.toString(), url, -1);
        }
    }

    /**
     * Same row loop as addPlayerRows, but the caller supplies the favorites set, so no lookup
     * happens here.
     */
    protected void addPlayerRowsWithFilter(Set<String> paramSet, LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, JSONArray playersJSONArray) {
        if (playersJSONArray != null)
            for (int k = 0; k < playersJSONArray.length(); ++k) {
                JSONObject playerJSONObject = playersJSONArray.optJSONObject(k);
                createPlayerRow(paramLayoutInflater, paramViewGroup, playerJSONObject, paramSet);
            }
    }

    @Override
    protected long getRefreshInterval() {
        // A fixed refresh period handed to the parent's scheduler, shared by all subclasses unless
        // they override it.
        return 300000L;
    }

    @Override
    protected View getRefreshView() {
        // Refresh is tied to the root container that onActivityCreated looks up.
        return rootView;
    }

    @Override
    protected boolean shouldRefresh() {
        // The short-circuit order matters because each null check guards the next call. The title
        // is what onCreateLoader requests, and the note is the key handleLoaderResult matches on.
        return (event != null)
                && (event.getTitle() != null)
                && (competitor != null)
                && (!competitor.note.isEmpty());
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        // Argument data must be read before fillHeader runs at the end. rootView, layoutInflater
        // and scrollView are inherited fields that handleLoaderResult and onSaveInstanceState rely
        // on later.
        super.onActivityCreated(paramBundle);
        sportType = (SportTypeItem) getArguments().getParcelable("sport_type");
        event = (SportOtherEventBaseData) getArguments().getParcelable("event_data");
        competitor = (SportOtherCompetitorData) getArguments().getParcelable("competitor_data");
        // Passing the field as the default keeps it true when the flag was never stored.
        medalEvent = getArguments().getBoolean("medal_event_flag", medalEvent);
        rootView = ((ViewGroup) getView().findViewById(R.id.rootElement));
        layoutInflater = LayoutInflater.from(getActivity());
        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        // Restores the x and y scroll offsets saved by onSaveInstanceState.
        if (paramBundle != null) {
            setScrollPoints(paramBundle.getIntArray("scroll_pos"));
        }

        // The loader and photo options are set before fillHeader, so header code that binds
        // athletes or players can already load photos.
        imageLoader = ImageLoader.getInstance();
        photoOptions = ImageOptions.optionsFor(R.drawable.photo_athletes_man_plug_small);

        // The header is drawn only when both the event and the competitor arrived in the
        // arguments.
        if (event != null && competitor != null) {
            fillHeader(layoutInflater, rootView, event, competitor);
        }
    }

    @Override
    public void onClick(View paramView) {
        // Photos and videos open as inner fragments, each with a new action bar title and the
        // sport type added to its arguments. The competition button returns to this content.
        switch (paramView.getId()) {
            case R.id.btnCompetition:
                showContent();
                updateActionBar();
                break;
            case R.id.btnPhotos:
                // Overwrites the inherited actionBarInitData field with the photos title; the
                // videos case does the same.
                actionBarInitData = new ActionBarInitData(sportType.getIconRes(), sportType.getTitleRes(), R.string.temp_photos);
                Fragment photosFragment = PhotosFragment.newInstance(actionBarInitData);
                photosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(photosFragment);
                break;

            case R.id.btnVideos:
                actionBarInitData = new ActionBarInitData(sportType.getIconRes(), sportType.getTitleRes(), R.string.temp_videos);
                Fragment videosFragment = VideosFragment.newInstance(actionBarInitData);
                videosFragment.getArguments().putParcelable("sport_type", sportType);
                showInnerFragment(videosFragment);
                break;

        }

        // Every click, whether handled above or not, is also passed to the parent.
        super.onClick(paramView);
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int paramInt, Bundle paramBundle) {
        // Loads by event title, which shouldRefresh requires to be non-null.
        return ResultsApi.getInstance().loadResults(getActivity(), event.getTitle());
    }

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu paramMenu, MenuInflater paramMenuInflater) {
        // Clearing first leaves only the medals menu items.
        paramMenu.clear();
        paramMenuInflater.inflate(R.menu.menu_fragment_medals, paramMenu);
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }

    @Override
    public void onLoadFinished(Loader paramLoader, Object paramObject) {
        // The raw Loader signature means the result is cast unchecked to LoaderResult before
        // handleLoaderResult processes it.
        handleLoaderResult(paramLoader, (LoaderResult<Object>) paramObject);
    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> paramLoader) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(com.actionbarsherlock.view.Menu paramMenu) {
        // The menu is rebuilt on every prepare through MainActivity's inflater, so the host
        // activity must be a MainActivity or the cast fails.
        paramMenu.clear();
        ((MainActivity) getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, paramMenu);
        super.onPrepareOptionsMenu(paramMenu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        setUserVisibleHint(true);
        // Saves the scroll offsets as a two-element array [x, y] under the key onActivityCreated
        // reads back. Nothing is saved when the scroll view was not found.
        if (scrollView != null) paramBundle.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
    }
}
