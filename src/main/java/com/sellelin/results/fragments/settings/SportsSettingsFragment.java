/*
 * Shows every sport in a list and lets the user select up to five. The selection is stored in
 * Settings as a space-separated string of list positions. The Settings come from the setup-step
 * activity when that activity is the host, otherwise from the app instance. Each tap rewrites the
 * string at once; outside the setup step, SaveClickListener on the action bar handles saving. The
 * string is also kept in the saved instance state and written back in onCreate, and onViewCreated
 * re-marks the stored positions on a freshly built adapter.
 */
package com.sellelin.results.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.settings.adapters.SportTypeAdapter;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.ErrorHandler;

public class SportsSettingsFragment extends BaseResultsFragment implements AdapterView.OnItemClickListener {

	/**
	 * Bundle key under which the sport string is kept when the fragment is recreated.
	 */
	private static final String SAVED_SETTINGS_KEY = "saved_settings";
	
    private ActionBarInitData initData;
    /**
     * Built fresh in bindViews from SportTypes.getAllSports(), so the stored positions index into
     * that list.
     */
    private SportTypeAdapter adapter;

    private ListView sportsList;
    
    Settings settings;

	public static SportsSettingsFragment newInstance(ActionBarInitData initData) {
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initData);
        SportsSettingsFragment fr = new SportsSettingsFragment();
        fr.setArguments(args);
        return fr;
    }

    private void bindViews(final View root) {
        sportsList = (ListView) root.findViewById(R.id.settingsSportsList);
        sportsList.setOnItemClickListener(this);

        adapter = new SportTypeAdapter(getActivity(), SportTypes.getAllSports());
        sportsList.setAdapter(adapter);
    }

    /**
     * In the setup step, the string goes to the host's Settings; otherwise it goes to the settings
     * field.
     */
    private void saveSports(String sportsString) {
    	if(getActivity() instanceof SettingsStepActivity) {
    	    ((SettingsStepActivity)getActivity()).getSettings().setSport(sportsString);    		
    	} else {
    		settings.setSport(sportsString);
    	}
    }

    public static SportsSettingsFragment newEmptyInstance() {
        return new SportsSettingsFragment();
    }

    private void restoreSelection() {

        // selected sports are stored as space-separated item positions
        if (!settings.getSport().isEmpty()) {
            String[] selected = settings.getSport().split(" ");

            // Each token is parsed as a position, so "0 3 7" selects items 0, 3 and 7. A token
            // that is not a number, such as the empty token from a double space, makes parseInt
            // throw.
            for (int i = 0; i < selected.length; ++i)
                adapter.getItem(Integer.parseInt(selected[i])).setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
            initData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(initData);
        }
        
        if(getActivity() instanceof SettingsStepActivity) {
        	settings = ((SettingsStepActivity) getActivity()).getSettings();
        	setHasOptionsMenu(false);
        } else {
        	settings = SochiApp.getInstance().getSettings();
        	setHasOptionsMenu(true);
        }

        // A string saved before recreation overwrites the Settings value, so a selection still in
        // progress is kept. This step needs settings to have been chosen just above.
        if( savedInstanceState != null && savedInstanceState.containsKey(SAVED_SETTINGS_KEY) )
        	settings.setSport(savedInstanceState.getString(SAVED_SETTINGS_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_sport, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SportTypeAdapter sportTypeAdapter = (SportTypeAdapter) parent.getAdapter();
        SportTypeItem sti = sportTypeAdapter.getItem(position);

        // A tap on an item whose isFavorite() is true always goes through and clears its
        // selection. Otherwise the tap is allowed only while fewer than five items are selected.
        // For example, with five selected, tapping a sixth shows the alert and changes nothing.
        if (sti.isFavorite() || !isSelectionLimitReached()) {
            sti.setSelected(!sti.isFavorite());
            adapter.notifyDataSetChanged();
            
            // After each accepted tap, the whole string is rebuilt from the adapter's selected
            // indices.
            saveSports(adapter.getSelectedIndicesText());
        } else
            ErrorHandler.showMessage(getActivity(), R.string.setting_alert);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	menu.clear();
    	getSherlockActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
        MenuItem item = menu.findItem(R.id.menu_frt_settings_ok);
        item.setActionView(ActionBarButtons.createActionButton(getActivity(), R.string.settings_save_changs,
                new SaveClickListener(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	// settings is set only in onCreate, hence the null guard.
    	if(settings != null)
    		outState.putString(SAVED_SETTINGS_KEY, settings.getSport());
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Выбор видов спорта");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The selection is restored after bindViews, because restoreSelection indexes into the
        // adapter that bindViews creates.
        restoreSelection();
    }

    public boolean isSelectionLimitReached() {
        // The limit is five, counted from the items the adapter reports as selected.
        return adapter.getSelectedCount() >= 5;
    }
}
