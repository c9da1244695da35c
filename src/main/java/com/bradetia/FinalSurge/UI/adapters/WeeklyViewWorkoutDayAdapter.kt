/*
 * Lists a day's WorkoutSummary items as rows with distance, duration and an activity icon, and
 * opens a workout's details when a row is tapped. The host context is passed into every bind so
 * the click handler can reach MainActivity and its workoutListFragment. update swaps in a new list
 * reference and redraws all rows. WeeklyDayAdapter uses it to reuse one instance per day row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.WeeklySummary.WorkoutSummary
import kotlinx.android.synthetic.main.item_day_view.view.*

class WeeklyViewWorkoutDayAdapter(val context: Context, var list: List<WorkoutSummary>)
    : RecyclerView.Adapter<WeeklyViewWorkoutDayAdapter.ViewHolder>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(workoutSummary: WorkoutSummary, itemCount: Int, context: Context)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(workoutSummary: WorkoutSummary, itemCount: Int, context: Context) {
            itemView.apply {

                // A tap does nothing unless the context is a MainActivity, its workoutListFragment
                // is non-null and weeklyViewEnabled is true at the moment of the tap.
                item_day_view?.setOnClickListener {
                    (context as? MainActivity)?.run{
                        workoutListFragment?.run {

                            if(weeklyViewEnabled){
                                openWorkoutDetailsActivity(workoutSummary.workoutKey,0)
                            }
                        }
                    }

                }
                activity_distance?.text = workoutSummary.formattedAmount(true)
                activity_time?.text = workoutSummary.formattedDuration(true)
                activity_icon?.setImageResource(workoutSummary.iconResId)
                workoutSummary.workoutStatusColor?.let {
                    activity_icon?.setColorFilter(it)
                }

                // Hides the divider under the last row only. With 3 items, position 2 equals
                // itemCount - 1 and is set INVISIBLE, which still keeps its space, while positions
                // 0 and 1 stay VISIBLE.
                activity_divider?.visibility =  if(this@ItemViewHolder.layoutPosition == itemCount -1) View.INVISIBLE else View.VISIBLE

            }

        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_day_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], itemCount, context)
    }

    fun update(list: List<WorkoutSummary>) {
        this.list = list
        notifyDataSetChanged()
    }
}
