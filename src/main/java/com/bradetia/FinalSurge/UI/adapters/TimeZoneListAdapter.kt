/*
 * Shows a list of TimeZone items in a RecyclerView, one inflated row per item, and reports taps to
 * an optional ClickListener. onBindViewHolder hands each row its item, the adapter itself and the
 * listener. This lets the row compare the item's key with the adapter's current selectedTimeZone
 * and style the matching row as active. The items and selectedTimeZone are plain vars, and
 * assigning them does not notify the adapter of any change.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.TimeZone
import kotlinx.android.synthetic.main.layout_adapter_time_zone_item_view.view.*

class TimeZoneListAdapter (var items: List<TimeZone>, var selectedTimeZone:String?, val listener: ClickListener?) : RecyclerView.Adapter<TimeZoneListAdapter.ViewHolder>() {


    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: TimeZone, adapter: TimeZoneListAdapter, listener: ClickListener?)
    }

    interface ClickListener {

        fun onItemClicked(item : TimeZone)
    }


    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: TimeZone, adapter: TimeZoneListAdapter, listener: ClickListener?) {
            itemView.apply {

                title?.text = item.name
                // A row whose key equals selectedTimeZone gets the Active style and every other
                // row gets the plain one. The style is set on every bind, so a recycled row never
                // keeps an earlier highlight.
                TextViewCompat.setTextAppearance(title, if (item.key == adapter.selectedTimeZone) R.style.BottomDialog_TextGrey16Active else R.style.BottomDialog_TextGrey16)
                subTitle.text = item.gtmOffsetModalFormat

                // Store the ViewHolder's position in the row View's tag
                tag = layoutPosition

                setOnClickListener {
                    listener?.onItemClicked(item)
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_adapter_time_zone_item_view))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], this, listener)
    }
}
