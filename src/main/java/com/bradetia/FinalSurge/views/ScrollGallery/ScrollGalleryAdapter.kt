/*
 * Supplies the gallery's items from a SocialWallPost, copying full-size and mini URL lists with or
 * without the GPS map. Each bind pairs the two URLs at one position with that attachment's focus
 * point. Width and card margins depend on position and item count. Taps report the holder's
 * current position.
 */
package com.bradetia.FinalSurge.views.ScrollGallery

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.clearGlide
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrlWithFocusCrop
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint
import com.bradetia.FinalSurge.util.Helpers

class ScrollGalleryAdapter(var post: SocialWallPost?,
                           var includeGpsMap: Boolean,
                           var signature: String,
                           val itemWidth: Int,
                           val itemHeight: Int,
                           val listener: (index: Int) -> Unit) : RecyclerView.Adapter<ScrollGalleryAdapter.ScrollGalleryViewHolder>() {
    /**
     * Parallel to imagesMini: onBindViewHolder reads both at the same index, so the two lists must
     * be the same length.
     */
    private val images: MutableList<String> = mutableListOf()
    private val imagesMini: MutableList<String> = mutableListOf()

    init {
        // A null post yields empty lists and an item count of zero.
        if (includeGpsMap) {
            images.addAll(post?.getImages(false) ?: mutableListOf())
            imagesMini.addAll(post?.imagesMini ?: mutableListOf())
        } else {
            images.addAll(post?.getImagesWithoutGpsMap() ?: mutableListOf())
            imagesMini.addAll(post?.imagesMiniWithoutGpsMap ?: mutableListOf())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollGalleryViewHolder {
        return ScrollGalleryViewHolder(parent.inflate(R.layout.item_scroll_gallery_image))
    }

    override fun onBindViewHolder(holder: ScrollGalleryViewHolder, position: Int) {
        val item = images[position]
        val itemMini = imagesMini[position]
        // Uses the attachment at the same position; the focus point is null when post or
        // attachments is null.
        holder.bindItems(item, itemMini, post?.attachments?.get(position)?.focusPoint)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    fun updateSignature(sign: String) {
        signature = sign
    }

    /**
     * Rebuilds the lists like init but does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    fun updatePostImages(post: SocialWallPost?) {
        this.post = post
        images.clear()
        imagesMini.clear()

        if (includeGpsMap) {
            images.addAll(post?.getImages(false) ?: mutableListOf())
            imagesMini.addAll(post?.imagesMini ?: mutableListOf())
        } else {
            images.addAll(post?.getImagesWithoutGpsMap() ?: mutableListOf())
            imagesMini.addAll(post?.imagesMiniWithoutGpsMap ?: mutableListOf())
        }
    }

    /**
     * Resets the image through clearGlide and a null bitmap before the holder is reused.
     */
    override fun onViewRecycled(holder: ScrollGalleryViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<ImageView>(R.id.focusPointImage)?.clearGlide()
        holder.itemView.findViewById<ImageView>(R.id.focusPointImage)?.setImageBitmap(null)
    }

    inner class ScrollGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindItems(url: String, urlMini: String, focusPoint: SocialWallPostAttachmentFocusPoint? = null) {
            // itemCount is the adapter's getItemCount(). The spacer shows after every item but the
            // last, and never when there is only one item.
            itemView.findViewById<View>(R.id.rightSpace).visibility =
                    if (itemCount != 1 && layoutPosition != itemCount - 1) View.VISIBLE
                    else View.GONE
            val itemLayoutParams = itemView.layoutParams
            // For itemWidth 1080, a lone item is 1080 wide, the last of several is 1020 (1020.6
            // truncated), and the others are 1042.
            itemLayoutParams.width =
                    if (itemCount == 1) itemWidth
                    else {
                        if (layoutPosition == itemCount - 1) (itemWidth * 0.945).toInt()
                        else (itemWidth * 0.965).toInt()
                    }
            val params = itemView.findViewById<CardView>(R.id.itemCardView).layoutParams as FrameLayout.LayoutParams
            // setMargins replaces all four margins. A lone item gets −2.25 dp on both sides, the
            // first of several on the left and the last on the right. Middle items keep the
            // margins their params already hold.
            if (itemCount == 1) {
                params.setMargins(Helpers.convertDpToPx(itemView.context, -2.25f), 0, Helpers.convertDpToPx(itemView.context, -2.25f), 0)
            } else {
                if (layoutPosition == 0) {
                    params.setMargins(Helpers.convertDpToPx(itemView.context, -2.25f), 0, 0, 0)
                }
                if (layoutPosition == itemCount - 1) {
                    params.setMargins(0, 0, Helpers.convertDpToPx(itemView.context, -2.25f), 0)
                }
            }
            itemView.findViewById<CardView>(R.id.itemCardView).layoutParams = params

            itemView.findViewById<ImageView>(R.id.focusPointImage).loadUrlWithFocusCrop(url, urlMini, signature, focusPoint)

            itemView.findViewById<ImageView>(R.id.focusPointImage)?.setOnClickListener {
                // layoutPosition is read at tap time, so the index follows later moves.
                listener.invoke(layoutPosition)
            }
        }
    }
}
