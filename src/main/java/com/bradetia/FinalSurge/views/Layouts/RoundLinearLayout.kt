/*
 * Gives a LinearLayout an elevation shadow shaped by a rounded, inset rectangle without clipping
 * its children. The constructor runs initBackground, which reads dimension resources, installs the
 * inner OutlineProvider, sets the elevation and invalidates the outline. The framework then calls
 * getOutline, which sizes the rectangle from the view's current width and height.
 */
package com.bradetia.FinalSurge.views.Layouts

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import com.bradetia.FinalSurge.R

class RoundLinearLayout @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout (context, attrs, defStyleAttr, defStyleRes)
{
    init {
        initBackground()
    }

    private fun initBackground() {
        // With clipping off, the outline only shapes the shadow, so children may still draw past
        // the rounded corners.
        super.setClipToOutline(false)

        val topInset = resources.getDimensionPixelSize(R.dimen.workout_day_item_inset)
        val elevation = resources.getDimensionPixelSize(R.dimen.workout_day_item_elevation)
        val bottomInset = resources.getDimensionPixelSize(R.dimen.workout_day_item_inset)
        // Holds a pixel size, converted to float because setRoundRect takes a float radius.
        val cornerRadiusDP: Float = resources.getDimensionPixelSize(R.dimen.workout_day_item_corner_radius).toFloat()


        // The inset dimension becomes the horizontal inset, and the elevation dimension becomes
        // the top inset.
        outlineProvider = OutlineProvider(
            cornerRadius = cornerRadiusDP,
            scaleX = 1.0f,
            scaleY = 1.0f,
            yShift = 2,
            insetHorizontal = topInset,
            insetTop = elevation,
            insetBottom = bottomInset,
        )

        val topInsetPX = resources.getDimensionPixelSize(R.dimen.workout_day_item_inset).toFloat()
        // A nonzero elevation is needed for the outline to cast a shadow.
        this.elevation = topInsetPX

        invalidateOutline()
    }

    // Shrinks or grows the rect around its own center by the given factors
    private fun scale(rect: Rect, scaleX: Float, scaleY: Float) {
        // E.g. a 100x50 rect with scaleX 0.8 gives w 80 and left 10, so 10 px come off each side.
        val w = (rect.width() * scaleX)
        val h = (rect.height() * scaleY)
        val left = (rect.width() - w) / 2
        val top = (rect.height() - h) / 2
        rect.set((rect.left + left).toInt(), (rect.top + top).toInt(), (rect.right - left).toInt(), (rect.bottom - top).toInt())
    }

    inner class OutlineProvider(
        private val cornerRadius: Float = 10.0f,
        private var scaleX: Float,
        private var scaleY: Float,
        private var yShift: Int,
        private val insetHorizontal: Int,
        private val insetTop: Int,
        private val insetBottom: Int
    ) : ViewOutlineProvider() {
        private val rect = Rect()

        override fun getOutline(view: View, outline: Outline?) {
            scale(rect, scaleX, scaleY)
            rect.offset(0, yShift)
            // The bottom edge subtracts both insets; e.g. a 300x100 view with insets 8, 4 and 8
            // gives the rect (8, 4, 292, 88).
            outline?.setRoundRect(insetHorizontal, insetTop, view.width - insetHorizontal, view.height - insetBottom - insetTop, cornerRadius)
        }
    }

}
