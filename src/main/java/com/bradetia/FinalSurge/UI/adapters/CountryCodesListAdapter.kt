/*
 * Shows the countries of a country code picker, each row with flag emoji, name, abbreviation and
 * dialing code. filterItems swaps in another list, such as a search result, and redraws all rows.
 * The row whose abbreviation equals selectedCountry gets the active text style. A tap hands the
 * CCPCountry itself to the listener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.views.CountryCodePickerView.CCPCountry
import kotlinx.android.synthetic.main.layout_adapter_country_code_item_view.view.*

class CountryCodesListAdapter(var items: List<CCPCountry>,
                              var selectedCountry: String?,
                              val listener: ClickListener?) : RecyclerView.Adapter<CountryCodesListAdapter.ViewHolder>() {

    // The new list reference replaces the old one outright, and every row is rebound because
    // positions no longer match.
    fun filterItems(list: List<CCPCountry>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(parent.inflate(R.layout.layout_adapter_country_code_item_view))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], this, listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: CCPCountry, adapter: CountryCodesListAdapter, listener: ClickListener?)
    }

    interface ClickListener {
        fun onItemClicked(item: CCPCountry)
    }


    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: CCPCountry, adapter: CountryCodesListAdapter, listener: ClickListener?) = with(itemView) {

            flag?.text = item.flagEmoji
            title?.text = item.name
            // The currently selected country uses the active text style
            TextViewCompat.setTextAppearance(
                    title,
                    if (item.abbreviaton == adapter.selectedCountry)
                        R.style.BottomDialog_TextGrey16Active
                    else
                        R.style.BottomDialog_TextGrey16
            )
            // For an abbreviation "US" and code 1, the row shows "(US)" and "+1".
            subTitle?.text = "(${item.abbreviaton})"
            code?.text = "+${item.code}"

            // The tag holds the layout position at bind time and changes only when the row is
            // bound again.
            setTag(layoutPosition)

            // The item is passed instead of its position, so the caller gets the correct country
            // even when a filtered list is shown.
            setOnClickListener { listener?.onItemClicked(item) }
        }
    }

}
