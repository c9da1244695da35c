/*
 * Shows a vertically scrolling list of years, with one item for each year from a minimum to a
 * maximum year inclusive, backed by YearlyCalendarAdapter. The constructor installs a vertical
 * LinearLayoutManager and a scroll listener. Call setController before setup: the adapter is built
 * on the first setup call with whatever controller is set at that moment, and it forwards each
 * month tap to that controller. setup builds the adapter once, attaches it and scrolls to the
 * default date's year.
 */
package com.bradetia.FinalSurge.views.Calendars.YearlyCalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController;

import org.joda.time.DateTime;

/**
 * Vertically scrolling list with one item per year between a minimum and maximum year.
 */
public class YearlyCalendar extends RecyclerView {

    /**
     * Created on the first setUpAdapter call and reused afterwards, so later setup calls keep the
     * first minimum year, maximum year and dot setting.
     */
    protected YearlyCalendarAdapter mAdapter;
    protected int mCurrentScrollState = 0;
    /**
     * Holds the dy of the most recent scroll event, which is a per-event delta rather than an
     * absolute scroll offset.
     */
    protected long mPreviousScrollPosition;
    protected int mPreviousScrollState = 0;
    protected Context mContext;


    private MonthlyDatePickerController mController;
    private OnScrollListener onScrollListener;

    public YearlyCalendar(Context context) {
        this(context, null);
    }

    public YearlyCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearlyCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview skips layout setup, and init does not run there.
        if (!isInEditMode()) {
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            init(context);
        }
    }

    public void setController(MonthlyDatePickerController controller) {
        mController = controller;
    }

    public void setup(DateTime defaultDate, boolean showDots, int minYear, int maxYear) {
        setUpAdapter(defaultDate, showDots, minYear, maxYear);
        setAdapter(mAdapter);
    }

    public void updateView() {
        // Redraws every year item without changing the item count.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        this.mContext = context;


        onScrollListener = new OnScrollListener() {

            /**
             * Remembers the last vertical scroll delta and scroll state while a child is shown.
             */
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                YearlyCalendarYearView child = (YearlyCalendarYearView) view.getChildAt(0);
                // Returns before recording anything when no year view is attached yet.
                if (child == null) {
                    return;
                }

                mPreviousScrollPosition = dy;
                mPreviousScrollState = mCurrentScrollState;

            }
        };
        setUpListView();
    }

    public void setUpAdapter(DateTime defaultDate, boolean showDots, int minYear, int maxYear) {
        if (mAdapter == null) {
            mAdapter = new YearlyCalendarAdapter(getContext(), getController(), defaultDate, showDots, minYear, maxYear);
        }
        int year = defaultDate.getYear();
        // The position reduces to year minus minYear. With minYear 2000, maxYear 2030 and a 2024
        // default, 30 - (30 - 24) = 24, which is the index of 2024. This relies on the
        // LinearLayoutManager set in init.
        getLayoutManager().scrollToPosition(maxYear - minYear-(maxYear - year));
    }

    /**
     * Sets all the required fields for the list view. Override this method to
     * set a different list view behavior.
     */
    protected void setUpListView() {
        setVerticalScrollBarEnabled(false);
        addOnScrollListener(onScrollListener);
        setFadingEdgeLength(0);
    }

    protected MonthlyDatePickerController getController() {
        return mController;
    }

    public String getCurrentVisibleYear() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        // Maps the adapter position of the first visible item back to a year through the adapter;
        // position 5 with minYear 2000 gives "2005".
        int i = layoutManager.findFirstVisibleItemPosition();
        return mAdapter.getCurrentVisibleYear(i);
    }

}
