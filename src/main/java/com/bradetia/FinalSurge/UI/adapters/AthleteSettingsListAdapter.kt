/*
 * Shows athlete threshold settings (heart rate, power, speed, track length) as rows with a title,
 * a formatted value and a unit, or "-" when no value is set. The adapter's sport decides how a
 * speed threshold is formatted. updateItems swaps the whole list and redraws every row. Taps hand
 * the tapped SettingsItem to the optional listener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.toTime
import com.bradetia.FinalSurge.util.Measurements

class AthleteSettingsListAdapter(
        val context: Context,
        var sport: Measurements.Sport,
        var list: List<SettingsItem>,
        val listener: ClickListener?
) : RecyclerView.Adapter<AthleteSettingsListAdapter.ViewHolder>() {

    /**
     * The new list replaces the old reference rather than being copied. notifyDataSetChanged
     * rebinds every row, which also moves the hidden divider to the new last row.
     */
    fun updateItems(items: List<SettingsItem>) {
        list = items
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int = list.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_athlete_settings_item_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)
    }

    /**
     * value and measurement are nullable. A null value makes the row show "-". measurement is
     * passed to the unit lookups in bind.
     */
    class SettingsItem(val type : Measurements.AthleteSettingsType, val title : String, var value: Float?, var measurement: String?)

    interface ClickListener {
        fun onItemClicked(item: SettingsItem)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: SettingsItem, adapter: AthleteSettingsListAdapter, listener: ClickListener?) {

            itemView.findViewById<TextView>(R.id.itemTitle)?.text = item.title
            item.value?.let { value ->
                val valueText = when (item.type) {
                    Measurements.AthleteSettingsType.HrMax,
                    Measurements.AthleteSettingsType.HrThreshold,
                    Measurements.AthleteSettingsType.PowerThreshold,
                    Measurements.AthleteSettingsType.DefaultTrackLength -> "${value.toInt()}"
                    Measurements.AthleteSettingsType.SpeedThreshold -> {
                        // For cycling the speed is shown to two decimals, so 32.456 gives "32.46".
                        // Other sports use the toTime extension.
                        if (adapter.sport == Measurements.Sport.cycling) "%.02f".format(value)
                        else value.toTime()
                    }
                }
                val measurement = when (item.type) {
                    // The unit text comes from the item's measurement string for distance and
                    // pace, and is fixed for power and heart rate.
                    Measurements.AthleteSettingsType.DefaultTrackLength-> Measurements.Distance.nameOf(item.measurement).description
                    Measurements.AthleteSettingsType.SpeedThreshold -> Measurements.Pace.rawValueOf(item.measurement).description
                    Measurements.AthleteSettingsType.PowerThreshold -> Measurements.Other.power.description
                    Measurements.AthleteSettingsType.HrMax,
                    Measurements.AthleteSettingsType.HrThreshold-> Measurements.Other.heartRate.description
                }
                // The value and unit are joined with a space, giving "<value> <unit description>".
                itemView.findViewById<TextView>(R.id.itemValue)?.text="$valueText $measurement"
            } ?: run {
                itemView.findViewById<TextView>(R.id.itemValue)?.text = "-"
            }
            // The last row hides its divider. layoutPosition is read at bind time.
            itemView.findViewById<View>(R.id.divider)?.visibility = if (this.layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
            // The tag stores the row's layout position at bind time.
            itemView.tag = this.layoutPosition

            // The click reports the SettingsItem captured at this bind, not a position.
            itemView.setOnClickAction {
                listener?.onItemClicked(item)
            }
        }
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: SettingsItem, adapter: AthleteSettingsListAdapter, listener: ClickListener?)
    }
}
