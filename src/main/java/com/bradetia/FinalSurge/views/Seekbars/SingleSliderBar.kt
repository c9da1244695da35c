/*
 * Draws a horizontal slider whose thumb snaps to a fixed list of steps, starting at a start value
 * and advancing by a step size, with one localized name per step. onSizeChanged sets the seek
 * bar's max to the pixel length of the track and builds the track and progress bitmaps, so
 * progress is a pixel offset. onSeekBarProgressChanged turns that offset back into a step value.
 * onDraw layers the track, the revealed progress strip, a ringed thumb showing the value, and a
 * tooltip whose size and opacity follow two animators driven by onTouchEvent. Changes reach
 * callers through OnBarChangeListener, partly posted to the view's message queue.
 */
package com.bradetia.FinalSurge.views.Seekbars

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import kotlin.math.roundToInt

/**
 * Seek bar whose thumb, progress and tooltip are drawn by the class itself; init clears the stock
 * thumb and progress drawables so only these custom drawings appear.
 */
class SingleSliderBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener,
    LocaleChangeListener.LocaleListener {
    /**
     * Text origins for the three bottom labels: left is the x of the text start and top is the
     * baseline y passed to drawText, set in onSizeChanged.
     */
    private var mRightBottomLabelRect: RectF? = null
    private var mMiddleBottomLabelRect: RectF? = null
    private var mLeftBottomLabelRect: RectF? = null
    /**
     * Localized left, middle and right bottom captions, taken from the first three entries of
     * mBottomLabels when showBottomLabels is set.
     */
    private var mRightBottomLabel: String? = null
    private var mBottomLabels = ArrayList<String>()
    private var mMiddleBottomLabel: String? = null
    private var mLeftBottomLabel: String? = null
    private var localeChangeListener: LocaleChangeListener? = null
    private var mBackgroundRect: RectF? = null
    private var mBackgroundBitmap: Bitmap? = null
    private val mLightGrayColor: Int
    /**
     * Vertical centre of the track, thumb and tooltip anchor, computed in onSizeChanged.
     */
    private var mProgressCenterY: Float = 0f
    private var mProgressBitmap: Bitmap? = null
    private var mListener: OnBarChangeListener? = null

    /**
     * Each row is a stop position in percent of the bar followed by red, green and blue
     * components; rows must stay sorted by stop with the first at 0 and the last at 100 for the
     * colour lookup and the shader stops to line up.
     */
    private val mGradientColors = arrayOf(
            intArrayOf(0, 0, 151, 255), intArrayOf(50, 247, 213, 76),
            intArrayOf(100, 255, 0, 0)
    )

    /**
     * Dots-per-inch divided by 160, used as the dp-to-pixel factor; at 480 dpi it is 3, so the 17
     * dp thumb radius becomes 51 px.
     */
    private val mDensityDpiScale: Float
    private val mThumbCircleRadiusPx: Float
    private val mThumbPaint: Paint
    private val mThumbTextPaint: Paint
    private val mThumbTootltipTextPaint: Paint
    private val mNotePaint: Paint
    private val mBckgTextPaint: Paint

    /**
     * Both animators run from init onward and drive only redraws; their animated value, 0 to 100,
     * is used by drawLabel as a percent for tooltip size and opacity.
     */
    private lateinit var mShowTooltipAnimator: ValueAnimator
    private lateinit var mHideTooltipAnimator: ValueAnimator

    /**
     * Localized step names, one per step; its size fixes the number of steps and the largest
     * value, mStartValue + (size - 1) * mStepValue.
     */
    private val mEffortNames = ArrayList<String>()

    /**
     * Chooses which animator drawLabel reads: the hide animator after an up or cancel, the show
     * animator otherwise.
     */
    private var hideTooltip: Boolean = false

    private var mShowNameOnTooltip: Boolean = true

    /**
     * Current step value; -1 until set, which the effortValue getter reports as null while
     * mStartValue is 0 or more.
     */
    private var mEffortValue: Int = -1
    private var mStepValue: Int = 1


    private var showTrack: Boolean = true
    private var showProgress: Boolean = true
    private var useGradient: Boolean = true
    private var showBottomLabels: Boolean = true

    /**
     * Raw string resources read from attributes; setupLabels localizes them again on each locale
     * change.
     */
    private var labels: Array<String> = arrayOf()
    private var bottomLabels: Array<String> = arrayOf()
    private var mStartValue: Int = 0


    /**
     * Colour at the thumb's position along the gradient, used for the thumb rings and the tooltip;
     * without the gradient it is the last row's colour throughout.
     */
    private val progressColor: Int
        get() {
            return if (!useGradient) {
                Color.rgb(
                        mGradientColors[mGradientColors.size - 1][1], mGradientColors[mGradientColors.size - 1][2],
                        mGradientColors[mGradientColors.size - 1][3]
                )
            } else {
                val currentProgress = progress

                // At the end of the bar the last colour is returned directly, avoiding the percent
                // lookup.
                if (currentProgress == max) {
                    return Color.rgb(
                            mGradientColors[mGradientColors.size - 1][1],
                            mGradientColors[mGradientColors.size - 1][2],
                            mGradientColors[mGradientColors.size - 1][3]
                    )
                }
                // Example: progress 83 of max 332 gives 25 percent.
                val progressPercent = (currentProgress * 100f / max).roundToInt()

                // Percent 0 returns the first colour here, so the loop below never interpolates
                // with i equal to 0.
                if (progressPercent < 1) {
                    return Color.rgb(
                            mGradientColors[0][1], mGradientColors[0][2],
                            mGradientColors[0][3]
                    )
                }
                // Finds the first stop at or beyond the percent and blends linearly from the stop
                // before it; the expression reduces to upper * percent + lower * (1 - percent).
                // For 25 percent, i is 1, j is 0, percent is 0.5, and each channel is the mean of
                // the two rows, such as green (213 + 0) / 2 = 106.5, rounded to 107.
                for (i in mGradientColors.indices) {
                    if (progressPercent <= mGradientColors[i][0]) {
                        val j = (i - 1).coerceAtLeast(0)
                        val percent =
                                (progressPercent - mGradientColors[j][0]).toFloat() / (mGradientColors[i][0] - mGradientColors[j][0]).toFloat()
                        val red =
                                ((mGradientColors[i][1] - mGradientColors[j][1]) * (percent * 2 - 1) + (mGradientColors[i][1] + mGradientColors[j][1])) / 2
                        val green =
                                ((mGradientColors[i][2] - mGradientColors[j][2]) * (percent * 2 - 1) + (mGradientColors[i][2] + mGradientColors[j][2])) / 2
                        val blue =
                                ((mGradientColors[i][3] - mGradientColors[j][3]) * (percent * 2 - 1) + (mGradientColors[i][3] + mGradientColors[j][3])) / 2
                        return Color.rgb(red.roundToInt(), green.roundToInt(), blue.roundToInt())
                    }
                }
                // Reached only when the percent exceeds every stop.
                Color.WHITE
            }
        }

    /**
     * Step value shown by the slider, or null when none has been set yet; assigning moves the
     * thumb without calling the listener, since onSeekBarProgressChanged ignores changes not made
     * by the user.
     */
    var effortValue: Int?
        get() = if (mEffortValue >= mStartValue) {
            mEffortValue
        } else {
            null
        }
        set(effort) {
            // Null resets to the start value; anything else is clamped to the first and last
            // steps.
            val effortValue = effort ?: mStartValue
            val maxEffort = mStartValue + (mEffortNames.size - 1)*mStepValue

            val newEffortValue = mStartValue.coerceAtLeast(effortValue).coerceAtMost(maxEffort)
            // Skipping an unchanged value leaves the thumb where the user put it.
            if (newEffortValue == mEffortValue) {
                return
            }

            mEffortValue = newEffortValue
            var index = 0
            var position = 0
            var value = mStartValue
            val maxEffortValue = mStartValue + (mEffortNames.size - 1)*mStepValue

            // Walks the steps to find the value's position; a clamped value lying between steps
            // matches none and keeps index 0.
            while (value <= maxEffortValue) {
                if (value == mEffortValue) {
                    index = position
                    break
                }
                value += mStepValue
                position++
            }

            // Places the thumb in the middle of the step's equal slice; max / size is integer
            // division. With max 300 and three names, index 1 gives 1.5 * 100 = 150.
            progress = ((index + 0.5) * (max / mEffortNames.size * 1.0)).toInt()
        }

    val currentProgressColor: Int
        get() = progressColor

    /**
     * The attribute block runs before the paints exist, so setupLabels must not use them.
     */
    init {
        thumb = null
        progressDrawable = null

        mLightGrayColor = ContextCompat.getColor(context, R.color.mediumGray)

        // Attributes come from the SingleSliderBar styleable; each read has a default when the
        // attribute is absent.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SingleSliderBar, 0, 0)

        try {
            mStartValue = typedArray.getInteger(R.styleable.SingleSliderBar_slider_start_value, 0)
            // A missing step attribute reads as 1, matching the field's default. A step of 0 would
            // keep the label walks from advancing.
            mStepValue = typedArray.getInteger(R.styleable.SingleSliderBar_slider_step, 1)
            mShowNameOnTooltip = typedArray.getBoolean(R.styleable.SingleSliderBar_slider_shows_value_on_tooltip, true)
            showTrack = typedArray.getBoolean(R.styleable.SingleSliderBar_slider_bar_track_visible, true)
            useGradient = typedArray.getBoolean(R.styleable.SingleSliderBar_slider_use_gradient, true)
            showProgress = typedArray.getBoolean(R.styleable.SingleSliderBar_slider_bar_progress_visible, true)
            // Reads the same attribute as showProgress, so both flags always take the same value.
            showBottomLabels = typedArray.getBoolean(R.styleable.SingleSliderBar_slider_bar_progress_visible, true)

            val labelsResId: Int = typedArray.getResourceId(R.styleable.SingleSliderBar_slider_labels, 0)
            labels = resources.getStringArray(labelsResId)
            val bottomLabelsResId: Int = typedArray.getResourceId(R.styleable.SingleSliderBar_slider_bottom_labels, 0)
            // Bottom labels are optional; without them bottomLabels stays an empty array.
            if (bottomLabelsResId > 0) {
                bottomLabels = resources.getStringArray(bottomLabelsResId)
            }
            setupLabels()
            // The listener calls onLocaleChange so names are localized again when the language
            // changes.
            localeChangeListener = LocaleChangeListener()
            localeChangeListener?.setListener(this)
        } finally {
            typedArray.recycle()
        }

        val res = context.resources
        this.mDensityDpiScale = res.displayMetrics.densityDpi.toFloat() / 160f
        this.mThumbCircleRadiusPx = mDensityDpiScale * 17
        this.mThumbPaint = Paint()
        mThumbPaint.isAntiAlias = true
        mThumbTextPaint = Paint()
        mThumbTextPaint.isAntiAlias = true
        mThumbTextPaint.textSize = 14f * res.displayMetrics.scaledDensity
        mThumbTextPaint.color = Color.WHITE
        mThumbTextPaint.isFakeBoldText = true

        mThumbTootltipTextPaint = Paint()
        mThumbTootltipTextPaint.isAntiAlias = true
        mThumbTootltipTextPaint.textSize = 14f * res.displayMetrics.scaledDensity
        mThumbTootltipTextPaint.color = Color.WHITE

        mNotePaint = Paint()
        mNotePaint.isAntiAlias = true
        mNotePaint.style = Paint.Style.FILL


        mBckgTextPaint = Paint()
        mBckgTextPaint.isAntiAlias = true
        mBckgTextPaint.textSize = 12f * res.displayMetrics.scaledDensity
        mBckgTextPaint.color = ContextCompat.getColor(context, R.color.regularText)

        // Calls the superclass directly because this class's own setOnSeekBarChangeListener drops
        // listeners, which keeps this forwarder the only one attached.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@SingleSliderBar.onSeekBarProgressChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        // Starting then pausing right away leaves each animator started but frozen at its first
        // value, so onTouchEvent can resume it and its animatedValue is an Int before the first
        // touch.
        mShowTooltipAnimator = ValueAnimator()
        mShowTooltipAnimator.duration = 400
        mShowTooltipAnimator.setIntValues(0, 100)
        mShowTooltipAnimator.addUpdateListener(this)
        mShowTooltipAnimator.start()
        mShowTooltipAnimator.pause()

        mHideTooltipAnimator = ValueAnimator()
        mHideTooltipAnimator.duration = 400
        mHideTooltipAnimator.setIntValues(100, 0)
        mHideTooltipAnimator.addUpdateListener(this)
        mHideTooltipAnimator.start()
        mHideTooltipAnimator.pause()
    }

    /**
     * Draws four concentric circles, white at 17 dp, colour at 16, white at 14, colour at 12,
     * leaving two thin white rings; the step value is then centred on the thumb.
     */
    private fun drawThumb(canvas: Canvas, color: Int, x: Float, y: Float) {
        mThumbPaint.color = Color.WHITE
        canvas.drawCircle(x, y, mThumbCircleRadiusPx, mThumbPaint)
        mThumbPaint.color = color
        canvas.drawCircle(x, y, mThumbCircleRadiusPx - mDensityDpiScale * 1, mThumbPaint)
        mThumbPaint.color = Color.WHITE
        canvas.drawCircle(x, y, mThumbCircleRadiusPx - mDensityDpiScale * 3, mThumbPaint)
        mThumbPaint.color = color
        canvas.drawCircle(x, y, mThumbCircleRadiusPx - mDensityDpiScale * 5, mThumbPaint)

        val tickText = mEffortValue.toString()
        val tickTextWidth = mThumbTextPaint.measureText(tickText)
        // ascent is negative, so half of descent + ascent is the offset from the baseline to the
        // text's visual centre; subtracting it centres the text on y.
        val tickHalfTextHeight = (mThumbTextPaint.descent() + mThumbTextPaint.ascent()) / 2

        canvas.drawText(tickText, x - tickTextWidth / 2, y - tickHalfTextHeight, mThumbTextPaint)
    }


    /**
     * Shows the tooltip on touch down, fades it on up or cancel, and reports onBarSeekFinish; the
     * superclass still handles the drag and progress itself.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Any action other than up or cancel, including move, clears the flag, so drawLabel
        // switches back to the show animator.
        hideTooltip = ((event?.action == MotionEvent.ACTION_UP) || (event?.action == MotionEvent.ACTION_CANCEL))

        if (event?.action == MotionEvent.ACTION_DOWN) {
            // start() only runs once the animator has ended, restarting it from 0; a paused
            // animator resumes from where it stopped.
            if (!mShowTooltipAnimator.isStarted) {
                mShowTooltipAnimator.start()
            }
            if (mShowTooltipAnimator.isPaused) {
                mShowTooltipAnimator.resume()
            }
        }

        if (event?.action == MotionEvent.ACTION_UP || (event?.action == MotionEvent.ACTION_CANCEL)) {

            // The show animator is paused before the hide one runs, so both never advance at once.
            if (!mHideTooltipAnimator.isStarted) {
                mShowTooltipAnimator.pause()
                mHideTooltipAnimator.start()
            }
            if (mHideTooltipAnimator.isPaused) {
                mShowTooltipAnimator.pause()
                mHideTooltipAnimator.resume()
            }
            // Sent on every up or cancel with the value held at that moment, whether or not it
            // changed.
            mListener?.onBarSeekFinish(this@SingleSliderBar, mEffortValue)
        }

        return super.onTouchEvent(event)
    }

    /**
     * Draws a rounded tooltip box with a pointer above the thumb, scaled and faded by the active
     * animator's 0 to 100 value; nothing is drawn at 0.
     */
    private fun drawLabel(canvas: Canvas, color: Int, x: Float, y: Float) {
        val tooltipAnimator = if (hideTooltip) mHideTooltipAnimator else mShowTooltipAnimator
        // Maps 0 to 100 onto an alpha of 0 to 255; at 100 the alpha is 255.
        val alpha = if ((tooltipAnimator.animatedValue as Int) > 0) ((tooltipAnimator.animatedValue as Int) * (2.55f)).toInt() else 0
        if (alpha > 0) {
            val scaleCoef = tooltipAnimator.animatedValue as Int
            mNotePaint.color = ColorUtils.setAlphaComponent(color, alpha)
            mThumbTootltipTextPaint.color = ColorUtils.setAlphaComponent(Color.WHITE, alpha)
            val res = context.resources
            // Text size grows with the animation; at 50 it is 7 scaled points, half of the full
            // 14.
            mThumbTootltipTextPaint.textSize = (14f * res.displayMetrics.scaledDensity / 100)*scaleCoef
            val arrowHeight = 3f * mDensityDpiScale
            val triangleHalfWidth = (12f * mDensityDpiScale / 100) * scaleCoef/2
            val triangleMiddleHeight = (6f * mDensityDpiScale + arrowHeight) /100* scaleCoef

            // triangleY is the pointer's base where it meets the box, and rectEndY, 3 dp above the
            // anchor, is its tip.
            val triangleY = (y - triangleMiddleHeight)
            val rectEndY = (y - arrowHeight)

            val controlPointRight = 1.5f * mDensityDpiScale
            val controlPointLeft = x - controlPointRight

            val trianglePath = Path()

            // The tip is rounded by a quadratic curve through (x, rectEndY) between two points 1.5
            // dp to each side; the base starts 1 px into the box so no gap shows between them.
            trianglePath.moveTo((x - triangleHalfWidth), triangleY - 1)
            trianglePath.lineTo(controlPointLeft, rectEndY - controlPointRight)
            trianglePath.quadTo(x, rectEndY, (x + controlPointRight), rectEndY - controlPointRight)
            trianglePath.lineTo((x + triangleHalfWidth), triangleY - 1)

            val index = getListIndex(mEffortValue)

            // When mShowNameOnTooltip is true the tooltip shows the label name and otherwise the
            // number.
            val tooltipValue = if (!mShowNameOnTooltip) mEffortValue.toString() else mEffortNames[index]

            val tooltipTextWidth = mThumbTootltipTextPaint.measureText(tooltipValue)
            val roundRectWidth = (20f * mDensityDpiScale + tooltipTextWidth) / 100f*scaleCoef
            val roundRectHeight = 32f * mDensityDpiScale / 100f*scaleCoef

            val minLeft = 0f
            val maxRight =  width.toFloat()

            // Centres the box on x but keeps it inside the view: the left edge is at least 0 and
            // at most width minus the box width.
            val roundRectLeft = (maxRight - roundRectWidth).coerceAtMost(minLeft.coerceAtLeast(x - roundRectWidth / 2))
            val roundRectRight = roundRectLeft + roundRectWidth - 1

            // The box may not rise above the view's top, and its bottom never falls below the
            // pointer's base.
            val roundRectTop = minLeft.coerceAtLeast(triangleY - roundRectHeight)

            val roundRectBottom = (roundRectTop + roundRectHeight).coerceAtMost(triangleY)

            canvas.drawRoundRect(
                    roundRectLeft, roundRectTop, roundRectRight, roundRectBottom, 2f * mDensityDpiScale, 2f * mDensityDpiScale, mNotePaint
            )

            canvas.drawPath(trianglePath, mNotePaint)

            // Centres the text in the box; subtracting descent and ascent moves the baseline so
            // the glyphs sit in the vertical middle.
            canvas.drawText(tooltipValue, (roundRectLeft + roundRectRight - tooltipTextWidth) / 2, (roundRectTop + roundRectBottom - mThumbTootltipTextPaint.descent() - mThumbTootltipTextPaint.ascent())/2, mThumbTootltipTextPaint)
        }
    }

    /**
     * Draws the prebuilt track scaled into mBackgroundRect, then the bottom captions at the
     * origins from onSizeChanged.
     */
    private fun drawBackgroundBitmap(canvas: Canvas) {
        canvas.drawBitmap(
                mBackgroundBitmap ?: throw NullPointerException(), null, mBackgroundRect ?: throw NullPointerException(), mThumbPaint
        )
        if (showBottomLabels){
        canvas.drawText(mLeftBottomLabel, mLeftBottomLabelRect!!.left, mLeftBottomLabelRect!!.top, mBckgTextPaint)
        canvas.drawText(mMiddleBottomLabel, mMiddleBottomLabelRect!!.left, mMiddleBottomLabelRect!!.top, mBckgTextPaint)
        canvas.drawText(mRightBottomLabel, mRightBottomLabelRect!!.left, mRightBottomLabelRect!!.top, mBckgTextPaint)}
    }

    /**
     * Copies only the left part of the progress bitmap, from its left edge to the thumb, at 1:1
     * scale, so the gradient is revealed rather than squeezed as the thumb moves.
     */
    private fun drawProgressBitmap(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        val src = Rect(0, 0, (right - left).roundToInt(), (bottom - top).roundToInt())
        val dst = RectF(left, top, right, bottom)
        canvas.drawBitmap(
                mProgressBitmap ?: throw NullPointerException(), src, dst, mThumbPaint
        )
    }

    /**
     * Builds a track of a bar half the bitmap's height with full-height circles at both ends and
     * the middle: a gray shape, a white shape inset by 1 dp leaving a gray outline, then 1 dp gray
     * dots at the three centres.
     */
    private fun initBackgroundBitmap(width: Int, height: Int) {
        val borderWidth = 1f * mDensityDpiScale
        val barHeight = height.toFloat()
        val barRadius = barHeight / 2f

        mBackgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // With the track hidden the bitmap stays transparent but the rect below is still set for
        // drawing and for the progress strip.
        if (showTrack) {
            val canvas = Canvas(mBackgroundBitmap ?: throw NullPointerException())

            val borderPaint = Paint()
            borderPaint.isAntiAlias = true
            borderPaint.style = Paint.Style.FILL
            borderPaint.strokeWidth = borderWidth
            borderPaint.color = mLightGrayColor
            canvas.drawRect(
                barRadius, barHeight / 2f - barHeight / 4, width.toFloat() - barRadius, barHeight / 2f + barHeight / 4, borderPaint
            )
            canvas.drawCircle(barRadius, barHeight / 2f, barRadius, borderPaint)
            canvas.drawCircle(width / 2f, barHeight / 2f, barRadius, borderPaint)
            canvas.drawCircle(width.toFloat() - barRadius, barHeight / 2, barRadius, borderPaint)

            borderPaint.color = Color.WHITE
            canvas.drawRect(
                barRadius, barHeight / 2f - barHeight / 4 + borderWidth, width.toFloat() - barRadius,
                barHeight / 2f + barHeight / 4 - borderWidth, borderPaint
            )
            canvas.drawCircle(barRadius, barHeight / 2f, barRadius - borderWidth, borderPaint)
            canvas.drawCircle(width.toFloat() / 2, barHeight / 2f, barRadius - borderWidth, borderPaint)
            canvas.drawCircle(width.toFloat() - barRadius, barHeight / 2f, barRadius - borderWidth, borderPaint)

            borderPaint.color = mLightGrayColor

            val shadowSize = 1f * mDensityDpiScale
            canvas.drawCircle(barRadius, barHeight / 2, shadowSize, borderPaint)
            canvas.drawCircle(width.toFloat() / 2, barHeight / 2, shadowSize, borderPaint)
            canvas.drawCircle(
                width.toFloat() - barRadius, barHeight / 2, shadowSize, borderPaint
            )
        }

        // Offsets the bitmap so its left circle centre falls at x = thumb radius and its right one
        // at thumb radius + max, the thumb centres at progress 0 and max, and centres it
        // vertically on mProgressCenterY.
        mBackgroundRect = RectF(
            mThumbCircleRadiusPx - barRadius, mProgressCenterY - barRadius, mThumbCircleRadiusPx - barRadius + width, mProgressCenterY - barRadius + barHeight
        )
    }

    /**
     * Fills the same bar-and-three-circles shape as the track, across the full width, with the
     * gradient or a solid colour; drawProgressBitmap later shows only its left part.
     */
    private fun initProgressBitmap(width: Int, height: Int) {
        val barHeight = height.toFloat()
        val barRadius = barHeight / 2f

        mProgressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mProgressBitmap ?: throw NullPointerException())

        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        if (useGradient) {

            val colors = IntArray(mGradientColors.size)
            val stops = FloatArray(mGradientColors.size)

            for (i in mGradientColors.indices) {
                // Stops are each row's percent divided by 100, so the colours are spread over the
                // whole bitmap width.
                stops[i] = mGradientColors[i][0] / 100f
                val color = mGradientColors[i]
                colors[i] = Color.rgb(color[1], color[2], color[3])
            }

            val linearGradient = LinearGradient(
                0f, barRadius, width.toFloat(), barRadius, colors, stops, Shader.TileMode.MIRROR
            )
            paint.shader = linearGradient
        } else {
            paint.color = progressColor
        }

        val path = Path()
        path.addRect(
            RectF(barRadius, barHeight / 2f - barHeight / 4, width.toFloat() - barRadius, barHeight / 2f + barHeight / 4), Path.Direction.CW
        )
        path.addCircle(barRadius, barHeight / 2, barRadius, Path.Direction.CW)
        path.addCircle(width.toFloat() / 2, barHeight / 2, barRadius, Path.Direction.CW)
        path.addCircle(width.toFloat() - barRadius, barHeight / 2, barRadius, Path.Direction.CW)

        canvas.drawPath(path, paint)

        val circlePaint = Paint()
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true

        // Repaints the left circle in the first row's colour and adds white 1 dp dots at the three
        // centres to match the track's markers.
        circlePaint.color =
            Color.rgb(mGradientColors[0][1], mGradientColors[0][2], mGradientColors[0][3])
        canvas.drawCircle(barRadius, height / 2f, barRadius, circlePaint)

        circlePaint.color = Color.WHITE
        val whiteSpotDensityAdjustedWidth = mDensityDpiScale * 1f
        canvas.drawCircle(barRadius, height / 2f, whiteSpotDensityAdjustedWidth, circlePaint)
        canvas.drawCircle(width / 2f, height / 2f, whiteSpotDensityAdjustedWidth, circlePaint)
        canvas.drawCircle(
            width.toFloat() - barRadius, height / 2f, whiteSpotDensityAdjustedWidth, circlePaint
        )
    }

    /**
     * Converts a user-made progress change into a step value and reports it; programmatic changes
     * return at once, so effortValue and onSizeChanged never notify.
     */
    private fun onSeekBarProgressChanged(progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // Rounds the progress share to the nearest step index. With three names and max 330,
        // progress 100 gives 100 * 2 / 330 = 0.61, index 1, so mStartValue + mStepValue.
        val rawEffortValue =
                mStartValue + (progress.toFloat() * (mEffortNames.size - 1) / max).roundToInt() * mStepValue


        if (rawEffortValue != mEffortValue) {
            mEffortValue = rawEffortValue
            if (mListener != null) {
                // onBarChanged is posted and reads mEffortValue when it runs, so it reports the
                // value at that time, which a later change may have replaced.
                post(object : Runnable {
                    override fun run() {
                        (mListener ?: throw NullPointerException())
                                .onBarChanged(this@SingleSliderBar, mEffortValue, fromUser)
                    }
                })
            }
        }
            // Sent directly on every user progress change, even when the step value stays the
            // same.
            mListener?.onBarSeek(this@SingleSliderBar, mEffortValue)
    }

    /**
     * Both tooltip animators share this callback; each frame only requests a redraw, and drawLabel
     * reads the animated value.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidate()
    }

    /**
     * Labels are localized again but the bottom label origins, measured in onSizeChanged, are not
     * recomputed here.
     */
    override fun onLocaleChange(isInit: Boolean) {
        setupLabels()
        invalidate()
    }

    /**
     * Rebuilds the localized lists from the raw resource arrays; only the first three bottom
     * labels are used, as left, middle and right.
     */
    private fun setupLabels(){
        mEffortNames.clear()
        for (label in labels) {
            mEffortNames.add(label.localized())
        }
        mBottomLabels.clear()
        for (bottomLabel in bottomLabels) {
            mBottomLabels.add(bottomLabel.localized())
        }
        if (showBottomLabels){
            mLeftBottomLabel = mBottomLabels.get(0)
            mMiddleBottomLabel = mBottomLabels.get(1)
            mRightBottomLabel = mBottomLabels.get(2)
        }
    }
    /**
     * Sizes the seek bar to the view: max becomes the track length in pixels, so progress equals
     * the thumb's offset from its leftmost centre.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Reserves a thumb radius at each end; at density 2, radius 34 px and width 400, max is
        // 332.
        val barWidth = w - (2 * mThumbCircleRadiusPx).roundToInt()
        max = barWidth

        // The bar bitmap is 12 dp high and max plus that height wide, so its end circles reach one
        // bar radius past each thumb end position.
        val bitmapHeight = (12 * mDensityDpiScale).roundToInt()
        val bitmapWidth = max + bitmapHeight

        // Places the track below the view's middle by half the bar height plus 4 dp, leaving room
        // above for the tooltip.
        mProgressCenterY = h.div(2f).plus(bitmapHeight.div(2f).plus((4f * mDensityDpiScale)))
        initBackgroundBitmap(bitmapWidth, bitmapHeight)
        initProgressBitmap(bitmapWidth, bitmapHeight)

        //BottomText
        if (showBottomLabels) {
            val shiftY = 21f * mDensityDpiScale
            // Puts the caption baseline below the bar by half the bar height, 21 dp and the text
            // height; the right caption ends at the track's right edge and the middle one is
            // centred on the view.
            val _y = mProgressCenterY - mBckgTextPaint.ascent() - mBckgTextPaint.descent() + (bitmapHeight.div(2f)) + shiftY
            val labelWidth = mBckgTextPaint.measureText(mRightBottomLabel)
            val labelWidthMiddle = mBckgTextPaint.measureText(mMiddleBottomLabel)
            mLeftBottomLabelRect = RectF(0f, _y, 0f, 0f)
            mMiddleBottomLabelRect = RectF((w - labelWidthMiddle) / 2, _y, 0f, 0f)
            mRightBottomLabelRect =
                RectF(bitmapWidth + mThumbCircleRadiusPx - labelWidth, _y, 0f, 0f)
        }



        // Finds the step position of the current value to restore the thumb after the resize; with
        // no value set, index stays 0.
        var index = 0
        var position = 0
        var value = mStartValue
        while (value <= mStartValue + (mEffortNames.size - 1) * mStepValue) {
            if (value == mEffortValue) {
                index = position
                break
            }
            value += mStepValue
            position++
        }


        // Unlike the effortValue setter, the first and last steps snap to the bar's ends. With max
        // 332 and three names, max / 3 is 110, so index 2 gives progress 330 and index 1 gives
        // 165.
        var factor = 0.5
        if (index == 0) factor = 0.0 else if (index == mEffortNames.size - 1) factor = 1.0
        progress = ((index + factor) * (max / mEffortNames.size)).toInt()

        // onBarCreated is posted after every size change, not just the first.
        if (mListener != null) {
            post(object : Runnable {
                override fun run() {
                    (mListener ?: throw NullPointerException())
                            .onBarCreated(this@SingleSliderBar, mEffortValue)
                }
            })
        }
    }


    /**
     * Draws in layers: track and captions, the progress strip up to the thumb, the thumb, then the
     * tooltip anchored at the top of the thumb circle.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Adding the thumb radius turns the pixel progress into the thumb's x centre, matching the
        // offsets in onSizeChanged.
        val thumbX = progress + mThumbCircleRadiusPx
        val color = progressColor

        drawBackgroundBitmap(canvas)
        if (showProgress) {
            drawProgressBitmap(
                canvas, mBackgroundRect?.left ?: 0f, mBackgroundRect?.top ?: 0f, thumbX, mBackgroundRect?.bottom ?: 0f
            )
        }
        drawThumb(canvas, color, thumbX, mProgressCenterY)

        drawLabel(canvas, color, thumbX, mProgressCenterY - mThumbCircleRadiusPx)

    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setBarChangeListener(listener: OnBarChangeListener) {
        mListener = listener
    }

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        // Ignored: the internal listener set in init forwards changes to the OnBarChangeListener
    }

    /**
     * Receives value changes of a [SingleSliderBar], registered with [setBarChangeListener].
     */
    interface OnBarChangeListener {
        /**
         * Posted when a user drag moves the value to a different step; fromUser is true for every
         * call made here.
         */
        fun onBarChanged(singleSlidebar: SingleSliderBar, effort: Int, fromUser: Boolean)

        /**
         * Called synchronously on every progress change the user makes.
         */
        fun onBarSeek(singleSlidebar: SingleSliderBar, effort: Int)
        /**
         * Called when a touch ends or is cancelled, with the current value.
         */
        fun onBarSeekFinish(singleSlidebar: SingleSliderBar, effort: Int)
        /**
         * Posted after each size change with the restored value, which may still be -1 if none was
         * set.
         */
        fun onBarCreated(singleSlidebar: SingleSliderBar, effort: Int)
    }

    /**
     * Returns the step position of value by walking from mStartValue in steps of mStepValue; a
     * value not on a step, or outside the range, returns 0.
     */
    private fun getListIndex(value: Int): Int{
        var index = 0
        var position = 0
        var tempvalue = mStartValue
        while (tempvalue <= mStartValue + (mEffortNames.size - 1) * mStepValue) {
            if (tempvalue == value) {
                index = position
                break
            }
            tempvalue += mStepValue
            position++
        }
        return index
    }

    /**
     * Localized name of the current step, or an empty string when there are no names.
     */
    val barValueTitle: String get(){
        val index: Int = getListIndex(mEffortValue)
        return if (mEffortNames.size > index) mEffortNames[index] else ""
    }
}
