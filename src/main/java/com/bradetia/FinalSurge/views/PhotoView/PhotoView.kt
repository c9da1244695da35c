package com.bradetia.FinalSurge.views.PhotoView

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image fitted into the view that can be zoomed with a pinch or a double tap (up to 4 times)
 * and moved around while zoomed. A single tap is a click. While zoomed, a surrounding pager does
 * not take the drags.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    // The fitted position of the image, and the user's zoom and pan on top of it.
    private val baseMatrix = Matrix()
    /**
     * The drawn matrix is the fitted position followed by the user's zoom and pan.
     */
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private var zoomListener: OnZoomChangedListener? = null
    private var zoomedIn = false
    // False while the ImageView constructor runs, before these fields exist.
    private var initialized = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // A double tap while zoomed goes back to the fitted size; otherwise it zooms to 2.5
            // times around the tapped point.
            if (currentScale() > 1f) {
                zoomMatrix.reset()
                applyMatrix()
            } else {
                zoomBy(DOUBLE_TAP_SCALE, e.x, e.y)
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At the fitted size there is nothing to pan.
            if (!zoomedIn) return false
            // The distances are the previous position minus the current one, so they are negated
            // to follow the finger.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        // Set only here, after every field above exists; setImageDrawable checks it.
        initialized = true
        updateBaseMatrix()
    }

    fun setOnZoomStateChangeListener(listener: OnZoomChangedListener) {
        zoomListener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new image starts fitted, not zoomed.
        if (initialized) {
            zoomMatrix.reset()
            updateBaseMatrix()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBaseMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Decided at the down, so a zoomed image keeps the whole drag from the pager.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && zoomedIn) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Always true, so the view gets every later event of the gesture.
        return true
    }

    private fun updateBaseMatrix() {
        val image = drawable
        baseMatrix.reset()
        // With no image or before layout the base stays identity. Example: a 2000x1000 image in a
        // 1000x1000 view scales by 0.5 to 1000x500 and sits 250 from the top.
        if (image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        applyMatrix()
    }

    /**
     * The zoom scale is uniform, so the X scale is the zoom; 1 means fitted.
     */
    private fun currentScale(): Float {
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val scale = currentScale()
        // The scale stays between 1 and 4. Example: at 3 a factor of 2 is capped to 4, so the step
        // is 4/3.
        val target = (scale * factor).coerceIn(1f, MAX_SCALE)
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY)
        applyMatrix()
    }

    /**
     * Keeps the image covering the view where it is larger than the view and centred where it is
     * smaller, then draws it and reports a change between zoomed in and out.
     */
    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        val image = drawable
        if (image != null) {
            val rect = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
            drawMatrix.mapRect(rect)
            val dx = when {
                // Example: a 500 wide image at left 100 in a 1000 wide view moves by 150, to left
                // 250.
                rect.width() <= width -> (width - rect.width()) / 2 - rect.left
                rect.left > 0 -> -rect.left
                rect.right < width -> width - rect.right
                else -> 0f
            }
            val dy = when {
                rect.height() <= height -> (height - rect.height()) / 2 - rect.top
                rect.top > 0 -> -rect.top
                rect.bottom < height -> height - rect.bottom
                else -> 0f
            }
            // Also kept in the zoom matrix, so the next gesture starts from the corrected
            // position.
            zoomMatrix.postTranslate(dx, dy)
            drawMatrix.postTranslate(dx, dy)
        }
        imageMatrix = drawMatrix

        // A little above 1, so rounding after a pinch back to the fitted size does not count as
        // zoomed.
        val zoomed = currentScale() > 1.01f
        if (zoomed != zoomedIn) {
            zoomedIn = zoomed
            zoomListener?.onZoomStateChange(if (zoomed) OnZoomChangedListener.ZoomState.ZoomIn else OnZoomChangedListener.ZoomState.ZoomOut)
        }
    }

    companion object {
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2.5f
    }
}
