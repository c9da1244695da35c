// Stand-in for HorizontalExpCalendar's LabelCellView: a day name over a calendar column.
package com.mikesu.horizontalexpcalendar.view.cell;

import android.content.Context;

public class LabelCellView extends BaseCellView {
    public LabelCellView(Context context) {
        super(context);
        setTextSize(12f);
    }
}
