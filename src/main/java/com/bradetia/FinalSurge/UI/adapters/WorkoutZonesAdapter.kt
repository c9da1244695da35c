/*
 * Shows zone rows, each numbered from 1, tinted from the barColors palette and forwarding clicks
 * to an optional listener. The palette step kept in takeNColor is set at construction and on each
 * updateItems. ItemViewHolder reads that step through the adapter while binding, so row colors
 * follow the current item count.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate

class WorkoutZonesAdapter ( val context: Context, var metric: String?, var list: MutableList<WorkoutZoneItem>, val listener: ClickListener?) : RecyclerView.Adapter<WorkoutZonesAdapter.ViewHolder>() {
    /**
     * Distance between the palette indexes of consecutive rows; it stays at 1, or at its last
     * value, while the list is empty.
     */
    private var takeNColor: Int = 1
    private val colors : IntArray = context.resources.getIntArray(R.array.barColors)

    fun updateItems(items: MutableList<WorkoutZoneItem>) {
        list.clear()
        list.addAll(items)
        // The step must be recomputed before notifying, because the rebind that follows reads it.
        updateColors()
        this.notifyDataSetChanged()
    }

    // Spreads the palette evenly over the current items
    private fun updateColors() {
        if (list.isNotEmpty()) {
            // Integer division: 10 colors and 4 items give a step of 2. More items than colors
            // give 0, so every row but the last takes the first color.
            this.takeNColor = colors.size / list.size
        }
    }

    private fun getColor(position: Int): Int {
        return colors[takeNColor * position]
    }

    private fun getLastColor(): Int {
        return colors[colors.size - 1]
    }

    init {
        updateColors()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_workout_zone_item_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutZoneItem, adapter: WorkoutZonesAdapter, listener: ClickListener?)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: WorkoutZoneItem, adapter: WorkoutZonesAdapter, listener: ClickListener?) {
            // The last row ignores the step and takes the final palette color, so with 10 colors
            // and 4 items the rows get indexes 0, 2, 4 and 9.
            val color = if (layoutPosition == (adapter.itemCount - 1)) {
                adapter.getLastColor()
            } else {
                adapter.getColor(layoutPosition)
            }
            itemView.findViewById<ImageView>(R.id.itemIcon)?.imageTintList = ColorStateList.valueOf(color)
            itemView.findViewById<TextView>(R.id.itemIndex)?.text = (layoutPosition + 1).toString()
            itemView.findViewById<TextView>(R.id.itemTitle)?.text = item.title
            itemView.findViewById<TextView>(R.id.itemValue)?.text = "${item.value} ${adapter.metric}"
            itemView.findViewById<View>(R.id.divider)?.visibility = if (layoutPosition == (adapter.itemCount - 1)) View.GONE else View.VISIBLE
            itemView.tag = layoutPosition
            // The listener is replaced on each bind, so a recycled view reports the item it was
            // last bound to.
            itemView.setOnClickListener {
                listener?.onItemClicked(item)
            }
        }
    }


    interface ClickListener {
        fun onItemClicked(item: WorkoutZoneItem)
    }

    class WorkoutZoneItem(val title: String, val value: String)
}
