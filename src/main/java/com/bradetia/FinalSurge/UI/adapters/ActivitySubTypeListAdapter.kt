/*
 * Lists the subtypes of one FilterActivityType as tappable rows, showing a check mark on each
 * selected one. onBindViewHolder passes the subtype at that position, the adapter and the listener
 * to ItemViewHolder.bind. bind writes the name and check visibility and installs a click handler.
 * A tap rewrites the selection flags of every subtype and copies the result onto the parent type.
 * It then notifies the listener and redraws all rows.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.FilterActivitySubType
import com.bradetia.FinalSurge.models.FilterActivityType

import kotlinx.android.synthetic.main.layout_adapter_activity_subtype_item_view.view.*

class ActivitySubTypeListAdapter(
    val context: Context,
    var type: FilterActivityType,
    var selectedItems: MutableList<FilterActivitySubType>,
    val listener: ClickListener?,
) : RecyclerView.Adapter<ActivitySubTypeListAdapter.ViewHolder>() {

    private var isEnabled = true

    interface ClickListener {
        fun onItemClicked(item: FilterActivitySubType)
    }

    override fun getItemCount(): Int {
        // The row count comes only from type.subTypes, so assigning a new type changes the rows;
        // selectedItems plays no part in it.
        return this.type.subTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            parent.inflate(R.layout.layout_adapter_activity_subtype_item_view)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(this.type.subTypes[position], this, this.listener)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            type: FilterActivitySubType,
            adapter: ActivitySubTypeListAdapter,
            listener: ClickListener?,
        )
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(
            type: FilterActivitySubType,
            adapter: ActivitySubTypeListAdapter,
            listener: ClickListener?,
        ) = with(itemView) {

            typeName?.text = type.subTypeName
            selectedCheck?.visibility = if (type.isSelected) View.VISIBLE else View.GONE


            setTag(layoutPosition)

            setOnClickListener {
                // The tapped subtype is toggled here, but the loop below then rewrites every
                // subtype's flag, so the loop decides the final state.
                type.isSelected = !type.isSelected
                adapter.type.subTypes.forEach {
                    // Only subtypes whose subTypeKey equals the tapped one stay selected. The
                    // tapped subtype matches its own key, so it ends up selected after the loop.
                    it.isSelected = it.subTypeKey == type.subTypeKey
                }
                // The parent type's flag copies the tapped subtype's flag as it stands after the
                // loop.
                adapter.type.isSelected = type.isSelected
                listener?.onItemClicked(type)
                // A full refresh is needed because the loop can change the check marks on other
                // rows, not just the tapped one.
                adapter.notifyDataSetChanged()
            }

        }
    }

    fun toggleAdapterItems(enabled: Boolean) {
        this.isEnabled = enabled
        notifyDataSetChanged()
    }

    fun clearFilters()
    {
        // Empties only the selectedItems list; the isSelected flags on the subtypes stay as they
        // are.
        this.selectedItems.clear()
    }

}
