/*
 * Shrinks and fades pages as they slide away from the centre of a ViewPager, never scaling below
 * minScale.
 */
package com.bradetia.FinalSurge.animations

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class ZoomOutPageTransformer @JvmOverloads constructor(var minScale: Float = 0.9f) : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        if (position < -1f)
            view.alpha = 0f
        else if (position <= 1f) {
            // Example: at position -0.5, 1 - 0.5 = 0.5 is below the default 0.9, so the page stays
            // at 0.9.
            val scaleFactor = minScale.coerceAtLeast(1 - abs(position))

            // With scale 0.9, each margin is 5% of that dimension. The left page shifts by
            // 0.05·width − 0.025·height, pulling it back toward the centre.
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            if (position < 0)
                view.translationX = horzMargin - vertMargin / 2
            else
                view.translationX = -horzMargin + vertMargin / 2

            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Maps scaleFactor from minScale..1 onto MIN_ALPHA..1; with MIN_ALPHA at 1, visible
            // pages keep alpha 1.
            view.alpha = MIN_ALPHA + (scaleFactor - minScale) / (1 - minScale) * (1 - MIN_ALPHA)
        } else
            view.alpha = 0f

    }

    companion object {
        private const val MIN_ALPHA = 1.0f
    }
}
