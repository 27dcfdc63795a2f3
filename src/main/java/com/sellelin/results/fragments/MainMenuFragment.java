/*
 * Shows the main slide menu as a list built from the main_menu_items string array and turns item
 * clicks into screen changes. Clicks go through MenuItemClickListener to selectMenuItem, which
 * marks the chosen row in the static selection array shared by every instance, redraws the list on
 * the UI thread and asks MainActivity to show the matching screen, picking a tablet or phone
 * variant. The optional switch button opens a confirm dialog whose Yes button hands off to
 * OlympicSwitchConfirmListener. initSelection or setSelection must run before selectMenuItem,
 * because that loop reads selection.length.
 */
package com.sellelin.results.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.favorites.FavoritesListFragment;
import com.sellelin.results.fragments.favorites.TabletFavoritesFragment;
import com.sellelin.results.fragments.main.BaseWebFragment;
import com.sellelin.results.fragments.medals.MedalsTitledFragment;
import com.sellelin.results.fragments.medals.TabletMedalsFragment;
import com.sellelin.results.fragments.athletes.AthletesTabsFragment;
import com.sellelin.results.fragments.athletes.TabletAthletesMenuFragment;
import com.sellelin.results.fragments.schedule.ScheduleFragment;
import com.sellelin.results.fragments.schedule.ScheduleTabletFragment;
import com.sellelin.results.fragments.settings.SettingsMenuFragment;
import com.sellelin.results.fragments.settings.TabletSettingsFragment;
import com.sellelin.results.util.AppUtils;

/**
 * Slide menu fragment.
 */
public class MainMenuFragment extends ListFragment {
    /**
     * The selection.
     */
    static boolean[] selection;
    /**
     * The Menu adapter.
     */
    private MainMenuAdapter adapter;
    /**
     * The Switch button for paralympics.
     */
    private View switchButton;

    /**
     * Current fragment.
     */
    private BaseWebFragment currentFragment;

    /**
     * Rebuilds the static selection array with one true entry at most. Olympic mode marks
     * olympicPosition and Paralympic mode marks the last row. Example: count 8, paralympic false
     * and olympicPosition 3 leave only index 3 true, while paralympic true leaves only index 7
     * true. An olympicPosition outside 0..count-1 in Olympic mode leaves every row false.
     */
    public static void initSelection(final int count, final boolean paralympic, final int olympicPosition) {
        selection = new boolean[count];
        for (int i = 0; i < count; i++) {
            if (i == olympicPosition && !paralympic) {
                selection[i] = true;
            } else if (i == count - 1 && paralympic) {
                selection[i] = true;
            } else {

                selection[i] = false;
            }

        }
    }

