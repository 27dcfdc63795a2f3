/*
 * Tablet side-menu version of the favorites list: favorite athletes are read by a cursor loader
 * and narrowed by a language-specific search, and the chosen athlete's profile is shown in the
 * right-hand content pane. onCreate fixes the language, gets the db helper and builds a
 * TabletFavoritesAdapter. onViewCreated then sets the sliding-menu callback, wires the views and
 * starts the loader. Each load hides progress and swaps in the cursor, and if rows exist it posts
 * a message to a DelayedClickHandler for this fragment. TabletFavoritesAdapter shares the
 * package-visible adapter, loader and dbHelper fields to toggle favorites and clear the content
 * pane.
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
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.Language;
import com.sellelin.results.fragments.athletes2.AthleteCursorAdapter;
import com.sellelin.results.fragments.tablet2.MenuOpenCallback;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;
import com.sellelin.results.fragments.tablet.adapters.SimpleMenuCursorAdapter;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ResultFormatter;

public class TabletAthleteFavoritesFragment extends TabletMenuFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    /**
     * Registered in the activity's loader manager, so it must stay distinct from the 2 and 10000
     * used by the other athlete fragments.
     */
    private static final int FAVORITES_LOADER_ID = 1;

    /**
     * Package-visible so TabletFavoritesAdapter can clear the selected row.
     */
    SimpleMenuCursorAdapter adapter;
    private Language language;
    private String query;

    /**
     * Null until onCreateLoader runs, and the adapter skips favorite updates while it is null.
     */
    AthleteCursorLoader loader = null;
    private EditText searchField;
    DbHelper dbHelper;
    /**
     * Turned on by the first search and not reset in this class.
     */
    boolean searchActive = false;
    private View progressView;

    public TabletAthleteFavoritesFragment() {
        super();
    }

    public TabletAthleteFavoritesFragment(ActionBarInitData actionBarInitData) {
        super(actionBarInitData);
    }

    /**
     * Builds favorites-only SQL for the app language, matching a substring of the name column with
     * single quotes doubled, so "o'neil" becomes LIKE '%o''neil%'. It then restarts the loader.
     * Russian searches print_name_ru_index but groups and sorts by print_name_ru. A language
     * outside these cases keeps the previous query.
     */
    final void search() {

        searchActive = true;
        String query = searchField.getText().toString();

        switch (language) {
            case RU:
                this.query = String.format("SELECT * FROM athlete a " +
                         "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "+
                        "WHERE print_name_ru_index LIKE '%%%s%%' " +
                        "AND is_fav=1 " +
                        "GROUP BY print_name_ru " +
                        "ORDER BY print_name_ru ASC", query.replace("'", "''"));
                break;
            case EN:
                this.query = String.format("SELECT * FROM athlete a " +
                         "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "+
                        "WHERE print_name_en LIKE '%%%s%%' " +
                        "AND is_fav=1 " +
                        "GROUP BY print_name_en " +
                        "ORDER BY print_name_en ASC", query.replace("'", "''"));
                break;
            case FR:
                this.query = String.format("SELECT * FROM athlete a " +
                         "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "+
                        "WHERE print_name_fr LIKE '%%%s%%' " +
                        "AND is_fav=1 " +
                        " GROUP BY print_name_fr " +
                        "ORDER BY print_name_fr ASC", query.replace("'", "''"));
                break;
        }

        reloadLoader();
    }
    /**
     * initLoader alone would reuse the existing loader and never run onCreateLoader with the new
     * query, hence the destroy first.
     */
    final void reloadLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(FAVORITES_LOADER_ID);
        getActivity().getSupportLoaderManager().initLoader(FAVORITES_LOADER_ID, null, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity)getActivity()).getSlidingMenu().setOnOpenedListener(new MenuOpenCallback(this));
        initViews(view);
        getActivity().getSupportLoaderManager().initLoader(FAVORITES_LOADER_ID, null, this);
    }

    @Override
    protected void initMenuItems() {

    }

    @Override
    protected void highlightItem(int position) {

    }

    /**
     * Hides progress and swaps in the new rows, then posts one empty message to a fresh
     * DelayedClickHandler.
     */
    public void swapCursor(Loader<Cursor> loader, Cursor cursor) {
        hideProgress();
        adapter.changeCursor(cursor);

        // A null or empty result posts nothing, so a search with no matches is followed by no
        // handler message.
        if (cursor != null && cursor.getCount()>0){
            DelayedClickHandler handler = new DelayedClickHandler(this);
            handler.sendEmptyMessage(0);
        }


    }

    /**
     * No header or footer views are added here, so list positions match adapter rows one to one.
     */
    protected void initViews(View view) {
        progressView = view.findViewById(R.id.progressBarLayout);
        searchField = (EditText) view.findViewById(R.id.athleteNameSeach);
        searchField.setOnEditorActionListener(new SearchActionListener(this));
        searchField.addTextChangedListener(new AthleteSearchTextWatcher(this));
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
        language = AppPreferences.getSettings().getLanguage();
        dbHelper = DbHelper.getInstance(getActivity());
        // Built here because initViews later sets it on the list. It binds the English printed
        // name and the ODF code.
        adapter = new TabletFavoritesAdapter(
                this,
                getActivity(),
                R.layout.list_item_athlete_alphabet,
                null,
                new String[]{"print_name_en", "odf_code"},
                new int[]{R.id.athleteName, R.id.athleteUid}
        );

        ResultFormatter.showAthleteWarning(getActivity());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Without a search, favorites are grouped and sorted by English name whatever the
        // language.
        if(!searchActive){
            loader = new AthleteCursorLoader(getActivity(), dbHelper,
                    "SELECT * FROM athlete a "+
                            "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "+
                            " WHERE is_fav=1 GROUP BY print_name_en ORDER BY print_name_en ASC", null);
        }
        else{
            loader = new AthleteCursorLoader(getActivity(), dbHelper, query, null);
        }
        return loader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tablet_athletes_favorites_menu, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is destroyed on the activity's manager, which outlives the fragment.
        getActivity().getSupportLoaderManager().destroyLoader(FAVORITES_LOADER_ID);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Marks row i as selected and redraws the list so the highlight moves.
        if (adapter != null) {
            adapter.setSelectedIndex(i);
            adapter.notifyDataSetChanged();
        }

        Bundle args = new Bundle();
        AthleteCursorAdapter adapter = (AthleteCursorAdapter) adapterView.getAdapter();
        final Cursor cursor = (Cursor) adapter.getItem(i);
        // The profile built from the current row replaces the right-hand pane. No back stack entry
        // is added, so each choice overwrites the last.
        args.putParcelable("athlete_data", new Athlete(cursor));
        ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameAthletContent, AthleteProfileFragment2.newInstance(args, false))
                .commit();
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        swapCursor(loader, (Cursor) o);
    }

    @Override
    public void onLoaderReset(Loader loader) {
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
        // Logs the same analytics event as the phone favorites screen each time the fragment
        // starts.
        com.flurry.android.FlurryAgent.logEvent("Атлеты: избранные");
    }

}
