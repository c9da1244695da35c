package com.bradetia.FinalSurge.views.SwipeLayout

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.TreeSet

/**
 * An adapter whose rows hold a SwipeLayout. At most one row is swiped open at a time, and rows can
 * be selected by position (for example in an action mode).
 */
abstract class RecyclerSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val mItemManger = SwipeItemManager()

    /** The id of the SwipeLayout inside the row at the position. */
    abstract fun getSwipeLayoutResourceId(position: Int): Int

    /** Selected positions, in ascending order. */
    val selectedItems: List<Int>
        get() = mItemManger.selectedPositions.toList()

    fun closeAllItems() {
        mItemManger.closeAllItems()
    }

    /** Selects the row, or deselects it when it was selected, and redraws it. */
    fun selectItem(position: Int) {
        // remove returns false when the position was not selected, so this toggles.
        if (!mItemManger.selectedPositions.remove(position)) {
            mItemManger.selectedPositions.add(position)
        }
        notifyItemChanged(position)
    }

    fun itemIsSelected(position: Int): Boolean {
        return mItemManger.selectedPositions.contains(position)
    }

    /**
     * Redraws every row after the data changed; swiped-open rows are closed first because their
     * positions no longer match the data.
     */
    fun notifyDatasetChanged() {
        mItemManger.closeAllItems()
        notifyDataSetChanged()
    }

    /**
     * Tracks which row is swiped open and which rows are selected, by adapter position.
     */
    inner class SwipeItemManager {

        /**
         * A sorted set, so selectedItems comes out in ascending order.
         */
        internal val selectedPositions = TreeSet<Int>()
        private val openPositions = HashSet<Int>()
        // Each bound layout with the listener that knows its current position.
        private val layoutListeners = HashMap<SwipeLayout, PositionListener>()
        // The bound layouts that closeAllItems closes.
        private val shownLayouts = HashSet<SwipeLayout>()

        val selectedItemsCount: Int
            get() = selectedPositions.size

        /**
         * Binds the row's SwipeLayout to the position: it is shown open or closed as the position
         * was left, and its swipes are tracked from now on.
         */
        fun bind(view: View, position: Int) {
            // A row without that layout is not tracked.
            val swipeLayout = view.findViewById<SwipeLayout>(getSwipeLayoutResourceId(position)) ?: return
            // One listener per layout: a recycled layout keeps it and only its position changes,
            // so listeners do not pile up.
            val listener = layoutListeners[swipeLayout] ?: PositionListener(position).also {
                swipeLayout.addSwipeListener(it)
                layoutListeners[swipeLayout] = it
            }
            listener.position = position
            shownLayouts.add(swipeLayout)
            // Without animation, so a recycled row shows its state at once.
            if (openPositions.contains(position)) swipeLayout.open(false) else swipeLayout.close(false)
        }

        /**
         * A layout left here is still closed by closeAllItems.
         */
        fun removeShownLayouts(layout: SwipeLayout) {
            shownLayouts.remove(layout)
        }

        fun closeAllItems() {
            openPositions.clear()
            shownLayouts.forEach { it.close() }
        }

        fun closeOneItemAt(position: Int) {
            openPositions.remove(position)
            // Layouts now bound to other positions are left alone.
            shownLayouts.filter { layoutListeners[it]?.position == position }.forEach { it.close() }
        }

        fun deselectAllItems() {
            selectedPositions.clear()
        }

        private inner class PositionListener(var position: Int) : SwipeLayout.SwipeListener {
            override fun onStartOpen(layout: SwipeLayout) {
                // Opening one row closes any other open row.
                shownLayouts.filter { it != layout }.forEach { it.close() }
                // Only one position is open at a time; onOpen adds this one afterwards.
                openPositions.clear()
            }

            override fun onOpen(layout: SwipeLayout) {
                openPositions.add(position)
            }

            override fun onStartClose(layout: SwipeLayout) {}

            override fun onClose(layout: SwipeLayout) {
                openPositions.remove(position)
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
        }
    }
}
