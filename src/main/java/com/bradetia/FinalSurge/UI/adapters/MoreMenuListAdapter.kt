package com.bradetia.FinalSurge.UI.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onClickThrottled
import com.bradetia.FinalSurge.models.ConnectedService
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.util.AppConfig

import io.realm.RealmList

import kotlinx.android.synthetic.main.list_menu.view.*

class MoreMenuListAdapter(
    var context: Context,
    var menuText: List<String>,
    var menuIcon: TypedArray?,
    var user: User?,
    var isAthleteMode: Boolean,
    val listener: (Int) -> Unit,
) :
    RecyclerView.Adapter<MoreMenuListAdapter.ViewHolder>() {
    // App names added through addConnectedApp, kept without duplicates. Row 5 lists them before
    // the user's connected services.
    private var connectedApps: MutableList<String> = mutableListOf()

    // Every row uses the same layout, so a single holder type covers the whole list.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.list_menu))
    }


    // The holder reads the row index from layoutPosition and its data from the adapter, so
    // position is not passed in.
    override fun onBindViewHolder(viewHolder: MoreMenuListAdapter.ViewHolder, position: Int) {
        viewHolder.bind(this, listener)
    }


    override fun getItemCount(): Int {
        return menuText.size
    }


    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            adapter: MoreMenuListAdapter,
            listener: (Int) -> Unit,
        )


    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        @SuppressLint("ResourceAsColor", "SetTextI18n")
        override fun bind(adapter: MoreMenuListAdapter, listener: (Int) -> Unit) {

            itemView.apply {

                when {

                    // In athlete mode under AppConfig.isFinalSurge, row 3 is collapsed to zero
                    // height instead of being removed, so indices into menuText and menuIcon stay
                    // aligned.
                    layoutPosition == 3 && adapter.isAthleteMode && AppConfig.isFinalSurge -> {
                        layoutParams.height = 0
                    }

                    // The user must be non-null in athlete mode. Short-circuiting means user!! is
                    // only reached for row 7 in athlete mode, where it throws on a null user.
                    layoutPosition == 7 && adapter.isAthleteMode && !adapter.user!!.clubMember -> {

                        layoutParams.height = 0
                    }

                    else -> {

                        // A recycled holder may have been collapsed to zero height, so the height
                        // is restored on every normal bind.
                        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                        visibility = View.VISIBLE
                        // The listener receives layoutPosition as it is at click time, not as it
                        // was at bind time.
                        onClickThrottled(clickDelay = 50) { listener(layoutPosition) }

                        var img: Int? = null

                        if (adapter.menuIcon != null) {
                            // getResourceId returns 0 when the index has no resource, so img is
                            // null only when there is no icon array.
                            img = adapter.menuIcon?.getResourceId(layoutPosition, 0)
                        }

                        // Only the notifications and mailbox rows show a badge. For example, 1500
                        // unread shows "1K+", 12 shows "12", and 0 hides the badge.
                        if(img != null && img == R.drawable.notifications || img != null && img == R.drawable.mailbox){
                            val count = if(img != R.drawable.notifications) AppConfig.unreadMailboxCount else AppConfig.unreadNotificationCount

                            unread_count.text = if(count > 999) "1K+" else count.toString()
                            unread_count.visibility = if (count > 0) View.VISIBLE else View.GONE
                        }else{
                            unread_count.visibility = View.GONE
                        }


                        // menuText and menuIcon are indexed by the same position, so both must
                        // list the rows in the same order.
                        menu_link_name.text = adapter.menuText[layoutPosition]
                        menu_link_name.visibility = View.VISIBLE
                        menu_icons.visibility = View.VISIBLE
                        menu_layout.visibility = View.VISIBLE
                        menu_underline.visibility = View.VISIBLE

                        img?.let {
                            itemView.menu_icons.setImageResource(it)
                        }


                        itemView.menu_icons?.post{

                        }

                        // The switch row is for coaches only. For other users its content is
                        // hidden, but the row keeps its WRAP_CONTENT height.
                        if (img == R.drawable.switchs) {
                            if (adapter.user?.coach == true) {
                                // A coach in athlete mode with an expired subscription sees the
                                // row greyed out. The row stays clickable.
                                if (adapter.isAthleteMode && AppConfig.isSubscriptionExpired()) {
                                    itemView.menu_icons?.setColorFilter(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            R.color.mediumGray
                                        )
                                    )
                                    itemView.menu_link_name.setTextColor(
                                        ContextCompat.getColor(
                                            itemView.context,
                                            R.color.mediumGray
                                        )
                                    )
                                }
                            } else {

                                menu_link_name.visibility = View.GONE
                                menu_icons.visibility = View.GONE
                                menu_layout.visibility = View.GONE
                                menu_underline.visibility = View.GONE
                            }

                        }

                        if (adapter.isAthleteMode) {
                            when (layoutPosition) {

                                // In athlete mode, row 5 shows a summary of connected apps under
                                // its label.
                                5 -> {

                                    itemView.connected_apps.visibility = View.VISIBLE

                                    // A non-null service list can still have nothing connected.
                                    // That case falls through to the empty check after joining.
                                    if ((adapter.user?.connectedServices == null) && (adapter.connectedApps.isEmpty())) {
                                        itemView.connected_apps.text =
                                            "msg_no_connected_devices".localized()

                                    } else {

                                        var devices: RealmList<ConnectedService>?

                                        devices = adapter.user?.connectedServices

                                        val connectedApps: StringBuilder = java.lang.StringBuilder()

                                        // Names are joined with ", ". For example, added apps A
                                        // and B plus a connected device C give "A, B, C". Names
                                        // are not deduplicated across the two sources.
                                        for (name in adapter.connectedApps) {
                                            if (connectedApps.isEmpty()) {
                                                connectedApps.append(name)
                                            } else {
                                                connectedApps.append(", ").append(name)
                                            }
                                        }

                                        if (devices != null) {
                                            for (device in devices) {
                                                if (device != null && device.connected == true) {
                                                    if (connectedApps.isEmpty()) {
                                                        connectedApps.append(device.name)
                                                    } else {
                                                        connectedApps.append(", ")
                                                            .append(device.name)
                                                    }
                                                }
                                            }
                                        }


                                        itemView.connected_apps.text =
                                            if (connectedApps.toString() == "") {
                                                "msg_no_connected_devices".localized()
                                            } else {
                                                connectedApps.toString()
                                            }
                                    }
                                }

                                else -> {
                                    itemView.connected_apps.visibility = View.GONE
                                }
                            }
                        } else {
                            itemView.connected_apps.visibility = View.GONE
                        }

                        if (layoutPosition == adapter.itemCount - 1) {
                            itemView.menu_underline?.visibility = View.INVISIBLE
                        }

                        if (adapter.isAthleteMode && adapter.user?.clubMember == false && layoutPosition == 7) {
                            menu_link_name.visibility = View.GONE
                            menu_icons.visibility = View.GONE
                            menu_underline.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    // Only the texts are replaced. The icon array stays as given, so the new list must keep the
    // same row order.
    fun updateMenuItems(texts : List<String>){
        menuText = texts
        notifyDataSetChanged()
    }

    // This does not notify the adapter, so row 5 shows the change only after its next bind.
    fun addConnectedApp(app: String) {

        if(!connectedApps.contains(app)){
            connectedApps.add(app)
        }
    }

    // This does not notify the adapter either, so the old names stay visible until row 5 is
    // rebound.
    fun clearConnectedApps(){
        connectedApps.clear()
    }


}
