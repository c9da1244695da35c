/*
 * Shows a bitmap scaled to cover the whole view, and keeps a fractional focus point that decides
 * which part stays centred. Glide delivers the bitmap to a 600×600 target. Face detection can set
 * the focus point once, then a matrix is built on the UI thread and applied only if no recycle()
 * happened in between. In edit mode, drags pan the image along the one axis that overflows and
 * write the new focus point back. Touch handling posts a delayed long-press runnable, and a double
 * tap also fires the long-click listener. A finger lift ends edit mode.
 */
package com.bradetia.FinalSurge.views.FocusPointImageView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.GestureDetectorCompat
import androidx.core.view.NestedScrollingChild

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.clearGlide
import com.bradetia.FinalSurge.extensions.detectFaceCenter
import com.bradetia.FinalSurge.extensions.loadUrlFromDevice
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint

import kotlinx.android.synthetic.main.layout_focus_point_image_view.view.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class FocusPointImageView : LinearLayout, NestedScrollingChild {
    /**
     * Called by the delayed long-press runnable and by a double tap, always with the inner image
     * as the view.
     */
    private var mOnLongClickListener: OnLongClickListener? = null

    /**
     * True when cover scaling makes the bitmap overflow vertically. It chooses the pannable axis
     * and which focus coordinate is derived, while the other coordinate stays at 0.5.
     */
    private var verticalImageMode: Boolean = false
    /**
     * When true, the next bitmap load runs face detection once, replaces the focus point and
     * clears this flag.
     */
    var initFaceDetect: Boolean = false
    /**
     * Scaled bitmap size from the last matrix build; width - postDrawableWidth is the lowest
     * allowed horizontal translation.
     */
    private var postDrawableWidth: Float = 0.toFloat()
    private var postDrawableHeight: Float = 0.toFloat()

    private var editModeOn: Boolean = false

    /**
     * Created only by setOnLongListener, so without that call neither panning nor double tap takes
     * effect.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    fun setupFocusPoint(focus: SocialWallPostAttachmentFocusPoint?) {
        // Keeps the caller's object, which updateFocusPoint later changes in place. Set it before
        // the bitmap arrives, because it is read when the matrix is built.
        this.focusPoint = focus
    }

    fun loadImage(imageUrl: String) {
        image?.loadUrlFromDevice(imageUrl, imageLocalLoadCallback)
    }

    fun setListener(listener: OnClickListener) {
        image?.setOnClickListener(listener)
    }

    fun setOnLongListener(listener: OnLongClickListener) {
        mOnLongClickListener = listener

        gestureDetector = GestureDetectorCompat(context, gestureListener)
        // Built-in long press is off because long presses come from longClickHandler instead.
        gestureDetector?.setIsLongpressEnabled(false)
    }

    override fun onViewRemoved(child: View?) {
        // Runs for any removed child and cancels pending loads.
        recycle()
        super.onViewRemoved(child)
    }

    /**
     * Bumped by recycle(). updateImageFocus captures it and applies its result only if it is still
     * equal.
     */
    private var loadGeneration = 0

    fun recycle() {
        // Must happen before clearing, so async work already in flight sees a changed generation
        // and drops its bitmap.
        loadGeneration++
        if (image != null) {
            Glide.with(image.context).clear(imageLocalLoadCallback)
            image?.clearGlide()
        }
        image?.setImageBitmap(null)
    }

    var focusPoint: SocialWallPostAttachmentFocusPoint? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_focus_point_image_view, this, true)
    }

    var longClickHandler: Handler = Handler()

    var mLongPressed: Runnable = Runnable {
        // Fires only if the latest event has the same coordinates as the down event.
        if (startEvent?.x == lastEvent?.x && startEvent?.y == lastEvent?.y) {
            mOnLongClickListener?.onLongClick(image)
        }
    }

    private var lastEvent: MotionEvent? = null
    private var startEvent: MotionEvent? = null

    /**
     * Touch-down coordinates. They are not updated while dragging, and onScroll clamps against
     * them.
     */
    private var positionX = 0
    private var positionY = 0

    private var mOnEditModeCloseListener: OnClickListener? = null

    fun setOnEditModeCloseListener(listener: OnClickListener) {
        mOnEditModeCloseListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("ReturnCount")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        lastEvent = event
        if (event?.action == MotionEvent.ACTION_DOWN) {
            positionX = event.x.toInt()
            positionY = event.y.toInt()
            // Posts a long press 300 ms ahead; tap, double tap or movement removes it.
            longClickHandler.postDelayed(mLongPressed, 300)
            startEvent = event
        } else {
            // Removed only when both x and y differ from the down position, so motion along a
            // single axis leaves it pending.
            if (event?.x?.toInt() != positionX && event?.y?.toInt() != positionY) {
                longClickHandler.removeCallbacks(mLongPressed)
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                if (editModeOn) {
                    // Edit mode lasts one gesture: lifting the finger hides the guide lines with
                    // animation and notifies the close listener.
                    enableEditMode(false, true)
                    mOnEditModeCloseListener?.onClick(image)
                }
            }
        }
        gestureDetector?.onTouchEvent(event)
        // While editing, stops a scrolling parent from taking the drag, and releases it on
        // ACTION_UP.
        parent?.requestDisallowInterceptTouchEvent(editModeOn && event?.action != MotionEvent.ACTION_UP)
        // Consumes every event so the rest of the gesture reaches this view.
        return true
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            longClickHandler.removeCallbacks(mLongPressed)
            mOnLongClickListener?.onLongClick(image)
            return true
        }

        //handle the tap
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            longClickHandler.removeCallbacks(mLongPressed)
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }

        @Suppress("ReturnCount")
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX/Y are previous minus current positions, so translating by their negation
            // moves the image with the finger.
            if (editModeOn) {
                var scrollX = distanceX.toInt()
                var scrollY = distanceY.toInt()
                if (verticalImageMode) {
                    scrollX = 0
                    // Example: positionY 20, scrollY -50 gives -30, so scrollY becomes -20 and the
                    // drag stops at the top.
                    var scrollPositionY = positionY + scrollY
                    if (scrollPositionY < 0) {
                        scrollY -= scrollPositionY
                    } else if (scrollPositionY > maxVertical) {
                        scrollPositionY -= maxVertical
                        scrollY -= scrollPositionY
                    }

                    val imageY = matrixValues[Matrix.MTRANS_Y]
                    // A translation above zero would open a gap, so the step is cut to land
                    // exactly on 0. Example: imageY -10, scrollY -30 gives scrollY -10 and a new
                    // translation of 0.
                    if (imageY - scrollY > 0) {
                        scrollY = imageY.toInt()
                    }
                    // Past the far edge the step is dropped rather than shortened, so the image
                    // stays where it is.
                    if (imageY - scrollY < height - postDrawableHeight) {
                        scrollY = 0
                    }
                } else {

                    scrollY = 0
                    var scrollPositionX = positionX + scrollX
                    if (scrollPositionX < 0) {
                        scrollX -= scrollPositionX
                    } else if (scrollPositionX > maxHorizontal) {
                        scrollPositionX -= maxHorizontal
                        scrollX -= scrollPositionX
                    }

                    val imageX = matrixValues[Matrix.MTRANS_X]
                    if (imageX - scrollX > 0) {
                        scrollX = imageX.toInt()
                    }
                    if (imageX - scrollX < width - postDrawableWidth) {
                        scrollX = 0
                    }
                }

                image?.imageMatrix?.postTranslate(-scrollX.toFloat(), -scrollY.toFloat())
                image?.invalidate()
                // Derives the focus point from the new translation after every pan step.
                updateFocusPoint()
            }

            return true
        }
    }

    /**
     * Must be declared above imageLocalLoadCallback, whose initializer reads it during
     * construction.
     */
    private var initSize = 600

    private var imageLocalLoadCallback: SimpleTarget<Bitmap> =
        object : SimpleTarget<Bitmap>(initSize, initSize) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                updateImageFocus(resource)
            }
        }

    private fun updateImageFocus(resource: Bitmap) {
        // Captured before any async work, so a later recycle() makes this result stale.
        val generation = loadGeneration
        when {
            // Bitmaps with both sides at most 100 px are shown as they are, with no matrix, face
            // detection or generation check.
            resource.height > 100 || resource.width > 100 -> doAsync {
                if (initFaceDetect) {
                    // Try to detect and focus a face on picture
                    val faceCenter = PointF(0.5f, 0.5f)
                    image?.detectFaceCenter(resource, faceCenter)
                    focusPoint = SocialWallPostAttachmentFocusPoint(faceCenter.x, faceCenter.y)

                    initFaceDetect = false
                }

                image?.post {
                    val matrix = getMatrix()

                    val resourceWidth = resource.width.toFloat()
                    val resourceHeight = resource.height.toFloat()

                    // Takes the larger ratio so the bitmap covers the view. Example: view 400×300,
                    // bitmap 600×600 gives ratios 0.5 and 0.667, scale 0.667, vertical mode,
                    // scaled size 400×400.
                    val scaleVertically: Float = (height * 1.0f) / resourceHeight
                    val scaleHorizontally: Float = (width * 1.0f) / resourceWidth

                    val scale =
                        (if (scaleVertically > scaleHorizontally) scaleVertically else scaleHorizontally)
                    matrix.setScale(scale, scale)
                    verticalImageMode = scaleHorizontally > scaleVertically
                    postDrawableWidth = resourceWidth * scale
                    var postTranslateX: Float = if (!verticalImageMode) {
                        (width / 2.0f) - postDrawableWidth * (focusPoint?.x ?: 0.5f)
                    } else 0f

                    postDrawableHeight = resourceHeight * scale
                    var postTranslateY: Float = if (verticalImageMode) {
                        (height / 2.0f) - postDrawableHeight * (focusPoint?.y ?: 0.5f)
                    } else 0f

                    // Keep the image covering the view: clamp to the lower bound first, then to zero
                    if (postTranslateX < width - postDrawableWidth) postTranslateX = width - postDrawableWidth
                    if (postTranslateX > 0) postTranslateX = 0f
                    if (postTranslateY < height - postDrawableHeight) postTranslateY = height - postDrawableHeight
                    if (postTranslateY > 0) postTranslateY = 0f

                    matrix.postTranslate(postTranslateX, postTranslateY)

                    uiThread {
                        // Shows the bitmap only after its matrix is set, and only if no recycle()
                        // happened since the load.
                        if (generation == loadGeneration) {
                            image?.imageMatrix = matrix
                            image?.setImageBitmap(resource)
                        }
                    }
                }
            }

            else -> image?.setImageBitmap(resource)
        }
    }

    /**
     * Inverts the centring formula: focus = (width/2 - translation) / scaled size. Example:
     * translation -100, width 400, scaled width 600 gives 0.5. The axis that is not pannable is
     * fixed at 0.5.
     */
    private fun updateFocusPoint() {
        val mMatrixValues = matrixValues
        val positionX = mMatrixValues[Matrix.MTRANS_X]
        val positionY = mMatrixValues[Matrix.MTRANS_Y]

        if (focusPoint != null) {
            focusPoint?.x =
                if (verticalImageMode) 0.5f else ((positionX - width / 2) / postDrawableWidth) * -1
            focusPoint?.y =
                if (verticalImageMode) ((positionY - height / 2) / postDrawableHeight) * -1 else 0.5f
        } else {
            focusPoint = SocialWallPostAttachmentFocusPoint(
                if (verticalImageMode) 0.5f else ((positionX - width / 2) / postDrawableWidth) * -1,
                if (verticalImageMode) ((positionY - height / 2) / postDrawableHeight) * -1 else 0.5f
            )
        }
    }

    private val matrixValues: FloatArray
        get() {
            // New array on each read; it stays all zeros when the image or its matrix is null.
            val mMatrixValues = FloatArray(9)
            image?.imageMatrix?.getValues(mMatrixValues)
            return mMatrixValues
        }

    private val maxHorizontal: Int
        get() {
            val drawable: Drawable? = image.drawable
            val bounds: Rect? = drawable?.bounds
            // The else branch is 0 - width, so with no drawable this gives the view width through
            // abs.
            val bounds1: Int = if (drawable != null && bounds != null) bounds.width() else 0 - width
            return Math.abs(bounds1)
        }

    private val maxVertical: Int
        get() {
            val drawable: Drawable? = image.drawable
            val bounds: Rect? = drawable?.bounds
            val bounds1: Int = if (drawable != null && bounds != null) bounds.height() else 0 - height
            return Math.abs(bounds1)
        }

    fun enableEditMode(enabled: Boolean, animate: Boolean = false) {
        // Only this flag gates panning, touch capture and the end of edit mode on finger lift.
        editModeOn = enabled
        if (!animate) {
            guideLines?.visibility = if (!enabled) View.GONE else View.VISIBLE
        } else {
            guideLines?.setVisibilityWithAnimation(if (!enabled) View.GONE else View.VISIBLE)
        }
    }

}
