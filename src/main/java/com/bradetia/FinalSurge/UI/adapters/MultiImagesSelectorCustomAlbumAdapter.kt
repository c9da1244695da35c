package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MultiImageAlbum

class MultiImagesSelectorCustomAlbumAdapter(context: Context, albums: ArrayList<MultiImageAlbum>) :
    MultiImagesSelectorCustomGenericAdapter<MultiImageAlbum>(context, albums) {

    /**
     * A recycled view carries its holder in its tag, which avoids repeated findViewById calls.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            // Inflating with a null parent ignores the layout parameters of the item root.
            view = layoutInflater.inflate(R.layout.grid_view_item_album_select, null)

            viewHolder = ViewHolder()
            viewHolder.imageView = view.findViewById(R.id.image_view_album_image)
            viewHolder.textView = view.findViewById(R.id.text_view_album_name)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // The size comes from setLayoutParams. It stays 0 until that is called, which gives a
        // zero-size image.
        viewHolder.imageView.layoutParams.width = size
        viewHolder.imageView.layoutParams.height = size

        viewHolder.textView.text = arrayList!![position].name

        // context!! throws if releaseResources has already run.
        Glide.with(context!!).load(arrayList!![position].cover).apply(RequestOptions().centerCrop()).into(viewHolder.imageView)

        return view
    }

    private class ViewHolder {
        lateinit var imageView: ImageView
        lateinit var textView: TextView
    }
}
