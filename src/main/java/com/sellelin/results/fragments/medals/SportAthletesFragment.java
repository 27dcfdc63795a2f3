/*
 * Shows medal winners for one sport and country, with a sport header and sort buttons for country,
 * gold, silver and bronze. onCreate reads the sport and country codes from the arguments, along
 * with any saved sort. onCreateView then binds the views, fills the header and starts a loader
 * whose callbacks install the adapter and re-apply the saved sort. Sort clicks are ignored until
 * that adapter exists, and a row tap opens the athlete's profile. The options menu is enabled, and
 * both menu callbacks empty it.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.flurry.android.FlurryAgent;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.entity.Sport;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.fragments.medals.adapter.MedalistsAdapter;
import com.sellelin.results.fragments.medals.adapter.MedalistsSortOrder;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;

import java.util.ArrayList;
import java.util.List;

public class SportAthletesFragment extends MedalsBaseFragment implements View.OnClickListener{
	private static final String SORT_STATE_KEY = "last_selected_seection";
	/**
	 * Keys a caller must set together: onCreate reads the codes only when both are present,
	 * otherwise sportCode and countryCode stay null, as they do with newInstance alone.
	 */
	public static final String ARG_SPORT ="fragmetn_data_sport";
	public static final String ARG_COUNTRY ="fragmetn_data_country";

	ListView athleteList;
	private ImageView goldSortView;

	private ImageView silverSortView;
	private ImageView bronzeSortView;
	private View countrySortView;
	
	/**
	 * Same view as countrySortView; bindSportHeader draws the country flag into it, so the flag
	 * doubles as the country sort button.
	 */
	private View countrySortHeader;

	MedalistsAdapter adapter;
	/**
	 * Used by the loader callbacks as filters and by bindSportHeader to look up the sport.
	 */
	String sportCode;
	String countryCode;

	private ImageView sportImage;
	private ImageButton favoriteButton;
	private TextView sportTitle;
	private TextView sportVenue;
	/**
	 * A button view ID, not a sort constant; gold is the default and -1 means nothing to save or
	 * re-apply.
	 */
	int selectedSort = R.id.athleteGoldSort;


	private void setCountrySortSelected(boolean selected) {
		countrySortView.setSelected(selected);
	}

	private void setMedalSortSelected(boolean gold, boolean silver, boolean bronze) {
		goldSortView.setSelected(gold);
		silverSortView.setSelected(silver);
		bronzeSortView.setSelected(bronze);
	}	
	
	/**
	 * Stores the ID, then selects exactly one of the four buttons and gives the adapter its order,
	 * with the country button mapping to SORT_BY_NAME. Unknown IDs are stored but change nothing,
	 * and the adapter must already exist.
	 */
	final void selectSort(int id) {
		this.selectedSort = id;
		switch (id) {
		case R.id.athleteCountrySort:
			setMedalSortSelected(false, false, false);
			setCountrySortSelected(true);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_NAME);
			break;
		case R.id.athleteGoldSort:
			setMedalSortSelected(true, false, false);
			setCountrySortSelected(false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_GOLD);
			break;
		case R.id.athleteSilverSort:
			setMedalSortSelected(false, true, false);
			setCountrySortSelected(false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_SILVER);
			break;
		case R.id.athleteBronzeSort:
			setMedalSortSelected(false, false, true);
			setCountrySortSelected(false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_BRONZE);
			break;

		}
	}
	
	public static SportAthletesFragment newInstance() {
		SportAthletesFragment f = new SportAthletesFragment();
		return f;
	}	

	/**
	 * Needs the views found by bindProgressView and the sportCode read in onCreate; it looks the
	 * sport up by code and sets its icon and title before the list loads.
	 */
	private void bindSportHeader() {
		SportTypeItem sport = SportTypes.findSportByCode(sportCode);
		sportImage.setImageResource(sport.getIconResId());
		sportTitle.setText(sport.getTitleRes());
		
		// On tablets the favourite button is shown only for favourite sports; on phones it stays
		// visible and only its background differs between the two states.
		if (AppUtils.isTablet(getActivity())) {
			if (sport.isFavorite()) {
				favoriteButton.setVisibility(View.VISIBLE);
				favoriteButton.setBackgroundResource(R.drawable.favorites_btn_normal);
			} else {
				favoriteButton.setVisibility(View.INVISIBLE);
			}
		} else {
			if (sport.isFavorite()) {
				favoriteButton.setBackgroundResource(R.drawable.favorites_btn_normal);
			} else {
				favoriteButton.setBackgroundResource(R.drawable.favorites_btn_pressed);			
			}
		}
		
		// The flag for countryCode goes into the country sort button, while the list rows carry
		// none because the loader callbacks turn row flags off.
		CountryFlags.getInstance().bindFlag(countrySortHeader, countryCode);
	}
	
	private List<Athlete> createSampleAthletes() {
		List<Athlete> list = new ArrayList<>();
		list.add(new Athlete(CountryCode.RUS, "Ivan", "Ivanov", 3, 0, 1, 11,
				Sport.BIATHLON, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Petr", "Petrov", 0, 0, 1, 22,
				Sport.CURLING, false, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Gleb", "Sorokin", 1, 1, 1, 44,
				Sport.LUGE, false, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Roman", "Belov", 0, 0, 1, 55,
				Sport.SKELETON, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Anton", "Zaitsev", 3, 0,
				1, 66, Sport.FIGURE_SKATING, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Oleg", "Morozov", 4, 1, 0,
				77, Sport.CROSS_COUNTY_SKIING, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Denis", "Kozlov", 0, 0, 2,
				88, Sport.SPEED_SKATING, false, "ivan-ivanov"));
		return list;
	}

	@Override
	protected void bindProgressView(View parent) {
		super.bindProgressView(parent);
		athleteList = (ListView) parent.findViewById(R.id.athleteList);
		athleteList.setOnItemClickListener(this);

		// Added here, before the loader callbacks call setAdapter, because older Android versions
		// require ListView footers to be added first; taps on the footer reach onItemClick with a
		// null item and are ignored.
		View bottomDivider = LayoutInflater.from(getActivity()).inflate(R.layout.item_medals_list_bottom_divider, null);
		athleteList.addFooterView(bottomDivider);

		sportImage = (ImageView) parent.findViewById(R.id.sportImage);
		favoriteButton = (ImageButton) parent.findViewById(R.id.sportBtnFav);
		sportTitle = (TextView) parent.findViewById(R.id.sportTitle);
		sportVenue = (TextView) parent.findViewById(R.id.sportVenue);
		
		countrySortHeader = parent.findViewById(R.id.athleteCountrySort);
		
		goldSortView = (ImageView)parent.findViewById(R.id.athleteGoldSort);
		goldSortView.setOnClickListener(this);
		silverSortView = (ImageView) parent.findViewById(R.id.athleteSilverSort);
		silverSortView.setOnClickListener(this);
		bronzeSortView = (ImageView) parent.findViewById(R.id.athleteBronzeSort);
		bronzeSortView.setOnClickListener(this);
		countrySortView = parent.findViewById(R.id.athleteCountrySort);
		countrySortView.setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		showProgress();
		LoaderManager manager = getLoaderManager();
		// initLoader reuses an existing loader with ID 0, so a recreated view gets the loaded
		// result instead of a new request.
		manager.initLoader(0, null, new SportAthletesLoaderCallbacks(this));
	}

	public void onClick(View v) {
		if (adapter != null) {
			selectSort(v.getId());
		}
	}
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setHasOptionsMenu(true);
		// Overrides the gold default only when a sort was saved; it is applied once the adapter
		// exists.
		if (icicle != null && icicle.containsKey(SORT_STATE_KEY)) {
			selectedSort = icicle.getInt(SORT_STATE_KEY);			
		}
		if (getArguments() != null 
				&& getArguments().containsKey(ARG_SPORT)
				&& getArguments().containsKey(ARG_COUNTRY)){
			this.sportCode = getArguments().getString(ARG_SPORT);
			this.countryCode = getArguments().getString(ARG_COUNTRY);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		View fragment = layoutInflater.inflate(
				R.layout.fragment_medals_sprots_athletes, null);

		bindProgressView(fragment);
		bindSportHeader();
		refreshContent();

		return fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long l) {
		// Uses the ListView's own adapter, which wraps the footer, so positions match the tapped
		// row; the footer's item is null.
		Adapter adapter = (Adapter) parent.getAdapter();
		ResultSummary athlete = (ResultSummary) adapter.getItem(pos);
		if (athlete != null) {
			String athleteId = athlete.getLabel();
			if (!TextUtils.isEmpty(athleteId)) {
				Bundle arguments = new Bundle();
				arguments.putString("athlete_code",
						athleteId);
				// Tablets replace only the medals content frame with the profile, and phones
				// replace the main content frame. Both push a back-stack entry named after
				// AthleteProfileFragment, so Back returns here.
				if (AppUtils.isTablet(getActivity())) {
					((MainActivity) getActivity())
							.getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.frameMedalsContent,
									AthleteProfileFragment2.newInstance(
											arguments, true))
							.addToBackStack(AthleteProfileFragment.class.getName())
							.commit();
				} else {
					((MainActivity) getActivity())
							.getSupportFragmentManager()
							.beginTransaction()
							.replace(
									R.id.content_frame,
									AthleteProfileFragment
											.newInstance(arguments))
							.addToBackStack(AthleteProfileFragment.class.getName())
							.commit();
				}
			}
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}
	
	public void onSaveInstanceState(Bundle outState) {
		if (selectedSort != -1) {
			outState.putInt(SORT_STATE_KEY, selectedSort);
		}
		super.onSaveInstanceState(outState);
	}	

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("Медали: в конкретном виде спорта");
	}
	
}
