/*
 * Maps each workout step kind to its wire string, an optional localized label and two color
 * resource ids for display; Active has no label and falls to the green colors.
 */
package com.bradetia.FinalSurge.models

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized

enum class StepType(val value: String) {
    Warmup("WARMUP"),
    Rest("REST"),
    Cooldown("COOLDOWN"),
    Active("ACTIVE");

    val description: String? get() = when (this) {
        Warmup   -> localized("msg_warm_up")
        Cooldown -> localized("msg_cool_down")
        Rest     -> localized("msg_rest")
        else     -> null
    }

    /**
     * Warmup and Cooldown share one orange pair, so they look the same.
     */
    val backgroundColor get() = when (this) {
        Warmup   -> R.color.orangeLight
        Cooldown -> R.color.orangeLight
        Rest     -> R.color.blueLight
        else     -> R.color.greenLight
    }

    val textColor: Int get() = when (this) {
        Warmup   -> R.color.orange
        Cooldown -> R.color.orange
        Rest     -> R.color.secondary
        else     -> R.color.success
    }
}
