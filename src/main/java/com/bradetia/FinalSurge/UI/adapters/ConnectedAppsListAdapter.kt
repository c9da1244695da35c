/*
 * Lists connected services in a RecyclerView, each row showing the service name, a connected label
 * and an optional icon. Taps pass the row's layout position to the lambda listener.
 * updateHealthAppStatus changes one health app's connected flag on the shared item and refreshes
 * only that row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ConnectedService
import com.bradetia.FinalSurge.models.HealthAppConnection
import kotlinx.android.synthetic.main.list_connected_apps.view.*
import org.jetbrains.anko.backgroundResource

class ConnectedAppsListAdapter(var context: Context, var items: List<ConnectedService>, val listener: (Int) -> Unit) : RecyclerView.Adapter<ConnectedAppsListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(parent.inflate(R.layout.list_connected_apps))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener)
    }

    override fun getItemCount() = items.size

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ConnectedService, adapter: ConnectedAppsListAdapter, listener: (Int) -> Unit)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        override fun bind(item: ConnectedService, adapter: ConnectedAppsListAdapter, listener: (Int) -> Unit) = with(itemView) {
            // A null name is shown as empty text, so a recycled row never keeps the previous
            // service's name.
            apps_name.text = item.name ?: ""

            // A null flag is handled like false and hides the label.
            if (item.connected == true) {
                connected.text = localized("msg_connected")
                connected.visibility = View.VISIBLE
            } else {
                connected.visibility = View.GONE
            }

            // The icon is shown only when a remote URL or a local resource is available
            apps_icon?.visibility = View.GONE

            if (item.iconUrl?.isNotEmpty() == true) {
                apps_icon?.visibility = View.VISIBLE
                Glide.with(context)
                        .load(item.iconUrl)
                        .into(apps_icon)
            }
            // When both a URL and a resource id are set, both apply. Glide fills the image content
            // and the resource becomes the view's background.
            item.iconResId?.let {
                apps_icon?.visibility = View.VISIBLE
                apps_icon?.backgroundResource = it
            }

            setOnClickListener { listener(layoutPosition) }
        }
    }


    fun updateHealthAppStatus(app: HealthAppConnection.HealthApp, connected: Boolean) {
        // Each item's healthApp string is compared with the enum constant's name. Only the first
        // match is updated, and when nothing matches, neither the data nor the list changes.
        val index = items.indexOfFirst { it.healthApp == app.name }

        if (index >= 0) {
            items[index].connected = connected
            notifyItemChanged(index)
        }
    }


}
