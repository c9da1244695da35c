// Stand-in for HorizontalExpCalendar's BaseCellView: a calendar cell's text, greyed on weekends.
package com.mikesu.horizontalexpcalendar.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BaseCellView extends TextView {
    public enum DayType { WEEKEND, NO_WEEKEND }

    public BaseCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setDayType(DayType dayType) {
        setTextColor(dayType == DayType.WEEKEND ? Color.GRAY : Color.BLACK);
    }
}
