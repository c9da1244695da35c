/*
 * Supplies one YearlyCalendarYearView for each year from minYear to maxYear inclusive, mapping
 * adapter position p to year minYear + p. Each view holder wires its year view with the year
 * range, the dot setting and this adapter as the month-click listener. Binding resets the view and
 * passes it the year in a params map. A tapped day comes back through onMonthClick, triggers a
 * full refresh, and goes to the controller with its month converted from zero-based to one-based.
 */
package com.bradetia.FinalSurge.views.Calendars.YearlyCalendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikesu.horizontalexpcalendar.common.Config;
import com.bradetia.FinalSurge.util.CalendarUtils;
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class YearlyCalendarAdapter extends RecyclerView.Adapter<YearlyCalendarAdapter.ViewHolder> implements YearlyCalendarYearView.OnMonthClickListener {

    private final Context mContext;
    private final MonthlyDatePickerController mController;
    /**
     * Set up in the constructor with the configured first day of the week (Sunday, otherwise
     * Monday) and with the default date.
     */
    private final Calendar calendar = CalendarUtils.INSTANCE.getCalendarInstance();
    private Integer minYear;
    private boolean showDots;
    private Integer maxYear;


    YearlyCalendarAdapter(Context context, MonthlyDatePickerController controller, DateTime defaultDate, boolean showDots, int minYear, int maxYear) {
        calendar.setFirstDayOfWeek(Config.INSTANCE.getFIRST_DAY_OF_WEEK().equals(Config.FirstDay.SUNDAY) ? Calendar.SUNDAY : Calendar.MONDAY);
        calendar.setTime(defaultDate.toDate());
        this.maxYear = maxYear;
        this.minYear = minYear;
        mContext = context;
        mController = controller;
        this.showDots = showDots;
        // Joda months run from 1 to 12, while CalendarDay keeps java.util.Calendar's zero-based
        // month, hence the minus one; March becomes 2.
        YearlyCalendarAdapter.CalendarDay selectedDay = new YearlyCalendarAdapter.CalendarDay(defaultDate.getYear(), defaultDate.getMonthOfYear() - 1, defaultDate.getDayOfMonth());
        setSelectedDay(selectedDay);
    }

    @Override
    public YearlyCalendarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        YearlyCalendarYearView item = new YearlyCalendarYearView(mContext);
        return new YearlyCalendarAdapter.ViewHolder(item, this, showDots, minYear, maxYear);

    }

    @Override
    public void onBindViewHolder(YearlyCalendarAdapter.ViewHolder holder, int position) {
        YearlyCalendarYearView v = holder.simpleMonthView;
        HashMap<String, Integer> drawingParams = new HashMap<>();
        int year = position + minYear;
        // Clears any state left from the year this recycled view last showed, before the new
        // params are applied.
        v.reuse();
        // The year view reads its year from the "year" key.
        drawingParams.put("year", year);
        v.setParams(drawingParams);
        // Enables onDraw for the view; invalidate then requests a redraw with the new year.
        v.setWillNotDraw(false);
        v.invalidate();

    }

    @Override
    public int getItemCount() {
        // Inclusive count: the years 2000 to 2030 give 31 items.
        return maxYear - minYear + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getCurrentVisibleYear(int index) {
        // Inverse of the binding mapping: index 5 with minYear 2000 returns "2005".
        return String.valueOf(index + minYear);
    }

    @Override
    public void onMonthClick(com.bradetia.FinalSurge.views.Calendars.YearlyCalendar.YearlyCalendarYearView view, YearlyCalendarAdapter.CalendarDay day) {
        // A click that resolves to no day is ignored.
        if (day != null) {
            onDayTapped(day);
        }
    }

    private void onDayTapped(YearlyCalendarAdapter.CalendarDay day) {
        setSelectedDay(day);
        // Adds one to turn the zero-based month back into 1 to 12 for the controller. That
        // controller is whatever was set on YearlyCalendar before setup.
        mController.onDayOfMonthSelected(day.year, day.month + 1, day.day, true);
    }

    private void setSelectedDay(YearlyCalendarAdapter.CalendarDay day) {
        // Rebinds every year item so that all views redraw after a selection.
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        final YearlyCalendarYearView simpleMonthView;

        public ViewHolder(View itemView, YearlyCalendarYearView.OnMonthClickListener onMonthClickListener, boolean showDots, Integer minYear, Integer maxYear) {
            super(itemView);
            simpleMonthView = (YearlyCalendarYearView) itemView;
            // Each year item fills the list's width and height.
            simpleMonthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            simpleMonthView.setMinAndMaxYear(minYear, maxYear);
            simpleMonthView.setClickable(true);
            simpleMonthView.setShowDots(showDots);
            simpleMonthView.setOnMonthClickListener(onMonthClickListener);
        }

    }

    /**
     * A date held as year, zero-based month and day of month, following java.util.Calendar field
     * conventions.
     */
    public static class CalendarDay implements Serializable {

        private static final long serialVersionUID = -5456695978688356202L;
        /**
         * Created lazily by getDate and reused on later calls.
         */
        private Calendar calendar;
        int day;
        int month;
        int year;

        CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public void set(YearlyCalendarAdapter.CalendarDay date) {
            year = date.year;
            month = date.month;
            day = date.day;
        }

        void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            if (calendar == null) {
                calendar = CalendarUtils.INSTANCE.getCalendarInstance();
            }
            // Only year, month and day are set, so the time-of-day fields keep whatever the
            // calendar already held. Month 0 with day 15 yields January 15.
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return "{ year: " + year + ", month: " + month + ", day: " + day + " }";
        }

    }
}
