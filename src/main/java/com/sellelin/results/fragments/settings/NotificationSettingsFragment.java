/*
 * Shows notification options as a column of text rows, each marked with a right-hand check image
 * when its flag in Settings is on. onCreate takes the Settings from the setup-step activity when
 * that activity is the host, otherwise from the app instance. onViewCreated then wires and draws
 * the rows at even child positions. A click reads the row position stored in the row's tag, flips
 * the matching flag and redraws that row. Persisting happens only through NotificationSaveListener
 * on the action bar, whose menu is enabled only outside the setup step.
 */
package com.sellelin.results.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Settings;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.AppUtils;

public class NotificationSettingsFragment extends BaseResultsFragment implements View.OnClickListener {

    /**
     * Row keys are child positions in the container. bindViews steps by two, so only these even
     * positions are ever bound.
     */
    private static final int ROW_0 = 0;
    private static final int ROW_2 = 2;
    private static final int ROW_4 = 4;
    private static final int ROW_6 = 6;
    private static final int ROW_8 = 8;
    private static final int ROW_10 = 10;
    private static final int ROW_12 = 12;
    private static final int ROW_14 = 14;

    private ViewGroup container;

    private ActionBarInitData initData;
    
    /**
     * Package-visible so NotificationSaveListener can store it. It is set in onCreate and is null
     * before that.
     */
    Settings settings;
    
    /**
     * Called by NotificationSaveListener after the settings are stored, so the subscriptions
     * follow the saved flags.
     */
    void saveSettings(Context ctx) {
    	new NotificationSubscriptionManager().updateSubscriptions(ctx, settings, false);
    }

    /**
     * Maps a row position to its flag and redraws the row. The cast to TextView happens before the
     * switch; a position without a case leaves the row as it is.
     */
    private void bindRow(final View row, int pos) {

        TextView txt = (TextView) row;

        switch (pos) {
            case ROW_0:
                setRowChecked(txt, settings.getNotifications().isEmergency(), pos);
                break;
            case ROW_2:
                setRowChecked(txt, settings.getNotifications().isNewCMedal(), pos);
                break;
            case ROW_4:
                setRowChecked(txt, settings.getNotifications().isNewAMedal(), pos);
                break;
            case ROW_6:
                setRowChecked(txt, settings.getNotifications().isNewComResult(), pos);
                break;
            case ROW_8:
                setRowChecked(txt, settings.getNotifications().isEverydayRating(), pos);
                break;
            case ROW_10:
                setRowChecked(txt, settings.getNotifications().isEverydayResult(), pos);
                break;
            case ROW_12:
                setRowChecked(txt, settings.getNotifications().isWeatherForecast(), pos);
                break;
            case ROW_14:
                setRowChecked(txt, settings.getNotifications().isAddToCalendar(), pos);
                break;
        }

    }

    private void setRowChecked(final TextView txt, boolean isChecked, int pos) {
        // The position is stored as the tag so onClick can recover which flag the row stands for.
        // onClick unboxes the tag as an Integer.
        txt.setTag(pos);

        // Tablets use a different check image. An unchecked row has all its compound drawables
        // cleared.
        if (isChecked)
            txt.setCompoundDrawablesWithIntrinsicBounds( 0,0, AppUtils.isTablet(getActivity()) ? R.drawable.ic_check_tablet : R.drawable.ic_check, 0);
        else
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public static NotificationSettingsFragment newInstance(ActionBarInitData initData) {
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initData);
        NotificationSettingsFragment fr = new NotificationSettingsFragment();
        fr.setArguments(args);
        return fr;
    }

    private void bindViews(final View root) {
        container = (ViewGroup) root.findViewById(R.id.settingsNotificationContainer);

        // the clickable rows are at even child positions
        for(int i=0; i< container.getChildCount(); i=i+2) {
            // The listener is set before the first bind. For example, with 16 children, rows 0, 2,
            // … 14 are wired, matching ROW_0 to ROW_14.
            container.getChildAt(i).setOnClickListener(this);
            bindRow(container.getChildAt(i), i);
        }

    }

    /**
     * Flips the flag for the given row position in Settings; an unknown position does nothing.
     * Nothing is persisted here.
     */
    private void toggleRow(int pos) {
    	switch(pos) {
    	case ROW_0:
    		settings.getNotifications().setEmergency(!settings.getNotifications().isEmergency());
    		break;
    	case ROW_2:
    		settings.getNotifications().setNewCMedal(!settings.getNotifications().isNewCMedal());
    		break;
    	case ROW_4:
    		settings.getNotifications().setNewAMedal(!settings.getNotifications().isNewAMedal());
    		break;
    	case ROW_6:
    		settings.getNotifications().setNewComResult(!settings.getNotifications().isNewComResult());
    		break;
    	case ROW_8:
    		settings.getNotifications().setEverydayRating(!settings.getNotifications().isEverydayRating());
    		break;
    	case ROW_10:
    		settings.getNotifications().setEverydayResult(!settings.getNotifications().isEverydayResult());
    		break;
    	case ROW_12:
    		settings.getNotifications().setWeatherForecast(!settings.getNotifications().isWeatherForecast());
    		break;
    	case ROW_14:
    		settings.getNotifications().setAddToCalendar(!settings.getNotifications().isAddToCalendar());
    		break;
    	}
    }

    public static NotificationSettingsFragment newEmptyInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each view given this listener by bindViews was also tagged by bindRow, so the tag is
        // present.
        final int pos = (Integer) v.getTag();

        toggleRow(pos);
        // Redrawing right after the toggle keeps the check image in step with the flag.
        bindRow(v, pos);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Action bar data is optional. newEmptyInstance creates the fragment without arguments, so
        // this branch is skipped in that case.
        if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
            initData = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(initData);
        }
        
        // Inside the setup step, the host's Settings is edited and no save button is shown.
        // Elsewhere, the app's Settings is used and the options menu with the save button is
        // enabled.
        if(getActivity() instanceof SettingsStepActivity) {
        	settings = ((SettingsStepActivity) getActivity()).getSettings();
        	setHasOptionsMenu(false);
        } else {
        	settings = SochiApp.getInstance().getSettings();
        	setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout attributes are not
        // resolved against the container.
        View root = inflater.inflate(R.layout.fragment_settings_notiication, null);
        return root;
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	// The menu is cleared before inflating, so the save item is the only entry.
    	menu.clear();
    	getSherlockActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_settings_menu_ok, menu);
        MenuItem item = menu.findItem(R.id.menu_frt_settings_ok);
        // The item shows a custom action view whose click runs NotificationSaveListener.
        item.setActionView(ActionBarButtons.createActionButton(getActivity(), R.string.settings_save_changs,
                new NotificationSaveListener(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        logFlurryEvent("Настройка уведомлений");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are bound only once the view exists, and they read the settings that onCreate has
        // already set.
        bindViews(view);
    }

}
