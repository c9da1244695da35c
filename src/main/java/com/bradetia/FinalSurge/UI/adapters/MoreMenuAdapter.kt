/*
 * Fills a RecyclerView "more" menu from a list of MoreItem rows, picking a profile-style layout or
 * a plain menu-row layout by each item's cellType. getItemViewType turns the cell type into a view
 * type number, onCreateViewHolder inflates the matching layout and holder for that number, and
 * onBindViewHolder hands the item and listener to the holder's bind. Both holders report taps
 * through MoreMenuListener.onMoreMenuClick with the item's icon resource id as the identifier, and
 * some taps send an analytics event first. The nested model types at the end describe what each
 * row shows.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Maintenance.MaintenanceDialogActivity
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrlCenterCrop
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onClickThrottled
import com.bradetia.FinalSurge.util.GAEvents

import kotlinx.android.synthetic.main.more_menu_cell.view.*
import kotlinx.android.synthetic.main.more_menu_user_cell.view.*

class MoreMenuAdapter(var context: Context, var items: List<MoreItem>, val listener: MoreMenuListener) : RecyclerView.Adapter<MoreMenuAdapter.ViewHolder>()
{

    // View type numbers shared by getItemViewType and onCreateViewHolder; the two must stay
    // distinct so each row gets the holder that matches its layout.
    private var VIEW_TYPE_USER=0
    private val VIEW_TYPE_CELL=1


    // Gets the number of items in the list
    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int)
    {
        // The holder type was already fixed by getItemViewType for this position, so the abstract
        // bind dispatches to the right row logic.
        val item = items[position]
        viewHolder.bind(item,listener)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Only MoreCellType.User maps to 0; Cell, and any type added later, falls through to the
        // plain row.
        return when (item.cellType) {
            MoreCellType.User -> VIEW_TYPE_USER
            else -> VIEW_TYPE_CELL

        }
    }

    // Inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // For example, an item with cellType User yields view type 0, which inflates
        // more_menu_user_cell into a UserItemViewHolder; view type 1 gives more_menu_cell and an
        // ItemViewHolder.
        return if (viewType == VIEW_TYPE_USER){
            UserItemViewHolder(parent.inflate(R.layout.more_menu_user_cell))
        } else {
            ItemViewHolder(parent.inflate(R.layout.more_menu_cell))
        }
    }
    // Class responsible for displaying data and
    // reusing the cell layout for other items
    abstract class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {
        abstract fun bind(item: MoreItem,listener:MoreMenuListener)
    }

    class ItemViewHolder(itemView: View) :ViewHolder(itemView)
    {
        override fun bind(item: MoreItem, listener: MoreMenuListener)
        {
            // Visibility is set in both branches because recycled rows keep whatever state the
            // previous item left behind.
            if (item.badge != null) {
                itemView.unread_count?.text = item.badge
                itemView.unread_count?.visibility = View.VISIBLE
            } else {
                itemView.unread_count?.visibility = View.GONE
            }
            itemView.title?.text = item.title.localized()
            if (item.subTitle != null) {
                itemView.subTitle?.text = item.subTitle!!.localized()
                itemView.subTitle?.visibility = View.VISIBLE
            } else {
                itemView.subTitle?.visibility = View.GONE
            }
            // The first two rows are shown without a divider
            itemView.divider?.visibility = if (layoutPosition < 2) View.GONE else View.VISIBLE

            item.icon?.let { icon ->
                itemView.menu_icons.setImageResource(icon)
            }

            // Only the colors change here; the click handler below is attached whether or not the
            // item is enabled.
            if (!item.isEnabled) {
                itemView.menu_icons?.setColorFilter(ContextCompat.getColor(itemView.context, R.color.mediumGray))
                itemView.title?.setTextColor(ContextCompat.getColor(itemView.context, R.color.mediumGray))
            } else {
                itemView.menu_icons?.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                itemView.title?.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
            }

            // The analytics event goes out before the listener call, and only when the item has a
            // gaEventCategory.
            itemView.onClickThrottled(clickDelay = 50L) {
                item.gaEventCategory?.let { GAKey ->
                    GAEvents.sendGoogleAnalytics(itemView.context, GAKey)
                }

                // The icon resource id doubles as the menu entry's identifier, so the listener
                // tells rows apart by icon; a row with no icon reports null.
                listener.onMoreMenuClick(item.icon)
            }
        }

    }
    class UserItemViewHolder(itemView: View) :ViewHolder(itemView)
    {
        override fun bind(item: MoreItem, listener: MoreMenuListener)
        {
            // Both labels are set on every bind; whether they are shown depends on isCoach further
            // down.
            itemView.isCoach.text = "msg_coach".localized()
            itemView.expiredValue.text = "msg_expired".localized()

            itemView.maintenanceIcon?.setOnClickListener {
                itemView.context.startActivity(Intent(itemView.context, MaintenanceDialogActivity::class.java))
            }

            // The data container, avatar and name all call the listener with the same id; only the
            // avatar and name taps also log an analytics event, each with its own key.
            itemView.userDataContainer?.setOnClickListener {
                listener.onMoreMenuClick(item.icon)
            }

            itemView.userAvatar?.setOnClickListener {
                GAEvents.sendGoogleAnalytics(itemView.context, GAEvents.MoreMenuEvents.ProfileAvatar.value)
                listener.onMoreMenuClick(item.icon)
            }

            itemView.userTextView?.setOnClickListener {
                GAEvents.sendGoogleAnalytics(itemView.context, GAEvents.MoreMenuEvents.ProfileName.value)
                listener.onMoreMenuClick(item.icon)
            }
            itemView.maintenanceIcon?.visibility = if (item.userData?.isMaintenance == true) View.VISIBLE else View.GONE
            itemView.userTextView?.text = item.userData?.title
            // MoreItemUserData.icon is non-null, so the default avatar comes from this branch only
            // when userData itself is null; a failed load falls back to the same image in
            // onLoadFailed.
            item.userData?.icon?.let { icon ->
                itemView.userAvatar?.loadUrlCenterCrop(icon,object : SimpleTarget<Bitmap>() {

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        itemView.userAvatar?.setImageResource(R.drawable.default_avatar)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        itemView.userAvatar?.setImageBitmap(resource)
                    }
                })
            } ?:run {
                itemView.userAvatar?.setImageResource(R.drawable.default_avatar)
            }

            // A null isCoach counts as not a coach, which hides both labels.
            if(item.userData?.isCoach == true){
                itemView.expiredValue?.visibility = View.VISIBLE
                itemView.isCoach?.visibility = View.VISIBLE
                // A missing expiredMessage leaves the shown label empty rather than keeping the
                // text set at the top of bind.
                itemView.expiredValue?.text = item.userData?.expiredMessage?.localized() ?: ""
            }else{
                itemView.expiredValue?.visibility = View.GONE
                itemView.isCoach?.visibility = View.GONE
            }
        }

    }
    //================================ Model ==================================//
    interface MoreMenuListener {
        fun onMoreMenuClick(id: Int?)
    }
    // One menu row; cellType selects the layout, and only the user row reads userData.
    class MoreItem(
            val cellType:MoreCellType,
            var title: String,
            val icon: Int? = null,
            var badge: String? = null,
            var subTitle: String? = null,
            val openLink: String? = null,
            var userData:MoreItemUserData? = null,
            var isEnabled:Boolean = true,
            val gaEventCategory:String? = null,
            val action: () -> Unit = {})

    // Profile details for the user row, with defaults so a partly filled instance can be built.
    class MoreItemUserData(var title:String = "",
                           var icon:String = "",
                           var isCoach:Boolean?=null,
                           var isExpired:Boolean? = null,
                           var expiredMessage:String? = null,
                           var isMaintenance:Boolean?= null)

    enum class MoreCellType {
        User,
        Cell,
    }
}
