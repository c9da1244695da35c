/*
 * Scales and fades ViewPager pages around their centre according to their distance from the
 * settled position.
 */
package com.bradetia.FinalSurge.animations

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class ZoomInTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, pos: Float) {
        // The scale falls off linearly on both sides, for example pos -0.5 or 0.5 both give 0.5,
        // and pos 0 gives 1.
        val scale = if (pos < 0) {
            pos + 1f
        } else {
            abs(1f - pos)
        }

        page.scaleX = scale
        page.scaleY = scale
        page.pivotX = page.width * 0.5f
        page.pivotY = page.height * 0.5f
        page.alpha = if (pos < -1f || pos > 1f) {
            0f
        } else {
            // At scale 1 this gives alpha 1; pages beyond one page width get alpha 0.
            1f - (scale - 1f)
        }
    }

    companion object {
        const val MAX_ROTATION = 90f
    }
}
