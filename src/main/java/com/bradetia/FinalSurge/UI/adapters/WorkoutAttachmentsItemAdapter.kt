/*
 * Shows a workout's attachments in a RecyclerView, with a different row layout and holder for each
 * kind of preview. getItemViewType turns each attachment into a numeric preview type, and
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder then calls the holder's
 * bind, which fills the views and reports user actions to the shared clickListener as ItemAction
 * values. Video holders also write the adapter's isAnyItemFullscreen flag when their web view
 * enters or leaves fullscreen.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutAttachmentsActivity
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.loadUrlWithThumbnailAndSignature
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.views.PhotoView.OnZoomChangedListener
import com.bradetia.FinalSurge.views.VerticalSwipeLayout
import com.bradetia.FinalSurge.views.VideoWebView

import java.io.IOException
import java.net.URL

import kotlinx.android.synthetic.main.layout_attachment_item_view.view.attachmentText
import kotlinx.android.synthetic.main.layout_attachment_item_view.view.attachmentTitle
import kotlinx.android.synthetic.main.layout_attachment_item_view_documents.view.pdfContainer
import kotlinx.android.synthetic.main.layout_attachment_item_view_documents.view.pdfViewer
import kotlinx.android.synthetic.main.layout_attachment_item_view_documents.view.videoLoader
import kotlinx.android.synthetic.main.layout_attachment_item_view_file.view.fileLoader
import kotlinx.android.synthetic.main.layout_attachment_item_view_file.view.filePreview
import kotlinx.android.synthetic.main.layout_attachment_item_view_file.view.fileTitle
import kotlinx.android.synthetic.main.layout_attachment_item_view_gif.view.gifImageView
import kotlinx.android.synthetic.main.layout_attachment_item_view_photo.view.imageView
import kotlinx.android.synthetic.main.layout_attachment_item_view_youtube.view.videoWebView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * The context must be the attachments activity itself, not just any Context, because
 * FileItemViewHolder reads its mDownloadFileRequest. Every holder sends its events to
 * clickListener along with the attachment that was bound.
 */
