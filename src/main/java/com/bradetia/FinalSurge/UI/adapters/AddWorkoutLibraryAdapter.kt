/*
 * Shows workout library entries in a RecyclerView, each row with swipe-to-reveal buttons on the
 * right and a details panel that one row at a time may show expanded. The adapter holds the shared
 * state: the expanded row index, the selected item key and an enabled flag. Its view holders read
 * that state on every bind, and their button and swipe handlers read it again when clicked. Each
 * user action goes to the optional ClickListener as a ClickAction, and most actions are dropped
 * while the adapter is disabled. Selection changes rebind only the affected rows through
 * notifyItemChanged.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.convertToDayMonth
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.SwipeLayout.RecyclerSwipeAdapter
import com.bradetia.FinalSurge.views.SwipeLayout.SwipeLayout

import java.util.Date

class AddWorkoutLibraryAdapter(var context: Context, var items: List<WorkoutLibraryWorkout>, var workoutDate: Date, val listener: ClickListener?) : RecyclerSwipeAdapter<AddWorkoutLibraryAdapter.ViewHolder>()  {

    /**
     * Index of the row whose panel is shown, or -1 for none; readable from outside but assigned
     * only inside this class and its holders.
     */
    var expandedPosition = -1
        private set
    private var selectedItemKey:String = ""
    private var isEnabled: Boolean = false

    /**
     * Handlers read the flag at click time rather than at bind time, so changing it needs no
     * rebind; closeAllItems then comes from the swipe base class.
     */
    fun toggleAdapterItems(enabled: Boolean) {
        isEnabled = enabled
        closeAllItems()
    }

    /**
     * A null key falls back to the stored selection. Both fields are reset before the search, and
     * only the row holding the matching key is rebound. With keys [a, b, c] and key b, index is 1
     * and only row 1 is rebound.
     */
    fun clearSelection(key: String?){
        val itemKey = key ?: selectedItemKey
        selectedItemKey = ""
        expandedPosition = -1

        var index = -1
        // Returning to the loop label stops mapIndexed at the first match, so with duplicate keys
        // the earliest row wins.
        run loop@ {
            this.items.mapIndexed { i, it ->
                if (it.key == itemKey) {
                    index = i
                    return@loop
                }
            }
        }

        if (index > -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * The default argument is read when the call is made, so a call with no argument re-expands
     * whatever key is currently selected.
     */
    fun expandItemByKey(key: String? = selectedItemKey) {
        // The old position is captured before it is overwritten so both rows rebind. If row 2 was
        // expanded and the key sits at 5, row 2 collapses and row 5 expands.
        val i = expandedPosition
        var index = -1
        run loop@ {
            this.items.mapIndexed { ind, it ->
                if (it.key == key) {
                    index = ind
                    return@loop
                }
            }
        }
        expandedPosition = index
        notifyItemChanged(i)
        notifyItemChanged(expandedPosition)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    interface ClickListener {
        fun onItemClicked(item: WorkoutLibraryWorkout, action: ClickAction)
    }

    enum class ClickAction {
        ViewDetails,
        EditLibrary,
        DeleteLibrary,
        CopyLibrary,
        ApplyLibrary,
        SelectLibrary
    }

    /**
     * Every row gets the same swipe setup: LayDown mode, a tap closes an open row, vertical swipes
     * are off, and dragging from the right edge reveals buttonRight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = parent.inflate(R.layout.list_add_workout_library)

        view.findViewById<SwipeLayout>(R.id.swipe)
                ?.setShowMode(SwipeLayout.ShowMode.LayDown)
        view.findViewById<SwipeLayout>(R.id.swipe)
                ?.setClickToClose(true)
        view.findViewById<SwipeLayout>(R.id.swipe)
                ?.setDisableTopBottomSwipe(true)
        // Drag From Right
        view.findViewById<SwipeLayout>(R.id.swipe)
                ?.addDrag(SwipeLayout.DragEdge.Right, view.findViewById<LinearLayout>(R.id.buttonRight))


        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The adapter passes itself so the holder can read the expansion state and the enabled
        // flag while binding.
        viewHolder.bind(this.items[position], position, this, listener)
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Returns the same swipe view id for every position.
        return com.finalsurge.runtracker.R.id.swipe
    }

    /**
     * Abstract holder type used as the adapter's generic parameter; ItemViewHolder is the concrete
     * one.
     */
    abstract class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: WorkoutLibraryWorkout, position: Int, adapter: AddWorkoutLibraryAdapter, listener: AddWorkoutLibraryAdapter.ClickListener?)
    }

    class ItemViewHolder(itemView: View) : AddWorkoutLibraryAdapter.ViewHolder(itemView){
        override fun bind(item: WorkoutLibraryWorkout, position: Int, adapter: AddWorkoutLibraryAdapter, listener: AddWorkoutLibraryAdapter.ClickListener?) {
            itemView.tag = this.adapterPosition

            // Recycled views keep their old visibility, so both branches set it explicitly. An
            // expanded row also has swiping turned off.
            if(adapter.expandedPosition == this.adapterPosition) {
                itemView.findViewById<LinearLayout>(R.id.expandView)?.visibility = View.VISIBLE
                itemView.findViewById<SwipeLayout>(R.id.swipe)?.isSwipeEnabled = false
            }else{
                itemView.findViewById<LinearLayout>(R.id.expandView)?.visibility = View.GONE
                itemView.findViewById<SwipeLayout>(R.id.swipe)?.isSwipeEnabled = true
            }
            // Only a completed open does anything: a full swipe while enabled reports ViewDetails.
            // The other callbacks are left empty.
            itemView.findViewById<SwipeLayout>(R.id.swipe)?.setSwipeListener(object : SwipeLayout.SwipeListener {
                override fun onStartOpen(layout: SwipeLayout) {

                }

                override fun onOpen(layout: SwipeLayout) {
                    if (adapter.isEnabled) {
                        listener?.onItemClicked(item, AddWorkoutLibraryAdapter.ClickAction.ViewDetails)
                    }
                }

                override fun onStartClose(layout: SwipeLayout) {

                }

                override fun onClose(layout: SwipeLayout) {

                }

                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {


                }

                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {


                }
            })

            val timedim = itemView.findViewById<TextView>(R.id.mTimeDim)
            timedim.text = "msg_time_min".localized()

            val type = itemView.findViewById<TextView>(R.id.mType)
            type.text = item.activityTypeName
            // Empty text hides the view so no blank line is shown.
            type.visibility = if (type.text.toString().isEmpty()) View.GONE else View.VISIBLE

            val name = itemView.findViewById<TextView>(R.id.mName)
            name.text = item.name
            name.visibility = if (name.text.toString().isEmpty()) View.GONE else View.VISIBLE

            val subName = itemView.findViewById<TextView>(R.id.mSubName)
            // The sub type is appended after the type with a dash separator, and it is hidden when
            // null.
            if(item.activitySubTypeNam != null) {
                subName.text = " - " + item.activitySubTypeNam
                subName.visibility = View.VISIBLE
            } else {
                subName.visibility = View.GONE
            }

            // Description field --------------------------------------------
            val descriptionText = item.description?.take(300) ?: ""
            // The description is cut to 300 characters before any code prefix is added. Code A1
            // with description Run gives [A1] Run.
            val code = item.code
            var description = if (code.isNullOrEmpty()) descriptionText else "[${code}] $descriptionText"
            val descriptionTV = itemView.findViewById<TextView>(R.id.mDescription)
            // Tapping a shortened link opens details without checking the enabled flag. Visibility
            // is decided afterwards from the text shortenLinks actually set.
            descriptionTV.shortenLinks(description) {
                listener?.onItemClicked(item, ClickAction.ViewDetails)
            }
            descriptionTV.visibility = if (descriptionTV.text.toString().isEmpty()) View.GONE else View.VISIBLE

            // Time field --------------------------------------------
            val timeValue = itemView.findViewById<TextView>(R.id.mTimeValue)
            // A null duration yields empty text, which hides the whole time layout below.
            timeValue.text = if (item.plannedDuration != null) DateUtils.getDurationString(item.plannedDuration!!.toDouble()) else ""

            val timeLayout = itemView.findViewById<LinearLayout>(R.id.mTime_layout)
            timeLayout.visibility = if (timeValue.text.toString().isEmpty()) View.GONE else View.VISIBLE

            // Distance field --------------------------------------------
            val distanceValue = itemView.findViewById<TextView>(R.id.mDistanceValue)
            // Two decimals using the default locale, so 5.0 becomes 5.00, and some locales use a
            // comma separator.
            distanceValue.text = if (item.plannedAmount != null) String.format("%.2f", item.plannedAmount) else ""

            val amountLayout = itemView.findViewById<LinearLayout>(R.id.mDistance_layout)
            amountLayout.visibility = if (distanceValue.text.isNullOrEmpty()) View.GONE else View.VISIBLE

            val distanceDim = itemView.findViewById<TextView>(R.id.mDistanceDim)
            // The unit label is looked up from plannedAmountType only when an amount exists.
            distanceDim.text = if (item.plannedAmount != null) Measurements.Distance.nameOf(item.plannedAmountType).description else ""

            // Icon --------------------------------------------
            val structureIcon = itemView.findViewById<ImageView>(R.id.activity_builder_icon)
            // Comparing with true treats null as false, so a missing flag hides the icon.
            structureIcon.visibility = if (item.hasStructuredWorkout == true) View.VISIBLE else View.GONE

            // Attach Icon --------------------------------------------
            val attachmentIcon = itemView.findViewById<ImageView>(R.id.workoutAttachmentsIcon)
            // The layout may lack this icon, hence the null check.
            if(attachmentIcon != null) attachmentIcon.visibility = if (item.hasAttachments == true) View.VISIBLE else View.GONE

            // Set the Library Workout Details button click listener
            itemView.findViewById<ImageView>(R.id.btnLibraryDetails)?.setOnClickListener {
                // Each action button below, like this one, does nothing while the adapter is
                // disabled.
                if (adapter.isEnabled)
                    listener?.onItemClicked(item, ClickAction.ViewDetails)
            }

            // Set the Library workout "more" button click listener, which opens the details
            itemView.findViewById<ImageView>(R.id.btnMoreLibraryEdit)?.setOnClickListener {
                if (adapter.isEnabled)
                    listener?.onItemClicked(item, ClickAction.ViewDetails)
            }

            // Set the Library workout copy button click listener
            itemView.findViewById<ImageView>(R.id.btnLibraryCopy)?.setOnClickListener {
                if (adapter.isEnabled)
                    listener?.onItemClicked(item, ClickAction.CopyLibrary)
            }

            // Set the Library workout edit button click listener
            itemView.findViewById<ImageView>(R.id.btnLibraryEdit)?.setOnClickListener {
                if (adapter.isEnabled)
                    listener?.onItemClicked(item, ClickAction.EditLibrary)
            }

            // Set the Library workout apply on button text
            itemView.findViewById<Button>(R.id.btnLibraryApply)?.text = "${"action_apply_on".localized()} ${adapter.workoutDate.convertToDayMonth()}"

            // Set the Library workout apply button click listener
            itemView.findViewById<Button>(R.id.btnLibraryApply)?.setOnClickListener {
                // The button label, set just above, combines the localized prefix with the
                // adapter's workoutDate as day and month.
                if (adapter.isEnabled)
                    listener?.onItemClicked(item, ClickAction.ApplyLibrary)
            }

            // Set the library workout list item click listener
            itemView.findViewById<RelativeLayout>(R.id.clickable_view)?.setOnClickListener {
                // Unlike the buttons, a row tap reports ViewDetails even while the adapter is
                // disabled.
                listener?.onItemClicked(item, ClickAction.ViewDetails)
            }

            // Registers this view with the base class item manager under its layout position, so
            // swipe state follows the position.
            adapter.mItemManger.bind(itemView, this.layoutPosition)
        }

        /**
         * Toggles expansion: tapping the expanded row collapses it to -1, and tapping another row
         * moves expansion there. With row 3 expanded, a tap on 4 rebinds rows 3 and 4. The key
         * toggles the same way, with a null key stored as empty. SelectLibrary is then reported.
         */
        private fun expandView(item: WorkoutLibraryWorkout, adapter: AddWorkoutLibraryAdapter, listener: AddWorkoutLibraryAdapter.ClickListener?) {
            if (adapter.isEnabled) {
                val preExpandedPosition = adapter.expandedPosition
                adapter.selectedItemKey = if (adapter.selectedItemKey != item.key) item.key ?: "" else ""
                adapter.expandedPosition = if (preExpandedPosition != this.layoutPosition) this.layoutPosition else -1
                adapter.notifyItemChanged(preExpandedPosition)
                adapter.notifyItemChanged(this.layoutPosition)

                listener?.onItemClicked(item, ClickAction.SelectLibrary)
            }
        }
    }
}
