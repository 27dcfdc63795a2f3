/*
 * Lets the user pick their country from a database list, showing either all countries sorted by
 * the current language's name column or a search result. A single loader feeds
 * CountryCursorAdapter: onViewCreated starts it, and performSearch sets searchActive and
 * searchQuery before restartLoader destroys and recreates it. onCreateLoader picks the SQL from
 * those two fields. Tapping a row moves the is_fav flag in the country table to that row and
 * writes its code into the Settings object. That object comes from SettingsStepActivity in the
 * setup flow and from the app otherwise.
 */
package com.sellelin.results.fragments.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Country;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.settings.adapters.CountryCursorAdapter;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.AppPreferences;

/**
 * Фрагмент настроек.
 *
 */
public class SettingsCountryFragment extends BaseResultsFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    private static final String TAG = SettingsCountryFragment.class.getSimpleName();
    /**
     * initLoader, destroyLoader and restartLoader all use this id, so they all act on the same
     * country loader in the activity's loader manager.
     */
    private static final int LOADER_ID = 10;
    private EditText searchField;
    /**
     * Once a search sets it to true, onCreateLoader keeps using searchQuery instead of the full
     * list for every later reload; nothing in this class sets it back to false.
     */
    boolean searchActive = false;
    private ActionBarInitData actionBarData;
    ListView countryList;
    /**
     * SaveSettingsClickListener2 persists this object; in the setup flow it is the object returned
     * by the activity's getSettings.
     */
    Settings settings;
    CountryCursorAdapter countryAdapter;
    private DbHelper dbHelper;
    /**
     * Kept so onItemClick can write is_fav updates through the current loader; it stays null until
     * onCreateLoader first runs.
     */
    private AthleteCursorLoader countryLoader = null;
    /**
     * Built by performSearch and read by onCreateLoader only while searchActive is true.
     */
    private String searchQuery="";

    /**
     * Puts the action bar data in the arguments bundle, where onCreate reads it and applies it.
     */
    public static SettingsCountryFragment newInstance(ActionBarInitData data) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("action_bar_init_data", data);
        SettingsCountryFragment result = new SettingsCountryFragment();
        result.setArguments(arguments);
        return result;
    }

    /**
     * Creates the fragment without arguments, so onCreate skips applyActionBarData.
     */
    public static SettingsCountryFragment create() {
        return new SettingsCountryFragment();
    }

    /**
     * Attaches the adapter made in onCreate, so onCreate must already have run; the search field
     * gets both a keyboard-action listener and a text watcher.
     */
    private void bindViews(View view) {
        searchField = (EditText) view.findViewById(R.id.settingsCountrySeach);
        searchField.setOnEditorActionListener(new CountrySearchListener(this));
        searchField.addTextChangedListener(new CountrySearchTextWatcher(this));

        countryList = (ListView) view.findViewById(R.id.settingsCountryList);
        countryList.setOnItemClickListener(this);

        countryList.setAdapter(countryAdapter);


    }

    /**
     * CountryCode.valueOf throws IllegalArgumentException for a string that is not a constant
     * name; onItemClick passes getCode().name(), so its input always matches a constant.
     */
    private void selectCountry(String country) {
        if (getActivity() instanceof SettingsStepActivity) {
            ((SettingsStepActivity) getActivity()).getSettings().setCountry(CountryCode.valueOf(country));
            Log.d(TAG,"set count to "+country);
        } else {
            settings.setCountry(CountryCode.valueOf(country));
        }
    }

    /**
     * Руками ввели что-то в строке
     *
     * поиск по странам
     */
    final void performSearch() {
        searchActive = true;
        String searchString = searchField.getText().toString();
        // A language other than FR, EN or RU matches no case and leaves the previous searchQuery
        // unchanged.
        switch (settings.getLanguage()) {
            case FR:
                // In the format string, %% gives a literal percent sign, and each single quote in
                // the typed text is doubled to stay inside the SQL literal; for example, Cote
                // d'Ivoire becomes LIKE '%Cote d''Ivoire%'.
                searchQuery=String.format("SELECT * FROM country WHERE name_fr LIKE '%%%s%%' ORDER BY name_fr ASC", new Object[]{searchString.replace("'", "''")});
                break;
            case EN:
                searchQuery=String.format("SELECT * FROM country WHERE name_en LIKE '%%%s%%' ORDER BY name_en ASC", new Object[]{searchString.replace("'", "''")});
                break;
            case RU:
                searchQuery=dbHelper.buildCountryRuQuery(searchString);
                break;
        }
        restartLoader();
    }
    /**
     * Перезапускаем лоадер.
     */
    final void restartLoader() {
        // Destroying the loader first makes initLoader call onCreateLoader again with the new
        // query; initLoader alone would reuse the existing loader and its old query.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    /**
     * Skips the cursor swap when the fragment is detached or has no adapter yet, then schedules
     * SelectionScroller to bring the selected country into view.
     */
    public void loadCountries(Loader<Cursor> loader, Cursor cursor) {
        if(getActivity()!=null&&countryAdapter!=null){
        countryAdapter.changeCursor(cursor);
        //прокручиваем
        countryList.postDelayed(new SelectionScroller(this), 600);}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The sliding menu exists only under MainActivity; its open listener hides the keyboard.
        if (getActivity() instanceof MainActivity) {
            getMainActivity().getSlidingMenu().setOnOpenListener(new SlidingMenuOpenListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("action_bar_init_data")) {
                actionBarData = getArguments().getParcelable("action_bar_init_data");
                applyActionBarData(actionBarData);
            }
        }
        // In the setup flow the activity's Settings are edited and no options menu is shown.
        // Elsewhere the app-wide Settings are edited and saved through the menu's save button.
        if (getActivity() instanceof SettingsStepActivity) {
            settings = ((SettingsStepActivity) getActivity()).getSettings();
            setHasOptionsMenu(false);
        } else {
            settings = SochiApp.getInstance().getSettings();
            setHasOptionsMenu(true);
        }
        dbHelper = DbHelper.getInstance(getActivity());
        // All three name columns bind to the same TextView; the cursor starts as null and is
        // supplied later by onLoadFinished.
        countryAdapter = new CountryCursorAdapter(getActivity(), R.layout.list_item_athlete_countries, null, new String[]{"name_en","name_ru","name_fr"},
                new int[] {R.id.settingsCountryName,R.id.settingsCountryName,R.id.settingsCountryName}, settings.getLanguage());

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if(!searchActive) {
            // The language here comes from AppPreferences, not from the settings field. Russian
            // sorts by name_ru_index, and any unlisted language falls back to English order.
            switch(AppPreferences.getSettings().getLanguage()){
                case RU:
                    countryLoader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_ru_index ASC", null);
                    break;
                case FR:
                    countryLoader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_fr ASC", null);
                    break;
                case EN:
                     countryLoader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_en ASC", null);
                    break;
                default:
                    countryLoader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM country ORDER BY name_en ASC", null);
                    break;
            }
        }else
        {
            countryLoader = new AthleteCursorLoader(getActivity(), dbHelper, searchQuery, null);
        }
        return countryLoader;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_country, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is registered with the activity's loader manager, not the fragment's own, so
        // it is destroyed here when the fragment goes away.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
    }

    /**
     * Clears is_fav on the previous favourite, sets it on the tapped row, stores the code in
     * Settings (in memory only here) and hides the keyboard. The database writes go through
     * countryLoader, so the loader must already exist.
     */
    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        //убираем все другие избранные страны
        Country oldfav =dbHelper.findSelectedCountry();
        // A null result or a row id of 0 counts as no previous favourite, so nothing is cleared.
        if(oldfav!=null&&oldfav.getRowId()!=0) {
                ContentValues values = new ContentValues();
                values.put("is_fav", 0);
                countryLoader.update("country", values, "_id=?", new String[]{String.valueOf(oldfav.getRowId())});
            }
        // The adapter item is cast to a Cursor for the tapped position, and Country reads its
        // fields from that row.
        Country c = new Country((Cursor) ((CountryCursorAdapter)av.getAdapter()).getItem(position));
        //устанавливаем избранную страну
        ContentValues values = new ContentValues();
        values.put("is_fav", 1);
        countryLoader.update("country", values, "_id=?", new String[]{String.valueOf(c.getRowId())});

        selectCountry(c.getCode().name());

        createKeyboardHider().run();

    }

    @Override
    public void onLoaderReset(Loader loader) {
         // Removes the adapter's cursor on reset so the list no longer reads data the loader is
         // releasing.
         if(getActivity()!=null&&countryAdapter!=null)
         {
        countryAdapter.changeCursor(null);
         }
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        loadCountries(loader,(Cursor)cursor);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
        menu.findItem(R.id.menu_frt_settings_ok).setActionView(ActionBarButtons.createActionButton(getActivity(), R.string.settings_save_changs, new SaveSettingsClickListener2(this)));
    }


    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Выбор страны");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before the loader starts, because loadCountries and
        // SelectionScroller use countryList.
        bindViews(view);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    /**
     * Protected factory used by onItemClick and SaveSettingsClickListener2, so a subclass can
     * change how the keyboard is hidden.
     */
    protected Runnable createKeyboardHider() {
        return new KeyboardHider(this);
    }

}
