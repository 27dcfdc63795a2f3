/*
 * Shows a curling standings table headed by a row of twelve tab buttons, on top of the base table
 * fragment's layout and loading. newInstance records the starting tab. onActivityCreated inflates
 * the button row, makes this fragment the click listener for every button, and preselects the
 * starting tab through getButtonId and selectTab. selectTab keeps selectedIndex and the buttons'
 * selected states in step, so exactly one button is selected. Standings come from a loader that
 * ResultsApi builds, and the two factory overrides create the screens opened from here.
 */
package com.sellelin.results.fragments.curling2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.curling.CurlingTableFragment;

public class CurlingEndsTableFragment extends CurlingTableFragment {

    /**
     * Tab buttons one to twelve, found by the ids btn1 to btn12 in the inflated row. They stay
     * null until inflateButtons runs, so nothing may touch them before onActivityCreated.
     */
    private AnyTextView button1;
    private AnyTextView button2;
    private AnyTextView button3;
    private AnyTextView button4;
    private AnyTextView button5;
    private AnyTextView button6;
    private AnyTextView button7;
    private AnyTextView button8;
    private AnyTextView button9;
    private AnyTextView button10;
    private AnyTextView button11;
    private AnyTextView button12;
    private SportTypeItem currentSportType;

    public static CurlingEndsTableFragment newInstance(ActionBarInitData data, int selectedIndex) {
        CurlingEndsTableFragment f = new CurlingEndsTableFragment();

        // create bundle and put parameters
        Bundle args = f.buildArguments(true, true);
        args.putParcelable("action_bar_init_data", data);
        f.setArguments(args);
        // The starting tab goes into a field, not the arguments bundle. inflateButtons reads it:
        // -1 means no tab is preselected, and values outside 1 to 12 fall back to the first
        // button.
        f.selectedIndex = selectedIndex;

        return f;
    }

    @Override
    protected Fragment createTieBreakerFragment(boolean isMenu, ActionBarInitData actionBarInitData, SportTypeItem sportType, ScheduleItem scheduleItem) {
        // Chooses the menu fragment when isMenu is true and the statistics fragment otherwise.
        // Both receive the same action bar data, the passed sport type and the schedule item.
        return isMenu ? CurlingMenuFragment.newMenuInstance(actionBarInitData, sportType, scheduleItem) : CurlingStatisticsFragment.newInstance(actionBarInitData, sportType, scheduleItem);
    }

    @Override
    protected Fragment createFragment(ActionBarInitData data, int selectedIndex) {
        // Builds the round-robin fragment for a given tab index, passing the action bar data
        // through unchanged.
        return CurlingRoundRobinFragment.newInstance(data, selectedIndex);
    }

    @Override
    protected void setButtonsSelected(boolean selected1, boolean selected2, boolean selected3, boolean selected4, boolean selected5, boolean selected6, boolean selected7, boolean selected8, boolean selected9, boolean selected10, boolean selected11, boolean selected12) {
        // Each flag drives the button with the same number. Every caller in this class passes
        // exactly one true value.
        button1.setSelected(selected1);
        button2.setSelected(selected2);
        button3.setSelected(selected3);
        button4.setSelected(selected4);
        button5.setSelected(selected5);
        button6.setSelected(selected6);
        button7.setSelected(selected7);
        button8.setSelected(selected8);
        button9.setSelected(selected9);
        button10.setSelected(selected10);
        button11.setSelected(selected11);
        button12.setSelected(selected12);
    }


    @Override
    protected void bindTitleView(View titleView) {
        // Reuses the base title layout: it replaces the description text with the round-robin
        // string and hides the place icon. GONE also removes the space the icon would take.
        TextView banner = (TextView) titleView.findViewById(R.id.textCompetitionsDescription);
        banner.setText(getString(R.string.curling_robin_tour));
        titleView.findViewById(R.id.icPlace).setVisibility(View.GONE);
    }

