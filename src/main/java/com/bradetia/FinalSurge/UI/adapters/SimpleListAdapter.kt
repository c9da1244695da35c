/*
 * Binds a list of ButtonKeyText items into a RecyclerView, one row per item, and reports taps on
 * enabled rows to an optional ClickListener. onCreateViewHolder inflates every row as an
 * ItemViewHolder, whatever the viewType. onBindViewHolder then hands the item, the adapter and the
 * listener to that holder's bind. list is a var, but RecyclerView only redraws after one of the
 * adapter's notify calls, so assigning a new list needs one.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.util.Helpers

class SimpleListAdapter(var list: List<ButtonKeyText>, val listener: ClickListener?) : RecyclerView.Adapter<SimpleListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The callback receives the item that was bound to the row when the tap happened.
     */
    interface ClickListener {
        fun onItemClicked(item: ButtonKeyText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_adapter_simple_list_item_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: ButtonKeyText, adapter: SimpleListAdapter, listener: ClickListener?){
            // Inside with, the bare setOnClickListener and tag calls act on the row view itself.
            with(itemView) {

                itemView.findViewById<TextView>(R.id.title)?.text = item.text

                // Only active == true gives the primary color; false and null both give
                // regularText.
                itemView.findViewById<TextView>(R.id.title)?.setTextColor(
                    Helpers.getColor(
                        itemView.context,
                        if (item.active == true) R.color.primary else R.color.regularText
                    )
                )

                // A click listener is set only when disabled is not true, so null counts as
                // enabled. A disabled item clears any listener the recycled holder was given
                // when it last showed an enabled item.
                if(item.disabled != true){
                    setOnClickListener {
                        listener?.onItemClicked(item)
                    }
                } else {
                    setOnClickListener(null)
                }

                // The row view's tag holds the holder's layout position at bind time.
                tag = layoutPosition
            }
        }

    }

    /**
     * Base holder that onBindViewHolder calls through; each subclass decides how an item fills its
     * row.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ButtonKeyText, adapter: SimpleListAdapter, listener: ClickListener?)
    }
}
