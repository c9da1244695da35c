/*
 * Runs a deferred tap on an image tile of the add-post screen. In edit mode it hands the tapped
 * position to every visible tile holder. On delete it records a server-side removal for an image
 * that came with the existing post, drops the tile from the adapter and refreshes the image area,
 * then passes -1 to each visible holder.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SocialWallAddPostImagesAdapter
import com.bradetia.FinalSurge.models.SocialWallAddPostImage
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.views.FocusPointImageView.NestedRecyclerView

internal class DelayedImageAction(
    private val handler: ImageActionHandler,
    private val type: SocialWallAddPostImagesAdapter.ClickType,
    private val item: SocialWallAddPostImage,
    private val position: Int
) : Runnable {
    override fun run() {
        val activity = handler.activity
        when (type) {
            SocialWallAddPostImagesAdapter.ClickType.EditMode -> {
                val postImages = activity.findViewById<NestedRecyclerView>(R.id.postImages)
                if (postImages != null) {
                    // Only attached child views are walked, so tiles scrolled off-screen get no
                    // update; the safe cast skips any child whose holder is not an item holder.
                    for (index in 0 until postImages.childCount) {
                        val childView = postImages.getChildAt(index)
                        val viewHolder = activity.findViewById<NestedRecyclerView>(R.id.postImages)?.getChildViewHolder(childView) as? SocialWallAddPostImagesAdapter.ItemViewHolder
                        viewHolder?.updateEditMode(position)
                    }
                }
            }
            SocialWallAddPostImagesAdapter.ClickType.Delete -> {
                // Images already uploaded with the existing post are marked for deletion on the server
                val oldImage = activity.oldPostImages.firstOrNull { it.imageUrl == item.imageUrl && it.type == SocialWallPostAttachment.AttachmentType.NetworkUrl }
                // Only an image matched in oldPostImages by URL with the NetworkUrl type is
                // recorded; local images are simply removed from the adapter.
                if (oldImage != null) {
                    // The index is looked up on the existing post by URL, with a null URL looked
                    // up as an empty string; a null post or null index records nothing, and the
                    // contains check keeps each index once.
                    val index = activity.existingPost?.getImageIndex(item.imageUrl ?: "")
                    if (index != null && !activity.deleteAttachments.contains(index)) {
                        activity.deleteAttachments.add(index)
                    }
                }

                activity.imagesAdapter?.removeItem(position)
                activity.updatePostImagesView()

                val postImages = activity.findViewById<NestedRecyclerView>(R.id.postImages)
                if (postImages != null) {
                    for (index in 0 until postImages.childCount) {
                        val childView = postImages.getChildAt(index)
                        val viewHolder = activity.findViewById<NestedRecyclerView>(R.id.postImages)?.getChildViewHolder(childView) as? SocialWallAddPostImagesAdapter.ItemViewHolder
                        viewHolder?.updateEditMode(-1)
                    }
                }
            }
            else -> {}
        }
    }
}
