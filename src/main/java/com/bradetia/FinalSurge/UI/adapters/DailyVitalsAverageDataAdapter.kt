/*
 * Binds a list of DailyVitalAverage values into RecyclerView rows, one row per list element.
 * onCreateViewHolder always inflates the same item layout into an ItemViewHolder. onBindViewHolder
 * passes the element at the position, plus the adapter itself, to bind, so the holder can read the
 * shared customFont. Assigning a new list does not refresh the rows by itself, because the
 * property has no setter that notifies.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.DailyVitalAverage

import kotlinx.android.synthetic.main.layout_adapter_daily_vitals_average_item.view.*

import org.jetbrains.anko.imageResource

class DailyVitalsAverageDataAdapter (val context: Context, var list: List<DailyVitalAverage>): RecyclerView.Adapter<DailyVitalsAverageDataAdapter.ViewHolder>() {

    /**
     * Loaded once when the adapter is built and shared by every bound row, rather than read from
     * assets on each bind.
     */
    val customFont: Typeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue Bold.ttf")

    override fun getItemCount(): Int {
        return list.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_adapter_daily_vitals_average_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(vital: DailyVitalAverage, adapter: DailyVitalsAverageDataAdapter)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(vital: DailyVitalAverage, adapter: DailyVitalsAverageDataAdapter) = with(itemView) {
            data?.setTypeface(adapter.customFont)
            // Picks the text in order: a non-empty dataArray wins; otherwise a data value of
            // exactly 0.0 shows "N/A"; otherwise the single formatted value. For example, an empty
            // array with data 0.0 gives "N/A", while data 72.5 gives dataAsString().
            data?.text = if (vital.dataArray.isNotEmpty()) vital.dataArrayAsString() else if (vital.data == 0.0) "N/A" else vital.dataAsString()
            dataLabel?.text = vital.measurement
            dataTitle?.text = vital.title

            comparison?.setTypeface(adapter.customFont)
            comparison?.text = vital.comparisonAsString()
            // A comparison of exactly zero gets the down arrow, since only values greater than
            // zero pick the up arrow.
            comparisonIcon?.imageResource = if (vital.comparison > 0) R.drawable.vitals_arrow_up else R.drawable.vitals_arrow_down

            // Rows at even layout positions (0, 2, 4) hide the divider and odd ones show it, so a
            // divider appears on every second row.
            divider?.visibility = if (layoutPosition % 2 == 0) View.GONE else View.VISIBLE

            // The tag holds the layout position as it was at bind time.
            tag = layoutPosition
            // Clicks on an item are consumed without any action
            setOnClickListener { }
        }
    }
}
