/*
 * Shows a tab icon with a separate notification marker inside this FrameLayout. setup inflates the
 * layout and keeps its root in holder, and until then every other call does nothing. updateColor
 * swaps the icon drawable, then shows or hides the marker.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bradetia.FinalSurge.R

class TabLayoutWithNotificationTabView(private val mContext: Context) : FrameLayout(mContext) {
    var holder: View? = null
    fun setup(background: Int) {
        holder = inflate(mContext, R.layout.layout_tablayout_notification, this)
        holder?.findViewById<ImageView>(R.id.icon)?.setBackgroundResource(background)
    }

    fun setNotificationIconVisible(visible: Boolean) {
        // INVISIBLE keeps the marker's space in the layout, so the icon does not shift when it
        // toggles.
        holder?.findViewById<ImageView>(R.id.notificationIcon)
                ?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun updateColor(markNotification: Boolean, background: Drawable?) {
        holder?.findViewById<ImageView>(R.id.icon)?.setBackground(background)
        setNotificationIconVisible(markNotification)
    }
}
