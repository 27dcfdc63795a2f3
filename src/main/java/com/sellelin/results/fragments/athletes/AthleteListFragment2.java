/*
 * Shows a list of athletes, either all of them or filtered by a sport or country taken from the
 * arguments, and lets the user search by name prefix. onCreate reads the arguments and
 * onViewCreated starts a cursor loader. onCreateLoader chooses a query from listType or, once
 * performSearch has set searchActive, uses the prepared searchQuery. onLoadFinished passes the
 * cursor to populateList, which builds or replaces the adapter. restartLoader destroys and
 * re-creates the loader so new search state is picked up, and tapping a row opens a profile
 * fragment when isClickable is set.
 */
package com.sellelin.results.fragments.athletes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Language;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ResultFormatter;

public class AthleteListFragment2 extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	public static final String ARG_IS_CLICKABLE = "athlete_is_clickable";
	public static final String ARG_IS_SHOW_TITLE = "athlete_is_show_title";
	public static final String ARG_INIT_TYPE = "athlete_init_type";
	public static final String ARG_INIT_SPORT = "athlete_init_sport";
	public static final String ARG_INIT_COUNTRY = "athlete_init_coutry";

	/**
	 * The loader is registered with the activity's LoaderManager, so this id must differ from
	 * other fragments in the same activity; CountryListFragment uses 20000.
	 */
	private static final int LOADER_ID = 100000;

	private static final String TAG = AthleteListFragment2.class.getSimpleName();

	/**
	 * Both flags are overridden only when both argument keys are present.
	 */
	private boolean isClickable = true;
	private boolean isShowTitle = false;
	
	public static AthleteListFragment2 newInstance() {
		return new AthleteListFragment2();
	}
	
	public static AthleteListFragment2 newInstance(Bundle data) {
		AthleteListFragment2 fragment = new AthleteListFragment2();
		fragment.setArguments(data);
		return fragment;
	}
	
	ListView listView;
	private View emptyView;
	private EditText searchEditText;
	/**
	 * Package-visible so that AthleteAdapter and SetAdapterTask can reach it; populateList
	 * replaces it on every search result.
	 */
	com.sellelin.results.fragments.athletes2.SectionedAthleteCursorAdapter adapter;
	
	/**
	 * Holds the last loader returned by onCreateLoader; AthleteAdapter ignores favorite taps while
	 * it is null.
	 */
	AthleteCursorLoader loader = null;
	/**
	 * Chooses the query. populateList switches it to SEARCH during a search, and performSearch
	 * restores it from the arguments.
	 */
	AthleteListType listType = AthleteListType.ALL;

	/**
	 * Set true by performSearch and reset only in initViews; while true, onCreateLoader uses
	 * searchQuery.
	 */
	boolean searchActive = false;
	private String searchQuery = "";	
	private Language language;
	
	private String sportId;
	private String countryCode;
	
	DbHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		language = AppPreferences.getSettings().getLanguage();

		if (getArguments() != null 
				&& getArguments().containsKey(ARG_IS_CLICKABLE)
				&& getArguments().containsKey(ARG_IS_SHOW_TITLE)) {
			isClickable = getArguments().getBoolean(ARG_IS_CLICKABLE);
			isShowTitle = getArguments().getBoolean(ARG_IS_SHOW_TITLE);
		}
		
		if (getArguments() != null && getArguments().containsKey(ARG_INIT_TYPE)) {
			// Enum.valueOf throws for a name that is not a constant; for example,
			// CountryListFragment passes BY_COUNRY.name() here.
			listType = AthleteListType.valueOf(getArguments().getString(ARG_INIT_TYPE));
			// Only one filter is filled in; the other stays null.
			switch (listType) {
			case BY_SPORT:
				sportId = getArguments().getString(ARG_INIT_SPORT);
				break;
			case BY_COUNRY:
				countryCode = getArguments().getString(ARG_INIT_COUNTRY);
				break;
			default:
				break;
			}
		}
		
		dbHelper  = DbHelper.getInstance(getActivity());
		ResultFormatter.showAthleteWarning(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_athletes_alphabet, null);
	}

	@Override
	protected void setupContent() {
		showProgress();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.flurry.android.FlurryAgent.logEvent(getString(R.string.settings_athletes_title));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emptyView = view.findViewById(R.id.emptyString);
		initViews(view);
		// initLoader reuses an existing loader with this id, otherwise it calls onCreateLoader.
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		this.searchEditText = ((EditText)paramView.findViewById(R.id.athleteNameSeach));
		searchEditText.setOnEditorActionListener(new SearchActionListener2(this));
		this.searchEditText.addTextChangedListener(new AthleteSearchTextWatcher(this));
		listView = getListView();
		listView.setOnItemClickListener(this);
		// A new view starts in browse mode, so the first load uses the list-type query.
		searchActive = false;
		if (isShowTitle) {
			paramView.findViewById(R.id.athleteIsShowTitle).setVisibility(View.VISIBLE);
		}
	}

	final void performSearch() {
		searchActive = true;
		String str = searchEditText.getText().toString();
		// Escape single quotes so that names with apostrophes don't break the SQL literal
		str = str.replace("'", "''");
		
		// populateList sets listType to SEARCH after a search result, and SEARCH carries no sport
		// or country filter. Restoring the argument type keeps the filter for later searches.
		if (getArguments() != null && getArguments().containsKey(ARG_INIT_TYPE)) {
			listType = AthleteListType.valueOf(getArguments().getString(ARG_INIT_TYPE));
		}

		// Each query matches a name prefix: input "Bol" produces LIKE 'Bol%'. Russian matches on
		// print_name_ru_index but groups and sorts by print_name_ru. Any other language leaves
		// searchQuery as it was, initially empty.
		switch (language) {
		case EN:
			switch (listType) {
			case ALL:
			case SEARCH:
				searchQuery = String.format(
						"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' GROUP BY print_name_en ORDER BY print_name_en ASC",
						new Object[] { str });
				break;
			case BY_SPORT:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_en ORDER BY print_name_en ASC",
				new Object[] { str, sportId });
				break;
			case BY_COUNRY:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_en LIKE '%s%%' AND country='%s' GROUP BY print_name_en ORDER BY print_name_en ASC",
				new Object[] { str, countryCode });
				break;
			}
			break;
		case FR:
			switch (listType) {
			case ALL:
			case SEARCH:
				searchQuery = String.format(
						"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' GROUP BY print_name_fr ORDER BY print_name_fr ASC",
						new Object[] { str });
				break;
			case BY_SPORT:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_fr ORDER BY print_name_fr ASC",
				new Object[] { str, sportId });
				break;
			case BY_COUNRY:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_fr LIKE '%s%%' AND country='%s' GROUP BY print_name_fr ORDER BY print_name_fr ASC",
				new Object[] { str, countryCode });
				break;
			}
			break;
		case RU:
			switch (listType) {
			case ALL:
			case SEARCH:
				searchQuery = String.format(
						"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' GROUP BY print_name_ru ORDER BY print_name_ru ASC",
						new Object[] { str });
				break;
			case BY_SPORT:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' AND id_sport='%s' GROUP BY print_name_ru ORDER BY print_name_ru ASC",
				new Object[] { str, sportId });
				break;
			case BY_COUNRY:
				searchQuery = String.format(
				"SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE print_name_ru_index LIKE '%s%%' AND country='%s' GROUP BY print_name_ru ORDER BY print_name_ru ASC",
				new Object[] { str, countryCode });
				break;
			}
			break;
		default:
			break;

		}
		restartLoader();
	}


	/**
	 * Destroying the loader first forces onCreateLoader to run again; initLoader alone would
	 * return the existing loader with its old query.
	 */
	final void restartLoader() {
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle data) {
		// Browse queries group and sort by print_name_en whatever the language. A SEARCH type does
		// not match any case here and leaves loader unchanged.
		if (!searchActive) {
			switch (listType) {
			case ALL:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) GROUP BY print_name_en ORDER BY print_name_en ASC", null);
				break;
			case BY_SPORT:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, 
						String.format("SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete)  WHERE id_sport='%s' GROUP BY print_name_en ORDER BY print_name_en ASC", sportId), null);
				break;
			case BY_COUNRY:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, 
						String.format("SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) WHERE country='%s' GROUP BY print_name_en ORDER BY print_name_en ASC", countryCode), null);
				break;
			default:
				break;
			}
		} else {
			loader =  new AthleteCursorLoader(getActivity(), dbHelper, searchQuery, null);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		populateList(loader, cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		// The adapter can still be null if the reset arrives before any load has finished.
		if (adapter != null) {
			adapter.changeCursor(null);
		}
	}

	public void populateList(Loader<Cursor> loader, Cursor cursor) {
		hideProgress();

		// A new adapter is built on the first load and on every search result, so searches get the
		// SEARCH type. The list receives it after 300 ms through SetAdapterTask, while
		// changeCursor below hands over the cursor immediately.
		if (adapter == null || searchActive) {
			if (searchActive) {
				listType = AthleteListType.SEARCH;
			}
			adapter = new AthleteAdapter(this, getActivity(), R.layout.list_item_athlete_alphabet, cursor, new String[] {"print_name_en", "odf_code"}, 
					new int[] {R.id.athleteName, R.id.athleteUid}, listType);
			listView.postDelayed(new SetAdapterTask(this), 300);
		}
		adapter.changeCursor(cursor);
		Log.v(TAG, "Athlete count = " + cursor.getCount());
		// The empty-state view appears only when the extra flag is enabled and there are zero
		// rows; otherwise it is hidden.
		if (AppPreferences.isExtraFlagEnabled() 
				&& cursor.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loader belongs to the activity's LoaderManager, so it is destroyed here to avoid
		// outliving the fragment.
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		if (isClickable) {
			Bundle bd = new Bundle();
			com.sellelin.results.fragments.athletes2.SectionedAthleteCursorAdapter adapter = (com.sellelin.results.fragments.athletes2.SectionedAthleteCursorAdapter) adapterView.getAdapter();
			Cursor cursor = (Cursor) adapter.getItem(position);
			// Reads the id column of the tapped row, loads the full Athlete, and passes it as
			// "athlete_data". The profile replaces content_frame and is added to the back stack,
			// so Back returns to this list.
			String id_athlite = cursor.getString(cursor.getColumnIndex("id"));
			bd.putParcelable("athlete_data", dbHelper.getAthlete(id_athlite));
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content_frame, AthleteProfileFragment.newInstance(bd));
			transaction.addToBackStack(AthleteProfileFragment.class.getName());
			transaction.commit();
		}
	}
}
