/*
 * Lists one row per DailySummary, each showing the day's total distance and time and holding its
 * own nested RecyclerView of that day's workouts. onCreateViewHolder sets up the nested list once
 * per row view with an empty WeeklyViewWorkoutDayAdapter. Each bind then pushes the day's
 * workoutSummaries into that existing adapter instead of creating a new one. updateList replaces
 * the contents of the held mutable list in place and refreshes every row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.WeeklySummary.DailySummary
import kotlinx.android.synthetic.main.item_week_day_view.view.*

class WeeklyDayAdapter(val context: Context, var list: MutableList<DailySummary>)
    : RecyclerView.Adapter<WeeklyDayAdapter.ViewHolder>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(dailySummary : DailySummary, itemCount: Int)
    }

    fun updateList(list: List<DailySummary>) {
        // Clears and refills the same list object rather than reassigning it, so the reference
        // given to the constructor stays the one being read. Passing that same list here would
        // empty it before the copy.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(dailySummary: DailySummary, itemCount: Int) {
            itemView.apply {

                (itemView.dayViewRecycler?.adapter as? WeeklyViewWorkoutDayAdapter)?.update(dailySummary.workoutSummaries)
                activity_day_total_distance?.text = dailySummary.summary.formattedAmount(false)
                activity_day_total_time?.text = dailySummary.summary.formattedDuration(false)

            }

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = parent.inflate( R.layout.item_week_day_view)

        with(itemView){

            dayViewRecycler?.itemAnimator = DefaultItemAnimator()
            dayViewRecycler?.layoutManager = LinearLayoutManager(this@WeeklyDayAdapter.context, RecyclerView.VERTICAL, false)
            // Turns nested scrolling off so the inner day list does not scroll on its own inside
            // the outer list.
            dayViewRecycler?.isNestedScrollingEnabled = false
            dayViewRecycler?.adapter = WeeklyViewWorkoutDayAdapter(this@WeeklyDayAdapter.context, mutableListOf())

        }


        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], itemCount)
    }
}
