/*
 * Shows ButtonKeyText entries as RecyclerView rows and reports taps on enabled rows to an optional
 * ClickListener. Rows are inflated from layoutId when it is given, else from the default targets
 * item layout. A custom layout should reuse the same view ids; because bind uses safe calls, any
 * view it lacks is simply skipped. bind resets icon visibility, subtitle, text colour and click
 * listener on every call, so reused rows do not keep a previous item's state.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.util.Helpers

import kotlinx.android.synthetic.main.layout_adapter_targets_list_item_view.view.*

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class LibraryTargetsListAdapter (
    var list: List<ButtonKeyText>,
    val layoutId: Int? = null,
    val listener: LibraryTargetsListAdapter.ClickListener?): RecyclerView.Adapter<LibraryTargetsListAdapter.ViewHolder>() {

    interface ClickListener {
        fun onItemClicked(item: ButtonKeyText)
    }

    override fun getItemCount(): Int = list.count()

    /**
     * A null layoutId falls back to the default item layout; every row uses the same layout, since
     * viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(parent.inflate(layoutId?: R.layout.layout_adapter_targets_list_item_view))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(list[position], this, listener)

    abstract class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ButtonKeyText, adapter: LibraryTargetsListAdapter, listener: LibraryTargetsListAdapter.ClickListener?)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: ButtonKeyText, adapter: LibraryTargetsListAdapter, listener: LibraryTargetsListAdapter.ClickListener?) = with(itemView) {
            this.title?.text = item.text

            // When an icon id is present, the container is shown and the id is set as the icon's
            // background; when it is absent, the whole container is hidden.
            item.icon?.let {
                this.iconContainer?.visibility = View.VISIBLE
                this.icon?.backgroundResource = it
            } ?: run {
                this.iconContainer?.visibility = View.GONE
            }

            // subTitle is cleared when subText is null, so a recycled row does not keep the
            // previous item's subtitle.
            item.subText?.let {
                this.subTitle?.text = it
            } ?: run {
                this.subTitle?.text = null
            }

            // The colour is set in two steps. First, disabled == true gives gray, and false or
            // null gives primary. Then a non-null active overrides that: false gives regularText
            // and true gives primary. For example, disabled=true with active=false ends as
            // regularText, not gray.
            this.title?.textColor = Helpers.getColor(itemView.context, if (item.disabled == true) R.color.gray else R.color.primary)

            item.active?.let {
                this.title?.textColor = Helpers.getColor(itemView.context, if (!it) R.color.regularText else R.color.primary)
            }


            // Disabled rows get no listener; any listener set for an earlier enabled item is
            // removed.
            if (item.disabled != true) {
                setOnClickListener {
                    // The listener is optional, so on enabled rows with no listener a tap is still
                    // consumed but nothing is reported.
                    if (listener != null) {
                        listener.onItemClicked(item)
                    }
                }
            } else {
                setOnClickListener(null)
            }

            // The tag holds the layout position as it was at bind time.
            tag = layoutPosition
        }
    }
}
