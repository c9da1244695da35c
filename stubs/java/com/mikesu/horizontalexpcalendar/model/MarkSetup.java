// Stand-in for HorizontalExpCalendar's MarkSetup (a fork): what a day of the calendar is marked with.
package com.mikesu.horizontalexpcalendar.model;

public class MarkSetup {
    private boolean mToday;
    private boolean mSelected;
    private int mColor;
    private boolean mFilled;

    public boolean isToday() {
        return mToday;
    }

    public void setToday(boolean today) {
        mToday = today;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    /** Colour of the day's dot; 0 means no dot. */
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public boolean isFilled() {
        return mFilled;
    }

    public void setFilled(boolean filled) {
        mFilled = filled;
    }
}
