/*
 * Builds one month of day cells, weeks starting on Monday, for a grid, and pads the first and last
 * weeks with greyed days from the neighbouring months. Days inside the date range of the chosen
 * game type are highlighted and enabled. The constructor resolves a reference date from the
 * CalendarState, fills the entry list in printMonth and parses the range in loadRangeForType.
 * getView and isEnabled then split each "day-COLOR-month-year" entry string again to decide its
 * style and whether it can be clicked. A click restyles the previous selection and passes the
 * row's "dd.MM.yyyy.position" tag to the listener.
 */
package com.sellelin.results.fragments.schedule.a;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "GridCellAdapter";

    private final String[]   WEEKDAY_NAMES = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Two-digit month strings indexed 0 to 11. They keep months zero-padded in entries and tags,
     * so the dd/MM/yyyy and yyyy-MM-dd parsers accept them.
     */
    private final String[]   MONTH_NAMES   = {"01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12"};
    /**
     * Month lengths for a common year, indexed 0 to 11; printMonth adds February's leap day
     * itself.
     */
    private final int[]      DAYS_PER_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Offset in the formula that numbers the leading days borrowed from the previous month.
     */
    private static final int DEFAULT_VALUE  = 1;

    /**
     * Bounds in dd/MM/yyyy, parsed by loadRangeForType. Cells are parsed to the same midnight, so
     * both ends count as in range.
     */
    private String[] olympicRange  = {"06/02/2014", "23/02/2014"};
    private String[] paralympicRange = {"07/03/2014", "16/03/2014"};
    private String[] relayRange  = {"06/10/2013", "06/02/2014"};

    // vars
    private final SimpleDateFormat    dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
    private Date currentDate;
    /**
     * Filled only by printMonth, which runs once from the constructor, so positions and their
     * content stay fixed for the adapter's lifetime.
     */
    private final List<String>               entries;           // Grid cells as day-COLOR-month-year
    /**
     * Holds mm as passed (1 to 12); inside printMonth a local of the same name holds the 0-based
     * index instead.
     */
    private final int                        currentMonth;      // Current Month (1-12)
    private final int                        currentYear;       // Current Year
    /**
     * Day of month of the reference date at construction. printMonth marks the cell with this
     * number as BLUE in whatever month is shown. setState does not change it.
     */
    private int                      currentDay;
    private int                      dayOfWeek;
    private final Context context;
    /**
     * The cell now drawn as selected, set by getView for today's cell and by onClick; onClick
     * restores its normal look before moving the selection.
     */
    private TextView                 selectedView;

    /**
     * Drawable ids chosen once in the constructor, depending on AppConfig.paraMode.
     */
    private int normalBackround;
    private int rangeBackground;
    private int todayBAckground;

    private int daysInMonth;

    private CalendarDateSelectListener listener;

    private CalendarType gameType;
    /**
     * Stay null until loadRangeForType parses them; isInRange, isDayInRange, getView and isEnabled
     * all read them.
     */
    private Date         rangeStart;
    private Date         rangeEnd;

    // Constructor
    public CalendarAdapter(final Context context,
                           final int textViewResourceId,
                           final int month,
                           final int year,
                           CalendarType gameType,
                           CalendarState state) {
        this.context = context;
        this.entries = new ArrayList<String>( );
        this.currentMonth = month;
        this.currentYear = year;
        this.gameType = gameType;

        if (AppConfig.paraMode) {
            normalBackround = R.drawable.back_calendar_grid_item_para_day_before_selector;
            rangeBackground = R.drawable.back_calendar_grid_item_para_event_day_selector;
            todayBAckground = R.drawable.back_calendar_grid_item_para_todayselector;
        } else {
            normalBackround = R.drawable.back_calendar_grid_item_day_before_selector;
            rangeBackground = R.drawable.back_calendar_grid_item_event_day_selector;
            todayBAckground = R.drawable.back_calendar_grid_item_todayselector;
        }

        // For reference
        final Calendar calendar = Calendar.getInstance();

        // resolveInitialDate switches on gameType, so gameType has to be assigned before this
        // call.
        currentDate = this.resolveInitialDate(state);
        calendar.setTime(currentDate);
        // set current day
        this.setCurrentDay(calendar.get(Calendar.DAY_OF_MONTH));
        // set current week day
        this.setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));

        // Print Month
        this.printMonth(month, year);

        // Only getView and the range checks use the range, not printMonth, so it is loaded after
        // the grid is built.
        loadRangeForType();

    }

    /**
     * Uses "dd/MM/yyyy" in the default locale and returns null after logging a failure. Callers
     * build their strings from entries, which always have this form.
     */
    private Date parseDate(final String date) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault() );

        Date result = null;
        try {
            result = dateFormat.parse(date);
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * mm is 1-based (1 to 12) and yy is the full year. Each call appends to entries.
     */
    private void printMonth(final int mm, final int yy) {
        Log.d( TAG, "==> printMonth: mm: " + mm + " yy: " + yy );
        // The number of days to leave blank at the start of this month.
        int trailingSpaces = 0;
        int leadSpaces = 0;
        int daysInPrevMonth = 0;
        int prevMonth = 0;
        int prevYear = 0;
        int nextMonth = 0;
        int nextYear = 0;

        // Converted to 0-based, which both the lookup arrays and GregorianCalendar's month
        // argument expect.
        final int currentMonth = mm - 1;
        final String currentMonthName = this.getMonthName(currentMonth);
        daysInMonth = this.getDaysInMonth(currentMonth);

        // Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
        final GregorianCalendar cal = new GregorianCalendar( yy, currentMonth, 1 );

        // December: the next month wraps to January of the following year.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = this.getDaysInMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear = yy + 1;
            Log.d( TAG, "*->PrevYear: " + prevYear + " PrevMonth:" + prevMonth
                    + " NextMonth: " + nextMonth + " NextYear: " + nextYear );
        } else if (currentMonth == 0) {
            // January: the previous month is December of the year before.
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = this.getDaysInMonth(prevMonth);
            nextMonth = 1;
            Log.d( TAG, "**--> PrevYear: " + prevYear + " PrevMonth:" + prevMonth
                    + " NextMonth: " + nextMonth + " NextYear: " + nextYear );
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            nextYear = yy;
            prevYear = yy;
            daysInPrevMonth = this.getDaysInMonth(prevMonth);
            Log.d( TAG, "***---> PrevYear: " + prevYear + " PrevMonth:" + prevMonth
                    + " NextMonth: " + nextMonth + " NextYear: " + nextYear );
        }

        // Compute how much to leave before before the first day of the
        // month; weeks start on Monday.
        trailingSpaces = cal.get( Calendar.DAY_OF_WEEK ) - 2;

        if (trailingSpaces == -1) {      // sunday
            trailingSpaces = 6;
        }

        // The leap check is made on the shown month and on the previous month, whose length
        // otherwise comes from the fixed table.
        if (cal.isLeapYear( cal.get( Calendar.YEAR ) ) && mm == 2) {
            ++daysInMonth;
        }
        if (cal.isLeapYear( prevYear ) && prevMonth == 1) {
            ++daysInPrevMonth;
        }

        // Days of the previous month
        for (int i = 0; i < trailingSpaces; i++) {
            // Numbers the borrowed days up to the previous month's last day. With January's 31
            // days and 5 leading cells, i = 0 gives 31 - 5 + 1 = 27, so the cells read 27 to 31.
            this.entries.add(String.valueOf((daysInPrevMonth - trailingSpaces) + DEFAULT_VALUE + i) + "-GREY" + "-" + this
                    .getMonthName(prevMonth) + "-" + prevYear);
        }

        // Current Month Days
        for (int i = 1; i <= daysInMonth; i++) {
            Log.d(currentMonthName, String.valueOf(i) + " " + this.getMonthName(currentMonth) + " "
                    + yy);

            // Only the day number is compared, not the month or year; getView checks the full date
            // before styling a BLUE cell as today.
            if (i == this.getCurrentDay()) {
                this.entries.add(String.valueOf(i) + "-BLUE" + "-" + this
                        .getMonthName(currentMonth) + "-" + yy);
            } else {
                this.entries.add(String.valueOf(i) + "-WHITE" + "-" + this
                        .getMonthName(currentMonth) + "-" + yy);
            }
        }

        // Days of the next month, until the last week is full
        for (int i = 0; i < this.entries.size() % 7; i++) {
            // The bound size % 7 is recomputed as the list grows, so the loop adds exactly 7 - r
            // cells when r = size % 7 is not 0, and none when it is 0. February 2014: 33 cells
            // give r = 5, the sizes go 34 and 35, and 35 % 7 = 0 ends the loop after 2 additions.
            Log.d(TAG, "NEXT MONTH:= " + this.getMonthName(nextMonth));
            this.entries.add(String.valueOf(i + 1) + "-GREY" + "-" + this.getMonthName(nextMonth) + "-"
                    + nextYear);
        }
    }

    private boolean isInRange(Date selection) {
        // Both bounds are inclusive, compared as milliseconds; the range must be loaded before
        // this is called.
        return selection.getTime() >= rangeStart.getTime() && selection.getTime() <= rangeEnd.getTime();
    }

    private Date resolveInitialDate(CalendarState state) {
        Calendar now = Calendar.getInstance();
        // TODAY keeps the current moment. INIT moves the date to the opening day of the chosen
        // game, keeping the current hour and minute, unless today already falls in that game's
        // stretch. Only month and day are tested, never the year. TYPE_RELAY always keeps the
        // current moment. On 1 March, for example, Olympic becomes 6 Feb 2014, Paralympic becomes
        // 8 Mar 2014, and relay stays on 1 March.
        switch (state) {
            case TODAY:
                break;
            case INIT:
                int hours = now.get(Calendar.HOUR_OF_DAY);
                int minutes = now.get(Calendar.MINUTE);

                if (now.get(Calendar.MONTH) < Calendar.FEBRUARY) {
                    switch (gameType) {
                        case TYPE_OLYMPIC:
                            now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                            break;
                        case TYPE_PARAYMPIC:
                            now.set(2014, Calendar.MARCH, 8, hours, minutes);
                            break;
                        case TYPE_RELAY:
                            break;
                    }
                } else if (now.get(Calendar.MONTH) == Calendar.FEBRUARY && now.get(Calendar.DAY_OF_MONTH) < 6) {
                    switch (gameType) {
                        case TYPE_OLYMPIC:
                            now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                            break;
                        case TYPE_PARAYMPIC:
                            now.set(2014, Calendar.MARCH, 8, hours, minutes);
                            break;
                        case TYPE_RELAY:
                            break;
                    }
                } else if (now.get(Calendar.MONTH) == Calendar.FEBRUARY && now.get(Calendar.DAY_OF_MONTH) <= 23) {
                    if (gameType == CalendarType.TYPE_PARAYMPIC) {
                        now.set(2014, Calendar.MARCH, 8, hours, minutes);
                    }
                } else if (now.get(Calendar.MONTH) == Calendar.MARCH && now.get(Calendar.DAY_OF_MONTH) < 8
                           || (now.get(Calendar.MONTH) == Calendar.FEBRUARY && now.get(Calendar.DAY_OF_MONTH) > 23)) {
                            switch (gameType) {
                                case TYPE_OLYMPIC:
                                    now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                                    break;
                                case TYPE_PARAYMPIC:
                                    now.set(2014, Calendar.MARCH, 8, hours, minutes);
                                    break;
                                case TYPE_RELAY:
                                    break;
                            }
                        }  else if (now.get(Calendar.MONTH) == Calendar.MARCH
                                    && now.get(Calendar.DAY_OF_MONTH) > 16) {
                                        switch (gameType) {
                                            case TYPE_OLYMPIC:
                                                now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                                                break;
                                            case TYPE_PARAYMPIC:
                                                now.set(2014, Calendar.MARCH, 8, hours, minutes);
                                                break;
                                            case TYPE_RELAY:
                                                break;
                                        }
                                    }  else if (now.get(Calendar.MONTH) == Calendar.MARCH) {
                                        switch (gameType) {
                                            case TYPE_OLYMPIC:
                                                now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                                                break;
                                            case TYPE_PARAYMPIC:
                                                break;
                                            case TYPE_RELAY:
                                                break;
                                        }
                                    }  else if (now.get(Calendar.MONTH) > Calendar.MARCH) {
                                        switch (gameType) {
                                            case TYPE_OLYMPIC:
                                                now.set(2014, Calendar.FEBRUARY, 6, hours, minutes);
                                                break;
                                            case TYPE_PARAYMPIC:
                                                now.set(2014, Calendar.MARCH, 8, hours, minutes);
                                                break;
                                            case TYPE_RELAY:
                                                break;
                                        }
                                    }
                break;
        }

        return now.getTime();
    }


    /**
     * Compares only the day of month of the given date with the range bounds.
     *
     * @param selectedDate selected day
     */
    private boolean isDayInRange(Date selectedDate) {
        // The range calendars are clones of the selection, so all three share its time zone and
        // settings. With the Olympic range 6 to 23, any date whose day of month is 6 to 23 passes,
        // in any month.
        Calendar selection = Calendar.getInstance();
        selection.setTime(selectedDate);

        Calendar rangeDateStart = (Calendar) selection.clone();
        Calendar rangeDateEnd = (Calendar) selection.clone();
        rangeDateStart.setTime(rangeStart);
        rangeDateEnd.setTime(rangeEnd);

        int day = selection.get( Calendar.DAY_OF_MONTH );

        return day >= rangeDateStart.get( Calendar.DAY_OF_MONTH ) &&
               day <= rangeDateEnd.get( Calendar.DAY_OF_MONTH );

    }

    private String getMonthName(final int monthIndex) {
        // monthIndex must lie in 0 to 11; anything else throws ArrayIndexOutOfBoundsException.
        return this.MONTH_NAMES[monthIndex];
    }

    private String getDayName(final int weekDayIndex) {
        return this.WEEKDAY_NAMES[weekDayIndex];
    }

    private int getDaysInMonth(final int monthIndex) {
        return this.DAYS_PER_MONTH[monthIndex];
    }

    private void setCurrentDay(final int day) {
        this.currentDay = day;
    }


    public int getCurrentDay() {
        return this.currentDay;
    }

    private void loadRangeForType() {
        // If a parse fails, the range fields keep their previous values, which are null on the
        // first load.
        final SimpleDateFormat dateFormat = new SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault() );

        try {
            switch (gameType) {
                case TYPE_OLYMPIC:
                    rangeStart = dateFormat.parse(olympicRange[0]);
                    rangeEnd = dateFormat.parse(olympicRange[1]);
                    break;
                case TYPE_PARAYMPIC:
                    rangeStart = dateFormat.parse(paralympicRange[0]);
                    rangeEnd = dateFormat.parse(paralympicRange[1]);
                    break;
                case TYPE_RELAY:
                    rangeStart = dateFormat.parse(relayRange[0]);
                    rangeEnd = dateFormat.parse(relayRange[1]);
                    break;
            }
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public String getEntry(final int position) {
        return this.entries.get(position);
    }


    public void setState(CalendarState state) {
        // Only currentDate is re-resolved. Entries, currentDay and the range stay as they were,
        // and notifyDataSetChanged is not called.
        currentDate = resolveInitialDate(state);
    }

    public void setListener(CalendarDateSelectListener listener) {
        this.listener = listener;
    }

    public void setGameType(CalendarType type) {
        // The range is reloaded before notifying, so the redraw in getView and isEnabled sees the
        // new bounds. currentDate is not re-resolved.
        this.gameType = type;
        loadRangeForType();
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the grid ask isEnabled for each position.
        return false;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public CalendarDateSelectListener getListener() {
        return listener;
    }

    public CalendarType getGameType() {
        return gameType;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    /*
        * (non-Javadoc)
        *
        * @see android.widget.Adapter#getCount()
        */
    @Override
    public int getCount() {
        return this.entries.size();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(final int position) {
        return this.getEntry(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id; entries never reorder after construction, which is what
        // hasStableIds relies on.
        return position;
    }

    @Override
    public View getView(final int position, View row, final ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.grid_item_schedule_calendar, parent, false);
        }
        // Overwritten on every call; the field only carries the current cell to the code below and
        // into selectedView.
        dayTextView = (TextView) row.findViewById( R.id.calendar_day_gridcell );

        if (isEnabled( position )) {
            dayTextView.setOnClickListener( this );
        } else {
            dayTextView.setOnClickListener( null );
        }

        // Splitting on "-" yields [day, color, month, year], for example "7-WHITE-02-2014".
        final String[] day_color = this.entries.get(position).split("-");
        final String theday = day_color[0];
        final String themonth = day_color[2];
        final String theyear = day_color[3];
        dayTextView.setText( theday );
        // The tag is in yyyy-MM-dd form for onClick's dateFormat, for example "2014-02-07".
        dayTextView.setTag( theyear + "-" + themonth + "-" + (Integer.parseInt( theday ) < 10 ? "0" + theday : theday) );

        if (day_color[1].equals( "GREY" )) {
            dayTextView.setTextColor( context.getResources().getColor( R.color.font_color_calendar_day_before ) );
            dayTextView.setBackgroundResource( normalBackround );
        }
        if (day_color[1].equals( "WHITE" )) {
            dayTextView.setTextColor( context.getResources().getColor( R.color.font_color_calendar_day_in_range ) );
            dayTextView.setBackgroundResource( normalBackround );
        }
        String paddedDay = (Integer.parseInt(theday) < 10 ? "0" + theday : theday);
        // The same date rebuilt in dd/MM/yyyy form for parseDate, for example "07/02/2014", to
        // compare with the range.
        String dateTocheck = paddedDay + "/" + themonth + "/" + theyear;
        Date convertedDate = parseDate(dateTocheck);

        // This overrides the grey or white background set above, and it also applies to borrowed
        // days of neighbouring months.
        if (convertedDate.getTime() >= rangeStart.getTime() && convertedDate.getTime() <= rangeEnd.getTime()) {
            dayTextView.setBackgroundResource( rangeBackground );
        }

        if (day_color[1].equals( "BLUE" )) {
            String currDate = theyear + "-" + themonth + "-" + paddedDay;

            // The today style is applied only when the cell's full date equals currentDate.
            // Otherwise the else branch picks the background from currentDate's place in the
            // range, not from this cell's date.
            if (currDate.equals(DateFormat.format("yyyy-MM-dd", currentDate))) {
                dayTextView.setTextColor( this.context.getResources().getColor( R.color.font_color_calendar_today ) );
                dayTextView.setBackgroundResource( todayBAckground );
                dayTextView.setSelected( true );
                // Recorded so that onClick can restore this cell's style when another day is
                // picked.
                selectedView = dayTextView;
            }else {
                dayTextView.setTextColor( this.context.getResources().getColor( R.color.font_color_calendar_day_in_range ) );

                if (isInRange( currentDate )) {
                    dayTextView.setBackgroundResource( rangeBackground );
                }else if (gameType == CalendarType.TYPE_OLYMPIC && isDayInRange( currentDate )) {
                    dayTextView.setBackgroundResource( rangeBackground );
                } else if (gameType == CalendarType.TYPE_PARAYMPIC && isDayInRange( currentDate )) {
                    dayTextView.setBackgroundResource( rangeBackground );
                } else {
                    dayTextView.setBackgroundResource( normalBackround );
                }

            }
        }
        String tagDay = (Integer.parseInt(theday) < 10 ? "0" + theday : theday);
        String tagMonth = themonth;
        // The row tag reads "dd.MM.yyyy.position", for example "07.02.2014.12"; onClick hands this
        // string to the listener.
        row.setTag(tagDay + "." + tagMonth + "." + theyear + "." + position);
        return row;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        final String[] day_color = this.entries.get(position).split("-");

        final String theday = day_color[0];
        final String themonth = day_color[2];
        final String theyear = day_color[3];

        String dateTocheck = (Integer.parseInt(theday) < 10 ? "0" + theday : theday) + "/" + themonth + "/" + theyear;

        Date convertedDate = parseDate(dateTocheck);

        // Only days inside the loaded range can be clicked. With the Olympic range,
        // "5-WHITE-02-2014" becomes 05/02/2014, which is before 06/02/2014, so it is disabled.
        return (convertedDate.getTime() >= rangeStart.getTime()) && (convertedDate.getTime() <= rangeEnd.getTime());
    }

    @Override
    public void onClick(final View view) {
        // The yyyy-MM-dd tag set in getView.
        final String date_month_year = (String) view.getTag();
        try {
            // Parsed here only for logging, but a ParseException still skips all the selection
            // handling below.
            Log.d( TAG, "Parsed Date: " + dateFormat.parse( date_month_year ).toString() );
            Log.d( TAG, "Tag value = " + ((ViewGroup) view.getParent()).getTag() );

            if (selectedView != null) {
                selectedView.setTextColor( context.getResources().getColor( R.color.font_color_calendar_day_in_range ) );
                selectedView.setSelected( false );
                // The previous cell's background is restored according to whether its own tagged
                // date lies in range.
                if(!isInRange(dateFormat.parse((String) selectedView.getTag()))){
                    selectedView.setBackgroundResource( normalBackround );
                }else {
                    selectedView.setBackgroundResource( rangeBackground );
                }
            }

            selectedView = (TextView) view;
            selectedView.setTextColor( context.getResources().getColor( android.R.color.white ) );
            selectedView.setSelected( true );

            // Reads the tag of the text view's parent, which getView set as the row tag when the
            // text view sits directly in the row. The listener must be set through setListener
            // before any click.
            listener.onDateSelected( (String) ((ViewGroup) view.getParent()).getTag() );


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the cell from the most recent getView call.
     */
    private TextView dayTextView;
}
