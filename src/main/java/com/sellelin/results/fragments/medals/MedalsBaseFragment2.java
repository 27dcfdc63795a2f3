/*
 * Shows a sortable medal standings list and lets the user share it or open one row's detail.
 * bindProgressView wires the list and five sort headers to this fragment, then refreshContent
 * starts a loader whose MedalsLoaderCallbacks2 installs the MedalTotalAdapter and reapplies
 * sortSelection. A header click goes through applySort, which records the header id, highlights it
 * and reorders the adapter. sortSelection survives recreation through the saved-state Bundle.
 * onAction turns the first rows of the adapter, in their current order, into share text.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.Country;
import com.sellelin.results.entity.CountrySportItem;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.Sport;
import com.sellelin.results.fragments.medals.adapter.MedalTotalAdapter;
import com.sellelin.results.fragments.medals.adapter.MedalTotalSortOrder;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;

import java.util.ArrayList;
import java.util.List;

public class MedalsBaseFragment2 extends MedalsBaseFragment implements View.OnClickListener {
	/**
	 * LoaderManager keys loaders by this id, so a repeated initLoader with it reuses the running
	 * loader and redelivers its last result instead of starting a new load.
	 */
	private static final int MEDALS_LOADER_ID = 200002;

	/**
	 * Stays null until MedalsLoaderCallbacks2 assigns it after a successful load, which is why
	 * onClick checks it before sorting.
	 */
	protected MedalTotalAdapter adapter;
	protected ImageView totalSortView, goldSortView, silverSortView, bronzeSortView;
    protected TextView sportTitleView;
	protected ListView listView;
    /**
     * Holds the view id of the chosen sort header, gold by default; -1 is treated as "no
     * selection" by onSaveInstanceState and the loader callback.
     */
    int sortSelection = R.id.medalsGoldSort;

	private static final String SELECTION_KEY = "last_selected_selection";

	public static MedalsBaseFragment2 newInstance() {
		final MedalsBaseFragment2 f = new MedalsBaseFragment2();
		return f;
	}

	private List<Country> buildCountries() {
		List<Country> countries = new ArrayList<Country>();
		Country country1 = new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 3, 0, 7);
		countries.add(country1);

		countries.add(new Country(CountryCode.FRA, buildAthletes(), buildSportItems(), 3, 1, 8));
		countries.add(new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 2, 1, 5));
		countries.add(new Country(CountryCode.FRA, buildAthletes(), buildSportItems(), 4, 2, 6));
		countries.add(new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 7, 3, 5));
		countries.add(new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 9, 3, 4));
		countries.add(new Country(CountryCode.FRA, buildAthletes(), buildSportItems(), 5, 6, 3));
		countries.add(new Country(CountryCode.FRA, buildAthletes(), buildSportItems(), 1, 6, 5));
		countries.add(new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 3, 0, 2));
		countries.add(new Country(CountryCode.FRA, buildAthletes(), buildSportItems(), 2, 1, 5));
		countries.add(new Country(CountryCode.RUS, buildAthletes(), buildSportItems(), 3, 1, 15));
		return countries;
	}

	private List<Athlete> buildAthletes() {
		List<Athlete> athletes = new ArrayList<Athlete>();
		Athlete ath1 = new Athlete(CountryCode.RUS, "Ivan", "Ivanov", 3, 0, 1, 11, Sport.BIATHLON, true,
				"ivan-ivanov");
		athletes.add(ath1);

		athletes.add(new Athlete(CountryCode.RUS, "Petr", "Petrov", 0, 0, 1, 22, Sport.CURLING, false,
				"ivan-ivanov"));
		athletes.add(new Athlete(CountryCode.RUS, "Fedor", "Nikolaev", 1, 1, 1, 44, Sport.LUGE, false,
				"ivan-ivanov"));
		athletes.add(new Athlete(CountryCode.RUS, "Nikolay", "Kot", 0, 0, 1, 55, Sport.SKELETON, true,
				"ivan-ivanov"));
		athletes.add(new Athlete(CountryCode.RUS, "Stepan", "Sidorov", 3, 0, 1, 66,
				Sport.FIGURE_SKATING, true, "ivan-ivanov"));
		athletes.add(new Athlete(CountryCode.RUS, "Sergey", "Borodach", 4, 1, 0, 77,
				Sport.CROSS_COUNTY_SKIING, true, "ivan-ivanov"));
		athletes.add(new Athlete(CountryCode.RUS, "Valentin", "Shustrii", 0, 0, 2, 88,
				Sport.SPEED_SKATING, false, "ivan-ivanov"));
		return athletes;
	}

	private List<CountrySportItem> buildSportItems() {
		List<CountrySportItem> sportItems = new ArrayList<CountrySportItem>();
		sportItems.add(new CountrySportItem(Sport.BIATHLON, getString(R.string.biathlon), 18, 12, 2));
		sportItems.add(new CountrySportItem(Sport.BOBSLEIGH, getString(R.string.bobsleigh), 11, 5, 1));
		sportItems.add(new CountrySportItem(Sport.CROSS_COUNTY_SKIING, getString(R.string.cross_country_1), 13, 7, 0));
		sportItems.add(new CountrySportItem(Sport.CURLING, getString(R.string.sport_curling), 15, 5, 2));
		sportItems.add(new CountrySportItem(Sport.FIGURE_SKATING, getString(R.string.figure_skating), 28, 12, 3));
		sportItems.add(new CountrySportItem(Sport.FREESTYLE_SKIING,
				getString(R.string.freestyle_skiing_aerials), 12, 12, 1));
		sportItems
				.add(new CountrySportItem(Sport.ICE_HOCKEY, getString(R.string.sport_ice_hockey), 11, 3, 1));
		sportItems.add(new CountrySportItem(Sport.LUGE, getString(R.string.luge), 12, 1, 7));
		sportItems.add(new CountrySportItem(Sport.NORDIC_COMBINED, getString(R.string.nordic_combined), 8,
				1, 0));
		sportItems.add(new CountrySportItem(Sport.SHORT_TRACK, getString(R.string.short_track), 14, 2, 5));
		sportItems.add(new CountrySportItem(Sport.SKELETON, getString(R.string.skeleton), 13, 11, 3));
		sportItems.add(new CountrySportItem(Sport.SKI_JUMPING, getString(R.string.ski_jumping), 21, 11, 0));
		sportItems.add(new CountrySportItem(Sport.SKIING, getString(R.string.skiing_1), 32, 10, 0));
		sportItems.add(new CountrySportItem(Sport.SNOWBOARD, getString(R.string.snowboard_1), 38, 11, 0));
		sportItems
				.add(new CountrySportItem(Sport.SPEED_SKATING, getString(R.string.speed_skating), 22, 12, 0));
		return sportItems;
	}

	/**
	 * Must run before refreshContent, because the loader callback writes to listView; onCreateView
	 * keeps that order.
	 */
	@Override
	protected void bindProgressView(final View rootView) {
		super.bindProgressView(rootView);
		listView = (ListView) rootView.findViewById(R.id.medalsTotalList);
		// Row taps reach this fragment's onItemClick.
		listView.setOnItemClickListener(this);

		// The footer counts as a list position after the last adapter row, so onItemClick has to
		// reject positions at or past adapter.getCount().
		listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.item_medals_list_bottom_divider, null));

		totalSortView = (ImageView) rootView.findViewById(R.id.medalsTotalSort);
		totalSortView.setOnClickListener(this);
		goldSortView = (ImageView) rootView.findViewById(R.id.medalsGoldSort);
		goldSortView.setOnClickListener(this);
		silverSortView = (ImageView) rootView.findViewById(R.id.medalsSilverSort);
		silverSortView.setOnClickListener(this);
		bronzeSortView = (ImageView) rootView.findViewById(R.id.medalsBronzeSort);
		bronzeSortView.setOnClickListener(this);

        // The sport title header doubles as the sort-by-name control.
        sportTitleView = (TextView) rootView.findViewById(R.id.allSportTitleSort);
        sportTitleView.setOnClickListener(this);
	}

	@Override
	public void onAction(final SocialAction action) {
		// Before the loader has set an adapter on the list there is nothing to share, so the
		// action is dropped.
		if (listView.getAdapter() == null) {
			return;
		}

		final StringBuilder sb = new StringBuilder();
		// The title resource receives today's date as day.month.two-digit-year and becomes the
		// first line of the shared text.
		final String title = String.format(getString(R.string.socialMedalsTitle), android.text.format.DateFormat.format("dd.MM.yy", System.currentTimeMillis()));
		sb.append(title).append("\r\n");
		final int count = this.adapter.getCount();
        final List<String> hashTags = new ArrayList<String>();

		// Only the top three entries go into the shared text
		if (count > 0) {
			// Takes at most three rows: with count 2 the check i + 1 <= count lets only i = 0 and
			// 1 through, giving lines "1." and "2.". Rows come in the adapter's current sort
			// order, so the shared ranking matches the screen.
			for (int i = 0; i < 3; i++) {
				if (i + 1 <= count) {
					final CompetitionSummary competitionRating = adapter.getItem(i);
					sb.append(i + 1).append(". ").append(competitionRating.getLabel());
					sb.append(" (").append(getString(R.string.gold)).append(" - ").append(competitionRating.getFirst()).append("),");
					sb.append(" (").append(getString(R.string.silver)).append(" - ").append(competitionRating.getSecond()).append("),");
					sb.append(" (").append(getString(R.string.bronze)).append(" - ").append(competitionRating.getThird()).append(");\n");
                    // Each listed row label also becomes a hashtag appended after the ranking.
                    hashTags.add(competitionRating.getLabel());
				}
			}
		}
		sb.append("\r\n").append(SocialSharer.buildHashtags(hashTags.toArray(new String[hashTags.size()]), null));
		final SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
		final String url = SocialSharer.buildUrl(getActivity(), ContentType.TOTAL_MEDALS, null, null);
		// For VKontakte and Twitter no separate title is passed, though the text itself still
		// starts with it.
		final String shareTitle = sharer.getNetwork() == SocialNetwork.VKONTAKTE || sharer.getNetwork() == SocialNetwork.TWITTER ? null : title;
		sharer.shareCount(getActivity(), shareTitle , null, null, sb.toString(), url, -1);
	}

	/**
	 * applySort always passes exactly one true flag, so one header shows as selected at a time.
	 */
	protected void setSortHighlight(boolean sportSort, boolean totalSort, boolean goldSort,
			boolean silverSort, boolean bronzeSort) {
        sportTitleView.setSelected(sportSort);
		totalSortView.setSelected(totalSort);
		goldSortView.setSelected(goldSort);
		silverSortView.setSelected(silverSort);
		bronzeSortView.setSelected(bronzeSort);
	}

	/**
	 * Stores the id before matching it; an id that matches no case is still remembered but changes
	 * neither highlight nor order. Needs the header views bound and adapter non-null.
	 */
	protected void applySort(final int id) {
        this.sortSelection = id;
		switch (id) {
		case R.id.medalsGoldSort:
			setSortHighlight(false, false, true, false, false);
			adapter.setSortOrder(MedalTotalSortOrder.SORT_BY_GOLD);
			break;
		case R.id.medalsSilverSort:
			setSortHighlight(false, false, false, true, false);
			adapter.setSortOrder(MedalTotalSortOrder.SORT_BY_SILVER);
			break;
		case R.id.medalsBronzeSort:
			setSortHighlight(false, false, false, false, true);
			adapter.setSortOrder(MedalTotalSortOrder.SORT_BY_BRONZE);
			break;
		case R.id.allSportTitleSort:
			setSortHighlight(true, false, false, false, false);
			adapter.setSortOrder(MedalTotalSortOrder.SORT_BY_NAME);
			break;
		case R.id.medalsTotalSort:
			setSortHighlight(false, true, false, false, false);
			adapter.setSortOrder(MedalTotalSortOrder.SORT_BY_TOTAL);
			break;
		}
	}

	/**
	 * The progress view shown here is hidden by the loader callback's onLoadFinished.
	 */
	@Override
	protected void refreshContent() {
		showProgress();
		final LoaderManager loaderManager = getLoaderManager();
		loaderManager.initLoader(MEDALS_LOADER_ID, null, new MedalsLoaderCallbacks2(this));
	}

	/**
	 * Header clicks before the data arrives are ignored, since applySort would dereference the
	 * null adapter.
	 */
	@Override
	public void onClick(final View v) {
		if (adapter != null) {
			applySort(v.getId());
		}
	}

	/**
	 * Only restores the id; it takes effect when the loader callback calls applySort after the
	 * adapter exists.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey(SELECTION_KEY)) {
			this.sortSelection = savedInstanceState.getInt(SELECTION_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.fragment_medals_total, null);
		bindProgressView(contentView);
		refreshContent();

		return contentView;
	}

    /**
     * The position check excludes the footer row. The chosen row's label is passed under
     * "fragment_data", and the replacement goes on the back stack so Back returns to this list.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
    	final FragmentActivity activity = getActivity();

    	if (activity != null && position < adapter.getCount()) {
            final MedalsCountryFragment fragment = MedalsCountryFragment.newInstance();
            final Bundle args = new Bundle();
            args.putString("fragment_data", adapter.getItem(position).getLabel());
            fragment.setArguments(args);

            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(fragment.getClass().getName()).commit();
        }
    }

	/**
	 * A -1 selection is not saved, so onCreate then keeps the gold default.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (this.sortSelection != -1) {
			outState.putInt(SELECTION_KEY, this.sortSelection);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

		com.flurry.android.FlurryAgent.logEvent("Медали: общий зачет");
	}

}
