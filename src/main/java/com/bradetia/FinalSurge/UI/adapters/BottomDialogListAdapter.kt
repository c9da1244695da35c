/*
 * Lists choices in a bottom dialog, each row showing a label, an optional description and a
 * highlighted style for the selected id. onBindViewHolder passes each item, the adapter and the
 * optional listener to ItemViewHolder.bind, which styles the row and sets its click handler.
 * Selection never changes here: a click only reports the item to the listener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.AbstractListModel

class BottomDialogListAdapter(
    var items: List<AbstractListModel>,
    var selectedItem: String?,
    private val listener: ClickListener?
) : RecyclerView.Adapter<BottomDialogListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    interface ClickListener {
        fun onItemClicked(item: AbstractListModel)
    }

    /**
     * Swaps in a new list, such as a filtered subset, and redraws every row; selectedItem is kept,
     * so a selected entry that is still listed stays highlighted.
     */
    fun filterItems(list: List<AbstractListModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_adapter_time_zone_item_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], this, listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            item: AbstractListModel,
            adapter: BottomDialogListAdapter,
            listener: ClickListener?
        )
    }

    class ItemViewHolder(itemView: View) :
        ViewHolder(itemView) {
        @SuppressLint("ResourceType")
        override fun bind(
            item: AbstractListModel,
            adapter: BottomDialogListAdapter,
            listener: ClickListener?
        ): Unit = with(itemView) {
            itemView.findViewById<TextView>(R.id.title)?.text =
                item.label
            // The active style applies only to the row whose id equals selectedItem.
            TextViewCompat.setTextAppearance(
                itemView.findViewById(R.id.title),
                if (item.id == adapter.selectedItem)
                    R.style.BottomDialog_TextGrey16Active
                else
                    R.style.BottomDialog_TextGrey16
            )

            itemView.findViewById<TextView>(R.id.subTitle)?.text = item.desc
            // An empty description hides the subtitle with gone, so it takes no space instead of
            // leaving a blank line.
            if (item.desc.isNotEmpty()) itemView.findViewById<TextView>(R.id.subTitle).visible() else itemView.findViewById<TextView>(
                R.id.subTitle
            )?.gone()
            itemView.tag = layoutPosition

            // With no listener, the click does nothing.
            itemView.setOnClickListener {
                if (listener != null) {
                    listener.onItemClicked(item)
                }
            }
        }
    }
}
