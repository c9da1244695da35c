/*
 * Builds a rounded-rectangle background with a drop shadow for a view. The one method looks up the
 * dimension and color resource IDs through the view's context. It then picks padding and a
 * vertical shadow offset from the gravity and paints a ShapeDrawable with a shadow layer. Finally
 * it wraps that drawable in a LayerDrawable inset on every side. As a side effect it switches the
 * passed view to a software layer.
 */
package com.bradetia.FinalSurge.util

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

class ViewUtils {
    /**
     * cornerRadius and elevation are dimension resource IDs and both colors are color resource
     * IDs; passing a raw pixel or ARGB value makes the lookup fail with
     * Resources.NotFoundException.
     */
    fun generateBackgroundWithShadow(
        view: View,
        backgroundColor: Int,
        cornerRadius: Int,
        shadowColor: Int,
        elevation: Int,
        shadowGravity: Int,
    ): Drawable {
        val context = view.context
        val cRadius = context.resources.getDimension(cornerRadius)
        val shadowWidth = view.context.resources.getDimension(elevation).toInt()
        val shadowColor = ContextCompat.getColor(view.context, shadowColor)
        val backgroundColor = ContextCompat.getColor(view.context, backgroundColor)
        // Eight values hold one x/y radius pair per corner, so all four corners get the same
        // rounding.
        val cr = floatArrayOf(cRadius, cRadius, cRadius, cRadius, cRadius, cRadius, cRadius, cRadius)
        var dx = 0
        var dy = 0
        val shadowPadding = Rect()
        val p = Paint()
        p.style = Paint.Style.FILL
        p.setShadowLayer(cRadius, 0f, 0f, 0)

        // Example with shadowWidth 12: TOP pads 24 on top and 12 elsewhere with dy = -4, which
        // lifts the shadow; BOTTOM does the reverse, with 24 at the bottom and dy = 4.
        when (shadowGravity) {
            Gravity.CENTER -> {
                shadowPadding.left = shadowWidth / 1
                shadowPadding.right = shadowWidth / 1
                shadowPadding.top = shadowWidth / 1
                shadowPadding.bottom = shadowWidth / 1
                dx = 0
                dy = 0
            }
            Gravity.TOP -> {
                shadowPadding.left = shadowWidth / 1
                shadowPadding.right = shadowWidth / 1
                shadowPadding.top = shadowWidth / 1 * 2
                shadowPadding.bottom = shadowWidth / 1
                dx = 0
                dy = shadowWidth * -1 / 3
            }
            Gravity.BOTTOM -> {
                shadowPadding.left = shadowWidth / 1
                shadowPadding.right = shadowWidth / 1
                shadowPadding.top = shadowWidth / 1
                shadowPadding.bottom = shadowWidth / 1 * 2
                dx = 0
                dy = shadowWidth / 3
            }
            // Any other gravity is laid out like BOTTOM
            else -> {
                shadowPadding.left = shadowWidth / 1
                shadowPadding.right = shadowWidth / 1
                shadowPadding.top = shadowWidth / 1
                shadowPadding.bottom = shadowWidth / 1 * 2
                dx = 0
                dy = shadowWidth / 3
            }
        }
        val shadowDrawable = ShapeDrawable()
        shadowDrawable.setPadding(shadowPadding)
        shadowDrawable.paint.color = backgroundColor
        // Blur is a third of the corner radius, so a 12f radius gives a 4f blur; the offset is
        // only vertical because dx stays 0 in every branch.
        shadowDrawable.paint.setShadowLayer(
            cRadius / 3.toFloat(),
            dx.toFloat() * 1,
            dy.toFloat() * 1,
            shadowColor
        )

        // Shadow layers on a plain paint need the view on a software layer, and this call changes
        // the layer type of the passed view itself.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shadowDrawable.paint)

        // Null inset and inner radii give a solid rounded rectangle with no hole.
        shadowDrawable.shape = RoundRectShape(cr, null, null)

        val drawable = LayerDrawable(arrayOf<Drawable>(shadowDrawable))
        // The inset ignores gravity: left and right use shadowWidth and top and bottom use twice
        // that, so a width of 12 gives 12, 24, 12, 24.
        drawable.setLayerInset(
            0,
            shadowWidth,
            shadowWidth * 2,
            shadowWidth,
            shadowWidth * 2
        )
        return drawable
    }
}
