/*
 * Fills each cell of an image-picking grid from the MultiImageAlbumImage list held by the generic
 * base adapter. getView reuses a recycled cell through the ViewHolder stored in its tag, sizes the
 * picture and its overlay to the inherited size, then switches the selection look and loads the
 * picture with Glide.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MultiImageAlbumImage
import de.hdodenhof.circleimageview.CircleImageView

class MultiImagesSelectorCustomImageSelectAdapter(
    context: Context,
    images: java.util.ArrayList<MultiImageAlbumImage>
) :
    MultiImagesSelectorCustomGenericAdapter<MultiImageAlbumImage>(context, images) {
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled cell already carries its ViewHolder in its tag, so the child view lookups run
        // only when a new cell is inflated.
        var view = convertView
        val viewHolder: ViewHolder
        if (view == null) {
            view = layoutInflater.inflate(R.layout.grid_view_item_image_select, null)
            viewHolder = ViewHolder()
            viewHolder.imageView = view.findViewById<View>(R.id.image_view_image_select) as ImageView
            viewHolder.view = view.findViewById(R.id.view_alpha)
            viewHolder.counterView = view.findViewById(com.finalsurge.runtracker.R.id.counter)
            viewHolder.roundSelector = view.findViewById(R.id.round_selector)
            viewHolder.emptyRoundSelector = view.findViewById<View>(R.id.empty_round_selector) as CircleImageView
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        // Width and height are set on every call, not just on inflation, so a reused cell always
        // takes the current size.
        viewHolder.imageView!!.layoutParams.width = size
        viewHolder.imageView!!.layoutParams.height = size
        viewHolder.view!!.layoutParams.width = size
        viewHolder.view!!.layoutParams.height = size
        // Selected entries get a 0.4 alpha overlay, the filled selector and a counter of index
        // plus one, so index 0 shows 1. Unselected entries reset all three, which a reused cell
        // needs so it does not keep an earlier selection.
        if (arrayList!![position].isSelected) {
            viewHolder.view!!.alpha = 0.4f
            if (viewHolder.emptyRoundSelector != null) viewHolder.emptyRoundSelector!!.visibility =
                View.INVISIBLE
            if (viewHolder.roundSelector != null) viewHolder.roundSelector!!.visibility =
                View.VISIBLE
            if (viewHolder.counterView != null) viewHolder.counterView!!.text =
                (arrayList!![position].index + 1).toString()
        } else {
            viewHolder.view!!.alpha = 0f
            if (viewHolder.emptyRoundSelector != null) viewHolder.emptyRoundSelector!!.visibility =
                View.VISIBLE
            if (viewHolder.roundSelector != null) viewHolder.roundSelector!!.visibility =
                View.INVISIBLE
            if (viewHolder.counterView != null) viewHolder.counterView!!.text = ""
        }
        // The image at the entry's path is center-cropped into the square image view.
        Glide.with(context!!)
            .load(arrayList!![position].path).apply(RequestOptions().centerCrop())
            .into(viewHolder.imageView!!)
        return view!!
    }

    /**
     * Caches the cell's child views; the three selector views are null-checked before each use.
     */
    private class ViewHolder {
        var imageView: ImageView? = null
        var view: View? = null
        var counterView: TextView? = null
        var roundSelector: CircleImageView? = null
        var emptyRoundSelector: CircleImageView? = null
    }
}
