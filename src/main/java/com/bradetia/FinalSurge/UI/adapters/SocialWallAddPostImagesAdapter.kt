/*
 * Shows the images chosen for a new wall post in a RecyclerView and reports taps to the owner
 * through one listener lambda, with a ClickType and a position. The adapter holds a single
 * editModeItemPosition, with -1 meaning none, and bind reads it for each row. The row being edited
 * hides its remove and edit actions, and every other row dims to 0.4 alpha with its actions
 * disabled. Holders change that state through setEditMode before calling the listener, and
 * updateEditMode reapplies it to a bound holder without reloading the image.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.SocialWallAddPostImage
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint

import kotlinx.android.synthetic.main.item_social_wall_add_image.view.*

class SocialWallAddPostImagesAdapter(
    var items: MutableList<SocialWallAddPostImage>,
    val faceDetectionIsActive: Boolean,
    val listener: (item: SocialWallAddPostImage, clickType: ClickType, pos: Int) -> Unit
):
    RecyclerView.Adapter<SocialWallAddPostImagesAdapter.ViewHolder>() {

    enum class ClickType { Item, Delete, EditMode }

    // Set to -1 when no row is in edit mode; a value of 0 or more is the layout position of the
    // row whose focus point is being edited.
    var editModeItemPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            parent.inflate(R.layout.item_social_wall_add_image)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener)
    }
    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItem(position: Int) {
        // Out-of-range positions such as -1 are ignored rather than throwing; editModeItemPosition
        // is not adjusted here.
        if (position >= 0 && items.size > position) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // selecting the item already in edit mode turns edit mode off
    fun setEditMode(pos: Int) {
        // With row 2 in edit mode, setEditMode(2) gives -1 and setEditMode(3) gives 3; nothing is
        // notified, so callers must refresh the rows themselves.
        editModeItemPosition = if (editModeItemPosition == pos) {
            -1
        } else {
            pos
        }
    }

    // This empties the list object held in items in place, so any other reference to that list
    // sees it empty too.
    fun clearAdapter() {
        items.clear()
        notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * Example: with editModeItemPosition 1, the holder at 1 hides its actions while the holder
         * at 0 gets alpha 0.4 and disabled buttons; with -1, both flags are false and every row is
         * shown normally.
         */
        fun updateEditMode(editModeItemPosition: Int) {
            val isDisabledItem = editModeItemPosition >= 0 && layoutPosition != editModeItemPosition
            val isEditableFocusPointItem = editModeItemPosition >= 0 && layoutPosition == editModeItemPosition

            itemView.alpha = if (isDisabledItem) 0.4f else 1.0f

            itemView.focusImage?.enableEditMode(isEditableFocusPointItem, true)

            //hide delete and edit actions for editing
            itemView.actionRemoveImage?.visibility = if (isEditableFocusPointItem) View.GONE else View.VISIBLE
            itemView.actionEditmode?.visibility = if (isEditableFocusPointItem) View.GONE else View.VISIBLE

            itemView.actionRemoveImage?.isEnabled = !isDisabledItem
            itemView.actionEditmode?.isEnabled = !isDisabledItem
        }

        override fun bind(
            item: SocialWallAddPostImage,
            adapter: SocialWallAddPostImagesAdapter,
            listener: (item: SocialWallAddPostImage, clickType: ClickType, pos: Int) -> Unit
        ) = with(itemView) {

            // Both flags use layoutPosition at bind time, while the click lambdas below read it
            // again when tapped, so they report the row's position at that moment.
            val isDisabledItem = adapter.editModeItemPosition >= 0 &&
                    layoutPosition != adapter.editModeItemPosition
            val isEditableFocusPointItem = adapter.editModeItemPosition >= 0 &&
                    layoutPosition == adapter.editModeItemPosition

            alpha = if (isDisabledItem) 0.4f else 1.0f


            focusImage?.let {
                // Items without a focus point start centred at (0.5, 0.5).
                it.setupFocusPoint(item.focusPoint ?: SocialWallPostAttachmentFocusPoint(0.5f,0.5f))
            }

            //enable face detection
            focusImage?.let {

                val checkTypesList = arrayListOf(
                    SocialWallPostAttachment.AttachmentType.LocalCamera,
                    SocialWallPostAttachment.AttachmentType.LocalFile
                )

                // Detection is requested only for local camera or file images whose stored point
                // is exactly (0.5, 0.5); a null focusPoint makes the comparisons false, so it is
                // not requested even though the view was centred above.
                val isNeededFindPoint = adapter.faceDetectionIsActive &&
                        item.type in checkTypesList &&
                        item.focusPoint?.x == 0.5f &&
                        item.focusPoint?.y == 0.5f

                it.initFaceDetect = isNeededFindPoint
            }

            //load image
            focusImage?.let { it.loadImage(item.imageUrl ?: "") }

            //set edit mode
            focusImage?.enableEditMode(isEditableFocusPointItem)
            focusImage?.setOnEditModeCloseListener(View.OnClickListener {
                adapter.setEditMode(-1)
                listener.invoke(item, ClickType.EditMode, -1)
            })
            // Because setEditMode toggles, a long press on the row already being edited turns edit
            // mode off while still reporting this position; returning true consumes the press.
            focusImage?.setOnLongListener(View.OnLongClickListener {
                adapter.setEditMode(layoutPosition)
                listener.invoke(item, ClickType.EditMode, layoutPosition)
                true
            })

            //enable delete action
            actionRemoveImage?.setOnClickAction {
                // Checking isEnabled and then disabling the button means a second tap before the
                // row goes away reports nothing; edit mode is cleared before Delete is reported.
                if (actionRemoveImage.isEnabled) {
                    adapter.setEditMode(-1)
                    listener.invoke(item, ClickType.Delete, layoutPosition)
                    actionRemoveImage?.isEnabled = false
                }
            }

            //enable edit focus point action
            actionEditmode?.setOnClickAction {
                if (adapter.editModeItemPosition != layoutPosition) {
                    adapter.setEditMode(layoutPosition)
                    listener.invoke(item, ClickType.EditMode, layoutPosition)
                } else {
                    adapter.setEditMode(-1)
                    listener.invoke(item, ClickType.EditMode, -1)
                }
            }

            //hide delete and edit actions for editing
            actionRemoveImage?.visibility = if (isEditableFocusPointItem) View.GONE else View.VISIBLE
            actionEditmode?.visibility = if (isEditableFocusPointItem) View.GONE else View.VISIBLE

            actionRemoveImage?.isEnabled = !isDisabledItem
            actionEditmode?.isEnabled = !isDisabledItem
        }
    }

    // The abstract base lets onBindViewHolder call bind with the adapter and listener without
    // knowing the concrete holder type.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            item: SocialWallAddPostImage,
            adapter: SocialWallAddPostImagesAdapter,
            listener: (SocialWallAddPostImage, ClickType, Int) -> Unit
        )
    }
}
