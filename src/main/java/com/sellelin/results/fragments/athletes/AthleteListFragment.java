/*
 * Lists athletes from the local database through a cursor loader that is registered on the host
 * activity under one fixed id. The list can be narrowed to one sport or one country taken from the
 * arguments. onCreate reads the arguments into filterMode, sportId and countryCode. onViewCreated
 * wires the search box and the list and then starts the loader; onCreateLoader builds the SQL from
 * that state, and onLoadFinished hands the cursor to showResults, which builds an
 * AthleteFavoriteAdapter and posts it to the list. A keyboard search action calls performSearch,
 * which writes searchQuery, sets isSearching and restarts the loader so the search query replaces
 * the filter query.
 */
package com.sellelin.results.fragments.athletes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.Language;
import com.sellelin.results.fragments.tablet2.MenuOpenCallback;
import com.sellelin.results.fragments.tablet2.TabletMenuFragment;
import com.sellelin.results.fragments.tablet.adapters.PlainMenuCursorAdapter;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.ResultFormatter;

public class AthleteListFragment extends TabletMenuFragment
		implements
		LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

	/**
	 * Clickable and show-title are applied only when both keys are present. Init type names an
	 * AthleteListType constant, and the sport or country argument is read only for the matching
	 * type. The from-settings key disables row taps by its presence alone, whatever its value.
	 */
	public static final String ARG_IS_CLICKABLE = "athlete_is_clickable";

	public static final String ARG_IS_SHOW_TITLE = "athlete_is_show_title";

	public static final String ARG_INIT_TYPE = "athlete_init_type";

	public static final String ARG_INIT_SPORT = "athlete_init_sport";

	public static final String ARG_INIT_COUNTRY = "athlete_init_coutry";

	public static final String ARG_FROM_SETTINGS = "athlete_from_settings";

	/**
	 * initLoader, restartLoader and onDestroy all use this one id on the activity's LoaderManager,
	 * so they act on the same loader.
	 */
	private static final int LOADER_ID = 100000;

	/**
	 * AthleteFavoriteAdapter writes favourite changes through this loader; it stays null until
	 * onCreateLoader first runs.
	 */
	public AthleteCursorLoader athleteLoader = null;

	public ListView listView;

    /**
     * Once true, onCreateLoader uses searchQuery instead of the filter query, and showResults
     * builds a new adapter on every load.
     */
    protected boolean isSearching;

    public DbHelper dbHelper;

	private EditText searchEdit;

	@Override
	protected void initMenuItems() {

	}

	@Override
	protected void highlightItem(int position) {
	}

	public static AthleteListFragment newInstance(
			Bundle args) {
		AthleteListFragment listFragment = new AthleteListFragment();
		listFragment.setArguments(args);
		return listFragment;
	}

	/**
	 * Must run before the loader starts, since showResults posts to listView and needs it set.
	 */
	private void setupViews(View view) {
		searchEdit = (EditText) view
				.findViewById(R.id.athleteNameSeach);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		listView = getListView();
		listView.setOnItemClickListener(this);
		// The title view is shown only when ARG_IS_SHOW_TITLE was passed as true together with
		// ARG_IS_CLICKABLE.
		if(showTitle)
		view.findViewById(R.id.athleteIsShowTitle).setVisibility(View.VISIBLE);;
	}

	/**
	 * Builds one prefix-match query from the typed text, the current language and the starting
	 * filter, then reloads. The format's '%s%%' puts the text before a literal %, so typing Ma
	 * gives LIKE 'Ma%' and matches names that start with Ma.
	 */
	final void performSearch() {
		isSearching = true;
		// Quotes are doubled so the typed text stays inside the SQL string literal
		String newSearchString = searchEdit.getText().toString().replace("'", "''");
		// Re-reading the init type restores the starting filter, because this method ends by
		// setting filterMode to SEARCH; without it a second search would drop the sport or country
		// condition. Without that key, filterMode stays as it is and the ALL/SEARCH branch builds
		// the query.
		if(getArguments()!=null && getArguments().containsKey(ARG_INIT_TYPE)) {
			filterMode = AthleteListType.valueOf(getArguments()
					.getString(ARG_INIT_TYPE));
		}
		// Each language matches and sorts on its own name column; the Russian branch matches on
		// print_name_ru_index but groups and sorts on print_name_ru. Any other language value
		// leaves searchQuery as the previous search left it.
		switch (language) {
			case RU:
				switch (filterMode) {
					case ALL:
					case SEARCH:
						searchQuery = String.format("SELECT * FROM athlete a "
								+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
								+ "WHERE print_name_ru_index " + "LIKE '%s%%' "
								+ "GROUP BY print_name_ru " + "ORDER BY print_name_ru ASC",
								newSearchString);
						break;
					// sportId and countryCode are inserted as quoted string literals after the
					// name condition, for example LIKE 'Ma%' AND id_sport='<sportId>'.
					case BY_SPORT:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_ru_index " + "LIKE '%s%%' "
										+ "AND id_sport='%s' "
										+ "GROUP BY print_name_ru "
										+ "ORDER BY print_name_ru ASC",
										newSearchString, sportId);

						break;
					case BY_COUNRY:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_ru_index " + "LIKE '%s%%' "
										+ "AND country='%s' "
										+ "GROUP BY print_name_ru "
										+ "ORDER BY print_name_ru ASC",
										newSearchString, countryCode);
						break;
				}
			break;
			case EN:
				switch (filterMode) {
					case ALL:
					case SEARCH:
						searchQuery = String.format("SELECT * FROM athlete a "
								+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
								+ "WHERE print_name_en " + "LIKE '%s%%' "
								+ "GROUP BY print_name_en " + "ORDER BY print_name_en ASC",
								newSearchString);
						break;
					case BY_SPORT:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_en " + "LIKE '%s%%' "
										+ "AND id_sport='%s' "
										+ "GROUP BY print_name_en "
										+ "ORDER BY print_name_en ASC",
										newSearchString, sportId);

						break;
					case BY_COUNRY:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_en " + "LIKE '%s%%' "
										+ "AND country='%s' "
										+ "GROUP BY print_name_en "
										+ "ORDER BY print_name_en ASC",
										newSearchString, countryCode);
						break;
					}
				break;
			case FR:
				switch (filterMode) {
					case ALL:
					case SEARCH:
						searchQuery = String.format("SELECT * FROM athlete a "
								+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
								+ "WHERE print_name_fr " + "LIKE '%s%%' "
								+ "GROUP BY print_name_fr " + "ORDER BY print_name_fr ASC",
								newSearchString);
						break;
					case BY_SPORT:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_fr " + "LIKE '%s%%' "
										+ "AND id_sport='%s' "
										+ "GROUP BY print_name_fr "
										+ "ORDER BY print_name_fr ASC",
										newSearchString, sportId);

						break;
					case BY_COUNRY:
						searchQuery = String
								.format("SELECT * FROM athlete a "
										+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
										+ "WHERE print_name_fr " + "LIKE '%s%%' "
										+ "AND country='%s' "
										+ "GROUP BY print_name_fr "
										+ "ORDER BY print_name_fr ASC",
										newSearchString, countryCode);
						break;
				}
				break;
		}
		// Set after the query is built, so the adapter created in showResults for this load is
		// tagged SEARCH.
		filterMode =AthleteListType.SEARCH;
		restartLoader();
	}

    /**
     * Does nothing for a null view; otherwise a KeyboardVisibilityListener is called on every
     * global layout pass of that view's tree.
     */
    private void attachLayoutListener(View contextView) {
        if (contextView == null)
            return;
        ViewTreeObserver.OnGlobalLayoutListener listener = new KeyboardVisibilityListener(this, contextView);
        contextView.getViewTreeObserver()
                .addOnGlobalLayoutListener(listener);
    }

	/**
	 * Built in showResults and attached to listView by AdapterSetRunnable; onItemClick marks the
	 * selected row on it.
	 */
	PlainMenuCursorAdapter listAdapter;

	/**
	 * A new adapter is made on the first load and on every load while isSearching is true;
	 * otherwise only the existing adapter's cursor changes. Posting defers setAdapter to the list
	 * view's message queue.
	 */
	public void showResults(Loader<Cursor> loader, Cursor cursor) {
		onSearchStarted();
		if (listAdapter == null || isSearching) {
            if (isSearching) {
                filterMode = AthleteListType.SEARCH;
            }
			listAdapter = new AthleteFavoriteAdapter(this, getActivity(),
					R.layout.list_item_athlete_alphabet,
					cursor,
					new String[] { "print_name_en", "odf_code" },
					new int[] { R.id.athleteName, R.id.athleteUid }, filterMode);
			listView.post(new AdapterSetRunnable(this, cursor));

		}
		// A freshly built adapter gets the same cursor it was constructed with; a reused one swaps
		// in the new results.
		listAdapter.changeCursor(cursor);
	}

    /**
     * initLoader alone would return the existing loader for this id without calling
     * onCreateLoader, so the old loader is destroyed first to make the new searchQuery take
     * effect.
     */
    protected void restartLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    /**
     * These defaults let a tap open a profile and keep the title hidden when the arguments do not
     * set both flags.
     */
    private boolean clickable = true;

    private boolean showTitle = false;

    boolean keyboardShown = false;

	/**
	 * Read once in onCreate, so a language change made later only takes effect when the fragment
	 * is created again.
	 */
	private Language language;

    /**
     * Starts as ALL; onCreate may replace it from the arguments, and performSearch ends by setting
     * SEARCH.
     */
    protected AthleteListType filterMode = AthleteListType.ALL;

	/**
	 * Set in onCreate only for the BY_SPORT init type, and used as a quoted literal in queries; it
	 * stays null for other types.
	 */
	private String sportId;

	/**
	 * Set in onCreate only for the BY_COUNRY init type, and used the same way as sportId.
	 */
	private String countryCode;

	/**
	 * Written only by performSearch and read by onCreateLoader while isSearching is true.
	 */
	private String searchQuery;

	public AthleteListFragment() {
		super();
	}

	/**
	 * Fragments that the system recreates go through the no-argument constructor, so action bar
	 * data passed here does not survive recreation.
	 */
	public AthleteListFragment(ActionBarInitData initData) {
		super(initData);
	}

    /**
     * Empty hook called at the start of every showResults; a subclass can override it to react to
     * each load.
     */
    protected void onSearchStarted() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		language = AppPreferences.getSettings().getLanguage();
        if (getArguments() != null
                && getArguments().containsKey(ARG_IS_CLICKABLE)
                && getArguments().containsKey(ARG_IS_SHOW_TITLE)) {
            clickable = getArguments().getBoolean(ARG_IS_CLICKABLE);
            showTitle = getArguments().getBoolean(ARG_IS_SHOW_TITLE);
        }
		// AthleteListType.valueOf throws IllegalArgumentException when the string names no
		// constant.
		if(getArguments()!=null && getArguments().containsKey(ARG_INIT_TYPE)){
			filterMode = AthleteListType.valueOf(getArguments().getString(ARG_INIT_TYPE));
			switch (filterMode){
				case BY_SPORT:
					sportId = getArguments().getString(ARG_INIT_SPORT);
					break;
				// After reading the country code, this case falls into the empty default, which
				// ends the switch just as a break would.
				case BY_COUNRY:
					countryCode = getArguments().getString(ARG_INIT_COUNTRY);
				default:;
			}
		}
		dbHelper = DbHelper.getInstance(getActivity());
        ResultFormatter.showAthleteWarning(getActivity());
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Filter queries group by print_name_en, so an athlete joined to several athlete_sport
        // rows appears once, sorted by English name. The WHERE on id_sport drops athletes that
        // have no sport rows, because their joined id_sport is NULL; only the ALL query keeps
        // them.
        if (!isSearching) {
			switch (filterMode) {
				case ALL:
					athleteLoader = new AthleteCursorLoader(
							getActivity(),
							dbHelper,
							"SELECT * FROM athlete a "
									+ "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
									+ "GROUP BY print_name_en "
									+ "ORDER BY print_name_en ASC", null);
					break;
				case BY_SPORT:
					athleteLoader = new AthleteCursorLoader(
							getActivity(),
							dbHelper,String.format("SELECT * FROM athlete a "
							                 + "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
											 + " WHERE id_sport='%s' "
							                 + "GROUP BY print_name_en "
							                 + "ORDER BY print_name_en ASC",sportId), null);
					break;
				case BY_COUNRY:
					athleteLoader = new AthleteCursorLoader(getActivity(), dbHelper, String.format("SELECT * FROM athlete a "
					                                  + "LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
					                                  + "WHERE country='%s' "
					                                  + "GROUP BY print_name_en "
					                                  + "ORDER BY print_name_en ASC",countryCode),null);
					break;
			}

        } else {
			// The search branch uses the text that performSearch stored.
			athleteLoader = new AthleteCursorLoader(getActivity(), dbHelper,
					searchQuery, null);
        }
		// The returned loader is also kept in athleteLoader for favourite updates.
		return athleteLoader;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null root, so the container supplies no layout parameters and the view
		// is not attached here.
		return inflater.inflate(R.layout.fragment_tablet_athlets_menu, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loader belongs to the activity's LoaderManager, not the fragment's, so it is
		// destroyed here; otherwise it would stay registered after the fragment is gone.
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (getArguments() == null || !getArguments().containsKey(ARG_FROM_SETTINGS)) {
			// The tapped row is highlighted even when clickable is false.
			if (listAdapter != null) {
				listAdapter.setSelectedIndex(position);
				listAdapter.notifyDataSetChanged();
			}
            if (clickable) {
                try {
                    Athlete athlete = null;
                    // The adapter's getItem returns the cursor moved to the tapped row, and
                    // Athlete reads that row's columns.
                    Cursor cursor = (Cursor) (
                            (PlainMenuCursorAdapter) parent.getAdapter())
                            .getItem(position);
                    if (cursor != null) {
                        athlete = new Athlete(cursor);
                    }
                    if (athlete != null) {
                     Bundle args = new Bundle();
                        args.putParcelable("athlete_data", athlete);
                        // The profile replaces whatever is in frameAthletContent without a
                        // back-stack entry, so Back does not return to the previous profile.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frameAthletContent,
                                AthleteProfileFragment2.newInstance(args, false)).commit();
                       // If content_frame holds a fragment of another type, the cast throws
                       // ClassCastException, which the catch below prints.
                       final TabletAthletesMenuFragment tabletAthletesMenuFragment = (TabletAthletesMenuFragment) getActivity()
                                .getSupportFragmentManager()
                                .findFragmentById(R.id.content_frame);
                        if (tabletAthletesMenuFragment != null)
                            tabletAthletesMenuFragment.setEnabled(true);
                    }
                } catch (Exception e) {
                    // Any failure while building or opening the profile is printed and otherwise
                    // ignored, and the current pane stays as it is.
                    e.printStackTrace();
                }
            }
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		showResults((Loader<Cursor>) loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Clearing the cursor stops the adapter from reading data that the loader is releasing.
		if (listAdapter != null) {
			listAdapter.changeCursor(null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard at once as the fragment pauses, by running the runnable that
		// createHideKeyboardRunnable returns on this thread.
		createHideKeyboardRunnable().run();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only a MainActivity host gets a MenuOpenCallback on its sliding menu; other hosts skip
		// this step.
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).getSlidingMenu().setOnOpenedListener(new MenuOpenCallback(this));
		}
		setupViews(view);
		// If a loader with this id already exists, for example after the view is recreated,
		// initLoader reuses it and delivers its last cursor again instead of running a new query.
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

}
