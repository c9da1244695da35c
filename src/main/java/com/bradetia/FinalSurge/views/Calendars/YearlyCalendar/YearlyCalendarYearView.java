/*
 * Draws one year of a yearly calendar as a grid of month titles and day numbers, three months to a
 * row, and turns a tap into the month under it. setParams fixes the year and the weekday of
 * January 1, and setMinAndMaxYear marks the first and last years, which show only part of the
 * year, cut at the current month held in monthOfYear. onMeasure sizes the height from the number
 * of month rows shown, and onSizeChanged records the width. onDraw walks the months in order and
 * carries the weekday column from month to month in the shared mWeekStart field, and
 * getMonthFromLocation inverts the same grid geometry for touches.
 */
package com.bradetia.FinalSurge.views.Calendars.YearlyCalendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Marks;
import com.mikesu.horizontalexpcalendar.model.MarkSetup;
import com.bradetia.FinalSurge.R;
import com.bradetia.FinalSurge.util.CalendarUtils;
import com.bradetia.FinalSurge.util.Helpers;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;

import org.joda.time.DateTime;

/**
 * Each instance shows one year. A caller must set the year through setParams before it is drawn.
 */
public class YearlyCalendarYearView extends View {
    public static final String VIEW_PARAMS_YEAR = "year";

    private OnMonthClickListener mOnMonthClickListener;
    /**
     * These sizes are static but are assigned in every constructor from resources, so all
     * instances share whatever the most recently constructed view loaded.
     */
    protected static int MINI_DAY_NUMBER_TEXT_SIZE;
    protected static int MONTH_LABEL_TEXT_SIZE;
    protected static int YEAR_LABEL_TEXT_SIZE;
    protected static int MONTH_DAY_LABEL_TEXT_SIZE;
    protected static int MONTH_HEADER_SIZE;
    protected static int YEAR_HEADER_SIZE;
    protected static int DAY_SELECTED_CIRCLE_SIZE;
    protected static int SMALL_CIRCLE_STROKE_WIDTH;
    protected int mWidth;
    protected int mMonthWidth = 0;

    protected int mMonthHeight;
    protected int mRowHeight;
    protected int mCalendarPadding;
    protected int mPadding;
    protected float mDisplayDPI;

    /**
     * The current month, 1 to 12, taken when the view is created. In the first year it is the
     * first month drawn, and in the last year it is the last month drawn.
     */
    protected int monthOfYear = new DateTime().getMonthOfYear();
    /**
     * Both bounds stay 0 until setMinAndMaxYear is called.
     */
    protected int minYear = 0;
    protected int maxYear = 0;
    protected Paint mMonthTitlePaint;
    protected Paint mYearTitlePaint;
    protected Paint mYearUnderlinePaint;
    // header month rectangle
    protected Paint mMonthTitleBGPaint;
    protected Paint mSelectedCirclePaint;
    protected Paint mSelectedCircleStrokePaint;
    protected Paint mDayStrokeCirclePaint;
    protected Paint mDayFillCirclePaint;
    protected Paint mMonthDayLabelPaint;
    protected Paint mMonthNumPaint;
    protected int mMonthTitleBGColor;

    protected boolean mHasToday = false;
    protected int mToday = -1;

    /**
     * Starts as a Calendar weekday constant, but while drawing it holds the 0–6 column where the
     * next day number goes. After each month it holds the column that follows that month's last
     * day.
     */
    protected int mWeekStart = Calendar.SUNDAY;
    protected int mNumDays = 7;
    protected int mNumCells = mNumDays;
    /**
     * DAY_OF_WEEK of January 1 (1 = Sunday … 7 = Saturday), set by setParams.
     */
    private int mDayOfWeekStart = 0;
    protected int mMonthTextColor;
    private String mMonthTitleTypeface;
    protected int mCurrentDayTextColor;
    protected int mYearTextColor;
    protected int mYearUnderlineColor;
    protected int mDayTextColor;
    protected int mDayNumColor;
    protected int mPreviousDayColor;
    protected int mSelectedDaysColor;
    protected int mSelectedDaysTextColor;
    protected int mWeekendTextColor;
    private String mDayOfWeekTypeface;
    protected int mMonthTitlePadding;
    protected boolean showDots;
    protected int mYear;
    /**
     * Number of three-month rows skipped at the top of the first year. drawMonthNums sets it and
     * getMonthFromLocation reads it to shift taps down to the right month.
     */
    private int minRow = 0;

