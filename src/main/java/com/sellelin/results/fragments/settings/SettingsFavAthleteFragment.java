/*
 * Lists the athletes marked as favorites and lets the user open an athlete picker, either inside
 * the first-run settings wizard or from the main settings. A loader registered with the activity's
 * loader manager runs a favorites query, and its callbacks hand the cursor to the adapter and show
 * or hide the empty view. Settings come from the wizard activity when hosted there, otherwise from
 * the application instance. Pickers change favorites elsewhere, so the loader is rebuilt on resume
 * in the main activity and whenever the page becomes visible, which keeps the list in step with
 * the latest choices.
 */
package com.sellelin.results.fragments.settings;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.athletes.AthleteListFragment2;
import com.sellelin.results.fragments.athletes.AthleteListFragment;
import com.sellelin.results.fragments.athletes2.AthleteCursorAdapter;
import com.sellelin.results.fragments.settings.athletes.AthleteSelectDialog;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.AppUtils;

public class SettingsFavAthleteFragment extends BaseResultsFragment implements LoaderManager.LoaderCallbacks,
  View.OnClickListener {

  /**
   * Id загрузчика данных
   */
  public static final int LOADER_ID = 10002;

  /**
   * Created in onCreate before the view exists, so it starts with no cursor and only receives one
   * through showAthletes.
   */
  protected AthleteCursorAdapter adapter;

  /**
   * The same view the user taps to pick athletes; it is shown only while the favorites cursor has
   * no rows.
   */
  protected View emptyView;

  protected ListView listView;

  private ActionBarInitData actionBarData;

  /**
   * Either the wizard's in-progress settings or the app-wide ones, chosen in onCreate.
   */
  Settings settings;

  DbHelper dbHelper;

  /**
   * The last loader built by onCreateLoader; it is replaced on each reload.
   */
  AthleteCursorLoader athleteLoader = null;


  public static SettingsFavAthleteFragment newInstance(ActionBarInitData actionData) {
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", actionData);
    SettingsFavAthleteFragment newFragment = new SettingsFavAthleteFragment();
    newFragment.setArguments(args);
    return newFragment;
  }

  /**
   * No arguments are set, so onCreate skips applying action bar data.
   */
  public static SettingsFavAthleteFragment newInstance() {
    SettingsFavAthleteFragment newFragment = new SettingsFavAthleteFragment();
    return newFragment;
  }

  /**
   * initLoader alone would return the existing loader with its cached cursor; destroying it first
   * forces onCreateLoader to run a fresh query.
   */
  final void reloadLoader() {
    getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
    getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
  }

  /**
   * Zero rows shows the select view and any rows hide it; changeCursor swaps in the new cursor and
   * closes the previous one.
   */
  public void showAthletes(Loader<Cursor> loader, Cursor cursor) {
    if (cursor.getCount() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    if (adapter != null)
      adapter.changeCursor(cursor);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.settingsAthleteSelect: {
        // The wizard check comes first, so inside the wizard a tablet also gets the dialog rather
        // than the embedded list.
        if (getActivity() instanceof SettingsStepActivity) {
          AthleteSelectDialog.newInstance().show(getChildFragmentManager(), AthleteSelectDialog.class.getName());
        } else if (AppUtils.isTablet(getActivity())) {
          // On a tablet, pushes the full athlete list into the tablet content frame, flagged as
          // opened from settings, and adds it to the back stack.
          Bundle args = new Bundle();
          args.putInt("athlete_from_settings", 1);
          addFragment(AthleteListFragment.newInstance(args), R.id.frameTabletContent, true);
        } else if (getActivity() instanceof MainActivity) {
          // On a phone in the main activity, replaces the content with a list whose rows are not
          // clickable and show no title.
          Bundle args = new Bundle();
          args.putBoolean("athlete_is_clickable", false);
          args.putBoolean("athlete_is_show_title", false);
          replaceContentFragment(AthleteListFragment2.newInstance(args), true);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dbHelper = DbHelper.getInstance(getActivity());

    if (getArguments() != null) {
      if (getArguments().containsKey("action_bar_init_data")) {
        actionBarData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
        applyActionBarData(actionBarData);
      }
    }

    if (getActivity() instanceof SettingsStepActivity) {
      settings = ((SettingsStepActivity) getActivity()).getSettings();
      // Inside the wizard this fragment contributes no options menu.
      setHasOptionsMenu(false);
    } else {
      settings = SochiApp.getInstance().getSettings();
    }

    // Maps the name and code columns of each query row onto the two text views of the row layout;
    // the cursor starts as null.
    adapter = new AthleteFavoriteAdapter(this, getActivity(), R.layout.list_item_athlete_alphabet,
                                         null, new String[] {"print_name_en", "odf_code"},
                                         new int[] {R.id.athleteName, R.id.athleteUid});


  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle data) {
    // The LEFT OUTER JOIN keeps favorites that have no sport rows, and grouping by printed name
    // collapses the several join rows of an athlete with many sports into one, sorted
    // alphabetically.
    final String SELL_FAVORITES_QUERY =
      "SELECT * FROM athlete a"
        + " LEFT OUTER JOIN athlete_sport a_s ON (a.id=a_s.id_athlete) "
        + " WHERE is_fav=1"
        + " GROUP BY print_name_en ORDER BY print_name_en ASC";
    athleteLoader = new AthleteCursorLoader(getActivity(), dbHelper,
                                            SELL_FAVORITES_QUERY, null);
    return athleteLoader;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_settings_athlete, null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The loader is registered with the activity's manager, not the fragment's, so it has to be
    // destroyed here or it stays registered after this fragment is gone.
    getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The callbacks are raw-typed, so the data is cast to a cursor before display.
    showAthletes((Loader) loader, (Cursor) data);
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // Drops the cursor so the adapter stops referencing data the loader is releasing.
    if (adapter != null)
      adapter.changeCursor(null);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Clears items added by other fragments so only the save action shows.
    menu.clear();
    getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
    MenuItem menuItem = menu.findItem(R.id.menu_frt_settings_ok);
    menuItem.setActionView(ActionBarButtons.createActionButton(getActivity(),
                                                               R.string.settings_save_changs,
                                                               new SettingsSaveClickListener(this)));
  }

  @Override
  public void onResume() {
    super.onResume();
    updateActionBar();
    // Only the main activity reloads on resume; in the wizard, page visibility triggers the reload
    // instead.
    if (getActivity() instanceof MainActivity) {
      reloadLoader();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    logFlurryEvent("Выбор интересующих спортсменов");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    listView = (ListView) view.findViewById(R.id.settingsFavAtheleteList);

    // The footer follows the favorites so the picker entry sits at the end of the list; its clicks
    // also reach onClick.
    View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_athlete_footer_view, null);
    footerView.setOnClickListener(this);
    listView.addFooterView(footerView);

    emptyView = view.findViewById(R.id.settingsAthleteSelect);
    emptyView.setOnClickListener(this);
    // The loader starts only after emptyView is found, because its results go to showAthletes,
    // which uses that view.
    getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    listView.setAdapter(adapter);
  }

  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    // the wizard's pager shows its page before the fragment is added when it opens at this page
    if (menuVisible && isAdded()) {
      reloadLoader();
    }
  }

}
