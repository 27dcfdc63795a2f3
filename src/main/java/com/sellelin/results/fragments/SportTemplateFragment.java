/*
 * Abstract base for an event detail screen that reloads itself while it is shown. onCreate reads
 * the event data, sport type and medal flag from arguments built by createArguments.
 * onCreateLoader loads results by event title, and onLoadFinished passes them to handleLoadResult,
 * which replaces eventDetails and eventBaseData, toggles the empty view, calls refreshView (which
 * calls the abstract buildContent) and schedules the next refresh from the event status. The
 * header's favourite icon is bound to FavouriteClickListener, which writes to DbHelper and swaps
 * the image through favIcon. onClick opens inner screens for the header buttons, and onAction
 * builds a share message.
 */
package com.sellelin.results.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportInfo;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.EventInfoFragment;
import com.sellelin.results.fragments.base.SportAboutFragment;
import com.sellelin.results.fragments.base.StaticContentFragment;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.DateParts;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.ScheduleManager;

import java.util.List;
import java.util.Locale;

public abstract class SportTemplateFragment extends RefreshingFragment {

    /**
     * Argument key for the parcelled event data, written by both createArguments overloads and
     * read in onCreate.
     */
    private static final String EXTRA_EVENT_BASE_DATA = "event_base_data";

    /**
     * Only the ScheduleItem overload writes this key, and onCreate reads it with default true.
     */
    private static final String EXTRA_MEDAL_EVENT_FLAG = "medal_event_flag";
    /**
     * Replaced on every load result that is an EventEntry, and shouldRefresh depends on it being
     * non-null.
     */
    public SportOtherEventBaseData eventBaseData;
    public SportTypeItem sportType;
    public EventEntry eventDetails;
    public boolean medalEventFlag = false;

    protected View contentView;

    /**
     * Set in createHeaderView and read by FavouriteClickListener to swap the image after a toggle.
     * It stays null until a header is built.
     */
    protected ImageView favIcon;

    /**
     * Looked up in onViewCreated, and null when the layout has no emptyString view.
     */
    private View emptyView;

    /**
     * Uses the default buttons-and-list layout and turns off the inherited favoriteEnabled flag.
     */
    public SportTemplateFragment() {
        super(R.layout.fragment_sport_template_buttons_and_list);

        favoriteEnabled = false;
    }

    public SportTemplateFragment(int layout) {
        super(layout);

        favoriteEnabled = false;
    }

    /**
     * This overload writes no medal flag and no scores, so onCreate falls back to medalEventFlag
     * true unless the title is a free ski sprint.
     */
    protected Bundle createArguments(ActionBarInitData actionBarInitData,
                                     SportTypeItem sportType, SportOtherEventBaseData eventBaseData) {
        Bundle args = buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        args.putParcelable(EXTRA_EVENT_BASE_DATA, eventBaseData);

        return args;
    }

    protected Bundle createArguments(ActionBarInitData actionBarInitData,
                                     SportTypeItem sportType, ScheduleItem data) {
        Bundle args = buildArguments(true, true);
        args.putParcelable("action_bar_init_data", actionBarInitData);
        args.putParcelable("sport_type", sportType);
        // The schedule item is wrapped in a SportOtherEventBaseData, and its hasMedal value
        // becomes the medal flag.
        args.putParcelable(EXTRA_EVENT_BASE_DATA, new SportOtherEventBaseData(data));
        args.putBoolean(EXTRA_MEDAL_EVENT_FLAG, data.hasMedal);
        // Home and away countries and scores are added only when ODFTools.isIhOrCu accepts the
        // item's ODF code.
        if (ODFTools.isIhOrCu(data.odfCode)) {
            args.putString("country_home", data.homeCountry);
            args.putString("country_away", data.awayCountry);
            args.putString("score_home", data.homeScore);
            args.putString("score_away", data.awayScore);
        }
        return args;
    }

    protected View createHeaderView(LayoutInflater inflater, int layoutResId,
                                    SportOtherEventBaseData eventBaseData) {
        View frameHeader = inflater.inflate(layoutResId, null, false);
        bindTitleAndSubtitle(frameHeader, R.id.icDescription, eventBaseData.getSubtitle(),
                R.id.icPlace, eventBaseData.getDescription());
        // On tablets the date, title and favourite views in the header are hidden.
        if (AppUtils.isTablet(getActivity())) {
            TextView dateView = (TextView) frameHeader.findViewById(R.id.icPlace);
            dateView.setVisibility(View.GONE);
            TextView title = (TextView) frameHeader.findViewById(R.id.icDescription);
            title.setVisibility(View.GONE);
            ImageView favIcon = (ImageView) frameHeader.findViewById(R.id.imageFav);
            favIcon.setVisibility(View.GONE);
        }
        // The field is set even on tablets, so updateFavoriteIcon still gives the hidden icon an
        // image and a click listener.
        favIcon = (ImageView) frameHeader.findViewById(R.id.imageFav);
        updateFavoriteIcon(eventBaseData);
        return frameHeader;
    }

