/*
 * Shows medal winners in a list with four sort buttons for name, gold, silver and bronze. Creating
 * the view binds the list and buttons, shows progress and starts a loader. The loader's callbacks
 * build the adapter and then apply the stored sort, and until then button clicks are ignored. The
 * active button ID lives in selectedSort and survives recreation through the saved state. A row
 * tap opens the athlete's profile.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.entity.Sport;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment2;
import com.sellelin.results.fragments.medals.adapter.MedalistsAdapter;
import com.sellelin.results.fragments.medals.adapter.MedalistsSortOrder;
import com.sellelin.results.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalistsFragment extends MedalsBaseFragment implements View.OnClickListener {
	/**
	 * initLoader reuses an existing loader with this ID, so a recreated view receives the already
	 * loaded result rather than starting a new request.
	 */
	private static final int LOADER_ID = 200001;

	ListView medalistsList;
	private ImageView goldSortView;
	private ImageView silverSortView;
	private ImageView bronzeSortView;
	private TextView nameSortView;

	/**
	 * Null until the loader callbacks deliver a list; selectSort dereferences it, so it may run
	 * only after that.
	 */
	MedalistsAdapter adapter;
	
	private static final String SORT_STATE_KEY = "last_seleccted_sort";
	
	/**
	 * Holds a button view ID, not a sort constant; gold is the default, and -1 is treated as
	 * nothing to save or re-apply.
	 */
	int selectedSort = R.id.medalsGoldSort;
	
	/**
	 * Stores the ID, then marks exactly one of the four buttons as selected and hands the matching
	 * order to the adapter; an unknown ID is stored but changes nothing.
	 */
	void selectSort(int id) {
		this.selectedSort = id;
		switch (id) {
		case R.id.medalstName:
			setSortButtonStates(true, false, false, false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_NAME);
			break;
		case R.id.medalsGoldSort:
			setSortButtonStates(false, true, false, false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_GOLD);
			break;
		case R.id.medalsSilverSort:
			setSortButtonStates(false, false, true, false);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_SILVER);
			break;
		case R.id.medalsBronzeSort:
			setSortButtonStates(false, false, false, true);
			adapter.setSortOrder(MedalistsSortOrder.SORT_BY_BRONZE);
			break;
		default:
			break;
		}
	}
	
	private void setSortButtonStates(boolean name, boolean gold, boolean silver, boolean bronze) {
		nameSortView.setSelected(name);
		goldSortView.setSelected(gold);
		silverSortView.setSelected(silver);
		bronzeSortView.setSelected(bronze);
	}

	public static MedalistsFragment newInstance() {
		MedalistsFragment f = new MedalistsFragment();
		return f;
	}

	private List<Athlete> createSampleAthletes() {
		List<Athlete> list = new ArrayList<>();
		list.add(new Athlete(CountryCode.RUS, "Ivan", "Ivanov", 3, 0, 1, 11, Sport.BIATHLON, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Petr", "Petrov", 0, 0, 1, 22, Sport.CURLING, false, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Gleb", "Sorokin", 1, 1, 1, 44, Sport.LUGE, false, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS,"Roman", "Belov", 0, 0, 1, 55, Sport.SKELETON, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Anton", "Zaitsev", 3, 0, 1, 66, Sport.FIGURE_SKATING, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Oleg", "Morozov", 4, 1, 0, 77, Sport.CROSS_COUNTY_SKIING, true, "ivan-ivanov"));
		list.add(new Athlete(CountryCode.RUS, "Denis", "Kozlov", 0, 0, 2, 88, Sport.SPEED_SKATING, false, "ivan-ivanov"));
		return list;
	}

	@Override
	protected void bindProgressView(View parent) {
		super.bindProgressView(parent);
		medalistsList = (ListView) parent.findViewById(R.id.medalsMedalistsList);
		medalistsList.setOnItemClickListener(this);
		goldSortView = (ImageView)parent.findViewById(R.id.medalsGoldSort);
		goldSortView.setOnClickListener(this);
		silverSortView = (ImageView) parent.findViewById(R.id.medalsSilverSort);
		silverSortView.setOnClickListener(this);
		bronzeSortView = (ImageView) parent.findViewById(R.id.medalsBronzeSort);
		bronzeSortView.setOnClickListener(this);
		nameSortView = (TextView) parent.findViewById(R.id.medalstName);
		nameSortView.setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		showProgress();
		LoaderManager manager = getLoaderManager();
		manager.initLoader(LOADER_ID, null, new MedalistsLoaderCallbacks(this));
	}
	
	public void onClick(View v) {
		// Clicks before the first load finishes are dropped, since selectSort needs the adapter;
		// the pressed button then stays unselected.
		if (adapter != null) {
			selectSort(v.getId());
		}
	}

	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Overrides the gold default only when a sort was saved; it takes effect once the loader
		// callbacks create the adapter.
		if (icicle != null && icicle.containsKey(SORT_STATE_KEY)) {
			selectedSort = icicle.getInt(SORT_STATE_KEY);			
		}
	}

	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		View fragment = layoutInflater.inflate(
				R.layout.fragment_medals_medalists, null);
		// Views must be bound before refreshContent, because the loader callbacks write into
		// medalistsList and may run as soon as the loader has a result.
		bindProgressView(fragment);
		refreshContent();
		return fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long l) {
		Adapter adapter = (Adapter) parent.getAdapter();
		ResultSummary athlete = (ResultSummary) adapter.getItem(pos);
		if (athlete != null) {
			// The summary's label is passed as the athlete code; a null item or an empty label
			// opens nothing.
			String athleteId = athlete.getLabel();
			if (!TextUtils.isEmpty(athleteId)) {
				Bundle arguments = new Bundle();
				arguments.putString("athlete_code",
						athleteId);
				// On tablets the profile replaces only the medals content frame, leaving the
				// medals menu frame in place; on phones it replaces the main content frame. Both
				// push a back-stack entry named after AthleteProfileFragment, so Back returns to
				// this list.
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
	
	public void onSaveInstanceState(Bundle outState) {
		if (selectedSort != -1) {
			outState.putInt(SORT_STATE_KEY, selectedSort);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.logEvent("Медали: медалисты");
	}
}
