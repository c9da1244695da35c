package com.bradetia.FinalSurge.views.EasingInterpolator

import android.view.animation.Interpolator

import kotlin.math.sqrt

/**
 * Maps an animation's elapsed fraction (0 to 1) onto the chosen easing curve.
 */
class EasingInterpolator(private val ease: Ease) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        return when (ease) {
            Ease.LINEAR -> input
            // Overshoots the end a little and settles back: the curve passes 1 at about 0.6 and
            // peaks near 1.1 before ending at exactly 1.
            Ease.BACK_OUT -> {
                // t runs from -1 to 0: input 0 gives 0 and input 1 gives exactly 1.
                val t = input - 1f
                t * t * ((BACK_OVERSHOOT + 1f) * t + BACK_OVERSHOOT) + 1f
            }
            // Starts slowly and speeds up along a quarter circle: 0.5 gives about 0.13.
            Ease.CIRC_IN -> 1f - sqrt(1f - input * input)
        }
    }

    companion object {
        /**
         * The common back-easing constant, giving an overshoot of about 10%.
         */
        private const val BACK_OVERSHOOT = 1.70158f
    }
}
