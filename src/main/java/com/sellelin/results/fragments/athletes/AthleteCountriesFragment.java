/*
 * Shows the country list in the tablet athlete menu, read from the local database by a cursor
 * loader and narrowed by a search box. onCreate reads the settings and builds the adapter, so the
 * adapter exists before onViewCreated attaches it to the list, shows progress and starts the
 * loader. onCreateLoader runs either the full list or the SQL last built by search, depending on
 * searchActive, and onLoadFinished hands the cursor to the adapter. Tapping a country highlights
 * it and replaces the menu frame with an athlete list filtered by that country's id, kept on the
 * back stack.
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

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.athletes2.AthleteListActivityFragment;
import com.sellelin.results.fragments.athletes2.CountryCursorAdapter;
import com.sellelin.results.fragments.tablet2.MenuOpenCallback;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;
import com.sellelin.results.fragments.tablet.adapters.ArrowMenuCursorAdapter;
import com.sellelin.results.util.AppPreferences;

import java.util.Locale;

public class AthleteCountriesFragment extends TabletMenuFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    /**
     * The loader lives in the activity's loader manager, not the fragment's, so this id has to
     * differ from the 1 and 10000 the favorites fragments register there.
     */
    private static final int LOADER_ID = 2;

    private ArrowMenuCursorAdapter adapter;
    private Settings settings;
    private DbHelper dbHelper;
    private AthleteCursorLoader loader = null;
    /**
     * SQL built by the last search; onCreateLoader reads it only once searchActive is true.
     */
    private String query = "";
    private View progressView;
    private EditText searchField;
    /**
     * Set by search and not reset in this class, so after the first search every new loader runs
     * query instead of the full list.
     */
    boolean searchActive = false;

    public AthleteCountriesFragment() {
        super();
    }

    public AthleteCountriesFragment(ActionBarInitData actionBarInitData) {
        super(actionBarInitData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity)getActivity()).getSlidingMenu().setOnOpenedListener(new MenuOpenCallback(this) );
        initViews(view);
        startLoading();
        // initLoader returns the existing loader under LOADER_ID if there is one, and calls
        // onCreateLoader only when none exists.
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    /**
     * Builds the SQL for the current language from the search text, then restarts the loader.
     * Russian is handed to the db helper with the text lowercased in the default locale. English
     * and French match a substring of their own name column: format turns %% into a literal %, and
     * single quotes are doubled, so "ivo" gives name_en LIKE '%ivo%' and d'Ivoire gives
     * '%d''Ivoire%'. A language outside these three cases leaves query unchanged.
     */
    final void search() {

        searchActive = true;
        String query = searchField.getText().toString();

        switch (settings.getLanguage()) {
            case RU:
                this.query = dbHelper.buildCountryRuQuery(query.toLowerCase(Locale.getDefault()));
                break;
            case EN:
                this.query = String.format("SELECT * FROM country WHERE name_en LIKE '%%%s%%' " +
                        "ORDER BY name_en ASC", query.replace("'", "''"));
                break;
            case FR:
                this.query = String.format("SELECT * FROM country WHERE name_fr LIKE '%%%s%%' " +
                        "ORDER BY name_fr ASC", query.replace("'", "''"));
                break;
        }

        reloadLoader();
    }

    /**
     * Destroy comes first because initLoader on a live id would hand back the old loader without
     * calling onCreateLoader, so the new query would never run.
     */
    final void reloadLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    protected void initMenuItems() {

    }

    @Override
    protected void highlightItem(int position) {

    }

    /**
     * Reached from onLoadFinished with the loader's new cursor.
     */
    public void swapCursor(Loader<Cursor> loader, Cursor cursor) {
        hideProgress();
        adapter.changeCursor(cursor);
    }

    /**
     * Relies on the adapter built in onCreate. The keyboard's search action runs search through
     * CountrySearchActionListener2.
     */
    protected void initViews(View view) {
        progressView = view.findViewById(R.id.progressBarLayout);
        searchField = (EditText) view.findViewById(R.id.athleteCountrySeach);
        searchField.setOnEditorActionListener(new CountrySearchActionListener2(this));
        searchField.addTextChangedListener(new CountrySearchTextWatcher(this));

        getListView().setOnItemClickListener(this);
        getListView().setAdapter(adapter);
    }

    protected void startLoading() {
        showProgress();
    }

    protected void showProgress() {
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is read only once here, so a settings change shows only after the fragment
        // is re-created.
        settings = AppPreferences.getSettings();
        dbHelper = DbHelper.getInstance(getActivity());

        // There is no cursor yet; the loader supplies it. All three name columns map to the same
        // title view, and the language is passed along with them.
        adapter = new ArrowMenuCursorAdapter(getActivity(),
                R.layout.list_item_athlete_countries,
                null,
                new String[]{"name_en", "name_ru", "name_fr"},
                new int[]{R.id.athleteCountryTitle, R.id.athleteCountryTitle, R.id.athleteCountryTitle},
                settings.getLanguage());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Before any search, every country is listed in id order.
        if(!searchActive) {
            loader = new AthleteCursorLoader(getActivity(), dbHelper,
                    "SELECT * FROM country ORDER BY id ASC", null);
        }else {
            loader = new AthleteCursorLoader(getActivity(), dbHelper, query, null);
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tablet_athletes_countries_menu, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is destroyed on the activity's manager, which outlives this fragment.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapter != null) {
            adapter.setSelectedIndex(i);
            adapter.notifyDataSetChanged();
        }

        Bundle args = new Bundle();
        // The adapter is read back from the view rather than the field. getItem moves the cursor
        // to row i, and that row's id column becomes the country argument.
        CountryCursorAdapter adapter = (CountryCursorAdapter) adapterView.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(i);
        String countryID = cursor.getString(cursor.getColumnIndex("id"));
        args.putString("athlete_init_type", AthleteListType.BY_COUNRY.name());
        args.putString("athlete_init_coutry",  countryID);

        // Replaces the menu frame with the filtered athlete list and adds it to the back stack, so
        // Back returns to the countries.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameAthletsTabletMenu, AthleteListFragment.newInstance(args))
                .addToBackStack(AthleteListActivityFragment.class.getName())
                .commit();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor while the loader resets its data.
        adapter.changeCursor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        createHideKeyboardRunnable().run();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an analytics event each time the fragment starts.
        com.flurry.android.FlurryAgent.logEvent("Атлеты: поиск по странам");
    }
}
