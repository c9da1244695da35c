/*
 * Draws a square ring: a full oval in a background colour, with a foreground arc stroked over it.
 * Both are inset so the thicker stroke stays inside the view. XML attributes read in init set the
 * widths, colours and angles. The two Paint objects built from those values are then kept in step
 * by the setters. onMeasure sizes the view and sets the oval bounds that onDraw uses, so those
 * bounds are only meaningful after a measure pass.
 */
package com.bradetia.FinalSurge.views.PainPointView

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.bradetia.FinalSurge.R

class ArcView : View
{
    // Stroke widths start from dimension resources and may be replaced by XML attributes in init;
    // onMeasure insets the oval by half the larger of the two.
    private var progressBarWidth: Float = resources.getDimension(R.dimen.pain_injury_pain_point_arc_stroke)
    private var backgroundProgressBarWidth: Float = resources.getDimension(R.dimen.pain_injury_pain_point_arc_background_stroke)
    private var backgroundPaint: Paint? = null
    private var foregroundPaint: Paint? = null
    private var color: Int = Color.BLACK
    private var backgroundColor: Int = Color.GRAY
    // Angles are in degrees as Canvas.drawArc takes them, where 0 points right and -90 points up,
    // so the default arc starts at the top.
    private var angleStart: Float = -90f
    private var angleSweep: Float = 0f
    private var progressValue: Float = 0.0f
    var progress: Float
        get() = progressValue
        set(progress)
        {
            // Values above 100 are cut to 100; values at or below 100, negatives included, are
            // kept as given.
            progressValue = if (progress <= 100) progress else 100f
            invalidate()
        }

    private var rectF: RectF? = null

    constructor(context: Context) : this(context, null) { init(context, null) }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) { init(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { init(context, attrs) }

    private fun init(context: Context, attrs: AttributeSet?)
    {
        rectF = RectF()
        // Each attribute read below falls back to the field's current value, or to the fixed
        // default, when the layout does not set it.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ArcView,
            0,
            0
        )
        try
        {
            progressValue = typedArray.getFloat(R.styleable.ArcView_progress, progressValue)
            progressBarWidth = typedArray.getDimension(
                R.styleable.ArcView_progressBarThickness,
                progressBarWidth
            )
            backgroundProgressBarWidth = typedArray.getDimension(
                R.styleable.ArcView_backgroundProgressBarThickness,
                backgroundProgressBarWidth
            )
            color = typedArray.getInt(
                R.styleable.ArcView_progressbarColor,
                color
            )
            backgroundColor = typedArray.getInt(
                R.styleable.ArcView_backgroundProgressbarColor,
                backgroundColor
            )
            angleStart = typedArray.getFloat(
                R.styleable.ArcView_arcAngle,
                -90f
            )
            angleSweep = typedArray.getFloat(R.styleable.ArcView_arcSweepAngle, 0f)
        }
        finally
        {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle()
        }

        // The paints are built after the attributes are read so they take the XML values; the
        // setters below update these same Paint objects.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint!!.color = backgroundColor
        backgroundPaint!!.style = Paint.Style.STROKE
        backgroundPaint!!.strokeWidth = backgroundProgressBarWidth

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint!!.color = color
        foregroundPaint!!.style = Paint.Style.STROKE
        foregroundPaint!!.strokeWidth = progressBarWidth
    }

    override fun onDraw(canvas: Canvas)
    {
        super.onDraw(canvas)
        // The full oval is drawn first so the arc painted after it sits on top; false for
        // useCenter strokes only the curve, with no wedge to the centre.
        canvas.drawOval(rectF!!, backgroundPaint!!)
        canvas.drawArc(rectF!!,  angleStart, angleSweep, false, foregroundPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        val height = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The view is made square from the smaller available side, e.g. 300 by 200 measures as 200
        // by 200.
        val min = Math.min(width, height)
        setMeasuredDimension(min, min)
        // Strokes are centred on their path, so insetting by half the thicker one keeps both
        // inside the view: with a side of 200 and widths 8 and 12 the offset is 6 and the bounds
        // run from 6 to 194.
        val max = if (progressBarWidth > backgroundProgressBarWidth) progressBarWidth else backgroundProgressBarWidth
        val offset = max / 2
        rectF!!.set(0 + offset, 0 + offset, min - offset, min - offset)
    }

    // Converts percentages of a full turn to degrees at 3.6 per percent, measured from the top:
    // start 25 and end 75 give angleStart 0 and angleSweep 180, a half ring on the right side.
    fun setAnglesPercent(start: Int, end: Int) {

        angleStart = (-90 + start * 3.6).toFloat()
        angleSweep = ((end - start) * 3.6).toFloat()
    }

    fun getProgressBarWidth(): Float
    {
        return progressBarWidth
    }

    // Width changes call requestLayout because onMeasure derives the oval inset from the stroke
    // widths.
    fun setProgressBarWidth(width: Float)
    {
        progressBarWidth = width
        foregroundPaint!!.strokeWidth = width
        requestLayout()
        invalidate()
    }

    fun getBackgroundProgressBarWidth(): Float
    {
        return backgroundProgressBarWidth
    }

    fun setBackgroundProgressBarWidth(width: Float)
    {
        backgroundProgressBarWidth = width
        backgroundPaint!!.strokeWidth = width
        requestLayout()
        invalidate()
    }

    fun getColor(): Int
    {
        return color
    }

    // Only the foreground paint changes colour; the background oval keeps its own colour.
    fun setColor(color: Int)
    {
        this.color = color
        foregroundPaint!!.color = color
        invalidate()
        requestLayout()
    }

    fun getBackgroundColor(): Int
    {
        return backgroundColor
    }

    // Overrides View.setBackgroundColor, so this changes the ring's background colour rather than
    // setting a background drawable on the view.
    override fun setBackgroundColor(backgroundColor: Int)
    {
        this.backgroundColor = backgroundColor
        backgroundPaint!!.color = backgroundColor
        invalidate()
        requestLayout()
    }

    fun setProgressWithAnimation(progress: Float)
    {
        setProgressWithAnimation(progress, 1500)
    }

    // ObjectAnimator finds the progress setter by name and calls it on each frame, easing from the
    // current value to the target over duration milliseconds; the one-argument overload uses 1500.
    fun setProgressWithAnimation(progress: Float, duration: Int)
    {
        val objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress)
        objectAnimator.duration = duration.toLong()
        objectAnimator.interpolator = DecelerateInterpolator()
        objectAnimator.start()
    }
}
