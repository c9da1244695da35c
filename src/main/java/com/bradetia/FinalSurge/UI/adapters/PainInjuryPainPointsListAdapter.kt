/*
 * Lists recorded pain points in a RecyclerView. Each row shows a PainPointView coloured by pain
 * level, the point name, and either the notes or a body-position title. Items are sorted only at
 * construction, and updateItems shows a new list in the order given. The localized titles are read
 * once when the adapter is built, and a row tap reaches the listener with ClickType.Item and the
 * row position.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.views.PainPointView.PainPointView
import kotlinx.android.synthetic.main.item_pain_injury_point.view.*

class PainInjuryPainPointsListAdapter(
    var context: Context,
    items: List<PainPointRecord>,
    val listener: (PainPointRecord, ClickType, Int) -> Unit) : RecyclerView.Adapter<PainInjuryPainPointsListAdapter.ViewHolder>() {
    // Highest pain level first, ties ordered by trend
    var items: MutableList<PainPointRecord> = items.sortedWith(compareBy({it.painLevel},{ it.painTrend })).reversed().toMutableList()
    var titleLeft: String = "msg_left".localized()
    var titleRight: String = "msg_right".localized()
    var titleFront: String = "msg_pv_front".localized().capitalize()
    var titleBack: String = "msg_pv_back".localized().capitalize()
    var titleFoot: String = "msg_pv_foot".localized().capitalize()
    // Holds one colour per pain level, read once from the barColors array resource.
    private var colors : IntArray? = context.resources.getIntArray(R.array.barColors)

    // Abstract base so that onBindViewHolder can bind through one signature; onCreateViewHolder
    // only ever builds ItemViewHolder.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: PainPointRecord, adapter: PainInjuryPainPointsListAdapter, listener: (PainPointRecord, ClickType, Int) -> Unit)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: PainPointRecord, adapter: PainInjuryPainPointsListAdapter, listener: (PainPointRecord, ClickType, Int) -> Unit) {
            with(itemView) {
                pointLayout?.setOnClickAction {
                    listener(item, ClickType.Item, layoutPosition)
                }

                // Pain level 1 takes colors[0], level 2 takes colors[1], and so on; with no colour
                // array the view gets 0.
                painPointView?.setupData(item,adapter.colors?.get(item.painLevel - 1)?: 0)

                pointTitle?.text = item.painPoint?.name

                // Null or empty notes fall back to the body-position title.
                if (item.painNotes.isNullOrEmpty()) {
                    pointNotes?.text = getPointPositionTitle(item.painPoint, adapter)
                } else {
                    pointNotes?.text = item.painNotes
                }

                // The separator is hidden only on the last row.
                divider?.visibility = if (layoutPosition == adapter.itemCount - 1) View.GONE else View.VISIBLE
            }
        }

        /**
         * Builds the title from the view and then the side. Front and Back map to their own
         * titles, and any other or null view maps to titleFoot. A Left side appends " - " and
         * titleLeft, any other non-null side appends titleRight, and a null side leaves the body
         * title alone.
         */
        private fun getPointPositionTitle(painPoint: PainPoint?, adapter: PainInjuryPainPointsListAdapter): String {
            var title: String
            val side = painPoint?.pointSide
            val type = painPoint?.pointView
            when(type){
                PainPoint.BodyType.Front  ->  title = adapter.titleFront
                PainPoint.BodyType.Back  ->  title = adapter.titleBack
                else  ->  title = adapter.titleFoot
            }

            if (side != null) {
                when(side){
                    PainPoint.Side.Left  ->  title = "%s - %s".format(title,adapter.titleLeft)
                    else  ->  title = "%s - %s".format(title,adapter.titleRight)
                }
            }
            return title
        }
    }

    enum class ClickType {
        Item
    }

    // Replaces the contents in place and redraws all rows, without the sorting done at
    // construction.
    fun updateItems(newItems: List<PainPointRecord>){
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.item_pain_injury_point))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int)  {
        viewHolder.bind(items[position], this, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
