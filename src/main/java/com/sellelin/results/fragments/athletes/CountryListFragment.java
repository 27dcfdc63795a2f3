/*
 * Lists countries from the country table, sorted by the user's language, and filters them by name
 * substring as the user types or submits. The adapter is created in onCreate with no cursor and
 * attached in initViews; the loader fills it through populateList. performSearch sets searchActive
 * and query, then restartLoader makes onCreateLoader pick up the query. Tapping a country posts a
 * SearchEvent carrying arguments for an athlete list filtered by that country.
 */
package com.sellelin.results.fragments.athletes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.sellelin.results.R;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.extra.EventBus;
import com.sellelin.results.extra.SearchEvent;
import com.sellelin.results.util.AppPreferences;

import java.util.Locale;

public class CountryListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Must differ from other loader ids in the activity's LoaderManager; AthleteListFragment2 uses
	 * 100000.
	 */
	private static final int LOADER_ID = 20000;
	
	private EditText searchEditText;
	private Settings settings;
	private DbHelper dbHelper;
	private com.sellelin.results.fragments.athletes2.CountryCursorAdapter adapter;

	private AthleteCursorLoader loader = null;
	private String query = "";
	boolean searchActive = false;
	
	public static CountryListFragment newInstance() {
		return new CountryListFragment();
	}

	final void performSearch() 	{
		searchActive = true;
		String str = searchEditText.getText().toString();
		// Matches a substring anywhere in the name: "fra" produces LIKE '%fra%'. For Russian, the
		// text is lowercased with the default locale and passed to dbHelper.buildCountryRuQuery.
		switch (settings.getLanguage()) {
		case EN:
			// Single quotes are doubled so they don't break the SQL literal
			query = String.format("SELECT * FROM country WHERE name_en LIKE '%%%s%%' ORDER BY name_en ASC", str.replace("'", "''"));
			break;
		case FR:
			query = String.format("SELECT * FROM country WHERE name_fr LIKE '%%%s%%' ORDER BY name_fr ASC", str.replace("'", "''"));
			break;
		case RU:
			query = dbHelper.buildCountryRuQuery(str.toLowerCase(Locale.getDefault()));
			break;
		default:
			break;
		}
		restartLoader();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.flurry.android.FlurryAgent.logEvent("Атлеты: поиск по странам");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_athletes_countries, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// The progress shown here is hidden by populateList when the first cursor arrives.
		setupContent();
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}
	
	@Override
	protected void initViews(View view) {
		super.initViews(view);
		searchEditText = ((EditText)view.findViewById(R.id.athleteCountrySeach));
		searchEditText.setOnEditorActionListener(new CountrySearchActionListener(this));
		searchEditText.addTextChangedListener(new CountrySearchTextWatcher(this));
		getListView().setOnItemClickListener(this);
		getListView().setHeaderDividersEnabled(true);
		getListView().setFooterDividersEnabled(true);
		// Empty, non-selectable header and footer views make dividers draw above the first row and
		// below the last. They are added before setAdapter, which older platform versions require.
		getListView().addFooterView(new View(getActivity()), null, false);
		getListView().addHeaderView(new View(getActivity()), null, false);
		getListView().setAdapter(adapter);
		
	}

	@Override
	protected void setupContent() {
		showProgress();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = AppPreferences.getSettings();
		dbHelper = DbHelper.getInstance(getActivity());
		// The adapter starts with no cursor. All three name columns point to the same title view,
		// and the language is passed to the adapter as well.
		adapter = new com.sellelin.results.fragments.athletes2.CountryCursorAdapter(getActivity(), R.layout.list_item_athlete_countries, 
				null, new String[] {"name_en", "name_ru", "name_fr"}, new int[] {R.id.athleteCountryTitle, R.id.athleteCountryTitle, R.id.athleteCountryTitle}, settings.getLanguage());
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle data) {
		// Without a search, Russian sorts by name_ru_index and the other languages sort by their
		// own name column.
		if (!searchActive) {
			switch (settings.getLanguage()) {
			case EN:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_en ASC", null);
				break;
			case FR:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_fr ASC", null);
				break;
			case RU:
				loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_ru_index ASC", null);
				break;
			default:
				break;
			}
		} else {
			loader = new AthleteCursorLoader(getActivity(), dbHelper, query, null);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		populateList(loader, cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		adapter.changeCursor(null);
	}

	final void restartLoader() {
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

	public void populateList(Loader<Cursor> loader, Cursor cursor) {
		hideProgress();
		adapter.changeCursor(cursor);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// getAdapter returns the list's header/footer wrapper, so getItem(position) already
		// accounts for the empty header row.
		Cursor cursor = (Cursor)adapterView.getAdapter().getItem(position);
		String cursorPos = cursor.getString(cursor.getColumnIndex("id"));
		Bundle data = new Bundle();
		// The bundle uses AthleteListFragment2's argument keys, so a receiver of the event can
		// build a country-filtered list with newInstance(Bundle).
		data.putString(AthleteListFragment2.ARG_INIT_TYPE, AthleteListType.BY_COUNRY.name());
		data.putString(AthleteListFragment2.ARG_INIT_COUNTRY, cursorPos);
		EventBus.getInstance().post(new SearchEvent(data));
	}
}