    /**
     * Show fragment.
     *
     * @param fragment the fragment
     * @param type     the type
     */
    private void showFragment(Fragment fragment, int type) {
        // Nothing happens when the fragment is detached or its host is not a MainActivity.
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFragment(fragment, type);
            }
        }
    }

    /**
     * Set selection
     *
     * @param selection selection boolean array
     */
    public static void setSelection(boolean[] selection) {
        // The given array is stored as is, so selectMenuItem later writes straight into the
        // caller's array.
        MainMenuFragment.selection = selection;
    }

    /**
     * Get selection
     *
     * @return the selection boolean array
     */
    public static boolean[] getSelection() {
        return selection;
    }

    /**
     * Show switch dialog for paralympics.
     */
    final void showSwitchDialog() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(R.string.app_name);
        // The message offers the mode opposite to the current one: in para mode it asks about
        // switching to Olympic, otherwise about switching to Paralympic.
        final int message = AppConfig.paraMode ? R.string.message_switch_olympic_mode : R.string.message_switch_paralympic_mode;
        alertBuilder.setMessage(message);
        // No only dismisses the dialog, and Yes starts the mode switch.
        alertBuilder.setNegativeButton(R.string.dialog_no, new CancelDialogListener(this));
        alertBuilder.setPositiveButton(R.string.dialog_yes, new OlympicSwitchConfirmListener(this));
        alertBuilder.show();
    }

    /**
     * Shows games ended dialog
     */
    private void showGamesEndedDialog() {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(R.string.alert_text_games_end).setPositiveButton("OK", null).show();
    }

    /**
     * Selects fragment after clicking on the menu item
     *
     * @param position - index of the selected item
     */
    public void selectMenuItem(int position) {
        SochiApp.verboseLogging = true;
        // Every row except position is cleared. A position past the array's end leaves all rows
        // false.
        for (int i = 0; i < selection.length; ++i) {
            if (i != position) {
                selection[i] = false;
            } else {
                selection[position] = true;
            }
        }

        // The rows are invalidated through runOnUiThread so they redraw with the new selection.
        // getActivity() is dereferenced here, so the fragment has to be attached.
        getActivity().runOnUiThread(new InvalidateListRunnable(this));
        BaseResultsFragment nextFragment = null;
        // Positions 5 and 6 count as HTML screens, and both only show the games-ended dialog
        // below.
        final boolean isHtmlLoadNeeded = position == 5 || position == 6;

        switch (position) {
            case 0:
                ActionBarInitData data = new ActionBarInitData(R.drawable.header_btn_star_normal, R.string.favourites);
                // Each screen has a tablet and a phone class that take the same ActionBarInitData.
                if (AppUtils.isTablet(getActivity())) {
                    nextFragment = TabletFavoritesFragment.newInstance(data);
                } else {
                    nextFragment = FavoritesListFragment.newInstance(data);
                }

                break;
            case 1:
                data = new ActionBarInitData(R.drawable.icon_calendar_selected, R.string.schedule_title_text,
                        R.string.schedule_subtitle_text);
                if (AppUtils.isTablet(getActivity())) {
                    nextFragment = ScheduleTabletFragment.newInstance(data);
                } else {
                    nextFragment = ScheduleFragment.newInstance(data);
                }
                break;
            case 2:
                data = new ActionBarInitData(R.drawable.menu_icons_medals_pressed, R.string.medals_action_bar_title);
                if (AppUtils.isTablet(getActivity())) {
                    nextFragment = TabletMedalsFragment.newInstance(data);
                } else {
                    nextFragment = MedalsTitledFragment.newInstance(data);
                }
                break;

            // Sport selection takes no action bar data. Any position outside 0..7 falls back to a
            // directly constructed SportSelectFragment.
            case 3:
                nextFragment = SportSelectFragment.newInstance();
                break;
            case 4:
                data = new ActionBarInitData(R.drawable.icon_athletes_selected, R.string.athletes_action_bar_title);
                if (AppUtils.isTablet(getActivity())) {
                    nextFragment = TabletAthletesMenuFragment.newInstance(data);
                } else {
                    nextFragment = AthletesTabsFragment.newInstance(data);
                }

                break;
            case 5:
                showGamesEndedDialog();
                nextFragment = null;
                break;
            case 6:
                showGamesEndedDialog();
                nextFragment = null;
                break;
            case 7:
                data = new ActionBarInitData(R.drawable.icon_settings_selected,
                        R.string.settings_action_bar_title, R.string.settings_action_bar_subtitle);
                if (AppUtils.isTablet(getActivity())) {
                    nextFragment = TabletSettingsFragment.newInstance(data);
                } else {
                    nextFragment = SettingsMenuFragment.newInstance(data);
                }

                break;
            default:
                nextFragment = new SportSelectFragment();
        }


        // For positions 5 and 6 the field takes nextFragment, which both of those cases set to
        // null, so getCurrentFragment returns null after any selection.
        if (isHtmlLoadNeeded) {
            currentFragment = (BaseWebFragment) nextFragment;
        } else {
            currentFragment = null;
        }

        // Type 0 would go only with positions 5 and 6, which reach here with no fragment, so every
        // fragment that is shown gets type 1.
        if (nextFragment != null)
            showFragment(nextFragment, isHtmlLoadNeeded ? 0 : 1);
    }

    public BaseWebFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Shows a one-button dialog with the given string resource, and CloseDialogListener only
     * dismisses it.
     */
    protected void showMessage(int message) {
        new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(android.R.string.ok, new CloseDialogListener(this)).show();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Menu labels come from a resource array, and their order sets the position numbers that
        // selectMenuItem switches on.
        final String[] itemsArray = getResources().getStringArray(R.array.main_menu_items);
        // switchButton was looked up in onCreateView, which runs first. It is null when the layout
        // has no event_switch view.
        if (switchButton != null) {
            switchButton.setOnClickListener(new MenuSwitchClickListener(this));
        }
        adapter = new MainMenuAdapter(this, getActivity(), itemsArray);
        // Every row click goes to selectMenuItem with the clicked position.
        getListView().setOnItemClickListener(new MenuItemClickListener(this));
        setListAdapter(adapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list, null);
        // The slogan is hidden in para mode and shown otherwise.
        view.findViewById(R.id.slogan).setVisibility(AppConfig.paraMode ? View.GONE : View.VISIBLE);
        // Kept so that onActivityCreated can attach the switch listener once the activity exists.
        switchButton = view.findViewById(R.id.event_switch);
        return view;
    }
}
