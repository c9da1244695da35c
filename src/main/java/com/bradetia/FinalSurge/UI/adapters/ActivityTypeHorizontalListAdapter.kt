/*
 * Shows a horizontal strip of TypeSubtypeFilterItem entries. Items flagged isAthleteData render as
 * an athlete info view and the rest as filter pill buttons. getItemViewType picks one of two view
 * types from that flag, and onCreateViewHolder inflates the matching layout and holder. Filter
 * buttons take their colors from each item's selection and their enabled state from the
 * adapter-wide isEnabled flag set by toggleAdapterItems. Taps on buttons are passed to the
 * listener, while the athlete view animates its own width on tap.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.TypeSubtypeFilterItem
import com.bradetia.FinalSurge.util.Helpers

import kotlinx.android.synthetic.main.layout_adapter_activity_type_athlete_view.view.*
import kotlinx.android.synthetic.main.layout_adapter_activity_type_item_view.view.*

class ActivityTypeHorizontalListAdapter(
    val context: Context,
    var scope: String,
    var list: MutableList<TypeSubtypeFilterItem>,
    val showStartPadding: Boolean = false,
    val listener: ClickListener?,
) : RecyclerView.Adapter<ActivityTypeHorizontalListAdapter.ViewHolder>() {
    // Read by every ItemViewHolder during bind, so a change only shows after a rebind, which
    // toggleAdapterItems triggers.
    private var isEnabled = true


    interface ClickListener {
        fun onItemClicked(item: TypeSubtypeFilterItem)
        fun onButtonClicked(item: TypeSubtypeFilterItem)
    }


    override fun getItemCount(): Int {
        return this.list.size
    }

    // getItemViewType only returns these two constants, so any other value means an unexpected
    // view type and throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_ATHLETE_DATA -> AthleteDataViewHolder(parent.inflate(R.layout.layout_adapter_activity_type_athlete_view))
        TYPE_FILTER -> ItemViewHolder(parent.inflate(R.layout.layout_adapter_activity_type_item_view))
        else -> throw IllegalArgumentException("Invalid view type")
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = this.list[position]

        when (holder) {
            is AthleteDataViewHolder -> holder.bind(item, this, this.listener)
            is ItemViewHolder -> holder.bind(item, this, this.listener)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item with isAthleteData true maps to 0 and gets an
        // AthleteDataViewHolder; false maps to 1 and gets an ItemViewHolder.
        return when (this.list[position].isAthleteData) {
            true -> TYPE_ATHLETE_DATA
            false -> TYPE_FILTER
        }
    }


    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            type: TypeSubtypeFilterItem,
            adapter: ActivityTypeHorizontalListAdapter,
            listener: ClickListener?,
        )
    }

    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(
            type: TypeSubtypeFilterItem,
            adapter: ActivityTypeHorizontalListAdapter,
            listener: ClickListener?,
        ) = with(itemView) {
            // The spacer appears only before the first item, and only when showStartPadding is
            // set.
            startPadding?.visibility =
                if (layoutPosition == 0 && adapter.showStartPadding == true) View.VISIBLE else View.GONE

            val isSelected = type.isSelected


            button?.text = type.fullTitle

            button?.isEnabled = adapter.isEnabled

            // background
            button?.setBackgroundResource(R.drawable.round_button_filter)
            // A selected item gets a primaryText tint with white text; an unselected one gets a
            // borderLight tint with primaryText text.
            button?.backgroundTintList = ColorStateList.valueOf(
                Helpers.getColor(
                    context,
                    if (isSelected == true) R.color.primaryText else R.color.borderLight
                )
            )
            // text
            button?.setTextColor(
                Helpers.getColor(
                    context,
                    if (isSelected == true) R.color.white else R.color.primaryText
                )
            )

            button?.setOnClickListener {
                // This handler leaves isSelected unchanged; any change in selection is up to the
                // listener, followed by a rebind.
                listener?.onItemClicked(type)
            }

            // The remove icon and the select icon use opposite conditions, so exactly one of them
            // shows for any item.
            removeFilter?.visibility = if (isSelected == true) View.VISIBLE else View.GONE
            removeFilter?.setOnClickListener {
                listener?.onButtonClicked(type)
            }

            selectFilter?.visibility = if (isSelected == true) View.GONE else View.VISIBLE

            setTag(layoutPosition)

        }
    }

    inner class AthleteDataViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(
            type: TypeSubtypeFilterItem,
            adapter: ActivityTypeHorizontalListAdapter,
            listener: ClickListener?,
        ) = with(itemView) {
            // scope is a mutable property, so a new value only reaches this view when the row is
            // bound again.
            athleteInfoView?.setupUserData(scope)
            this.athleteInfoView?.setOnClickListener {
                // The transition has to start before the layout params change so that ChangeBounds
                // animates the resize over 300 ms.
                TransitionManager.beginDelayedTransition(
                    itemView.athleteInfoView,
                    ChangeBounds().apply {
                        duration = 300
                    })
                // Assigning the params back is what makes the view lay itself out again with the
                // new width.
                itemView.athleteInfoView.layoutParams = itemView.athleteInfoView.layoutParams
                    .apply {
                        // The flag is read before it is flipped below. A selected item collapses
                        // to 30 dp and an unselected one expands to wrap content, so the first tap
                        // on an unselected item widens it.
                        width = when (type.isSelected) {
                            true -> Helpers.convertDpToPx(itemView.context, 30f)
                            false -> ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }
                type.isSelected = !type.isSelected

                val handler = Handler()

                handler.postDelayed({
                }, 500)


            }
            setTag(layoutPosition)

        }
    }


    fun toggleAdapterItems(enabled: Boolean) {
        this.isEnabled = enabled
        notifyDataSetChanged()
    }

    fun clearFilters()
    {
        // Clears the selection on the item, its type and its optional subtype. No refresh is
        // issued here, so rows keep their old look until they are rebound.
        this.list.forEach {
            it.type.isSelected = false
            it.subType?.isSelected = false
            it.isSelected = false
        }
    }

    companion object {
        private const val TYPE_ATHLETE_DATA = 0
        private const val TYPE_FILTER = 1
    }
}