    final Time today;
    Context mContext;
    private final Calendar mCalendar;

    public YearlyCalendarYearView(Context context) {
        super(context);
        mContext = context;
        Resources resources = context.getResources();
        mCalendar = CalendarUtils.INSTANCE.getCalendarInstance();
        // The week starts on Sunday or Monday, following the shared Config setting.
        mCalendar.setFirstDayOfWeek(Config.INSTANCE.getFIRST_DAY_OF_WEEK().equals(Config.FirstDay.SUNDAY) ? Calendar.SUNDAY : Calendar.MONDAY);

        today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        mDayOfWeekTypeface = "sans-serif";
        mMonthTitleTypeface = "sans-serif";

        mCurrentDayTextColor = Helpers.INSTANCE.getColor(context,R.color.primary);
        mMonthTextColor = Helpers.INSTANCE.getColor(context,R.color.primary);
        mYearTextColor = Helpers.INSTANCE.getColor(context,R.color.regularText);
        mYearUnderlineColor = Helpers.INSTANCE.getColor(context,R.color.borderBase);
        mDayTextColor = Helpers.INSTANCE.getColor(context,R.color.primaryText);
        mDayNumColor = Helpers.INSTANCE.getColor(context,R.color.regularText);
        mPreviousDayColor = Helpers.INSTANCE.getColor(context,R.color.primaryText);
        mSelectedDaysColor = Helpers.INSTANCE.getColor(context,R.color.primary);
        mSelectedDaysTextColor = Helpers.INSTANCE.getColor(context,R.color.white);
        mWeekendTextColor = Helpers.INSTANCE.getColor(context,R.color.mediumGray);
        mMonthTitleBGColor = 0;
        mMonthTitlePadding = 18;
        mDisplayDPI = context.getResources().getDisplayMetrics().density;

        MINI_DAY_NUMBER_TEXT_SIZE = resources.getDimensionPixelSize(R.dimen
                .yearly_calendar_text_size_day);
        MONTH_LABEL_TEXT_SIZE = resources.getDimensionPixelSize(R.dimen.yearly_calendar_text_size_month);
        YEAR_LABEL_TEXT_SIZE = resources.getDimensionPixelSize(R.dimen.yearly_calendar_text_size_year);
        MONTH_DAY_LABEL_TEXT_SIZE = resources.getDimensionPixelSize(R.dimen
                .yearly_calendar_text_size_day_name);
        MONTH_HEADER_SIZE = resources.getDimensionPixelOffset(R.dimen
                .yearly_calendar_month_header_height);
        YEAR_HEADER_SIZE = resources.getDimensionPixelOffset(R.dimen
                .yearly_calendar_year_header_height);
        DAY_SELECTED_CIRCLE_SIZE = resources.getDimensionPixelOffset(R.dimen
                .yearly_calendar_selected_day_radius);
        mPadding = resources.getDimensionPixelOffset(R.dimen.yearly_calendar_months_padding);
        SMALL_CIRCLE_STROKE_WIDTH = resources.getDimensionPixelSize(R.dimen
                .yearly_calendar_small_circle_stroke_width);
        mMonthHeight = resources.getDimensionPixelOffset(R.dimen.yearly_calendar_month_row_height);
        // Each month block is split into six week rows, the most a month can span.
        mRowHeight = mMonthHeight / 6;
        // Converts the 18 dp title padding to pixels.
        mCalendarPadding = (int) (mMonthTitlePadding * mDisplayDPI);
        initView();
    }

