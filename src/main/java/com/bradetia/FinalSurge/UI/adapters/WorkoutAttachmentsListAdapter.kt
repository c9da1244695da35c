/*
 * Shows workout attachments as RecyclerView rows, each with a type badge or a preview image, a
 * cleaned-up name and a description that appears only when it has text. onCreateViewHolder always
 * inflates the single attachment row layout into an ItemViewHolder. onBindViewHolder passes the
 * item at that position, the adapter and the click callback to bind, which resets and refills
 * every view in the row. The callback receives the tapped attachment and the row's position.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.cleanHtml
import com.bradetia.FinalSurge.extensions.clearGlide
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadImageFillView
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.WorkoutAttachment

class WorkoutAttachmentsListAdapter (var list: List<WorkoutAttachment>, val listener: (WorkoutAttachment, Int) -> kotlin.Unit):
    RecyclerView.Adapter<WorkoutAttachmentsListAdapter.ViewHolder>()
{
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = parent.inflate(R.layout.layout_adapter_workout_attachment_item_view)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], this, listener)
    }

    /**
     * The abstract holder lets onBindViewHolder call bind without knowing the concrete type,
     * although only ItemViewHolder is ever created here.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsListAdapter,
                          listener: (WorkoutAttachment, Int) -> kotlin.Unit)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsListAdapter,
                          listener: (WorkoutAttachment, Int) -> kotlin.Unit) {
            // Rows are recycled, so every badge is hidden first and only the one for this item's
            // type is shown again; without this a reused row could keep a badge from its previous
            // attachment.
            itemView.findViewById<ImageView>(R.id.typeIconDocument)?.gone()
            itemView.findViewById<ImageView>(R.id.typeIconNote)?.gone()
            itemView.findViewById<ImageView>(R.id.typeIconVideo)?.gone()
            itemView.findViewById<ImageView>(R.id.videoIconShadow)?.gone()

            // The icon is blanked before the type check so that an item with no preview URL shows
            // no image left over from the row's previous item.
            itemView.findViewById<ImageView>(R.id.icon)?.setImageResource(0)
            itemView.findViewById<ImageView>(R.id.icon)?.clearGlide()
            // A null type, or an id matching none of the listed types, leaves every badge hidden
            // and the icon empty.
            when(item.type?.id){
                WorkoutAttachment.PreviewType.Text.value -> {
                    itemView.findViewById<ImageView>(R.id.typeIconNote)?.visible()
                }
                WorkoutAttachment.PreviewType.File.value, WorkoutAttachment.PreviewType.FileRemote.value -> {
                    itemView.findViewById<ImageView>(R.id.typeIconDocument)?.visible()
                }

                // Image types load their preview from downloadUrl, and a null URL leaves the icon
                // blank; clipToOutline crops the picture to the view's outline shape.
                WorkoutAttachment.PreviewType.Image.value,  WorkoutAttachment.PreviewType.ImageRemote.value -> {
                    item.downloadUrl?.let {
                        itemView.findViewById<ImageView>(R.id.icon)?.loadImageFillView(it)
                        itemView.findViewById<ImageView>(R.id.icon)?.clipToOutline = true
                    }
                }
                // Video types show the video badge with its shadow and preview thumbnailSmall, so
                // a video without a thumbnail shows only the badge.
                WorkoutAttachment.PreviewType.GoogleDriveVideo.value,  WorkoutAttachment.PreviewType.DropBoxVideo.value, WorkoutAttachment.PreviewType.YouTube.value, WorkoutAttachment.PreviewType.Vimeo.value -> {
                    itemView.findViewById<ImageView>(R.id.typeIconVideo)?.visible()
                    itemView.findViewById<ImageView>(R.id.videoIconShadow)?.visible()
                    item.thumbnailSmall?.let {
                        itemView.findViewById<ImageView>(R.id.icon)?.loadImageFillView(it)
                        itemView.findViewById<ImageView>(R.id.icon)?.clipToOutline = true
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.name)?.text = item.name?.cleanHtml()
            // A null description becomes "", so both missing and blank-after-cleaning descriptions
            // hide the view and collapse the row.
            val description = (item.description?.cleanHtml() ?: "")
            if (description.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.description)?.visible()
                itemView.findViewById<TextView>(R.id.description)?.text = description
            } else {
                itemView.findViewById<TextView>(R.id.description)?.gone()
            }

            // layoutPosition is read when the tap happens, so the callback gets the row's current
            // position rather than its position at bind time.
            itemView.setOnClickListener {
                listener(item, this.layoutPosition)
            }
            itemView.tag = layoutPosition
        }
    }
}
