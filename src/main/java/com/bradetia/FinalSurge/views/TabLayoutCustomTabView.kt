/*
 * Builds a tab by inflating a layout with a text label and an image into this FrameLayout, then
 * lets callers change the label and its colours. setup must run first, since it stores the
 * inflated root in holder and the update methods do nothing while holder is null.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R

class TabLayoutCustomTabView(private val mContext: Context) : FrameLayout(mContext) {
    var holder: View? = null
    fun setup(text: String?, background: Int) {
        holder = inflate(mContext, R.layout.layout_tablayout_custom_tab, this)
        holder?.findViewById<TextView>(R.id.text)?.text = text
        holder?.findViewById<ImageView>(R.id.image)
                ?.setBackgroundResource(background)
    }

    fun updateText(text: String?) {
        holder?.findViewById<TextView>(R.id.text)?.text = text
    }

    /**
     * color is a colour resource id resolved through the context, while background is a ready
     * drawable set as is.
     */
    fun updateColor(color: Int, background: Drawable?) {
        holder?.findViewById<TextView>(R.id.text)
                ?.setTextColor(ContextCompat.getColor(mContext, color))
        holder?.findViewById<ImageView>(R.id.image)
                ?.background = background
    }
}
