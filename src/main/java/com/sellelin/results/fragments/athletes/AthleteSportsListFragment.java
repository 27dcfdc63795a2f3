/*
 * A tablet side menu that lists sports from the local database and, on a tap, opens the athlete
 * list filtered by that sport. onCreate builds the adapter with no cursor. onViewCreated starts a
 * cursor loader on the activity's loader manager. The loader callbacks swap the cursor into the
 * adapter, and onDestroy destroys that loader by its id.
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
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Language;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.athletes2.AthleteListActivityFragment;
import com.sellelin.results.fragments.athletes2.AthleteListAdapter;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;
import com.sellelin.results.fragments.tablet.adapters.ArrowMenuListAdapter;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.util.AppPreferences;

public class AthleteSportsListFragment extends TabletMenuFragment
        implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    /**
     * The loader lives in the activity's loader manager, so this id must not clash with other
     * loaders in the same activity.
     */
    private static final int LOADER_ID = 3;
    private DbHelper dbHelper;
    private AthleteCursorLoader cursorLoader = null;

    private ListView listView;

    private ArrowMenuListAdapter adapter;

    public AthleteSportsListFragment() {
        super();
    }

    public AthleteSportsListFragment(ActionBarInitData data) {
        super(data);
    }

    /**
     * Builds and returns a SportsListFragment, not an instance of this class.
     */
    public static SportsListFragment newInstance() {
        SportsListFragment athleteListFragment = new SportsListFragment();

        return athleteListFragment;
    }

    @Override
    protected void initMenuItems() {
    }

    @Override
    protected void highlightItem(int itemPosition) {
    }

    //loader

    public void updateCursor(Loader<Cursor> loader, Cursor data) {
        // changeCursor replaces the adapter's cursor and closes the previous one.
        adapter.changeCursor(data);
    }

    protected void setupListView(View v) {
        // The list comes from getListView rather than from the passed view.
        listView = getListView();

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    protected void onContentReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Settings settings = AppPreferences.getSettings();
        final Language lang = settings.getLanguage();

        dbHelper = DbHelper.getInstance(getActivity());

        // The adapter starts with a null cursor and maps the name_en column onto the title view;
        // `lang` is passed to it.
        adapter = new ArrowMenuListAdapter(
                getActivity(),
                R.layout.list_item_athletes_sports,
                null,
                new String[] {"name_en"},
                new int[] { R.id.athletesSportsTitle },
                lang
        );
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Each call runs a query for all rows of the sport table in ascending id order.
        cursorLoader = new AthleteCursorLoader(
                getActivity(),
                dbHelper,
                "SELECT * FROM sport ORDER BY id ASC",
                null
        );
        return cursorLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tablet_athletes_sports_menu, null);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying by id on the activity's loader manager stops the loader from outliving this
        // fragment, which onViewCreated would otherwise only reuse.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // The tapped row is marked as selected before the list is redrawn.
            adapter.setSelectedIndex(position);
            adapter.notifyDataSetChanged();
        }

        AthleteListAdapter adapter = (AthleteListAdapter) parent.getAdapter();
        Cursor sport = (Cursor) adapter.getItem(position);

        // The sport's id column is passed as a string with the BY_SPORT type, and the list
        // fragment replaces the tablet menu frame.
        String sportId = sport.getString(sport.getColumnIndex("id"));
        Bundle args = new Bundle();
        args.putString("athlete_init_type", AthleteListType.BY_SPORT.name());
        args.putString("athlete_init_sport", sportId);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frameAthletsTabletMenu, AthleteListFragment.newInstance(args))
                .addToBackStack(AthleteListActivityFragment.class.getName())
                .commit();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateCursor((Loader<Cursor>) loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader arg0) {
        // Drops the cursor so the adapter stops reading from it after the loader resets.
        adapter.changeCursor(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses.
        createHideKeyboardRunnable().run();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs an analytics event when the sports list starts.
        com.flurry.android.FlurryAgent.logEvent("Атлеты: Виды спорта");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListView(view);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }
}
