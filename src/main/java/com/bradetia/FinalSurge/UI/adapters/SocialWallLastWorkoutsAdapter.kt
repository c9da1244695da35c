/*
 * Shows one row per date from a map of dates to workouts, each row labelled from its date and
 * holding that date's workouts in a horizontal scroll view. ItemViewHolder.bind builds the label
 * and sends taps in the scroll view to the constructor's listener, along with the tapped workout's
 * key.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.convertToLastWorkoutsTime
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import kotlinx.android.synthetic.main.item_social_wall_last_workout_list_header.view.*
import java.util.Date

class SocialWallLastWorkoutsAdapter(var context: Context, val isImperialUnits:Boolean, var items:Map<Date, List<Workout>>,val listener: (Any, ClickType, boxPosition:Int, workoutKey:String) -> Unit):RecyclerView.Adapter<SocialWallLastWorkoutsAdapter.ViewHolder>() {

    /**
     * Both view types inflate the same header layout into an ItemViewHolder, so viewType does not
     * change a row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallLastWorkoutsAdapter.ViewHolder = when(viewType) {

        0 -> ItemViewHolder(parent.inflate(R.layout.item_social_wall_last_workout_list_header))

        else -> ItemViewHolder(parent.inflate(R.layout.item_social_wall_last_workout_list_header))
    }

    //mutable list to index items
    override fun onBindViewHolder(viewHolder: SocialWallLastWorkoutsAdapter.ViewHolder, position: Int) = viewHolder.bind(items.values.toMutableList()[position], items.keys.toMutableList()[position], this, listener)

    /**
     * Each map entry is one row; binding takes the keys and the values as lists at the same index,
     * which pairs each date with its own workouts because both follow the map's iteration order.
     */
    override fun getItemCount():Int = items.size

    enum class ClickType { Item }

    abstract class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: List<Workout>, date:Date, adapter:SocialWallLastWorkoutsAdapter, listener: (Any, ClickType, boxPosition:Int, workoutKey:String) -> Unit)
    }

    class ItemViewHolder(itemView:View):ViewHolder(itemView) {
        override fun bind(item: List<Workout>, date:Date, adapter:SocialWallLastWorkoutsAdapter, listener: (Any, ClickType, boxPosition:Int, workoutKey:String) -> Unit) =  with(itemView) {
            // Only the first row can show the today label, and only when the date formats like the
            // current date and the converted text has two or more space-separated parts; a
            // converted text "A B" then shows as the today text followed by "B".
            if (adapterPosition == 0) {
                val arrConverted = convertToLastWorkoutsTime(date)!!.trim().split(" ".toRegex())

                if (arrConverted.size >= 2) {
                    if (DateUtils.formatDateToString(date) == DateUtils.formatDateToString(Date())) {
                        workoutDate.text = "${localized("action_today")} ${arrConverted[1]}"
                    } else {
                        workoutDate.text = convertToLastWorkoutsTime(date)
                    }
                } else {
                    workoutDate.text = convertToLastWorkoutsTime(date)
                }

            }else{
                workoutDate.text = convertToLastWorkoutsTime(date)

            }
            scrollLastWorkouts.updateWorkouts(item, adapter.isImperialUnits)

            // The scroll view passes the index of the tapped workout in this row's list; a workout
            // with a null key raises no callback.
            scrollLastWorkouts.setupListener {
                item[it].key?.let { it1 ->
                    listener(item, ClickType.Item, layoutPosition,
                            it1
                    )
                }

            }

        }
    }

}
