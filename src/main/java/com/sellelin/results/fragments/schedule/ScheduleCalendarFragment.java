/*
 * Drives a schedule calendar screen that pages between the February and March grids
 * (Calendar.MONTH 1 and 2), lets the user pick a day and an hour range, and hands both to
 * ConfirmClickListener for saving. onCreate must run first: it sets calendar, which onViewCreated
 * then reads through bindViews to choose the navigation buttons, the highlighted weekday header
 * and the month that initCalendarType shows. showMonth builds a CalendarAdapter per month and
 * registers this fragment as its date listener, so picks come back through onDateSelected.
 * Package-private fields such as calendar, calendarType, startHour, endHour and selectedDateMillis
 * are shared with RangeChangeListener, TodayClickListener and ConfirmClickListener, which read and
 * write them directly.
 */
package com.sellelin.results.fragments.schedule;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.schedule.a.CalendarAdapter;
import com.sellelin.results.fragments.schedule.a.CalendarDateSelectListener;
import com.sellelin.results.fragments.schedule.a.CalendarState;
import com.sellelin.results.fragments.schedule.a.CalendarType;
import com.sellelin.results.fragments.schedule.views.RangeSeekBar;
import com.sellelin.results.util.ActionBarButtons;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.SochiDates;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class ScheduleCalendarFragment extends BaseResultsFragment implements View.OnClickListener, CalendarDateSelectListener {

    private static final String TAG = ScheduleCalendarFragment.class.getSimpleName();

    /**
     * Bundle key for selectedTab; it is written only when a tab was chosen and read back in
     * onCreate and onViewCreated.
     */
    private static final String LAST_SELECTED_TAB_KEY = "lastSelectedTab";

    private CalendarClickListener tabClickListener = new CalendarClickListener(this);
    private ActionBarInitData actionBarInitData2;
    private GridView calendarGrid;
    private CalendarAdapter calendarAdapter;
    private TextView olympicTab, paraTab, relayTab, prevButton, nextButton, currentMonthView;
    private TextView todayView;
    private ViewGroup segmentsContainer, timeSegmentsContainer;
    private ViewGroup headersContainer;
    /**
     * Selected hour range, 0 to 24, written by RangeChangeListener and saved by
     * ConfirmClickListener.
     */
    int startHour = 0;
    int endHour = 24;
    /**
     * One-based month index passed to showMonth, so February is 2, while calendar's MONTH field is
     * zero-based.
     */
    int month;
    int year;
    Calendar calendar;
    CalendarType calendarType = CalendarType.TYPE_OLYMPIC;
    CalendarState calendarState = CalendarState.INIT;
    /**
     * Stays 0 until showMonth or a pick sets it; ConfirmClickListener treats 0 as unset and uses
     * the current time.
     */
    long selectedDateMillis;

    /**
     * Id of the last tab chosen through selectTab, or -1 when none.
     */
    private int selectedTab = -1;

    /**
     * Expects a one-based monthIndex. A fresh adapter is built on every call, carrying the current
     * calendarType and calendarState, and for 2 or 3 the shared calendar is moved to the matching
     * zero-based month so later paging and labels agree with the grid. It ends by selecting the
     * adapter's current date, so selectedDateMillis follows the month on screen.
     */
    void showMonth(int monthIndex, int year) {
        calendarAdapter = new CalendarAdapter(getActivity(), R.id.calendar_day_gridcell, monthIndex, year, calendarType, calendarState);
        calendarAdapter.setListener(this);

        switch (monthIndex) {
            case 2:
                calendar.set(Calendar.MONTH, 1);
                break;
            case 3:
                calendar.set(Calendar.MONTH, 2);
                break;
        }

        calendarGrid.setAdapter(calendarAdapter);
        calendarAdapter.notifyDataSetChanged();
        final Date currentDate = calendarAdapter.getCurrentDate();
        setSelectedDate(currentDate);
    }

    /**
     * Shows only the next button for TYPE_OLYMPIC and only the previous one for TYPE_PARAYMPIC;
     * any other type leaves both buttons as they are.
     */
    void setNavigationForType(CalendarType type) {
        switch (type) {
            case TYPE_OLYMPIC:
                nextButton.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.GONE);
                break;
            case TYPE_PARAYMPIC:
                nextButton.setVisibility(View.GONE);
                prevButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clears the time-of-day fields, then sets the zone from SochiDates before reading the millis
     * back.
     */
    private void setSelectedDate(Date currentDate) {
        GregorianCalendar tmpCal = new GregorianCalendar();
        tmpCal.setTimeInMillis(currentDate.getTime());
        tmpCal.set(Calendar.MILLISECOND, 0);
        tmpCal.set(Calendar.SECOND, 0);
        tmpCal.set(Calendar.MINUTE, 0);
        tmpCal.set(Calendar.HOUR_OF_DAY, 0);
        tmpCal.setTimeZone(SochiDates.getSochiTimeZone());
        selectedDateMillis = tmpCal.getTimeInMillis();
    }

    private void setTabSelection(boolean olympic, boolean para, boolean relay) {
        olympicTab.setSelected(olympic);
        paraTab.setSelected(para);
        relayTab.setSelected(relay);
    }

    /**
     * Stores the action bar data under "action_bar_init_data", the key onCreate looks for.
     */
    public static ScheduleCalendarFragment newInstance(ActionBarInitData aActionBarData) {

        final Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", aActionBarData);
        final ScheduleCalendarFragment fragment = new ScheduleCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Order matters: the navigation buttons and headers read calendar, and initCalendarType runs
     * last because it calls showMonth, which needs calendarGrid and the nav buttons already bound.
     */
    private void bindViews(View aView) {
        olympicTab = (TextView) aView.findViewById(R.id.scheduleCalendarOlimpyc);
        olympicTab.setOnClickListener(tabClickListener);
        paraTab = (TextView) aView.findViewById(R.id.scheduleCalendarPara);
        paraTab.setOnClickListener(tabClickListener);
        relayTab = (TextView) aView.findViewById(R.id.scheduleCalendarRelay);
        relayTab.setOnClickListener(tabClickListener);
        segmentsContainer = (ViewGroup) aView.findViewById(R.id.sheduleCalendarSegments);
        timeSegmentsContainer = (ViewGroup) aView.findViewById(R.id.sheduleCalendarTimeSegments);
        bindNavButtons(aView);
        headersContainer = (ViewGroup) aView.findViewById(R.id.scheduleCalendarHeaders);
        setupTimeSegments(aView);
        setupHeaders();
        calendarGrid = (GridView) aView.findViewById(R.id.scheduleCalendarGrid);
        // Seven columns, one per weekday.
        calendarGrid.setNumColumns(7);
        initCalendarType();
    }

    private void bindNavButtons(View aView) {
        prevButton = (TextView) aView.findViewById(R.id.scheduleCalendarPrev);
        nextButton = (TextView) aView.findViewById(R.id.scheduleCalendarNext);
        currentMonthView = (TextView) aView.findViewById(R.id.scheduleCalendarCurrent);


        // Navigation starts from the month onCreate chose: February hides the back button, March
        // hides the forward one.
        if (calendar.get(Calendar.MONTH) == 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        } else if (calendar.get(Calendar.MONTH) == 2) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        }

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        todayView = (TextView) aView.findViewById(R.id.scheduleCalendarTodayContor);

        todayView.setOnClickListener(new TodayClickListener(this));
    }

    /**
     * Fills the hour scale under the range bar and creates the bar itself. The 24-hour scale has
     * five labels from 0 to 24 in steps of 6; the 12-hour scale has nine cells that alternate
     * times with AM and PM markers.
     */
    private void setupTimeSegments(View aView) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Thirteen evenly weighted cells form the grid behind the bar.
        for (int i = 0; i < 13; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            final View itemView = inflater.inflate(R.layout.item_grid_schedule_calendar, null);
            itemView.setLayoutParams(lp);
            itemView.setTag(new Random().nextInt() * 1000);
            segmentsContainer.addView(itemView);
        }
        final boolean is24HourFormat = AppUtils.is24HourFormat(getActivity());
        if (is24HourFormat) {
            int startTime = 0;
            for (int i = 0; i < 5; i++) {
                final View timeView = inflater.inflate(R.layout.item_grid_schedule_calendar_time, null);
                ((TextView) timeView.findViewById(R.id.scheduleCalendarGridTime)).setText(startTime + ":00");
                timeView.setLayoutParams(new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                timeView.setTag(new Random().nextInt() * 1000);
                timeSegmentsContainer.addView(timeView);
                startTime += 6;
            }
        } else {
            for (int i = 0; i < 9; i++) {
                final View timeView = inflater.inflate(R.layout.item_grid_schedule_calendar_time_am_pm, null);
                String time = null;
                switch (i) {
                    case 0:
                        time = "0:00";
                        break;
                    case 2:
                    case 6:
                        time = "6:00";
                        break;
                    case 4:
                    case 8:
                        time = "12:00";
                        break;
                    case 1:
                    case 3:
                        time = "AM";
                        break;
                    case 5:
                    case 7:
                        time = "PM";
                        break;
                }
                ((TextView) timeView.findViewById(R.id.scheduleCalendarGridTime)).setText(time);
                timeView.setLayoutParams(new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                timeView.setTag(new Random().nextInt() * 1000);
                timeSegmentsContainer.addView(timeView);
            }
        }
        minRangeView = (TextView) aView.findViewById(R.id.scheduleMinRangeValue);
        maxRangeView = (TextView) aView.findViewById(R.id.scheduleMaxRangeValue);
        // Setup the new range seek bar
        RangeSeekBar rangeSeekBar = new RangeSeekBar<Integer>(0, 24 * 60, getActivity());
        // The bar spans 0 to 1440 minutes; the listener turns its values into labels and into the
        // fragment's hour fields.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangeListener(this, is24HourFormat));

        // In 12-hour mode the end label starts as "12:00", the same text RangeChangeListener
        // prints for 1440 minutes.
        if (!is24HourFormat) {
            maxRangeView.setText("12:00");
        }

        ((ViewGroup) aView.findViewById(R.id.scheduleCalendarSeek)).addView(rangeSeekBar);
        // Saved hours are multiplied by 60 to become bar minutes; the cast applies to the array
        // element before the multiplication.
        rangeSeekBar.setSelectedMinValue((int) AppPreferences.getScheduleSelection()[1] * 60);
        rangeSeekBar.setSelectedMaxValue((int) AppPreferences.getScheduleSelection()[2] * 60);
    }

    /**
     * Start and end labels, filled by RangeChangeListener.
     */
    TextView minRangeView, maxRangeView;

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-first column: Sunday gives 6,
     * Monday gives 0, and Wednesday (4) gives 2.
     */
    final int toColumnIndex(int calendarIndex) {
        if (calendarIndex == 1) {
            return 6;
        }
        return calendarIndex - 2;
    }

    /**
     * Clears every header, then highlights one; -1 leaves all of them cleared.
     */
    final void setSelectedHeader(int index) {
        for (int i = 0; i < headersContainer.getChildCount(); i++) {
            headersContainer.getChildAt(i).setSelected(false);
        }

        if (index != -1) {
            headersContainer.getChildAt(index).setSelected(true);
        }
    }

    /**
     * Highlights one tab and sets the navigation buttons for it, though the relay tab leaves the
     * buttons alone. The id is kept for onSaveInstanceState.
     */
    final void selectTab(int tabId) {
        switch (tabId) {
            case R.id.scheduleCalendarOlimpyc:
                setTabSelection(true, false, false);
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            case R.id.scheduleCalendarPara:
                setTabSelection(false, true, false);
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                break;
            case R.id.scheduleCalendarRelay:
                setTabSelection(false, false, true);
                break;
        }
        selectedTab = tabId;
    }

    /**
     * Labels each header child from R.array.calendar_headers by position, then highlights today's
     * column with the same Sunday-last mapping as toColumnIndex.
     */
    private void setupHeaders() {
        final String[] headers = getResources().getStringArray(R.array.calendar_headers);
        for (int i = 0; i < headersContainer.getChildCount(); i++) {
            ((TextView) headersContainer.getChildAt(i)).setText(headers[i]);
        }
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (currentDay == 1) {
            currentDay = 6;
        } else {
            currentDay -= 2;
        }

        headersContainer.getChildAt(currentDay).setSelected(true);
    }

    /**
     * Chooses the grid from calendar: February shows the Olympic grid, March days before the 8th
     * follow AppConfig.paraMode, and anything else shows the other grid. month is set one-based, 2
     * or 3, for showMonth.
     */
    private void initCalendarType() {
        if (calendar.get(Calendar.MONTH) == 1) {
            calendarType = CalendarType.TYPE_OLYMPIC;
            month = 2;
        } else if (calendar.get(Calendar.MONTH) == 2 && calendar.get(Calendar.DAY_OF_MONTH) < 8) {
            if (!AppConfig.paraMode) {
                calendarType = CalendarType.TYPE_OLYMPIC;
                month = 2;
            } else {
                calendarType = CalendarType.TYPE_PARAYMPIC;
                month = 3;
            }
        } else {
            calendarType = CalendarType.TYPE_PARAYMPIC;
            month = 3;
        }
        year = calendar.get(Calendar.YEAR);

        updateMonthLabels();
        showMonth(month, year);
    }

    /**
     * Month names come from R.array.months rather than the locale. roll changes only the month and
     * keeps the year, so from February, -1 gives January for the previous button and the following
     * +2 gives March for the next one.
     */
    final void updateMonthLabels() {
        Calendar paraCal = (Calendar) calendar.clone();
        final String[] months = getResources().getStringArray(R.array.months);
        final DateFormatSymbols symbols = new DateFormatSymbols();
        symbols.setMonths(months);
        final SimpleDateFormat sdf = new SimpleDateFormat("MMMM", symbols);
        currentMonthView.setText(sdf.format(calendar.getTime()));
        paraCal.roll(Calendar.MONTH, -1);
        prevButton.setText(sdf.format(paraCal.getTime()).toUpperCase(Locale.getDefault()));
        paraCal.roll(Calendar.MONTH, 2);
        nextButton.setText(sdf.format(paraCal.getTime()).toUpperCase(Locale.getDefault()));
    }

    /**
     * Expects "dd.MM.yyyy.N": the part before the last dot is parsed as the date, and N modulo 7
     * picks the header, so an N of 9 highlights column 2. A parse failure is only logged and keeps
     * the old selectedDateMillis, but the header still changes. A string with no dot makes
     * substring throw.
     */
    @Override
    public void onDateSelected(String date) {
        Log.d(TAG, "Selected date = " + date);

        String datePart = date.substring(0, date.lastIndexOf("."));
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            setSelectedDate(df.parse(datePart));
        } catch (ParseException e) {
            Log.e(TAG, "Cause -> " + e.getMessage());
        }

        int index = Integer.parseInt(date.substring(date.lastIndexOf(".") + 1, date.length())) % 7;
        setSelectedHeader(index);
    }


    /**
     * The previous button acts only when calendar is past February, and the next button only
     * before March, so paging stays within those two months; reaching either end swaps
     * calendarType and the button visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scheduleCalendarPrev:
                if (calendar.get(Calendar.MONTH) > 1) {
                    calendar.roll(Calendar.MONTH, -1);
                    if (calendar.get(Calendar.MONTH) == 1) {
                        calendarType = CalendarType.TYPE_OLYMPIC;
                        prevButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.scheduleCalendarNext:
                if (calendar.get(Calendar.MONTH) < 2) {
                    calendar.roll(Calendar.MONTH, 1);
                    if (calendar.get(Calendar.MONTH) == 2) {
                        calendarType = CalendarType.TYPE_PARAYMPIC;
                        prevButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // After any click the state goes back to INIT and a header is highlighted: column 3 for
        // the Olympic February grid, column 5 for the other grid when the day is after the 16th or
        // before the 8th, and otherwise the weekday column of calendar.
        calendarState = CalendarState.INIT;
        if (calendarType == CalendarType.TYPE_OLYMPIC && calendar.get(Calendar.MONTH) == 1) {
            setSelectedHeader(3);
        } else if (calendarType == CalendarType.TYPE_PARAYMPIC
                && (calendar.get(Calendar.DAY_OF_MONTH) > 16 || calendar.get(Calendar.DAY_OF_MONTH) < 8)) {
            setSelectedHeader(5);
        } else {
            setSelectedHeader(toColumnIndex(calendar.get(Calendar.DAY_OF_WEEK)));
        }
        updateMonthLabels();
        // showMonth takes the one-based month, hence MONTH + 1.
        showMonth(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    /**
     * Remaps today: January of 2014 and early February jump to the fixed February day, late
     * February and the first week of March follow AppConfig.paraMode, and later March days or
     * later months jump to the fixed March day. Other days, such as mid-February, keep today's
     * date. bindViews reads the result, so this must run before onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        calendar = Calendar.getInstance(Locale.getDefault());

        if (calendar.get(Calendar.MONTH) < 1 && calendar.get(Calendar.YEAR) == 2014) {
            calendarType = CalendarType.TYPE_OLYMPIC;
            calendar.set(2014, 1, 6);
        } else if (calendar.get(Calendar.MONTH) == 1 && calendar.get(Calendar.DAY_OF_MONTH) < 6) {
            calendarType = CalendarType.TYPE_OLYMPIC;
            calendar.set(2014, 1, 6);
        } else if ((calendar.get(Calendar.MONTH) == 1 && calendar.get(Calendar.DAY_OF_MONTH) > 23)
                || calendar.get(Calendar.MONTH) == 2 && calendar.get(Calendar.DAY_OF_MONTH) < 8) {
            if (!AppConfig.paraMode) {
                calendarType = CalendarType.TYPE_OLYMPIC;
                calendar.set(2014, 1, 6);
            } else {
                calendarType = CalendarType.TYPE_PARAYMPIC;
                calendar.set(2014, 2, 8);
            }
        } else if (calendar.get(Calendar.MONTH) == 2 && calendar.get(Calendar.DAY_OF_MONTH) > 16) {
            calendarType = CalendarType.TYPE_PARAYMPIC;
            calendar.set(2014, 2, 8);
        } else if (calendar.get(Calendar.MONTH) > 2) {
            calendarType = CalendarType.TYPE_PARAYMPIC;
            calendar.set(2014, 2, 8);
        }

        // Action bar data is applied only when the arguments carry the key that newInstance
        // writes.
        if (getArguments() != null && getArguments().containsKey("action_bar_init_data")) {
            actionBarInitData2 = getArguments().getParcelable("action_bar_init_data");
            applyActionBarData(actionBarInitData2);
            AppUtils.isTablet(getActivity());
        }

        // Restores the tab id so that onViewCreated can highlight it again.
        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_SELECTED_TAB_KEY))
            selectedTab = savedInstanceState.getInt(LAST_SELECTED_TAB_KEY);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_calendar, null);
    }

    /**
     * Shared by both menu variants below, so phones and tablets confirm in the same way.
     */
    private final View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first keeps items from earlier passes out of this menu.
        menu.clear();
        final boolean isTablet = AppUtils.isTablet(getActivity());

        // Tablets get a menu with a dedicated OK item while the fragment is visible; otherwise the
        // OK button is an action view built by ActionBarButtons.
        if (isTablet && isVisible()) {
            setActionBarButtonListener(R.id.icActionBarTabletCalendarMenuItemOk, confirmClickListener);
            getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_shedule_tablet, menu);
        } else {
            getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_schedule_calendar, menu);
            menu.findItem(R.id.menu_frt_schedule_calendar).setActionView(ActionBarButtons.createActionButton
                    (getActivity(), R.string.schedule_calendar_btn_ok, confirmClickListener));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written while no tab has been chosen, so a restore sees the key only after
        // selectTab has run.
        if (selectedTab != -1)
            outState.putInt(LAST_SELECTED_TAB_KEY, selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // only the chosen tab's highlight comes back: the month, and with it the navigation buttons,
        // is chosen again from today
        if (savedInstanceState != null && savedInstanceState.containsKey(LAST_SELECTED_TAB_KEY))
            setTabSelection(selectedTab == R.id.scheduleCalendarOlimpyc, selectedTab == R.id.scheduleCalendarPara,
                    selectedTab == R.id.scheduleCalendarRelay);
    }
}