    /**
     * Defaults to null, which makes onAction skip sharing. A subclass must return a competitor for
     * sharing to happen.
     */
    protected SportOtherCompetitorData getFirstCompetitor() {
        return null;
    }

    public void handleLoadResult(Loader<LoaderResult<Object>> loader,
                                 LoaderResult<Object> result) {
        // The progress bar is hidden whether the load failed or succeeded.
        hideProgressBar();
        Exception exception = result.getError();
        // On error the message is shown and the empty view revealed, while eventDetails keeps its
        // previous value.
        if (exception != null) {
            ErrorHandler.showError(getActivity(), exception);
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        } else {
            // Results that are not an EventEntry change nothing, but a refresh is still scheduled
            // below.
            if (result.getResult() instanceof EventEntry) {

                EventEntry newEvent = (EventEntry) result.getResult();
                EventEntry oldEvent = eventDetails;

                // A result counts as empty when its title is empty, or when the title is not ice
                // hockey/curling and there are no competitors. Example: a non-IH/CU title with
                // zero competitors shows the empty view and keeps the old details, while an IH/CU
                // title with zero competitors is accepted.
                if (newEvent.getEventData().getTitle().isEmpty() ||
                        (!ODFTools.isIhOrCu(newEvent.getEventData().getTitle()) && newEvent.getCompetitors().isEmpty())) {
                    if (emptyView != null)
                        emptyView.setVisibility(View.VISIBLE);
                } else {
                    eventDetails = newEvent;
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                }

                // eventDetails is now either the new event or the kept old one. A missing date is
                // copied from the previous event's data so that status and share text keep a date.
                eventBaseData = eventDetails.getEventData();
                if (eventBaseData.getDate() == null)
                    eventBaseData.setDate(oldEvent.getEventData().getDate());

                EventStatus status = eventBaseData.getStatus();
                // The base refreshView ignores oldEvent and rebuilds from eventDetails.
                refreshView(oldEvent);

            }
        }
        // Runs after every result, including errors. On error it uses the status of the previously
        // loaded data.
        super.scheduleRefresh(eventBaseData.getStatus());
    }

    protected abstract void buildContent(LayoutInflater layoutInflator, EventEntry eventEntry);

    /**
     * Both header views are optional. The favourite image is visible only while the event is
     * featured.
     */
    protected void bindHeader(View parentView, SportOtherEventBaseData data) {

        TextView subTitle = (TextView) parentView.findViewById(R.id.textSportName);
        if (subTitle != null)
            subTitle.setText(data.getSubtitle());

        ImageView imageFav = (ImageView) parentView.findViewById(R.id.imageFav);
        if (imageFav != null)
            imageFav.setVisibility(data.isFeatured() ? View.VISIBLE : View.GONE);
    }

    protected void refreshView(EventEntry oldEvent) {
        buildContent(layoutInflater, eventDetails);
    }

