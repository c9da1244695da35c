/*
 * Lists one row per WeeklySummaryActivityType, each showing the activity type's name with its
 * planned and completed distance and time side by side. Rows have a single view type and get all
 * their text from the summary's own formatting methods, so the adapter does no unit or number work
 * itself. updateList copies new entries into the held mutable list and redraws every row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.WeeklySummary.WeeklySummaryActivityType
import kotlinx.android.synthetic.main.item_total_view.view.*

class WeeklyWorkoutTotalViewAdapter(val context: Context, var list: MutableList<WeeklySummaryActivityType>)
    : RecyclerView.Adapter<WeeklyWorkoutTotalViewAdapter.ViewHolder>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(weeklySummaryActivityType: WeeklySummaryActivityType, itemCount: Int)
    }

    fun updateList(list: List<WeeklySummaryActivityType>) {
        // Replaces the contents in place, so the list reference given to the constructor stays the
        // one the adapter reads. Passing that same list here would clear it before copying,
        // leaving it empty.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(weeklySummaryActivityType: WeeklySummaryActivityType, itemCount: Int) {
            itemView.apply {

                planned_distance?.text = weeklySummaryActivityType.formattedPlannedAmount()
                planned_time?.text = weeklySummaryActivityType.formattedPlannedDuration()
                completed_distance?.text = weeklySummaryActivityType.formattedCompletedAmount()
                completed_time?.text = weeklySummaryActivityType.formattedCompletedDuration()
                activity_type_name?.text = weeklySummaryActivityType.activityTypeName

            }


        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate( R.layout.item_total_view)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], itemCount)
    }
}
