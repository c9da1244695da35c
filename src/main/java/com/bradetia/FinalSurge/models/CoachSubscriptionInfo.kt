/*
 * Carries a coach's subscription details mapped from snake_case JSON keys: expiry text, current
 * and allowed athlete counts, and a level description.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

data class CoachSubscriptionInfo(
    @SerializedName("expires")
    var expires: String? = null,
    @SerializedName("current_athletes")
    var currentAthletes: Int = 0,
    @SerializedName("allowed_athletes")
    var allowedAthletes: Int = 0,
    @SerializedName("level_description")
    var levelDescription: String? = null
) {
}
