/*
 * Draws one workout step as a bar for a horizontal LinearLayout. setup turns a
 * WorkoutChartGraphData into one of two things: a filled trapezoid path, optionally with a dashed
 * outline, or a tinted, tiled stripe drawable. It also sets bottom-aligned layout params, and
 * onDraw then paints whichever one was prepared. Every constructor runs init, which must create
 * the stripe drawable before setup uses it.
 */
package com.bradetia.FinalSurge.views.WorkoutBuilder

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.safeLet
import com.bradetia.FinalSurge.models.WorkoutChartGraphData
import com.bradetia.FinalSurge.util.Helpers

class WorkoutBuilderChartGraph : ImageView {

    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    private var path: Path? = null
    private var paint: Paint? = null
    private var borderPath: Path? = null
    private var borderPaint: Paint? = null
    /**
     * Set when yMin and yMax are both zero; such a step gets the stripe drawable at full height
     * instead of a path.
     */
    private var isDefaultStepBG = false

    private val gap = 2f

    @Suppress("PropertyName")
    private val borderWidth = 6f

    /**
     * Dash pattern for the border is interval + 2 on and interval off, so 6 px drawn and then 4 px
     * skipped.
     */
    private val interval = 4f
    private var defaultBG: BitmapDrawable? = null

    private fun init() {
        // Tiling in both directions repeats the stripe bitmap across the bar instead of stretching
        // one copy.
        defaultBG = BitmapDrawable(resources, AppCompatResources.getDrawable(context, R.drawable.bg_gray_stripes)?.toBitmap())
        defaultBG!!.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

    }

    fun setup(graphData: WorkoutChartGraphData, fullHeight: Int) {

        val width = graphData.x
        val height = graphData.height
        val fillColor = Helpers.getColor(context, getFillColorResId(graphData.intensity))

        var lp: LinearLayout.LayoutParams

        isDefaultStepBG = graphData.yMin == 0f && graphData.yMax == 0f

        if (!isDefaultStepBG) {

            // A trapezoid standing on the bottom edge, with y growing downward. For example, x=40,
            // height=100, yMin=20 and yMax=60 give corners (0,100), (0,80), (40,40) and (40,100).
            path = Path()
            path!!.moveTo(0f, height)
            path!!.lineTo(0f, height - graphData.yMin)
            path!!.lineTo(width, height - graphData.yMax)
            path!!.lineTo(width, height)
            path!!.close()

            paint = Paint()
            paint!!.color = fillColor

            if (graphData.drawBorder) {

                borderPath = path

                borderPaint = Paint()
                borderPaint!!.color = Helpers.getColor(context, getFillColorResId(graphData.intensity))
                borderPaint!!.style = Paint.Style.STROKE
                borderPaint!!.strokeWidth = borderWidth
                borderPaint!!.pathEffect = DashPathEffect(floatArrayOf(interval + 2, interval), 0f)

                // With a border the colours swap: the dashed outline takes the fill colour, and
                // the interior takes the lighter stroke colour.
                paint!!.color = Helpers.getColor(context, getStrokeColorResId(graphData.intensity))
            }
        } else {

            // The same drawable instance is re-tinted on each call.
            defaultBG!!.apply {
                setTint(fillColor)
            }

            setImageDrawable(defaultBG)
        }

        // Sizes are truncated to whole pixels; stripe bars take the caller's fullHeight rather
        // than graphData.height.
        lp = LinearLayout.LayoutParams(width.toInt(), if (!isDefaultStepBG) height.toInt() else fullHeight)
        lp.gravity = Gravity.BOTTOM
        lp.marginEnd = gap.toInt()

        scaleType = ScaleType.FIT_XY
        layoutParams = lp

    }

    /**
     * Matching is exact and case-sensitive; WARMUP and COOLDOWN share a colour, and any other
     * string falls back to borderBase.
     */
    private fun getFillColorResId(intensity: String) : Int {
        return when (intensity) {
            "WARMUP" -> R.color.warning
            "ACTIVE" -> R.color.success
            "REST" -> R.color.secondary
            "COOLDOWN" -> R.color.warning
            else -> R.color.borderBase
        }
    }


    private fun getStrokeColorResId(intensity: String) : Int {
        return when (intensity) {
            "WARMUP" -> R.color.orangeLight
            "ACTIVE" -> R.color.greenLight
            "REST" -> R.color.blueLight
            "COOLDOWN" -> R.color.orangeLight
            else -> R.color.borderBase
        }
    }


    /**
     * When safeLet yields null, super.onDraw draws the stripe drawable instead. The border is
     * drawn last so its dashes sit on top of the fill.
     */
    override fun onDraw(canvas: Canvas?) {

        path.safeLet(paint) { path, paint ->
            canvas?.drawPath(path, paint)
        } ?: run {
            super.onDraw(canvas)
        }

        borderPath.safeLet(borderPaint) { borderPath, borderPaint ->
            canvas?.drawPath(borderPath, borderPaint)
        }
    }
}
