/*
 * Used as a Runnable, it scrolls the typesList RecyclerView to position when that item is not
 * completely visible.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.FilterActivitySubType

//#region Private class ScrollToSelectedTypeRunnable: Runnable
private class ScrollToSelectedTypeRunnable internal constructor(private val position: Int, private val activity: LibraryWorkoutsListActivity, private val type: FilterActivitySubType) : Runnable {
    override fun run() {
        val typesList: RecyclerView? = activity.findViewById(R.id.typesList)
        val layoutMgr = typesList?.layoutManager
        // A missing list or any layout manager other than LinearLayoutManager makes the run do
        // nothing.
        val layoutManager = if (layoutMgr is LinearLayoutManager) layoutMgr else null
        if (layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // Example: if items 2 to 5 are completely visible, position 8 triggers a scroll and
            // position 4 does not.
            if (position < firstVisiblePosition || position > lastVisiblePosition) layoutManager.scrollToPosition(position)
        }
    }

}
//#endregion
