/*
 * Shows segmented-control buttons in a RecyclerView and restyles them as the selection changes.
 * Each holder styles its button from isActive, using a bold or normal font and a white or gray
 * tint. On tap it rewrites isActive across the adapter's whole buttons list by value, tells the
 * listener, then rebinds every row. The selection lives in the Button objects themselves, so the
 * caller's list reflects it.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.SegmentedControlView
import kotlinx.android.synthetic.main.layout_adapter_segmented_control_item_view.view.*

class SegmentedControlListAdapter(
    val context: Context,
    var buttons: List<SegmentedControlView.Button>,
    var toggleEnabled: Boolean,
    val listener: ClickListener?
)
    : RecyclerView.Adapter<SegmentedControlListAdapter.ViewHolder>() {

    // Both fonts are loaded once per adapter, chosen by AppConfig.isIronMan, instead of on every
    // bind.
    private var fontBold = ResourcesCompat.getFont(context, if (AppConfig.isIronMan) R.font.titillium_semi_bold else R.font.proxima_semi_bold)
    private var fontNormal = ResourcesCompat.getFont(context, if (AppConfig.isIronMan) R.font.titillium_regular else R.font.proxima_regular)

    interface ClickListener {
        fun onItemClicked(button: SegmentedControlView.Button)
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.layout_adapter_segmented_control_item_view))
    }

    override fun onBindViewHolder(holder: SegmentedControlListAdapter.ViewHolder, position: Int) {
        val data = buttons[position]
        holder.bind(data, this, listener)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(button: SegmentedControlView.Button, adapter: SegmentedControlListAdapter, listener: ClickListener?) {
            itemView.option?.text = button.text
            itemView.option.typeface = if (button.isActive) adapter.fontBold else adapter.fontNormal
            itemView.option.backgroundTintList = ColorStateList.valueOf(
                Helpers.getColor(
                    itemView.context,
                    if (button.isActive) R.color.white else R.color.mediumGray
                )
            )
            itemView.tag = layoutPosition

            // Only one button stays active; with toggling enabled, tapping the active one clears the selection
            itemView.option.setOnClickListener {
                // With toggling off this is always true. With it on, an active button turns
                // inactive and an inactive one turns active.
                button.isActive = !adapter.toggleEnabled || !button.isActive
                // When the tap deactivated the button, activeVal is empty, which clears every
                // button whose value is non-empty.
                val activeVal = if (button.isActive) button.value else ""
                // Every button whose value equals the tapped one's becomes active and all others
                // inactive, so duplicate values stay active together.
                adapter.buttons.forEach { button -> button.isActive = button.value == activeVal }
                // The listener gets the tapped button after its flag is final, so it can read the
                // new isActive.
                listener?.onItemClicked(button)
                // All rows rebind, since any button's font and tint may have changed.
                adapter.notifyDataSetChanged()
            }

        }
    }

    // bind receives the adapter so the holder can reach the fonts, toggleEnabled and the full
    // buttons list.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(button: SegmentedControlView.Button, adapter: SegmentedControlListAdapter, listener: ClickListener?)
    }
}