    @Override
    protected boolean selectTab(int selectedViewId) {
        // Maps a clicked view id to its one-based tab index. For example, btn3 sets selectedIndex
        // to 3 and selects only the third button. It returns true for any of the twelve tab ids,
        // and false for any other id without changing state, so callers can tell a tab click from
        // other views.
        switch (selectedViewId) {
            case R.id.btn1:
                selectedIndex = 1;
                setButtonsSelected(true, false, false, false, false, false, false, false, false, false, false, false);
                return true;
            case R.id.btn2:
                selectedIndex = 2;
                setButtonsSelected(false, true, false, false, false, false, false, false, false, false, false, false);
                return true;
            case R.id.btn3:
                selectedIndex = 3;
                setButtonsSelected(false, false, true, false, false, false, false, false, false, false, false, false);
                return true;
            case R.id.btn4:
                selectedIndex = 4;
                setButtonsSelected(false, false, false, true, false, false, false, false, false, false, false, false);
                return true;
            case R.id.btn5:
                selectedIndex = 5;
                setButtonsSelected(false, false, false, false, true, false, false, false, false, false, false, false);
                return true;
            case R.id.btn6:
                selectedIndex = 6;
                setButtonsSelected(false, false, false, false, false, true, false, false, false, false, false, false);
                return true;
            case R.id.btn7:
                selectedIndex = 7;
                setButtonsSelected(false, false, false, false, false, false, true, false, false, false, false, false);
                return true;
            case R.id.btn8:
                selectedIndex = 8;
                setButtonsSelected(false, false, false, false, false, false, false, true, false, false, false, false);
                return true;
            case R.id.btn9:
                selectedIndex = 9;
                setButtonsSelected(false, false, false, false, false, false, false, false, true, false, false, false);
                return true;
            case R.id.btn10:
                selectedIndex = 10;
                setButtonsSelected(false, false, false, false, false, false, false, false, false, true, false, false);
                return true;
            case R.id.btn11:
                selectedIndex = 11;
                setButtonsSelected(false, false, false, false, false, false, false, false, false, false, true, false);
                return true;
            case R.id.btn12:
                selectedIndex = 12;
                setButtonsSelected(false, false, false, false, false, false, false, false, false, false, false, true);
                return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super and uses the inherited layoutInflater and rootView fields. Until this
        // line the button fields are null, so an earlier call to selectTab or setButtonsSelected
        // would fail.
        inflateButtons(layoutInflater, rootView, R.layout.item_sport_curling_ends_table);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle args) {
        // Ignores id and args and always requests the same standings. The three codes go to
        // ResultsApi unchanged.
        return ResultsApi.getInstance().loadEventStandings(getActivity(), "CU", "X", "G");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void inflateButtons(LayoutInflater inflater, ViewGroup rootView, int layoutResId) {
        // The row is inflated with no parent, so root layout params from the XML are not applied.
        // It is attached by hand at the end of this method.
        View innerView = inflater.inflate(layoutResId, null, false);
        button1 = (AnyTextView) innerView.findViewById(R.id.btn1);
        // The fragment itself listens to all twelve buttons, which requires it to be a
        // View.OnClickListener.
        button1.setOnClickListener(this);
        button2 = (AnyTextView) innerView.findViewById(R.id.btn2);
        button2.setOnClickListener(this);
        button3 = (AnyTextView) innerView.findViewById(R.id.btn3);
        button3.setOnClickListener(this);
        button4 = (AnyTextView) innerView.findViewById(R.id.btn4);
        button4.setOnClickListener(this);
        button5 = (AnyTextView) innerView.findViewById(R.id.btn5);
        button5.setOnClickListener(this);
        button6 = (AnyTextView) innerView.findViewById(R.id.btn6);
        button6.setOnClickListener(this);
        button7 = (AnyTextView) innerView.findViewById(R.id.btn7);
        button7.setOnClickListener(this);
        button8 = (AnyTextView) innerView.findViewById(R.id.btn8);
        button8.setOnClickListener(this);
        button9 = (AnyTextView) innerView.findViewById(R.id.btn9);
        button9.setOnClickListener(this);
        button10 = (AnyTextView) innerView.findViewById(R.id.btn10);
        button10.setOnClickListener(this);
        button11 = (AnyTextView) innerView.findViewById(R.id.btn11);
        button11.setOnClickListener(this);
        button12 = (AnyTextView) innerView.findViewById(R.id.btn12);
        button12.setOnClickListener(this);
        // This runs only after all twelve fields are set, because getButtonId reads them. For
        // example, selectedIndex 5 yields btn5's id, and selectTab then selects only button5 and
        // keeps selectedIndex at 5. A value of -1 leaves every button unselected.
        if (selectedIndex != -1) {
            selectedViewId = getButtonId(selectedIndex);

            // toggle selection on buttons
            selectTab(selectedViewId);
        }
        // The row is attached after the preselection, so it appears with the chosen tab already
        // highlighted.
        rootView.addView(innerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes a fixed event label on every start, so the event is logged again each time the
        // screen returns to the foreground.
        logFlurryEvent("Керлинг: Турнирная таблица. Круговой этап");
    }

    /**
     * Reverses selectTab's mapping, using the ids of the inflated buttons. Any index outside 1 to
     * 12, including 0, returns button1's id.
     */
    private int getButtonId(int index) {
        switch (index) {
            case 1:
                return button1.getId();
            case 2:
                return button2.getId();
            case 3:
                return button3.getId();
            case 4:
                return button4.getId();
            case 5:
                return button5.getId();
            case 6:
                return button6.getId();
            case 7:
                return button7.getId();
            case 8:
                return button8.getId();
            case 9:
                return button9.getId();
            case 10:
                return button10.getId();
            case 11:
                return button11.getId();
            case 12:
                return button12.getId();
            default:
                return button1.getId();
        }
    }

    private void addTabButtons(LayoutInflater inflater, ViewGroup rootView, int layoutResId) {
        View view = inflater.inflate(layoutResId, null, false);
        switch (SochiApp.getInstance().getSelectedPosition()) {
            case 0:
                TextView banner = (TextView) view.findViewById(R.id.textCompetitionsDescription);
                banner.setText(getString(R.string.curling_robin_tour_men));
                break;
            case 1:
                TextView banner1 = (TextView) view.findViewById(R.id.textCompetitionsDescription);
                banner1.setText(getString(R.string.curling_robin_tour_women));
                break;
        }
        view.findViewById(R.id.icPlace).setVisibility(View.GONE);
        rootView.addView(view);
    }
}