    @Override
    public void onAction(SocialAction action) {
        // Sharing happens only when getFirstCompetitor returns a competitor.
        SportOtherCompetitorData competitor = getFirstCompetitor();
        if (competitor != null) {
            StringBuilder msgBuilder = new StringBuilder();

            // The message starts with a status word. FUTURE also adds the day with the upper-cased
            // month on one line and hour:minute with am/pm on the next.
            switch (eventBaseData.getStatus()) {
                case COMPLETED:
                    msgBuilder.append(getString(R.string.completed));
                    break;
                case CURRENT:
                    msgBuilder.append(getString(R.string.temp_filter_now));
                    break;
                case FUTURE:
                    msgBuilder.append(getString(R.string.soon));

                    Locale currentLocale = getActivity().getResources().getConfiguration().locale;
                    DateParts dateParts = DateFormatter.toDateParts(getActivity(), eventBaseData.getDate());
                    msgBuilder.append("\n").append(dateParts.day).append(" ").append(dateParts.month.toUpperCase(currentLocale));
                    msgBuilder.append("\n").append(dateParts.hour).append(":").append(dateParts.minute).append(" ").append(dateParts.amPm);
                    break;
                default:
                    break;
            }

            // Then come the sport title, subtitle and description, each on its own line.
            msgBuilder.append("\n").append(getString(sportType.getTitleRes()));
            msgBuilder.append("\n").append(eventBaseData.getSubtitle());
            msgBuilder.append("\n").append(eventBaseData.getDescription());
            // Competitor standings are added only for completed or current events.
            if (eventBaseData.getStatus() == EventStatus.COMPLETED || eventBaseData.getStatus() == EventStatus.CURRENT) {
                msgBuilder.append("\n");
                List<SportOtherCompetitorData> competitors = eventDetails.getCompetitors();
                int users = 0;
                // Each flagged entry raises the loop bound by one, so up to three unflagged
                // competitors are listed and numbered from users. Example: A flagged, then B, C
                // and D gives offsetNum 1, the loop runs i 0..3 and lists B, C and D as 1., 2. and
                // 3.
                int offsetNum = 0;
                // Lists the first three competitors, skipping flagged entries
                for (int i = 0; i < 3 + offsetNum; i++) {

                    // Indices past the list's end and a null list add nothing. The loop keeps
                    // going, but nothing more is appended.
                    if (competitors != null && competitors.size() - 1 >= i) {

                        SportOtherCompetitorData item = competitors.get(i);
                        if (!item.flagged) {
                            // When the athlete's first name is empty, the entry's location is
                            // shown instead.
                            msgBuilder.append("\n").append(String.valueOf(users + 1)).append(". ").append(TextUtils.isEmpty(item.athlete.getFirstName()) ? item.location : item.athlete.getFirstName()).append(" ").append(item.country);
                            users++;
                        } else {
                            offsetNum++;
                        }
                    }
                }
            }
            // The sport record supplies the alias used in the share URL, and the hashtag comes
            // from the English alias matched by sport code.
            DbHelper dbHelper = DbHelper.getInstance(getActivity());
            SportInfo sportData = dbHelper.getSportBySportCode(sportType.getCode());
            String hashTag = DbHelper.SportAlias.valueOf(sportType.getCode()).getAliasEn();
            // Hashtags go after a CRLF at the end of the message.
            msgBuilder.append("\r\n").append(SocialSharer.buildHashtags((String[]) null, hashTag));

            String themeText = eventBaseData.getSubtitle();
            SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
            // The link is built from the sport alias and the event notes.
            String module = SocialSharer.buildUrl(getActivity(), ContentType.COMPETITION_INFO, sportData.alias, eventBaseData.getNotes());
            String image = null;
            // Only a Facebook share gets an image argument, the event subtitle; other networks get
            // null.
            if (sharer.getNetwork() == SocialNetwork.FACEBOOK) {
                image = themeText;
            }

            sharer.shareCount(getActivity(), image, null, null, msgBuilder.toString(), module, -1);
        }
    }

    /**
     * Changes the fav icon to selected/non selected state
     * for given sport/discipline
     *
     * @param eventBaseData the event data
     */
    protected void updateFavoriteIcon(SportOtherEventBaseData eventBaseData) {
        // Nothing happens before a header has set favIcon. Each call binds a new listener to the
        // given data object, so later toggles act on that object.
        if (favIcon != null) {
            favIcon.setImageResource(eventBaseData.isFeatured() ? R.drawable.favorites_title_on : R.drawable.favorites_title_off);
            favIcon.setOnClickListener(new FavouriteClickListener(this, eventBaseData));
        }
    }

