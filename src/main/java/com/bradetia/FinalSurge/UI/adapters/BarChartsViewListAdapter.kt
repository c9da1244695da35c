/*
 * Fills a RecyclerView with one bar row per entry, showing a name, value, time, percentage label
 * and a horizontal progress bar in the entry's color. The adapter holds parallel lists indexed by
 * row position. onBindViewHolder takes one element from each list and passes them, with the
 * adapter itself, to ItemViewHolder.bind. The holder also reads units, barColors and itemCount
 * back from the adapter.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import kotlinx.android.synthetic.main.layout_bar_zones_view_bar_item.view.*

class BarChartsViewListAdapter(
    var context: Context,
    var recyclerView: RecyclerView,
    var dataNames: List<String>,
    var dataValues: List<String>,
    var resultTimes: List<String>,
    var percentages: List<Any>,
    var barColors: List<Int>,
    var paceDataValue: Boolean,
    var units: String
) : RecyclerView.Adapter<BarChartsViewListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_bar_zones_view_bar_item))
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            this, dataNames[position], dataValues[position],
            resultTimes[position], percentages[position], barColors[position], paceDataValue
        )
    }

    /**
     * @return Total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // The count comes from resultTimes alone, so every other list must have at least this many
        // entries, or binding throws IndexOutOfBoundsException.
        return resultTimes.size
    }

    /**
     * Delegates binding via fields
     * @param adapter : the adapter that holds the data
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            adapter: BarChartsViewListAdapter,
            dataName: String,
            dataValue: String,
            resultTime: String,
            percentage: Any,
            barColor: Int,
            paceDataValue: Boolean?
        )
    }

    /**
     * ViewHolder
     * Each item view
     */
    class ItemViewHolder(itemView: View) :
        ViewHolder(itemView) {
        override fun bind(
            adapter: BarChartsViewListAdapter,
            dataName: String,
            dataValue: String,
            resultTime: String,
            percentage: Any,
            barColor: Int,
            paceDataValue: Boolean?
        ): Unit = with(itemView) {
            // A null flag counts as false, so the unit label is hidden.
            if (paceDataValue == true) {
                itemView.data_value_metric.visibility = View.VISIBLE
            } else {
                itemView.data_value_metric.visibility = View.GONE
            }

            data_value_metric?.text = adapter.units
            data_name.text = dataName
            data_value.text = dataValue
            result_time.text = resultTime
            // Adds a literal percent sign after the value's string form, so 42 becomes 42%.
            result_percent.text = String.format("%s%%", percentage)

            //hide seperating line
            divider_line.visibility =
                if (layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE

            // color of the name of bars
            data_name.setTextColor(barColor)
            val pb = progress_bar
            val progressDrawable = pb.progressDrawable as? LayerDrawable
            // Layer 1 of the bar's layer list is the fill that gets recolored; the safe casts
            // leave it null when the drawable is not a LayerDrawable.
            var backgroundDrawable = progressDrawable?.getDrawable(1)

            // colour to RGB variables
            val r = (adapter.barColors[layoutPosition] shr 16) and 0xFF
            // The shifts drop the alpha byte, so Color.rgb gives an opaque color: 0x80FF8000 gives
            // r 255, g 128, b 0.
            val g = (adapter.barColors[layoutPosition] shr 8) and 0xFF
            val b = (adapter.barColors[layoutPosition]) and 0xFF
            val color = Color.rgb(r, g, b)

            backgroundDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_OVER)
            // Wrapping the tinted layer in a horizontal ClipDrawable anchored at the start lets
            // the progress level reveal it from the left; it then replaces the progress layer by
            // id.
            val progressDrawable2: Drawable =
                ClipDrawable(backgroundDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            progressDrawable?.setDrawableByLayerId(android.R.id.progress, progressDrawable2)
            // The percentage must print as a whole number: 42 sets progress 42, while 42.5 makes
            // toInt throw NumberFormatException.
            progress_bar.progress = percentage.toString().toInt()
        }

    }
}
