// Stand-in for MPAndroidChart's PieChartRenderer: draws the slices, then the hole and centre text as extras.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer {
    protected PieChart mChart;
    protected ChartAnimator mAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The view port handler is dropped here, while the library's renderer keeps it.
     */
    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
    }

    /** Slices clockwise from the top, each sized by its share of the total. */
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        if (total <= 0f) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        float space = radius > 0f ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        // Slices always start at the top here, while the library starts them at the chart's
        // rotation angle.
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mAnimator.getPhaseY();
            if (sweep > space) {
                mPaint.setColor(set.getColor(i));
                c.drawArc(oval, angle + space / 2f, sweep - space, true, mPaint);
            }
            angle += sweep;
        }
    }

    /** The transparent ring, the hole and the centre text. */
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mChart.getTransparentCircleColor());
        // The ring alpha, hole colour and centre text size are fixed here, while the library reads
        // them from the chart's settings.
        mPaint.setAlpha(100);
        c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mPaint);
        mPaint.setColor(Color.WHITE);
        float hole = radius * mChart.getHoleRadius() / 100f;
        c.drawCircle(center.x, center.y, hole, mPaint);

        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text.length() == 0 || hole < 1f) return;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12f * mChart.getResources().getDisplayMetrics().density);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) (hole * 2f))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int saveId = c.save();
        c.translate(center.x - hole, center.y - layout.getHeight() / 2f);
        layout.draw(c);
        c.restoreToCount(saveId);
    }
}