    /**
     * Shows or hides the FAV icon when the given item belongs to this event
     *
     * @param competitionItem the changed item
     */
    public void onFavouriteChanged(ScheduleItem competitionItem) {
        // The schedule item matches this event when its description equals the event subtitle. The
        // imageFav found in the root view is then shown or hidden to follow the item's favourite
        // state.
        if (eventBaseData != null) {
            if (competitionItem.description.equals(eventBaseData.getSubtitle())) {
                ImageView favIcon = (ImageView) getView().findViewById(R.id.imageFav);
                favIcon.setVisibility(competitionItem.isFavorite ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected long getRefreshInterval() {
        // Refresh interval in milliseconds, that is 10 seconds.
        return 10000L;
    }

    @Override
    protected View getRefreshView() {
        return rootView;
    }

    @Override
    protected boolean shouldRefresh() {
        // No refresh runs until event data is present.
        return eventBaseData != null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView and layoutInflater are stored here for getRefreshView and buildContent, so
        // content is built only after this has run.
        rootView = (ViewGroup) getView().findViewById(R.id.rootElement);
        layoutInflater = LayoutInflater.from(getActivity());

        scrollView = (ScrollView) getView().findViewById(R.id.scroll);
        // The saved array is [x, y] when a scroll view was present, or [first visible position]
        // for a list, as written in onSaveInstanceState.
        if (savedInstanceState != null) {
            scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnInfo:
                // The info screen opens only when ScheduleManager finds a schedule item for this
                // event title; otherwise the click does nothing.
                ScheduleItem event = ScheduleManager.INSTANCE.findEvent(eventBaseData.getTitle());
                if (event != null) {
                    showInnerFragment(EventInfoFragment.newInstance(actionBarInitData, sportType, event));
                }
                break;
            case R.id.btnVideos:
                Fragment videosFragment = VideosFragment
                        .newInstance(new ActionBarInitData(sportType.getIconResId(), sportType.getTitleRes(),
                                R.string.temp_videos));
                // This relies on newInstance having set an arguments bundle, and the sport type is
                // added to it afterwards.
                videosFragment.getArguments().putParcelable("sport_type",
                        sportType);
                showInnerFragment(videosFragment);
                break;
            case R.id.btnPhotos: {
                ActionBarInitData actionBarInitData = new ActionBarInitData(sportType
                        .getIconResId(), sportType.getTitleRes(), R.string.temp_photos);
                Fragment photosFragment;
                // Phones get PhotosFragment and tablets get TabletPhotosFragment.
                if (!AppUtils.isTablet(getActivity()))
                    photosFragment = PhotosFragment.newInstance(actionBarInitData);
                else
                    photosFragment = com.sellelin.results.fragments.favorites.TabletPhotosFragment
                            .newTabletInstance(actionBarInitData);
                photosFragment.getArguments().putParcelable("sport_type",
                        sportType);
                showInnerFragment(photosFragment);
                break;
            }

            case R.id.btnSportAbout:
                Fragment aboutFragment = SportAboutFragment.newInstance(actionBarInitData,
                        sportType);

                showInnerFragment(aboutFragment);
                break;
            case R.id.btnCompetition:
                // The competition button goes back to this event's own content and restores its
                // action bar.
                showContent();
                updateActionBar();
                break;
            default:
                break;
        }
        // The superclass handler runs for every click, including the ones handled above.
        super.onClick(view);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // eventBaseData is the event data object held by the freshly built eventDetails.
        eventDetails = new EventEntry((SportOtherEventBaseData) getArguments().getParcelable(EXTRA_EVENT_BASE_DATA));
        eventBaseData = eventDetails.getEventData();
        sportType = (SportTypeItem) getArguments().getParcelable(
                "sport_type");
        // A missing flag means medal event. Free ski sprint titles are always treated as
        // non-medal.
        medalEventFlag = getArguments().getBoolean(EXTRA_MEDAL_EVENT_FLAG, true);
        if (ODFTools.isFreeSkiSprint(eventBaseData.getTitle()))
            medalEventFlag = false;
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // Results are requested by event title, and the loader's result comes back through
        // onLoadFinished.
        return ResultsApi.getInstance().loadResults(getActivity(),
                eventBaseData.getTitle());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both this and onPrepareOptionsMenu clear the menu before inflating the medals menu, so
        // its items are not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_medals, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object result) {
        // Both arguments are cast unchecked to the LoaderResult types that handleLoadResult
        // expects.
        handleLoadResult((Loader<LoaderResult<Object>>) loader,
                (LoaderResult<Object>) result);

    }

    @Override
    public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
        loader.reset();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        ((MainActivity) getActivity()).getSupportMenuInflater().inflate(
                R.menu.menu_fragment_medals, menu);
        super.onPrepareOptionsMenu(menu);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // StaticContentFragment subclasses skip the rebuild on resume; all others rebuild their
        // content from the current eventDetails.
        if (!(this instanceof StaticContentFragment))
            refreshView(eventDetails);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
        // The scroll view takes priority. A list saves only its first visible position, and
        // nothing is saved when neither exists.
        if (scrollView != null)
            outState.putIntArray("scroll_pos", new int[]{scrollView.getScrollX(), scrollView.getScrollY()});
        else if (rootList != null)
            outState.putIntArray("scroll_pos", new int[]{rootList.getFirstVisiblePosition()});
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view starts hidden and is shown only once a load reports an error or no
        // content.
        emptyView = view.findViewById(R.id.emptyString);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

}
