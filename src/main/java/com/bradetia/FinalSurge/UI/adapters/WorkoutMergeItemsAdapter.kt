/*
 * Shows a list of workouts as cards in a RecyclerView so the user can pick one to merge.
 * setupWorkouts replaces the contents of the adapter's list and stores the units and time format
 * that binding reads later. MergeItemViewHolder.bind then fills one card from the workout's first
 * activity: status line, flag icons, distance, time and pace slots, and the highest pain point.
 * Tapping a card toggles expandedItem, which all cards read when they rebind to decide whether
 * their merge button shows. Selection and merge requests go back to the caller through
 * ViewListener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.PainPointView.PainPointView

import java.util.Locale

import kotlin.comparisons.compareBy

public class WorkoutMergeItemsAdapter (
        context: Context,
        workoutList: MutableList<Workout>,
        listener: ViewListener
):  RecyclerView.Adapter<WorkoutMergeItemsAdapter.ViewHolder>(){

    /**
     * Typed array of activity icons, indexed by the activity's icon number minus one when a card
     * is bound.
     */
    private val activityIcons = context.resources.obtainTypedArray(R.array.workoutTypeIcons)

    private var mScope: String = ""
    private var mScopeKey: String = ""
    private var isImperialUnits: Boolean = true
    private var mUserTimeFormatString: String = ""

    /**
     * This is the same list object passed to the constructor, so setupWorkouts also changes the
     * caller's list.
     */
    var list : MutableList<Workout> = workoutList
    private var mListener = listener
    /**
     * Adapter position of the expanded card, or -1 when no card is expanded; only the expanded
     * card shows its merge button.
     */
    var expandedItem = -1

    /**
     * The list is cleared and refilled in place rather than replaced. Scope, units and time format
     * are stored before notifyDataSetChanged so every rebind reads the new values.
     */
    fun setupWorkouts(workouts: List<Workout>, scope: String, scopeKey: String, userTimeFormatString: String, isImperial: Boolean) {
        list.clear()
        list.addAll(workouts)

        this.mScope = scope
        this.mScopeKey = scopeKey
        this.isImperialUnits = isImperial
        this.mUserTimeFormatString = userTimeFormatString

        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.count()

    /**
     * The id comes from the hash of the workout key; a workout with no key falls back to its
     * position.
     */
    override fun getItemId(position: Int): Long = list[position].key?.hashCode()?.toLong() ?: position.toLong()

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        return viewHolder.bind(list[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return MergeItemViewHolder(parent.inflate(R.layout.workout_merge_item_card))
    }

    /**
     * The caller gets the workout key with the new expanded position, which is -1 after a
     * collapse, and the whole workout when a merge is asked for.
     */
    interface ViewListener {
        fun onWorkoutSelect(wKey:String, position: Int)
        fun onWorkoutMerge(workout: Workout)
    }

    /**
     * Base holder whose setViewGravity places a metric block at the left, centre or right of its
     * RelativeLayout parent.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: Workout?, adapter: WorkoutMergeItemsAdapter)

        private val gravityTypes = intArrayOf (RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT)

        /**
         * The type is an index into gravityTypes: 0 aligns left, 1 centres and 2 aligns right. All
         * three rules are removed first so the new one cannot combine with a rule left by an
         * earlier bind. The -1 passed to addRule is RelativeLayout.TRUE. Any exception is caught
         * so the bind goes on.
         */
        fun setViewGravity(viewGroup: ViewGroup, type: Int) {
            try {
                val oldParams = viewGroup.layoutParams as RelativeLayout.LayoutParams
                oldParams.removeRule(gravityTypes[0])
                oldParams.removeRule(gravityTypes[1])
                oldParams.removeRule(gravityTypes[2])
                oldParams.addRule(gravityTypes[type], -1)
                viewGroup.layoutParams = oldParams
            } catch (ex: Exception){ }
        }
    }

    class MergeItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: Workout?, adapter: WorkoutMergeItemsAdapter) {
            val v = itemView
            // Null or invalid workouts are skipped, so the card keeps whatever it showed before.
            if (item == null || !item.isValid()) return

            val key = item.key
            // Only the first activity is shown. An empty list yields no activity.
            val act = item.activities?.firstOrNull()

            // The tag is set to the position the card had at bind time.
            v.tag = adapterPosition

            val act_amount: String?
            val act_amount_type: String
            val act_time: String?
            val act_time_type: String?

            var distance: String?
            var distance_type: String
            var time: String?
            var time_type: String?

            val pace: String?
            val pace_type: String?

            val workoutStatusColor = item.workoutStatusColor ?: ""

            // The status colour tints the activity icon, the status text and the planned time.
            val color = Color.parseColor("#$workoutStatusColor")
            val activitySubTypeName = act?.activitySubTypeName

            if (act != null) {

                v.findViewById<ImageView>(R.id.activity_icon)?.apply {
                    val ind = act.activityTypeIcon
                    setImageDrawable(if (ind != null) {
                        // Icon numbers count from 1, so icon 3 reads slot 2 of the typed array; 0
                        // is the fallback resource id.
                        ContextCompat.getDrawable( v.context, adapter.activityIcons.getResourceId(ind - 1, 0) )
                    } else {
                        null
                    })
                }?.also { it.setColorFilter(color) }

                v.findViewById<TextView>(R.id.activity_name)?.apply {
                    text = act.activityTypeName ?: ""
                }

                v.findViewById<TextView>(R.id.activity_sub_name)?.apply {
                    text = if (activitySubTypeName.isNullOrEmpty()) "" else " - $activitySubTypeName"
                }

                // Each flag icon is set both ways because cards are reused and may still show a
                // previous workout's icons.
                if (item.hasLocation()) { v.findViewById<ImageView>(R.id.activity_location_icon).visibility = View.VISIBLE } else { v.findViewById<ImageView>(R.id.activity_location_icon).visibility = View.GONE }
                if (item.isRace) { v.findViewById<ImageView>(R.id.activity_race_icon).visibility = View.VISIBLE } else { v.findViewById<ImageView>(R.id.activity_race_icon).visibility = View.GONE }
                if (item.hasStructuredWorkout) { v.findViewById<ImageView>(R.id.activity_builder_icon).visibility = View.VISIBLE } else { v.findViewById<ImageView>(R.id.activity_builder_icon).visibility = View.GONE }
                v.findViewById<ImageView>(R.id.workoutAttachmentsIcon)?.visibility = if (item.hasAttachments) View.VISIBLE else View.GONE

                if (item.name == null) {
                    v.findViewById<TextView>(R.id.workout_name)?.visibility = View.GONE
                } else {
                    v.findViewById<TextView>(R.id.workout_name)?.visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.workout_name)?.text = item.name
                }

                if (item.description == null) {
                    v.findViewById<TextView>(R.id.workout_description)?.visibility = View.GONE
                    // The description text is cleared when hidden. When shown, it displays the
                    // short description, not the full one.
                    v.findViewById<TextView>(R.id.workout_description)?.text = ""
                } else {
                    v.findViewById<TextView>(R.id.workout_description)?.visibility = View.VISIBLE
                    v.findViewById<TextView>(R.id.workout_description)?.text = item.shortDescription
                }

                when (val status = item.workoutStatus()) {
                    null -> {
                        v.findViewById<RelativeLayout>(R.id.statusLayoutView)?.visibility = View.GONE
                        v.findViewById<RelativeLayout>(R.id.workout_status_view)?.visibility = View.GONE
                    }
                    else -> {
                        // The planned time is hidden first. It is shown again only for a planned
                        // workout that has a time string, so other statuses never show a stale
                        // time.
                        v.findViewById<TextView>(R.id.workoutTime)?.visibility = View.GONE
                        v.findViewById<RelativeLayout>(R.id.statusLayoutView)?.visibility = View.VISIBLE
                        v.findViewById<RelativeLayout>(R.id.workout_status_view)?.visibility = View.VISIBLE

                        var desc = status.description
                        if (status == Constants.WorkoutStatus.Planned) {
                            if (!item.wcalLabel.isNullOrEmpty()) {
                                // A planned workout with a calendar label shows that label in
                                // place of the status description.
                                desc = item.wcalLabel!!
                            }
                            if (!item.workoutTimeString.isNullOrEmpty()) {
                                v.findViewById<TextView>(R.id.workoutTime)?.apply {
                                    visibility = View.VISIBLE
                                    text = " - " + DateUtils.formatDateToString(item.workoutTime, adapter.mUserTimeFormatString)
                                    setTextColor(color)
                                }
                            }
                        }
                        v.findViewById<TextView>(R.id.workoutStatus)?.apply {
                            text = desc
                            setTextColor(color)
                        }
                    }
                }

                // -- Distance/Time/Pace Section --

                act_amount = if (act.amount != null) "${act.amount}" else null
                act_amount_type = act.amountType + ""
                if (act.duration != null) {
                    val map = DateUtils.convertSecondsToTimeDuration(act.duration!!.toInt())
                    // The hours, minutes and seconds entries are joined with nothing between them,
                    // so any separators must come from the map's values. The "type" entry picks
                    // the time unit label.
                    act_time = "${map!!["hours"]}${map!!["minutes"]}${map!!["seconds"]}"
                    act_time_type = map["type"]
                } else {
                    act_time = null
                    act_time_type = act_time
                }

                distance = if (act.plannedAmount != null) "${act.plannedAmount}" else null
                distance_type = act.plannedAmountType + ""
                if (act.plannedDuration != null) {
                    val map = DateUtils.convertSecondsToTimeDuration(act.plannedDuration!!.toInt())
                    time = "${map!!["hours"]}${map!!["minutes"]}${map!!["seconds"]}"
                    time_type = map["type"]
                } else {
                    time = null
                    time_type = time
                }

                // Unless the workout is marked as not completed, the actual values replace the planned ones
                if (item.workoutCompletion == null || item.workoutCompletion != 0) {
                    val pc = item.workoutPaceConverted(adapter.isImperialUnits)
                    time = act_time
                    distance = act_amount
                    distance_type = act_amount_type
                    time_type = act_time_type
                    pace = pc?.amount
                    pace_type = pc?.amountType
                } else {
                    pace = act.plannedPaceDisplay
                    pace_type = act.plannedPaceDisplayType
                }

                // viewType is the next free slot, from 0 (left) to 2 (right). Distance always
                // takes the left slot. Time and pace each take the next free slot and move it on.
                // With distance and pace but no time, pace lands in the centre. With only time,
                // time goes left.
                var viewType = 0
                when (!distance.isNullOrEmpty()) {
                    true -> {
                        v.findViewById<LinearLayout>(R.id.activity_distance_view).visibility = View.VISIBLE
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_distance_view), 0); viewType = 1
                        // The distance is shown with two decimals in the default locale, so "5"
                        // becomes 5.00. The text must parse as a number.
                        v.findViewById<TextView>(R.id.activity_distance_text).text = String.format("%.2f", distance!!.toDouble())
                        v.findViewById<TextView>(R.id.activity_distance_dim).text = Measurements.Distance.nameOf(distance_type).description
                    }
                    else -> {
                        v.findViewById<LinearLayout>(R.id.activity_distance_view).visibility = View.GONE
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_distance_view), 0); viewType = 0
                    }
                }

                when (!time.isNullOrEmpty()) {
                    true -> {
                        v.findViewById<LinearLayout>(R.id.activity_time_view).visibility = View.VISIBLE
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_time_view), viewType); viewType++
                        v.findViewById<TextView>(R.id.activity_time_text).text = time
                        v.findViewById<TextView>(R.id.activity_time_dim).text = Measurements.Time.nameOf(time_type)?.description?.lowercase(Locale.getDefault()) ?: ""
                    }
                    else -> {
                        v.findViewById<LinearLayout>(R.id.activity_time_view).visibility = View.GONE
                        // A hidden time block is parked in the centre and does not use a slot.
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_time_view), 1)
                    }
                }

                when (!pace.isNullOrEmpty()) {
                    true -> {
                        v.findViewById<LinearLayout>(R.id.activity_pace_view).visibility = View.VISIBLE
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_pace_view), viewType); viewType++
                        v.findViewById<TextView>(R.id.activity_pace_text).text = pace
                        // The pace unit label is looked up by raw value and may be null, which
                        // leaves the label empty.
                        v.findViewById<TextView>(R.id.activity_pace_dim).text = Measurements.Pace.rawValueOf(pace_type)?.description
                    }
                    else -> {
                        v.findViewById<LinearLayout>(R.id.activity_pace_view).visibility = View.GONE
                        setViewGravity(v.findViewById<LinearLayout>(R.id.activity_pace_view), 2)
                    }
                }
                // The pain point view is hidden first so a reused card does not keep the last
                // workout's record.
                v.findViewById<PainPointView>(R.id.workoutPainPoint)?.visibility = View.GONE
                if (!item.painPointRecords.isNullOrEmpty()) {
                    // The sort is ascending by pain level and then by trend; reversing and taking
                    // the first element picks the highest level, with ties going to the highest
                    // trend. For example, records (3,1), (5,0) and (5,2) yield (5,2).
                    item.painPointRecords?.sortedWith(compareBy({ it.painLevel }, { it.painTrend }))
                            ?.reversed()
                            ?.firstOrNull()?.let { record ->
                                v.findViewById<PainPointView>(R.id.workoutPainPoint)?.apply {
                                    visibility = View.VISIBLE
                                    setupData(record, record.getPointColor(v.context))
                                }
                            }
                }
                // -- Click Handler --
                v.findViewById<LinearLayout>(R.id.clickable_view)?.setOnClickListener {
                    // Tapping the expanded card collapses it; tapping any other card expands that
                    // one instead.
                    adapter.expandedItem = if (adapter.expandedItem == adapterPosition) -1 else adapterPosition
                    // Every item is rebound, not just the tapped one, so the card that was
                    // expanded before can hide its merge button.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    // The listener is told only when the workout has a key.
                    if (key != null) {
                        adapter.mListener.onWorkoutSelect(key, adapter.expandedItem)
                    }
                }
                v.findViewById<Button>(R.id.btnMerge)?.apply {
                    // Only the expanded card shows the merge button, which hands the whole workout
                    // to the listener.
                    visibility = if (adapterPosition == adapter.expandedItem) View.VISIBLE else View.GONE
                }?.setOnClickListener {
                    if (key != null) {
                        adapter.mListener.onWorkoutMerge(item)
                    }
                }
            }
            // Returning false leaves the long press unconsumed.
            v.setOnLongClickListener { false }
        }
    }

}
