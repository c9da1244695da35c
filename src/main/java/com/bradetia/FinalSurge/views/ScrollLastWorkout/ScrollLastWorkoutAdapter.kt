/*
 * Binds the first activity of each workout to an inflated row showing type icon, title, distance,
 * duration and pace. The owning view changes the shared workout list and isImperialUnits, then
 * calls notifyDataSetChanged. Each bind sets every visibility and text again, so recycled rows
 * keep nothing from earlier items. A tap disables the row and reports its layout position to the
 * listener until the next bind.
 */
package com.bradetia.FinalSurge.views.ScrollLastWorkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

class ScrollLastWorkoutAdapter(val workouts: MutableList<Workout>, val context: Context,
                               val listener: (position: Int) -> Unit)
    : RecyclerView.Adapter<ScrollLastWorkoutAdapter.ViewHolder>() {

    /**
     * Read at bind time by the pace conversion, so a change shows only after the rows are redrawn.
     */
    var isImperialUnits = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_social_wall_last_workout_list_view, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(workouts[position])
    }

    override fun getItemCount(): Int {
        return workouts.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindItems(workouts: Workout) {

            itemView.apply {
                (findViewById(R.id.share) as TextView).text = "action_share".localized()
                // Only the row at adapter position 0 shows the top divider.
                if (adapterPosition != 0) findViewById<View>(R.id.topItemDivider).visibility = View.GONE
                else findViewById<View>(R.id.topItemDivider).visibility = View.VISIBLE

                // Only the first activity of the workout is displayed.
                val activity = workouts.activities?.first()

                // activityTypeIcon is 1-based, so a value of 3 picks index 2 of the typed array;
                // the array is recycled right after the lookup.
                val workoutTypeIcon = this.resources.obtainTypedArray(R.array.workoutTypeIcons)

                (findViewById(R.id.workoutIcon) as ImageView).setImageDrawable(ContextCompat.getDrawable(this.context, workoutTypeIcon.getResourceId(activity!!.activityTypeIcon!! - 1, 0)))
                workoutTypeIcon.recycle()

                // An empty subtype gives a bare title, while a subtype name "Tempo" on type "Run"
                // gives "Run - Tempo".
                val subType = if (activity.activitySubTypeName!!.isEmpty()) "" else " - " + activity.activitySubTypeName

                (findViewById(R.id.workoutTitle) as TextView).text = String.format("%s%s", activity.activityTypeName, subType)

                // A null amount hides the distance block below; otherwise it is shown with two
                // decimals, so 5.0 shows as "5.00".
                val amount = activity.amount?.toString()
                val distanceUnits = Measurements.Distance.nameOf(activity.amountType).description

                // Concatenated hours, minutes and seconds; stays empty when there is no duration
                var number = ""
                // The unit label comes from the converter's "type" entry, turned into lower case;
                // without a duration both the number and the label stay empty.
                val time = if(activity.duration != null) {
                    val durationInTime = DateUtils.convertSecondsToTimeDuration(activity.duration!!.toInt()) as HashMap<String, String>
                    number = durationInTime["hours"] + durationInTime["minutes"] + durationInTime["seconds"]
                    val d = Measurements.Time.nameOf(durationInTime["type"]).description
                    d.toLowerCase()
                } else {
                    ""
                }

                val s = findViewById(R.id.activity_time_info) as LinearLayout
                s.visibility = View.VISIBLE

                if (amount != null) {
                    (findViewById(R.id.activity_distance_view) as LinearLayout).visibility = View.VISIBLE
                    (findViewById(R.id.activity_distance_text) as TextView).text = String.format("%.2f", amount.toDouble())
                    (findViewById(R.id.activity_distance_dim) as TextView).text = distanceUnits
                } else {
                    (findViewById(R.id.activity_distance_view) as LinearLayout).visibility = View.GONE
                }

                // An empty time number hides the time block with INVISIBLE, which keeps its space,
                // while distance and pace use GONE and collapse.
                if (number.length > 0) {
                    (findViewById(R.id.activity_time_view) as LinearLayout).visibility = View.VISIBLE
                    (findViewById(R.id.activity_time_text) as TextView).text = number
                    (findViewById(R.id.activity_time_dim) as TextView).text = time

                } else {
                    (findViewById(R.id.activity_time_view) as LinearLayout).visibility = View.INVISIBLE
                }

                // Pace shows only when paceDisplay is set; the amount and unit label come from the
                // activity's conversion for the current unit system.
                if (activity.paceDisplay != null) {
                    val pace = activity.workoutPaceConverted(isImperialUnits)
                    (findViewById(R.id.activity_pace_view) as LinearLayout).visibility = View.VISIBLE
                    (findViewById(R.id.activity_pace_text) as TextView).text = pace?.amount
                    (findViewById(R.id.activity_pace_dim) as TextView).text = pace?.amountType?.let { Measurements.formatUnits(it) }
                } else {
                    (findViewById(R.id.activity_pace_view) as LinearLayout).visibility = View.GONE
                }

                // The row disables itself on the first tap so repeated taps fire the listener
                // once; each bind re-enables it, so a recycled view starts out tappable.
                isEnabled = true
                setOnClickListener {
                    if (isEnabled) {
                        isEnabled = false
                        // Reports layoutPosition, the row's place in the current layout, and not
                        // the adapter position used for the divider.
                        listener(layoutPosition)
                    }
                }
            }
        }
    }
}
