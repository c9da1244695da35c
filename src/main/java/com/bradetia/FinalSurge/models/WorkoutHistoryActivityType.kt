/*
 * Stores per-activity-type workout history totals (count, calories, amount, duration), persisted
 * in Realm and mapped from JSON by Gson. Display helpers turn these raw totals into formatted
 * numbers and turn the numeric icon code into a drawable resource. Comparison by icon code lets
 * lists of these records be sorted.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmObject

open class WorkoutHistoryActivityType() : RealmObject(), Comparable<WorkoutHistoryActivityType> {
   @SerializedName("activity_type_key") var key: String? = null
   @SerializedName("activity_type_name") var name: String? = null
   @SerializedName("activity_type_icon") var icon: Int? = null
   @SerializedName("count") var count: Int? = null
   @SerializedName("total_calories") var calories: Float? = null
   @SerializedName("total_amount") var amount: Float? = null
   @SerializedName("total_duration") var duration: Float? = null

   constructor(key: String, name: String, icon: Int?) : this () {
      this.key = key
      this.name = name
      this.icon = icon
   }

   fun getFormatDuration(): Float? {
      // A null duration counts as 0, and the total is divided by 60, so 5400 becomes 90.
      return (duration ?: 0f)/60f
   }

   val iconResId: Int? get() {
      // Any code without a branch, including null and 10, falls through to the custom-other
      // drawable.
      return when (icon) {
         1 -> R.drawable.workout_run
         2 -> R.drawable.workout_bike
         3 -> R.drawable.workout_swim
         4 -> R.drawable.workout_cross_training
         5 -> R.drawable.workout_strength
         6 -> R.drawable.workout_rest
         7 -> R.drawable.workout_recovery
         8 -> R.drawable.workout_other
         9 -> R.drawable.workout_transition
         11 -> R.drawable.workout_type_walk
         else -> R.drawable.workout_custom_other
      }
   }

   fun getFormatAmount(amountType: String): Float? {
      // The stored amount is taken to be in metres and converted into the amountType unit; a null
      // amount is passed in as 0.
      return Measurements.calculateDistance(amount ?: 0f, Measurements.Distance.m.name, amountType)
   }

   // Used for sorting in ascending icon order
   override fun compareTo(other: WorkoutHistoryActivityType): Int {
      // A null icon is treated as 0, so it sorts ahead of every positive code; for example,
      // comparing icon 3 against a null icon returns 1.
      val thisIcon = icon ?: 0
      val otherIcon = other.icon ?: 0
      return if (thisIcon > otherIcon) 1 else if (thisIcon < otherIcon) -1 else 0
   }
}
