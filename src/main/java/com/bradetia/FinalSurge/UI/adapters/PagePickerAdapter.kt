/*
 * Shows a list of page label strings in a RecyclerView and forwards taps to a Callback. setData
 * replaces the whole list and refreshes every row. Each row shares one click listener, which
 * passes the tapped view, not a position, to the callback.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Helpers
import java.util.ArrayList

class PagePickerAdapter : RecyclerView.Adapter<PagePickerAdapter.PickerViewHolder>() {


    private val data = mutableListOf<String>()

    var callback: Callback? = null

    /**
     * One listener serves all rows; a tap does nothing while callback is null.
     */
    val clickListener = View.OnClickListener {
        it?.let {
            callback?.onItemClicked(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_picker_item, parent, false)
        view.setOnClickListener(clickListener)
        return PickerViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, itemCount)
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, then redraws every row.
     */
    fun setData(data: List<String>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    class PickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(page: String, totalItems: Int) {
            val textView = itemView.findViewById<TextView>(R.id.tvItem)
            textView.text = page

            // Only the outer rows get the converted 8 margin. With 5 items, position 0 gets a left
            // margin and position 4 a right one, and a single item gets both. Inner rows reset
            // both margins to 0 because row views are reused.
            val margins = 8f
            val ctx = itemView.context
            val marginsDp = Helpers.convertDpToPx(ctx, margins)

            val tvItemContainer = itemView.findViewById<RelativeLayout>(R.id.tvItemContainer)
            val params = tvItemContainer.layoutParams as RecyclerView.LayoutParams

            params.leftMargin = if (layoutPosition == 0) marginsDp else 0
            params.rightMargin = if (layoutPosition == totalItems - 1) marginsDp else 0

            itemView.findViewById<RelativeLayout>(R.id.tvItemContainer).layoutParams = params
        }

    }

    interface Callback {
        fun onItemClicked(view: View)
    }
}
