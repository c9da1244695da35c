// Stand-in for MPAndroidChart's BarLineChartBase: axes, a movable x viewport, tap selection and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private MarkerView mMarker;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private float mScaleX = 1f;
    private float mLowestVisibleX = Float.NaN;
    private boolean mScaleEnabled = true;
    private float mDownX, mDownY, mLastX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    @Override
    public void setData(T data) {
        mHighlight = null;
        super.setData(data);
    }

    /** Selects a value (null clears the selection); the marker is drawn at it. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlight == null ? null : new Highlight[]{mHighlight};
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Zooms the x axis by scaleX, keeping the value x in the middle; y is not zoomed here. */
    public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
        // Unlike this stub, MPAndroidChart's programmatic zoom also scales y and is not blocked by
        // setScaleEnabled, which there only governs touch gestures.
        if (!mScaleEnabled) return;
        mScaleX = Math.max(1f, mScaleX * scaleX);
        moveViewToX(x - getVisibleXRange() / 2f);
    }

    public void fitScreen() {
        mScaleX = 1f;
        moveViewToX(getXChartMin());
    }

    /** Moves the viewport so that its left edge is at x. */
    public void moveViewToX(float x) {
        mLowestVisibleX = x;
        invalidate();
    }

    public float getVisibleXRange() {
        return (getXChartMax() - getXChartMin()) / mScaleX;
    }

    public float getLowestVisibleX() {
        float max = getXChartMax() - getVisibleXRange();
        if (Float.isNaN(mLowestVisibleX)) return getXChartMin();
        return Math.max(getXChartMin(), Math.min(max, mLowestVisibleX));
    }

    public float getHighestVisibleX() {
        return getLowestVisibleX() + getVisibleXRange();
    }

    /** Half a bar, for charts that draw bars around their x values. */
    protected float getXSpace() {
        return 0f;
    }

    public float getXChartMin() {
        return mData == null ? 0f : mData.getXMin() - mXAxis.getSpaceMin() - getXSpace();
    }

    public float getXChartMax() {
        float max = mData == null ? 1f : mData.getXMax() + mXAxis.getSpaceMax() + getXSpace();
        return max > getXChartMin() ? max : getXChartMin() + 1f;
    }

    protected float getYChartMin() {
        // Only the left axis range is used for both axes here, with no top or bottom spacing;
        // MPAndroidChart gives each y axis its own range, padded by its space percentages.
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
    }

    protected float getYChartMax() {
        float max = mData.getYMax();
        return max > getYChartMin() ? max : getYChartMin() + 1f;
    }

    protected float toPixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - getLowestVisibleX()) / getVisibleXRange() * content.width();
    }

    protected float toPixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (y - getYChartMin()) / (getYChartMax() - getYChartMin()) * content.height();
    }

    /** Evenly spread label values over [min, max], or just min when they are equal. */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        // MPAndroidChart rounds the label interval to a readable step unless the label count is
        // forced; here labels split the range exactly, so a count of 5 over 0..10 gives 0, 2.5, 5,
        // 7.5 and 10.
        int count = max > min ? Math.max(2, axis.getLabelCount()) : 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = i == count - 1 ? max : min + i * (max - min) / (count - 1);
        }
        return values;
    }

    private float[] xLabelValues() {
        return labelValues(mXAxis, Math.max(mData.getXMin(), getLowestVisibleX()), Math.min(mData.getXMax(), getHighestVisibleX()));
    }

    private String[] xLabelLines(float value) {
        String label = mXAxis.getValueFormatter().getFormattedValue(value);
        return mXAxis.isMultiLineLabel() ? label.split("\n") : new String[]{label};
    }

    @Override
    protected float[] getLabelOffsets() {
        float[] offsets = new float[4];
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        // The width kept for y labels is that of a fixed four-digit sample, not of the longest
        // label as MPAndroidChart measures it.
        offsets[0] = mAxisLeft.isEnabled() ? mPaint.measureText("0000") + dp(mAxisLeft.getXOffset()) : 0f;
        offsets[2] = mAxisRight.isEnabled() ? mPaint.measureText("0000") + dp(mAxisRight.getXOffset()) : 0f;
        if (mXAxis.isEnabled()) {
            int lines = 1;
            for (float value : xLabelValues()) lines = Math.max(lines, xLabelLines(value).length);
            offsets[mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 3 : 1] = lines * dp(mXAxis.getTextSize()) * 1.3f;
        }
        return offsets;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setStyle(Paint.Style.FILL);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        if (mXAxis.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setColor(mXAxis.getTextColor());
            // Every position other than BOTTOM is drawn above the content, so BOTH_SIDED and the
            // inside positions of MPAndroidChart's XAxis are not drawn as such.
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            for (float value : xLabelValues()) {
                if (mXAxis.isDrawGridLinesEnabled()) drawGridLine(canvas, mXAxis, toPixelX(value), content.top, toPixelX(value), content.bottom);
                String[] lines = xLabelLines(value);
                for (int i = 0; i < lines.length; i++) {
                    float y = bottom ? content.bottom + (i + 1) * mPaint.getTextSize() * 1.2f
                            : content.top - (lines.length - i - 1) * mPaint.getTextSize() * 1.2f - 2f;
                    canvas.drawText(lines[i], toPixelX(value), y, mPaint);
                }
            }
        }
        int saveId = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saveId);
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        RectF content = mViewPortHandler.getContentRect();
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - dp(axis.getXOffset()) : content.right + dp(axis.getXOffset());
        for (float value : labelValues(axis, getYChartMin(), getYChartMax())) {
            if (axis.isDrawGridLinesEnabled()) drawGridLine(canvas, axis, content.left, toPixelY(value), content.right, toPixelY(value));
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x, toPixelY(value) + mPaint.getTextSize() / 3f, mPaint);
        }
    }

    private void drawGridLine(Canvas canvas, AxisBase axis, float startX, float startY, float stopX, float stopY) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    protected abstract void drawData(Canvas canvas);

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) return;
        Entry e = mData.getEntryForHighlight(mHighlight);
        if (e == null) return;
        float x = toPixelX(e.getX());
        float y = toPixelY(e.getY());
        mMarker.refreshContent(e, mHighlight);
        mMarker.markerOutsideXAxis(!mViewPortHandler.isInBoundsX(x));
        mMarker.draw(canvas, x, y);
    }

    /** A tap selects the value nearest to it; a drag moves a zoomed viewport. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MPAndroidChart's pinch zoom, double-tap zoom and fling are not recognised here; only
        // taps and one-finger drags are.
        if (!mTouchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScaleX > 1f) {
                    float width = mViewPortHandler.getContentRect().width();
                    moveViewToX(getLowestVisibleX() - (event.getX() - mLastX) / width * getVisibleXRange());
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (isHighlightPerTapEnabled() && Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    selectNearest(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    private void selectNearest(float px, float py) {
        RectF content = mViewPortHandler.getContentRect();
        float x = getLowestVisibleX() + (px - content.left) / content.width() * getVisibleXRange();
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(x);
            if (e == null) continue;
            float distance = Math.abs(toPixelX(e.getX()) - px) + Math.abs(toPixelY(e.getY()) - py);
            if (distance < best) {
                best = distance;
                nearest = new Highlight(e.getX(), e.getY(), i);
            }
        }
        highlightValue(nearest);
        if (mSelectionListener == null) return;
        if (nearest == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(mData.getEntryForHighlight(nearest), nearest);
    }
}