    private void drawYearTitle(Canvas canvas) {
        int y = YEAR_HEADER_SIZE;
        // The year text sits two thirds of the way down the header, and the underline runs along
        // the header's bottom edge.
        int y_end = y / 3 * 2;

        canvas.drawLine(mCalendarPadding, y, mWidth - mCalendarPadding, y, mYearUnderlinePaint);
        canvas.drawText(getYearString(), mCalendarPadding, y_end, mYearTitlePaint);
    }

    private void drawMonthTitle(Canvas canvas, int x, int y, int month) {
        int y_end = y;
        canvas.drawText(getMonthString(month), x, y_end, mMonthTitlePaint);
    }

    /**
     * Turns the Calendar weekday of January 1 into a 0–6 column counted from the week start,
     * wrapping past the end of the week. Example: Jan 1 on Sunday (1) with a Monday (2) week start
     * gives 1 + 7 − 2 = 6, the last column. Wednesday (4) with a Sunday (1) start gives 3.
     */
    private int findDayOffset() {
        return (mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + mNumDays) : mDayOfWeekStart) - mWeekStart;
    }

    private String getYearString() {
        return String.valueOf(mCalendar.get(Calendar.YEAR));
    }

    private String getMonthString(int month) {
        return CalendarUtils.INSTANCE.getMonthShortTitle(month, mContext);
    }

    private void onMonthClick(YearlyCalendarAdapter.CalendarDay date) {
        if (mOnMonthClickListener != null) {
            mOnMonthClickListener.onMonthClick(this, date);
        }
    }

    /**
     * month is 0-based, matching Time.month.
     */
    private boolean sameDay(int monthDay, int month, Time time) {
        return mYear == time.year && month == time.month && monthDay == time.monthDay;
    }

    /**
     * Draws one month's title and day numbers and advances the shared weekday column. isFirstMonth
     * is true for every month of the first year. For that year, whole rows of months before the
     * current one are removed, so the current month's row moves to the top. Example: monthOfYear 8
     * gives minRow 2, so August (month 7, row 7 / 3 = 2) is drawn in row 0.
     */
    protected void drawMonthNums(Canvas canvas, int month, boolean isFirstMonth) {
        minRow = 0;

        int dayRow = month / 3;

        if (isFirstMonth) {
            if (this.monthOfYear > 3) {
                minRow = 1;
                dayRow--;
            }
            if (this.monthOfYear > 6) {
                minRow = 2;
                dayRow--;
            }
            if (this.monthOfYear > 9) {
                minRow = 3;
                dayRow--;
            }
        }

        // Baseline of the month's first week row, allowing one header per row plus the leading
        // one. Example: for row 0, y = 2·MH + YH, and the title then sits at YH + MH.
        int y = (dayRow + 2) * MONTH_HEADER_SIZE + dayRow * mMonthHeight + YEAR_HEADER_SIZE;
        // Width left after four paddings, split into three month columns and then into seven day
        // cells.
        int dayWidth = (mWidth - 4 * mCalendarPadding) / 3 / mNumDays;
        // Starts where the previous month stopped, so months must be drawn in calendar order.
        int j = mWeekStart;
        int x = 0;

        // The left and right columns sit against the padding. The middle column is centred in the
        // space left over between them.
        switch (month % 3) {
            case 0:
                x = mCalendarPadding;
                break;
            case 1:
                x = mCalendarPadding + mMonthWidth + (mWidth - 2 * mCalendarPadding - 3 * mMonthWidth) / 2;
                break;
            case 2:
                x = mWidth - mCalendarPadding - mMonthWidth;
                break;
        }

        drawMonthTitle(canvas, x, y - MONTH_HEADER_SIZE, month);
        // Lifts the first week row half a header above the computed baseline.
        y -= MONTH_HEADER_SIZE / 2;

        // i is the day number, from 1 to the month length that dayDraw put in mNumCells.
        for (int i = 1; i <= mNumCells; i++) {
            // Centre of cell j, because the text is centre-aligned.
            int x_position = x + dayWidth / 2 + (dayWidth * j);
            int y_position = y;
            // The color and typeface are reset for each day because today and mark colors change
            // this shared paint.
            mMonthNumPaint.setColor(mDayNumColor);
            mMonthNumPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (mHasToday && mToday == i) {
                mMonthNumPaint.setColor(mCurrentDayTextColor);
                // The ring around today is raised by a third of the text size so it centres on the
                // number rather than on its baseline.
                canvas.drawCircle(x_position, y_position - MINI_DAY_NUMBER_TEXT_SIZE / 3, DAY_SELECTED_CIRCLE_SIZE, mSelectedCircleStrokePaint);
            }


            if(showDots){
                // DateTime months are 1-based, hence month + 1.
                DateTime date = new DateTime().withDate(mYear,month+1,i);
                MarkSetup markSetup = Marks.INSTANCE.getMark(date);
                if (markSetup != null) {
                    // A mark whose color is 0 leaves the default day color in place.
                    if (markSetup.getColor() != 0) {
                        mMonthNumPaint.setColor(markSetup.getColor());
                    }
                }
            }
            canvas.drawText(String.format("%d", i), x_position, y_position, mMonthNumPaint);

            j++;
            // After the seventh column, wrap to column 0 and move down one week row.
            if (j == mNumDays) {
                j = 0;
                y += mRowHeight;
            }
        }

        // Hands the next month the column after this month's last day.
        mWeekStart = j;
    }

    /**
     * Maps a touch point back to the first day of a month, or returns null for points outside the
     * padding, outside months that are drawn, or outside 0–11. The row comes from the height of
     * the year header plus one header and one block per row. The column comes from equal thirds of
     * the padded width.
     */
    public YearlyCalendarAdapter.CalendarDay getMonthFromLocation(float x, float y) {
        int padding = this.mPadding;
        if ((x < padding) || (x > mWidth - this.mPadding)) {
            return null;
        }

        int row = (int) ((y - YEAR_HEADER_SIZE) / (MONTH_HEADER_SIZE + mMonthHeight));

        int columnWidth = (mWidth - 2 * padding) / 3;
        int column = (int) ((x - padding) / columnWidth);

        int month = column + row * 3;

        // In the last year, months after the current month are not drawn, so taps there are
        // ignored.
        if (mYear == maxYear && month >= monthOfYear) return null;

        // In the first year, visual row 0 is really row minRow, so the month index is shifted by
        // that many rows of three.
        if(mYear == minYear)
            month += minRow * 3;

        // Rejects the empty slots before the current month in the first year's top row.
        if (mYear == minYear && month < monthOfYear - 1) return null;

        if(month > 11 || month < 0){
            return null;
        }

        // The month stays 0-based and the day is always 1.
        return new YearlyCalendarAdapter.CalendarDay(mYear, month, 1);
    }

    protected void initView() {
        mMonthTitlePaint = new Paint();
        mMonthTitlePaint.setAntiAlias(true);
        mMonthTitlePaint.setTextSize(MONTH_LABEL_TEXT_SIZE);
        mMonthTitlePaint.setTypeface(Typeface.create(mMonthTitleTypeface, Typeface.NORMAL));
        mMonthTitlePaint.setColor(mMonthTextColor);
        mMonthTitlePaint.setTextAlign(Paint.Align.LEFT);
        mMonthTitlePaint.setStyle(Paint.Style.FILL);

        mYearTitlePaint = new Paint();
        mYearTitlePaint.setAntiAlias(true);
        mYearTitlePaint.setTextSize(YEAR_LABEL_TEXT_SIZE);
        mYearTitlePaint.setTypeface(Typeface.create(mMonthTitleTypeface, Typeface.NORMAL));
        mYearTitlePaint.setColor(mYearTextColor);
        mYearTitlePaint.setTextAlign(Paint.Align.LEFT);
        mYearTitlePaint.setStyle(Paint.Style.FILL);

        mYearUnderlinePaint = new Paint();
        mYearUnderlinePaint.setAntiAlias(true);
        mYearUnderlinePaint.setColor(mYearUnderlineColor);
        mYearUnderlinePaint.setStyle(Paint.Style.FILL);

        mMonthTitleBGPaint = new Paint();
        mMonthTitleBGPaint.setFakeBoldText(true);
        mMonthTitleBGPaint.setAntiAlias(true);
        mMonthTitleBGPaint.setColor(mMonthTitleBGColor);
        mMonthTitleBGPaint.setTextAlign(Paint.Align.CENTER);
        mMonthTitleBGPaint.setStyle(Paint.Style.FILL);

        mSelectedCirclePaint = new Paint();
        mSelectedCirclePaint.setFakeBoldText(true);
        mSelectedCirclePaint.setAntiAlias(true);
        mSelectedCirclePaint.setColor(mSelectedDaysColor);
        mSelectedCirclePaint.setTextAlign(Paint.Align.CENTER);
        mSelectedCirclePaint.setStyle(Paint.Style.FILL);

        mSelectedCircleStrokePaint = new Paint();
        mSelectedCircleStrokePaint.setFakeBoldText(true);
        mSelectedCircleStrokePaint.setAntiAlias(true);
        mSelectedCircleStrokePaint.setColor(mSelectedDaysColor);
        mSelectedCircleStrokePaint.setTextAlign(Paint.Align.CENTER);
        mSelectedCircleStrokePaint.setStyle(Paint.Style.STROKE);
        mSelectedCircleStrokePaint.setStrokeWidth(SMALL_CIRCLE_STROKE_WIDTH);

        mDayStrokeCirclePaint = new Paint();
        mDayStrokeCirclePaint.setAntiAlias(true);
        mDayStrokeCirclePaint.setColor(Color.WHITE);
        mDayStrokeCirclePaint.setStyle(Paint.Style.FILL);

        mDayFillCirclePaint = new Paint();
        mDayFillCirclePaint.setAntiAlias(true);
        mDayFillCirclePaint.setColor(mSelectedDaysColor);
        mDayFillCirclePaint.setStyle(Paint.Style.FILL);

        mMonthDayLabelPaint = new Paint();
        mMonthDayLabelPaint.setAntiAlias(true);
        mMonthDayLabelPaint.setTextSize(MONTH_DAY_LABEL_TEXT_SIZE);
        mMonthDayLabelPaint.setColor(mDayTextColor);
        mMonthDayLabelPaint.setTypeface(Typeface.create(mDayOfWeekTypeface, Typeface.NORMAL));
        mMonthDayLabelPaint.setStyle(Paint.Style.FILL);
        mMonthDayLabelPaint.setTextAlign(Paint.Align.CENTER);
        mMonthDayLabelPaint.setFakeBoldText(true);

        mMonthNumPaint = new Paint();
        mMonthNumPaint.setAntiAlias(true);
        mMonthNumPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mMonthNumPaint.setStyle(Paint.Style.FILL);
        mMonthNumPaint.setTextAlign(Paint.Align.CENTER);
        mMonthNumPaint.setFakeBoldText(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The column of January 1 is rebuilt on every draw, because each draw advances mWeekStart
        // through the months.
        mCalendar.set(Calendar.YEAR, mYear);
        mWeekStart = mCalendar.getFirstDayOfWeek();
        mWeekStart = findDayOffset();
        drawYearTitle(canvas);

        // Must be set before dayDraw, because drawMonthNums places the middle and right columns
        // with it.
        this.mMonthWidth = (mWidth - 4 * mCalendarPadding) / 3;

        if (minYear == mYear) {
            // Months before the current one are not drawn in the first year, but the weekday
            // column still advances over them. Example: January 1 in column 3 with 31 days gives
            // (3 + 31) % 7 = 6 for February 1.
            for (int month = 0; month < monthOfYear - 1; month++) {
                mWeekStart = (mWeekStart + CalendarUtils.INSTANCE.getDaysInMonth(month, mYear)) % mNumDays;
            }
            for (int month = (monthOfYear - 1); month < 12; month++) {
                dayDraw(month, canvas, true);
            }
        } else if (maxYear == mYear) {
            // The last year draws January through the current month (0-based months up to
            // monthOfYear − 1).
            for (int month = 0; month < monthOfYear; month++) {
                dayDraw(month, canvas, false);
            }
        } else {
            for (int month = 0; month < 12; month++) {
                dayDraw(month, canvas, false);
            }
        }
    }

    /**
     * Works out whether today falls in this month and, if so, on which day, then sets the month
     * length before drawing. These fields are cleared first so one month's values never carry into
     * the next.
     */
    private void dayDraw(int month, Canvas canvas, boolean isFirstMonth) {
        mHasToday = false;
        mToday = -1;
        mNumCells = CalendarUtils.INSTANCE.getDaysInMonth(month ,mYear);
        for (int i = 0; i < mNumCells; i++) {
            int day = i + 1;
            if (sameDay(day, month, today)) {
                mHasToday = true;
                mToday = day;
            }
        }
        drawMonthNums(canvas, month, isFirstMonth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Rows shown are ceil(months / 3), plus one extra header to match the leading header
        // offset in drawMonthNums. Example: monthOfYear 5 gives 2 rows, so the height is YH + 3·MH
        // + 2 month blocks.
        if (mYear == maxYear && maxYear > 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    YEAR_HEADER_SIZE + MONTH_HEADER_SIZE * ((int) Math.ceil(monthOfYear / 3.) + 1) + mMonthHeight * ((int) Math.ceil(monthOfYear / 3.)));
        } else if(mYear == minYear && minYear > 0){
            // The first year shows 12 − (monthOfYear − 1) months. Example: monthOfYear 5 shows 8
            // months, which takes 3 rows.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    YEAR_HEADER_SIZE + MONTH_HEADER_SIZE * ((int) Math.ceil((12 - (monthOfYear - 1)) / 3.) + 1) + mMonthHeight * ((int) Math.ceil((12 - (monthOfYear - 1)) / 3.)));
        }else {
            // A full year takes 4 rows and 5 headers.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    YEAR_HEADER_SIZE + MONTH_HEADER_SIZE * 5 + mMonthHeight * 4);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width is kept for layout in drawing and for hit-testing touches.
        mWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, including ACTION_DOWN, keeps the gesture coming so that
        // ACTION_UP arrives here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            YearlyCalendarAdapter.CalendarDay date = getMonthFromLocation(event.getX(), event.getY());
            if (date != null) {
                onMonthClick(date);
            }
        }
        return true;
    }

    /**
     * Asks for a new layout so onMeasure recomputes the height after the year changes.
     */
    public void reuse() {
        requestLayout();
    }

    /**
     * The map must contain the year key, or an InvalidParameterException is thrown. The map is
     * also stored as the view tag. It moves the shared calendar to January 1 of that year and
     * records its weekday for findDayOffset.
     */
    public void setParams(HashMap<String, Integer> params) {
        if (!params.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify year for this view");
        }
        setTag(params);
        mYear = params.get(VIEW_PARAMS_YEAR);

        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_YEAR, 1);
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Unboxes both values, so passing null throws a NullPointerException.
     */
    public void setMinAndMaxYear(Integer minYear, Integer maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public void setShowDots(boolean showDots) {
        this.showDots = showDots;
    }

    /**
     * Receives the view and the first day of the month that was tapped.
     */
    public interface OnMonthClickListener {
        void onMonthClick(YearlyCalendarYearView view, YearlyCalendarAdapter.CalendarDay date);
    }

    /**
     * Only one listener is held, and passing null stops click delivery.
     */
    public void setOnMonthClickListener(OnMonthClickListener listener) {
        mOnMonthClickListener = listener;
    }
}
