/*
 * A dialog for choosing favorite athletes. Athletes are loaded from the database through a cursor
 * loader registered with the activity. The dialog starts with all athletes; a search swaps in a
 * query on names that start with the typed text. Results go into a FavoriteAthleteAdapter, and
 * toggling a favorite writes to the database. Tapping a step or skip button passes the click on to
 * SettingsStepActivity, then hides the keyboard and closes the dialog.
 */
package com.sellelin.results.fragments.settings.athletes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.database.AthleteCursorLoader;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Language;
import com.sellelin.results.fragments.athletes.AthleteListType;
import com.sellelin.results.fragments.athletes2.BaseCursorAdapter;
import com.sellelin.results.util.AppPreferences;

public class AthleteSelectDialog extends DialogFragment implements
        LoaderManager.LoaderCallbacks,
        View.OnClickListener {

    /**
     * The loader belongs to the activity's LoaderManager, not the fragment's. That is why the
     * dialog destroys it itself in onDestroy and before each restart.
     */
    private static final int LOADER_ID = 100000;


    /**
     * Set in onCreate and used by the loader and by FavoriteAthleteAdapter.
     */
    DbHelper dbHelper;

    private String query = "";

    ListView listView;

    BaseCursorAdapter adapter;
    private View progressView;
    private EditText searchField;

    /**
     * Once performSearch sets this, it is never cleared. Every later load uses query and builds a
     * new adapter.
     */
    boolean searchMode = false;

    /**
     * Kept so FavoriteAthleteAdapter can check that a load has been set up before it writes
     * favorites.
     */
    AthleteCursorLoader loader = null;
    private Language language;

    public static AthleteSelectDialog newInstance() {
        return new AthleteSelectDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_select_athletes, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // onCreate has already set language and dbHelper by now, and onCreateLoader and
        // performSearch need both.
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    private void bindViews(View view) {
        progressView = view.findViewById(R.id.progressBarLayout);

        searchField = (EditText)view.findViewById(R.id.athleteNameSeach);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        listView = (ListView)view.findViewById(R.id.settingsAthleteList);

        view.findViewById(R.id.settingsStepDown).setOnClickListener(this);
        view.findViewById(R.id.settingsStepUp).setOnClickListener(this);
        view.findViewById(R.id.actionBarSkipButton).setOnClickListener(this);
    }

    /**
     * The typed text becomes a prefix match: the "%s%%" format turns "ab" into LIKE 'ab%'. The
     * filter and ordering use the name columns for the current language.
     */
    final void performSearch() {
        searchMode = true;
        // Quotes are doubled so the typed text stays inside the SQL string literal
        String queryText = searchField.getText().toString().replace("'", "''");
        // If language is not RU, EN or FR, query keeps its previous value.
        switch (language) {
            case RU:
                query = String.format("SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON " +
                        "(a"  + "." + "id" + "=" + "a_s" + "." + "id_athlete) " +
                        "WHERE print_name_ru_index LIKE '%s%%' GROUP BY print_name_ru ORDER BY print_name_ru ASC", queryText);
                break;
            case EN:
                query = String.format("SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON " +
                        "(a"  + "." + "id" + "=" + "a_s" + "." + "id_athlete) " +
                        "WHERE print_name_en LIKE '%s%%' GROUP BY print_name_en ORDER BY print_name_en ASC", queryText);
                break;
            case FR:
                query = String.format("SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON " +
                        "(a"  + "." + "id" + "=" + "a_s" + "." + "id_athlete) " +
                        "WHERE print_name_fr LIKE '%s%%' GROUP BY print_name_fr ORDER BY print_name_fr ASC", queryText);
                break;
        }
        // Restarting is needed because onCreateLoader reads searchMode and query only when the
        // loader is created.
        restartLoader();
    }

    /**
     * Destroying first means initLoader always calls onCreateLoader again, instead of reusing the
     * existing loader with the old query.
     */
    final void restartLoader() {
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The first, non-search load lists every athlete grouped and sorted by the English name,
        // whatever language is set.
        if (!searchMode) {
            loader = new AthleteCursorLoader(getActivity(), dbHelper, "SELECT * FROM athlete a LEFT OUTER JOIN athlete_sport a_s ON " +
                    "(a"  + "." + "id" + "=" + "a_s" + "." + "id_athlete) " +
                    "GROUP BY print_name_en ORDER BY print_name_en ASC", null);
        } else {
            loader = new AthleteCursorLoader(getActivity(), dbHelper, query, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        showResults(loader, (Cursor)result);
    }

    public void showResults(Loader<Cursor> loader, Cursor cursor) {
        hideProgress();
        // A new adapter is made for the first result and for every search result, so the list type
        // is ALL or SEARCH as needed.
        if (adapter == null || searchMode) {
            AthleteListType athleteListType = AthleteListType.ALL;

            if(searchMode) {
                athleteListType = AthleteListType.SEARCH;
            }

            adapter = new FavoriteAthleteAdapter(this, getActivity(), R.layout.list_item_athlete_alphabet,
                    cursor, new String[] { "print_name_en", "odf_code" },
                    new int[] { R.id.athleteName, R.id.athleteUid }, athleteListType);

            // setAdapter is posted to the list's message queue, so it runs after this method has
            // finished.
            listView.post(new ShowAdapterRunnable(this));
        }

        // The cursor is passed on again even though it was just given to a new adapter. For later
        // non-search loads this is the only way the data changes.
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (adapter != null)
            adapter.changeCursor(null);
    }

    /**
     * The keyboard is hidden in a posted runnable, and that runnable also dismisses the dialog. So
     * every call here closes the dialog.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.post(new HideKeyboardRunnable(this, imm, view));
    }

    protected void hideProgress() {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
    }

    /**
     * Step buttons are only passed on when the host is SettingsStepActivity. In any other activity
     * the click still reaches hideKeyboard below.
     */
    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.settingsStepUp:
            case R.id.settingsStepDown:
                if(activity instanceof SettingsStepActivity)
                    ((SettingsStepActivity)activity).onClick(v);
                break;
            case R.id.actionBarSkipButton:
                if(activity instanceof SettingsStepActivity)
                    ((SettingsStepActivity)getActivity()).finishOnboarding();
                break;
        }

        // This runs for every click handled here, including the skip button, so the keyboard is
        // hidden and the dialog closed each time.
        hideKeyboard(searchField);

    }

    @Override
    public void onDestroy() {
        // The loader is destroyed before super.onDestroy, while getActivity() is still available.
        getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read once. A change made while the dialog is open does not affect its
        // searches.
        language = AppPreferences.getSettings().getLanguage();
        dbHelper = DbHelper.getInstance(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.dialog_theme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideKeyboard(searchField);
        super.onDismiss(dialog);
    }


}
