/*
 * Inflates a circular avatar layout into this FrameLayout and fills it in on each setup call. A
 * non-empty background is loaded by Glide into the circle image, which shows a placeholder
 * drawable while loading. A null or empty background loads no image and shows the title text
 * instead.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradetia.FinalSurge.R

import de.hdodenhof.circleimageview.CircleImageView

class TitleCircleImageView(private val mContext: Context) : FrameLayout(mContext) {
    fun setup(title: String?, background: String?) {
        val holder = inflate(mContext,
                R.layout.layout_title_circle_image_view, this)
        if (background != null && background.isNotEmpty()) {
            Glide.with(mContext)
                    .load(background)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.round_user_icon_sized))
                    .into(holder.findViewById<CircleImageView>(R.id.circle_image_view))
        } else {
            val titleTextView = holder.findViewById<TextView>(R.id.title_text_view)
            titleTextView.text = title
        }
    }
}
