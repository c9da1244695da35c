/*
 * Shows a list of workouts as cards, each with an activity icon, name, date and time, description,
 * status, and up to three measurement fields: distance, time and pace. setupWorkouts replaces the
 * list contents and stores the unit and time-format settings before redrawing. onBindViewHolder
 * passes each Workout and the adapter itself to ItemViewHolder.bind, which reads the adapter's
 * icons, format string, units and expanded position. Tapping a card toggles expandedItem, rebinds
 * every row so that only the expanded row shows its sync button, and reports the change to the
 * ViewListener. The base ViewHolder's setViewGravity places each measurement field left, centre or
 * right.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.PainPointView.PainPointView

import java.util.Locale

/**
 * The workoutList passed in is kept as `list` and changed in place by setupWorkouts, so the
 * caller's list object sees the same contents.
 */
class SyncWorkoutsAdapter(context: Context, workoutList: MutableList<Workout>, listener: ViewListener)
    : RecyclerView.Adapter<SyncWorkoutsAdapter.ViewHolder>() {
    /**
     * Receives the select and sync events raised by the rows in bind.
     */
    var mListener = listener
    var list = workoutList

    /**
     * bind reads this with index activityTypeIcon minus one, so icon number 3 maps to the entry at
     * index 2.
     */
    private val activityIcons: TypedArray = context.resources.obtainTypedArray(com.bradetia.FinalSurge.R.array.workoutTypeIcons)
    /**
     * Adapter position of the one row whose sync button is visible, or -1 when no row is expanded;
     * only the click handler in bind changes it.
     */
    var expandedItem: Int = -1
    private var mScope = ""
    private var mScopeKey = ""
    /**
     * Passed to workoutPaceConverted to choose the pace units of workouts that have some
     * completion.
     */
    private var isImperialUnits = true
    /**
     * Format pattern that bind uses for both the workout date and the workout time text.
     */
    private var mUserTimeFormatString = ""

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * All settings are stored before notifyDataSetChanged, because every rebind reads them from
     * the adapter.
     */
    fun setupWorkouts(workouts : List<Workout>,
                                  scope :String,
                                  scopeKey: String,
                                  userTimeFormatString :String,
                                  isImperial: Boolean) {
        list.clear()
        list.addAll(workouts)
        mScope = scope
        mScopeKey = scopeKey
        this.isImperialUnits = isImperial
        mUserTimeFormatString = userTimeFormatString
        this.notifyDataSetChanged()
    }

    /**
     * viewType is ignored, so every row uses the same card layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(com.bradetia.FinalSurge.R.layout.sync_workout_item_card))
    }

    /**
     * The adapter is passed so the nested holder can read its private fields, such as the icons,
     * units and format string.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this)
    }

    class ItemViewHolder(itemView: View) : SyncWorkoutsAdapter.ViewHolder(itemView) {
        override fun bind(item: Workout, adapter: SyncWorkoutsAdapter) {
            // Captured at bind time for the row tag and the sync-button check; the click handler
            // reads adapterPosition again when it runs.
            val position = this.adapterPosition
            val workoutKey = item.key
            // Only the first activity is shown; this is null when activities is null or empty.
            var activity = item.activities?.firstOrNull()

            this.itemView.tag = position

            var activityIcon = 0
            var activityName: String? = null
            var activitySubName: String? = null
            var workoutName = ""
            var workoutDescription: String? = null
            var workoutStatus: String? = null
            // The same fixed colour tints the icon, the status text and the planned time text.
            var iconColor = Color.parseColor("#94AAB8")
            var distanceDisplay: String? = null
            var distanceDisplayType = ""
            var timeDisplay: String? = null
            var timeDisplayType: String? = null
            var plannedDistanceDisplay: String? = null
            var plannedDistanceDisplayType = ""
            var plannedTimeDisplay: String? = null
            var plannedTimeDisplayType: String? = null
            var paceDisplay: String? = null
            var paceDisplayType: String? = null

            activitySubName = activity?.activitySubTypeName

            if (activity != null) {
                // When activityTypeIcon is null the drawable is null and the icon image is
                // cleared.
                val drawable: Drawable? = activity.activityTypeIcon?.let {
                    activityIcon = adapter.activityIcons.getResourceId((it - 1), 0)
                    ContextCompat.getDrawable(this.itemView.context, activityIcon)
                }
                this.itemView.findViewById<ImageView>(com.bradetia.FinalSurge.R.id.activity_icon).setImageDrawable(drawable)
            }

            this.itemView.findViewById<ImageView>(com.bradetia.FinalSurge.R.id.activity_icon).setColorFilter(iconColor)
            activityName = activity?.activityTypeName ?: ""
            this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_name).text = activityName

            // A prefix is added so the sub name reads after the activity name; it is blank when
            // the sub name is null or empty.
            this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_sub_name).text = if (activitySubName.isNullOrEmpty()) "" else " - " + activitySubName
            // The location, race and builder icons are hidden on every row.
            this.itemView.findViewById<ImageView>(com.bradetia.FinalSurge.R.id.activity_location_icon).setVisibility(View.GONE)
            this.itemView.findViewById<ImageView>(com.bradetia.FinalSurge.R.id.activity_race_icon).setVisibility(View.GONE)
            this.itemView.findViewById<ImageView>(com.bradetia.FinalSurge.R.id.activity_builder_icon).setVisibility(View.GONE)

            // For example, a formatted date gives " - <date>" in workout_name.
            if (item.workoutDateString != null && item.workoutDateString!!.length > 0) {
                var tmp = DateUtils.formatDateToString(item.workoutDate, adapter.mUserTimeFormatString)
                workoutName = " - " + tmp
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_name).setVisibility(View.VISIBLE)
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_name).text = workoutName
            }

            // The check is on workoutTimeString, but the text is formatted from workoutTime; with
            // both date and time present the result is " - <date> - <time>".
            if (item.workoutTimeString != null && item.workoutTimeString!!.length > 0) {
                var tmp = " - " + DateUtils.formatDateToString(item.workoutTime, adapter.mUserTimeFormatString)
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_name).setVisibility(View.VISIBLE)
                // The time is appended to the date text built above, if any. tmp already begins
                // with " - ", so no further separator is added.
                workoutName = workoutName + tmp
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_name).text = workoutName
            }

            // Only a null description hides the view; an empty string is still shown as visible,
            // empty text.
            if (item.description == null) {
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_description).setVisibility(View.GONE)
                workoutDescription = ""
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_description).text = workoutDescription
            } else {
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_description).setVisibility(View.VISIBLE)
                workoutDescription = item.description
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workout_description).text = workoutDescription
            }

            // A null status hides both status views and leaves the workoutTime view as it is.
            var statusItem = item.workoutStatus()

            if (statusItem == null) {
                this.itemView.findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.statusLayoutView).setVisibility(View.GONE)
                this.itemView.findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.workout_status_view).setVisibility(View.GONE)
            } else {
                // workoutTime is hidden first and is shown again only for a Planned workout that
                // has a time string.
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTime).setVisibility(View.GONE)
                this.itemView.findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.statusLayoutView).setVisibility(View.VISIBLE)
                this.itemView.findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.workout_status_view).setVisibility(View.VISIBLE)
                workoutStatus = statusItem.description

                // For Planned workouts, a non-empty wcalLabel replaces the status description as
                // the status text.
                if (statusItem == Constants.WorkoutStatus.Planned) {
                    if (item.wcalLabel != null && item.wcalLabel!!.length > 0) workoutStatus = item.wcalLabel!!
                    if (item.workoutTimeString != null && item.workoutTimeString!!.length > 0) {
                        var tmp = DateUtils.formatDateToString(item.workoutTime, adapter.mUserTimeFormatString)
                        this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTime).setVisibility(View.VISIBLE)
                        this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTime).text = " - " + tmp
                        this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTime).setTextColor(iconColor)

                    }
                }

                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutStatus).text = workoutStatus
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutStatus).setTextColor(iconColor)
            }

            // When amountType is null, the `+ ""` concatenation yields the string "null", and that
            // string is what Measurements.Distance.nameOf receives.
            distanceDisplay = if (activity?.amount != null) "" + activity.amount else null
            distanceDisplayType = activity?.amountType + ""

            if (activity?.duration != null) {
                // The seconds are truncated to Int, and the hours, minutes and seconds parts from
                // the returned map are joined into one string, with the unit under "type".
                var timeComponents = DateUtils.convertSecondsToTimeDuration(activity.duration!!.toInt())
                timeDisplay = timeComponents["hours"] + timeComponents["minutes"] + timeComponents["seconds"]
                timeDisplayType = timeComponents["type"]
            }

            plannedDistanceDisplay = if (activity?.plannedAmount != null) "" + activity.plannedAmount else null
            plannedDistanceDisplayType = activity?.plannedAmountType + ""

            if (activity?.plannedDuration != null) {
                var timeComponents = DateUtils.convertSecondsToTimeDuration(activity.plannedDuration!!.toInt())
                plannedTimeDisplay = timeComponents["hours"] + timeComponents["minutes"] + timeComponents["seconds"]
                plannedTimeDisplayType = timeComponents["type"]
            }

            // Counts the measurement fields shown so far and picks the next field's slot: 0 is
            // left, 1 is centre, 2 is right.
            var fields = 0

            // Only a workout with zero completion shows its planned values
            if (item.workoutCompletion == 0) {
                distanceDisplay = plannedDistanceDisplay
                distanceDisplayType = plannedDistanceDisplayType
                timeDisplay = plannedTimeDisplay
                timeDisplayType = plannedTimeDisplayType
                paceDisplay = activity?.plannedPaceDisplay
                paceDisplayType = activity?.plannedPaceDisplayType
            } else {
                // Distance and time keep their actual values here; only the pace is replaced,
                // converted to the chosen units.
                var paceConverted = item.workoutPaceConverted(adapter.isImperialUnits)
                paceDisplay = paceConverted?.amount
                paceDisplayType = paceConverted?.amountType
            }


            // Example: distance and pace present, time missing. Distance goes to slot 0 (left) and
            // fields becomes 1; the hidden time view is put in slot 1; pace goes to slot 1
            // (centre).
            if (distanceDisplay == null || distanceDisplay.length == 0) {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_distance_view).setVisibility(View.GONE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_distance_view) as ViewGroup, fields)
            } else {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_distance_view).setVisibility(View.VISIBLE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_distance_view) as ViewGroup, fields)
                // The amount string is parsed back to a double and shown with two decimals, so
                // "5.0" becomes "5.00", using the default locale's separator.
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_distance_text).text = String.format("%.2f", distanceDisplay.toDouble())
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_distance_dim).text = Measurements.Distance.nameOf(distanceDisplayType).description
                fields += 1
            }

            if (timeDisplay == null || timeDisplay.length == 0) {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_time_view).setVisibility(View.GONE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_time_view) as ViewGroup, 1)
            } else {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_time_view).setVisibility(View.VISIBLE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_time_view) as ViewGroup, fields)
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_time_text).text = timeDisplay
                // The time unit description is lowercased with the default locale.
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_time_dim).text = Measurements.Time.nameOf(timeDisplayType).description!!.lowercase(Locale.getDefault())
                fields += 1
            }

            if (paceDisplay == null || paceDisplay.length == 0) {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_pace_view).setVisibility(View.GONE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_pace_view) as ViewGroup, 2)
            } else {
                this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_pace_view).setVisibility(View.VISIBLE)
                setViewGravity(this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.activity_pace_view) as ViewGroup, fields)
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_pace_text).text = paceDisplay
                // The pace unit is looked up with rawValueOf, whereas distance and time use
                // nameOf. Pace is the last field, so fields is not increased here.
                this.itemView.findViewById<TextView>(com.bradetia.FinalSurge.R.id.activity_pace_dim).text = Measurements.Pace.rawValueOf(paceDisplayType).description
            }

            //first reset
            if (this.itemView.findViewById<PainPointView>(com.bradetia.FinalSurge.R.id.workoutPainPoint) != null)
                // The pain-point view is hidden on each bind whenever the layout contains it.
                this.itemView.findViewById<PainPointView>(com.bradetia.FinalSurge.R.id.workoutPainPoint).setVisibility(View.GONE)

            this.itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.clickable_view)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Example: if expandedItem is 3, tapping row 3 sets it to -1 and tapping row 5
                    // sets it to 5. Rebinding the whole range lets the row that was expanded
                    // before hide its sync button.
                    adapter.expandedItem = if (adapter.expandedItem == adapterPosition) -1 else adapterPosition
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)

                    // The listener gets the new expandedItem, which is -1 when the row was
                    // collapsed; no call is made when the workout has no key.
                    if (workoutKey != null) adapter.mListener.onWorkoutSelect(workoutKey, adapter.expandedItem)
                }

            })

            // The sync button shows only on the expanded row, compared against the position
            // captured at bind time.
            this.itemView.findViewById<Button>(com.bradetia.FinalSurge.R.id.btnSync)?.visibility = if(position == adapter.expandedItem) View.VISIBLE else View.GONE

            this.itemView.findViewById<Button>(com.bradetia.FinalSurge.R.id.btnSync)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    adapter.mListener.onWorkoutSync(item)
                }

            })

             itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    // Returning false leaves the long click unconsumed.
                    return false
                }
            })
        }
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Indexes 0, 1 and 2 give left, centre and right alignment within the parent
         * RelativeLayout.
         */
        private val gravityTypes = intArrayOf(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT)

        abstract fun bind(item: Workout, adapter: SyncWorkoutsAdapter)


        /**
         * All three rules are removed before one is added, so rules left from an earlier bind of a
         * recycled view cannot combine. If the layout params are not RelativeLayout.LayoutParams,
         * or type is outside 0 to 2, the exception is caught and the view keeps its current
         * layout.
         */
        fun setViewGravity(viewGroup: ViewGroup, type: Int) {
            try {
                val layoutParams = viewGroup.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(gravityTypes[0])
                layoutParams.removeRule(gravityTypes[1])
                layoutParams.removeRule(gravityTypes[2])
                layoutParams.addRule(gravityTypes[type], RelativeLayout.TRUE)
                viewGroup.setLayoutParams(layoutParams)
            } catch (ex: Exception) {
            }

        }
    }

    /**
     * Rows call onWorkoutSelect with the workout key and the new expanded position, and call
     * onWorkoutSync with the whole workout when its sync button is tapped.
     */
    public interface ViewListener {
        public fun onWorkoutSelect(wKey: String, position: Int)
        public fun onWorkoutSync(workout: Workout)
    }
}
