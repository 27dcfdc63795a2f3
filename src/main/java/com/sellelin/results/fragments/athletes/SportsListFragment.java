/*
 * Lists every sport from the local database and, when one is tapped, posts a SearchEvent asking
 * for the athletes of that sport's code. The adapter is made in onCreate with no cursor.
 * onViewCreated wires the list and starts a cursor loader in the activity's loader manager, and
 * the loader's cursor is then swapped into the adapter. The loader is destroyed by id in onDestroy
 * because it belongs to the activity, not to this fragment.
 */
package com.sellelin.results.fragments.athletes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.extra.EventBus;
import com.sellelin.results.extra.SearchEvent;
import com.sellelin.results.fragments.athletes2.AthleteListAdapter;
import com.sellelin.results.util.AppPreferences;

public class SportsListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * This id is in the activity's loader manager, so an existing loader under the same id would
	 * be reused instead of this one being created.
	 */
	private static final int LOADER_ID = 300000;

	private ListView listView;
	private AthleteListAdapter adapter;
	private DbHelper dbHelper;
	private AthleteCursorLoader loader = null;

	public static SportsListFragment newInstance() {
		SportsListFragment fragment = new SportsListFragment();

		return fragment;
	}


	public void swapCursor(Loader<Cursor> loader, Cursor cursor) {
		// changeCursor closes the previous cursor.
		adapter.changeCursor(cursor);
	}


	@Override
	protected void initViews(View view) {
		super.initViews(view);
		listView = getListView();
		listView.setOnItemClickListener(this);

		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		// The empty, non-selectable header and footer only add dividers. They are added before
		// setAdapter, which older platform versions require.
		listView.addFooterView(new View(getActivity()), null, false);
		listView.addHeaderView(new View(getActivity()), null, false);

		// The adapter comes from onCreate, so onCreate must run before initViews.
		listView.setAdapter(adapter);

	}

	@Override
	protected void setupContent() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Settings settings = AppPreferences.getSettings();
		dbHelper = DbHelper.getInstance(getActivity());
		adapter = new AthleteListAdapter(getActivity(), R.layout.list_item_athletes_sports, null, new String[] {
				"name_en"
		}, new int[] {
				R.id.athletesSportsTitle
		}, settings.getLanguage());
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Selects every column of every sport, ordered by id, with no query arguments.
		loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM sport ORDER BY id ASC", null);
		return loader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_athletes_sports, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads through the list's own wrapping adapter, because position counts the header view.
		// The adapter field would be off by one.
		AdapterView<Adapter> adapterView = (AdapterView<Adapter>) parent;
		Cursor item = (Cursor) adapterView.getAdapter().getItem(position);
		// The sport's id column is sent as the sport code.
		String sportCode = item.getString(item.getColumnIndex("id"));
		Bundle args = new Bundle();
		args.putString("athlete_init_type", AthleteListType.BY_SPORT.name());
		args.putString("athlete_init_sport", sportCode);
		// AthletesTabsFragment.onSportSelected handles this event while that fragment is resumed.
		EventBus.getInstance().post(new SearchEvent(args));
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor before the loader releases it.
		adapter.changeCursor(null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		swapCursor(loader, cursor);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs a Flurry analytics event each time the fragment starts.
		com.flurry.android.FlurryAgent.logEvent("Атлеты: Виды спорта");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// initLoader reuses a loader already registered under this id, for example after a
		// configuration change, and delivers its last cursor.
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

}
