package com.bradetia.FinalSurge.views.EasingInterpolator

/**
 * The easing curves an EasingInterpolator can follow.
 */
enum class Ease {
    /**
     * A new value also needs a branch in EasingInterpolator, whose when has no else.
     */
    LINEAR,
    BACK_OUT,
    CIRC_IN
}