class WorkoutAttachmentsItemAdapter (var context: WorkoutAttachmentsActivity,
                                             var items: List<WorkoutAttachment>,
                                             var clickListener: (WorkoutAttachment, ItemAction) -> Unit)
    : RecyclerView.Adapter<WorkoutAttachmentsItemAdapter.ViewHolder>() {

    /**
     * Holds the fullscreen state from the most recent toggle of any video row, set in
     * VideoItemViewHolder's ToggledFullscreenCallback.
     */
    var isAnyItemFullscreen = false
    var autoPlayItem: Int = -1

    /**
     * These are the events passed to clickListener. Tap comes from row, image, GIF, PDF and video
     * clicks, zoom events come from photos, scroll events come from the PDF container, and
     * fullscreen events come from video web views.
     */
    enum class ItemAction(val value: Int){
        Tap(0),
        ImageZoomIn(1),
        ImageZoomOut(2),
        ScrollStart(3),
        ScrollEnd(4),
        FullscreenIn(5),
        FullscreenOut(6)
    }

    override fun getItemCount() = items.size

    /**
     * The GIF and PDF checks run before the attachment's own type id. So a GIF or PDF gets its
     * dedicated layout whatever its type says. A position with no item, or an item with no type,
     * yields 0 instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return when {
            item?.isGifImage() == true -> WorkoutAttachment.PreviewType.ImageGif.value
            item?.isPDF() == true -> WorkoutAttachment.PreviewType.Pdf.value
            else -> item?.type?.id ?: 0 }
    }

    /**
     * Several preview types share one layout: local and remote images, local and remote files, and
     * the four video hosts. Any id not matched here, including 0, gets the plain text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            viewType == WorkoutAttachment.PreviewType.Image.value || viewType == WorkoutAttachment.PreviewType.ImageRemote.value  ->  ImageItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view_photo))
            viewType == WorkoutAttachment.PreviewType.ImageGif.value  ->  ImageGifItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view_gif))
            viewType == WorkoutAttachment.PreviewType.File.value || viewType == WorkoutAttachment.PreviewType.FileRemote.value->  FileItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view_file))
            viewType == WorkoutAttachment.PreviewType.Pdf.value -> DocumentsItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view_documents))
            viewType == WorkoutAttachment.PreviewType.YouTube.value || viewType == WorkoutAttachment.PreviewType.GoogleDriveVideo.value || viewType == WorkoutAttachment.PreviewType.DropBoxVideo.value || viewType == WorkoutAttachment.PreviewType.Vimeo.value   -> VideoItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view_youtube))
            else -> TextItemViewHolder(parent.inflate(R.layout.layout_attachment_item_view))
        }
    }

    /**
     * Unlike getItemViewType, this indexes items directly, so a position outside the list throws.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], this, clickListener)
    }

    /**
     * Each subclass fills its own layout in bind. It gets the adapter so it can reach the activity
     * and the shared fullscreen flag.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter, clickListener: (WorkoutAttachment, ItemAction) -> Unit)
    }

    class TextItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter, clickListener: (WorkoutAttachment, ItemAction) -> Unit)
        = with(itemView){
            // The HTML helpers also take a callback, so taps that land on the title or description
            // text still report Tap for this item.
            item.name?.let {  itemView?.attachmentTitle?.setupHTMLText(it) { clickListener(item, ItemAction.Tap) } }
            item.description?.let { itemView?.attachmentText?.setupHTMLText(it){ clickListener(item, ItemAction.Tap) }
            }

            setOnClickListener {
                clickListener(item, ItemAction.Tap)
            }

            // The tag is rewritten on every bind because a recycled view can be reused for a
            // different position.
            tag = layoutPosition
        }
    }

    class ImageItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter, clickListener: (WorkoutAttachment, ItemAction) -> Unit)
        = with(itemView){
            // The photo is shown and loaded only when there is a download URL. Zoom and tap
            // handlers are wired only in that case too.
            item.downloadUrl?.let {   itemView?.imageView?.visible()
                itemView?.imageView?.loadUrlWithThumbnailAndSignature(it, "", "", true)
                imageView?.setOnZoomStateChangeListener(object: OnZoomChangedListener {
                    override fun onZoomStateChange(state: OnZoomChangedListener.ZoomState) {
                        // Turns the photo view's zoom state into ImageZoomIn or ImageZoomOut, so
                        // the listener can react to zoom, for example by blocking paging while
                        // zoomed.
                        clickListener(item, if(state == OnZoomChangedListener.ZoomState.ZoomIn)ItemAction.ImageZoomIn else ItemAction.ImageZoomOut)
                    }
                })
                imageView?.setOnClickAction {
                    clickListener(item, ItemAction.Tap)
                }
            }
            setOnClickListener {
                clickListener(item, ItemAction.Tap)
            }

            tag = layoutPosition
        }
    }

    class ImageGifItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter
                          , clickListener: (WorkoutAttachment, ItemAction) -> Unit)
        = with(itemView){
            // isGifImage is checked again here even though the view type already selected this
            // holder, and the GIF loads center-cropped.
            item.downloadUrl?.let {  if(item.isGifImage()) {
                gifImageView?.visible()
                gifImageView?.loadImageCenterCrop(it)
                gifImageView?.setOnClickAction {
                    clickListener(item, ItemAction.Tap)
                }
            }
            }
            setOnClickListener {
                clickListener(item, ItemAction.Tap)
            }

            tag = layoutPosition
        }
    }

    class FileItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter
                          , clickListener: (WorkoutAttachment, ItemAction) -> Unit)
            = with(itemView) {
            // Hosted files show only their name and the preview is hidden. Other files get a
            // preview only when a download URL exists.
            itemView.fileTitle?.text = item.downloadName
            if(item.isHostedFile()){
                itemView.filePreview?.gone()
            } else if(item.downloadUrl != null) {
                // The preview is given the activity, this row's loader view and the activity's
                // download request before loadUrl is called.
                itemView.filePreview?.setup(adapter.context, itemView.fileLoader, adapter.context.mDownloadFileRequest)
                itemView.filePreview?.visible()
                // The !! depends on the null check in this branch's condition.
                itemView.filePreview?.loadUrl(item.downloadUrl!!)

            }

            setOnClickListener {
                clickListener(item, ItemAction.Tap)
            }

            tag = layoutPosition
        }
    }

    class DocumentsItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter
                          , clickListener: (WorkoutAttachment, ItemAction) -> Unit)
            = with(itemView) {
            // Inside run, isPDF and downloadUrl refer to the bound attachment.
            item.run {

                if (isPDF()) {
                    // post defers the viewer setup until the viewer's queued UI work runs, rather
                    // than doing it during bind. The loader stays visible until the document loads
                    // or fails.
                    pdfViewer?.post {
                        videoLoader?.visible()
                        pdfContainer?.setScrollHandler(object : VerticalSwipeLayout.ScrollHandler {
                            override fun onScrollStart() {
                                clickListener(item, ItemAction.ScrollStart)
                            }

                            override fun onScrollEnd() {
                                clickListener(item, ItemAction.ScrollEnd)
                            }
                        })
                        // The URL stream is opened on a background thread because Android does not
                        // allow network I/O on the main thread. The open stream is then handed
                        // back to the UI thread for the viewer.
                        doAsync {
                            try {
                                val inputS = URL(downloadUrl).openStream()
                                uiThread {
                                    // Pages are spaced by 5, do not snap, and can be swiped.
                                    // Scroll offsets are only logged, and the loader is hidden
                                    // once loading finishes.
                                    pdfViewer?.fromStream(inputS)?.spacing(5)?.pageSnap(false)?.enableSwipe(true)
                                            ?.onPageScroll { page, positionOffset ->
                                                Log.i("pdf scroll", positionOffset.toString())
                                            }?.onLoad { videoLoader?.gone() }?.load()
                                }
                            } catch (e: IOException) {
                                // On an I/O failure the stack trace is printed and the loader is
                                // hidden, which leaves the viewer empty.
                                e.printStackTrace()
                                uiThread { videoLoader?.gone() }
                            }
                        }
                    }
                    pdfViewer?.setOnClickListener {
                        clickListener(item, ItemAction.Tap)
                    }
                }

                setOnClickListener {
                    clickListener(item, ItemAction.Tap)
                }

                tag = layoutPosition
            }
        }
    }

    class VideoItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: WorkoutAttachment, adapter: WorkoutAttachmentsItemAdapter
                          , clickListener: (WorkoutAttachment, ItemAction) -> Unit)
        = with(itemView){
            item.run {
                    // The web view is set up with the embed code only when a video URL resolves.
                    // The cast to Activity gives null if the view's context is not an Activity.
                    if(getVideoUrl() != null) {
                        videoWebView?.setup(itemView.context as? Activity, embedCode, videoLoader)
                        videoWebView?.setOnClickAction {
                            clickListener(item, ItemAction.Tap)
                        }
                    }
                // This callback is installed even when no video URL exists. It updates the
                // adapter-wide flag before notifying the listener, so the listener sees the new
                // state when it runs.
                videoWebView?.setListener(object : VideoWebView.ToggledFullscreenCallback {
                    override fun onToggledFullscreen(fullscreen: Boolean) {
                        adapter.isAnyItemFullscreen = fullscreen
                        clickListener(item, if(fullscreen)ItemAction.FullscreenIn else ItemAction.FullscreenOut)
                    }
                })

                setOnClickListener {
                    clickListener(item, ItemAction.Tap)
                }

                tag = layoutPosition
            }
        }
    }

}
