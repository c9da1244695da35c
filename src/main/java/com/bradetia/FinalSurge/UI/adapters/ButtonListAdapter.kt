/*
 * Shows a group of buttons with a highlighted tint for the selected one and shaped ends for the
 * first and last. Binding reads selectedItems and isEnabled from the adapter. A click clears the
 * selection, adds the tapped item, reports it to the listener and redraws every button, so the new
 * tint shows at once. toggleAdapterItems enables or disables all buttons through the same full
 * redraw.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.util.Helpers

class ButtonListAdapter(
    val context: Context,
    var list: List<ButtonKeyText>,
    private val listener: ClickListener?
) : RecyclerView.Adapter<ButtonListAdapter.ViewHolder>() {

    /**
     * Items are matched by key, not by identity, so any listed item with the same key as an entry
     * here shows as selected.
     */
    var selectedItems = mutableListOf<ButtonKeyText>()
    private var isEnabled = true



    interface ClickListener {
        fun onItemClicked(item: ButtonKeyText)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(parent.inflate(R.layout.layout_adapter_button_view))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        abstract fun bind(item: ButtonKeyText, adapter: ButtonListAdapter,listener: ClickListener?)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @SuppressLint("ResourceType")
        override fun bind(item: ButtonKeyText, adapter: ButtonListAdapter, listener: ClickListener?): Unit = with(itemView){

            val isSelected = adapter.selectedItems.any { it.key == item.key }
            itemView.findViewById<Button>(R.id.button)?.text = item.text
            itemView.findViewById<Button>(R.id.button)?.isEnabled = adapter.isEnabled

            // when takes the first branch that matches, so a list with one item gets the
            // first-button shape. With three items, positions 0, 1 and 2 get first, middle and
            // last.
            val resId = when (layoutPosition) {
                0 -> R.drawable.button_list_first
                adapter.itemCount-1 -> R.drawable.button_list_last
                else -> R.drawable.button_list_middle
            }
            itemView.findViewById<Button>(R.id.button)?.setBackgroundResource(resId)

            val color = if(isSelected) R.color.primary else R.color.borderBase
            itemView.findViewById<Button>(R.id.button)?.backgroundTintList = ColorStateList.valueOf(
                Helpers.getColor(itemView.context, color))

            val textColor = if(isSelected) R.color.white else R.color.regularText
            itemView.findViewById<Button>(R.id.button)?.setTextColor(
                Helpers.getColor(itemView.context,textColor))

            itemView.tag = layoutPosition

            itemView.findViewById<Button>(R.id.button).setOnClickListener {
                // clearSelection does not notify. The listener is therefore called with
                // selectedItems holding only this item, and the final notifyDataSetChanged
                // repaints all rows.
                adapter.clearSelection()
                adapter.selectedItems.add(item)
                listener?.onItemClicked(item)
                adapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * The flag reaches each button only when its row rebinds, which the full notify forces.
     */
    fun toggleAdapterItems(enabled: Boolean) {
        this.isEnabled = enabled
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedItems.clear()
    }

}
