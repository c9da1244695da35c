/*
 * Routes taps on library workout rows to LibraryWorkoutsListActivity, dropping them while the
 * swipe-refresh container is refreshing. View details, edit, apply and copy call straight into
 * activity methods. Select waits briefly and then scrolls the list so that the adapter's expanded
 * row lies inside the completely visible range.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.AddWorkoutLibraryAdapter
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

//#region Public class LibraryWorkoutsListClickListener: ClickListener
class LibraryWorkoutsListClickListener internal constructor(private val activity: LibraryWorkoutsListActivity) : AddWorkoutLibraryAdapter.ClickListener {
    override fun onItemClicked(item: WorkoutLibraryWorkout, action: AddWorkoutLibraryAdapter.ClickAction) {
        val listContainer: DelayedSwipeRefreshLayout? = activity.findViewById(R.id.listContainer)
        // A missing container or an active refresh ignores the tap, so no action runs against a
        // list that is reloading.
        if (listContainer == null || listContainer.isRefreshing) return

        when (action) {
            AddWorkoutLibraryAdapter.ClickAction.ViewDetails -> activity.startWorkoutDetails(item)
            AddWorkoutLibraryAdapter.ClickAction.EditLibrary -> activity.openLibraryWorkoutEdit(item)
            AddWorkoutLibraryAdapter.ClickAction.ApplyLibrary -> activity.saveWorkout(item)
            AddWorkoutLibraryAdapter.ClickAction.SelectLibrary -> {
                // Evaluates to 100 ms, the delay before the scroll check runs.
                val FINAL_DELAY: Long = 50 * 2
                // Handler() binds to the current thread's looper, and the click arrives on the UI
                // thread, so the delayed block runs there too.
                Handler().postDelayed({//#region Visible range and expanded cell position

                    val listView: RecyclerView? = activity.findViewById(R.id.listView)
                    val layoutManager: LinearLayoutManager = listView?.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastListView: RecyclerView? = activity.findViewById(R.id.listView)
                    val lastVisiblePosition = (lastListView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Falls back to -1 when the activity has no libraryAdapter.
                    val selectedPosition = activity.libraryAdapter?.expandedPosition ?: -1
                    //#endregion
                    //#region If the cell is outside the bounds
                    if (selectedPosition > lastVisiblePosition || selectedPosition < firstVisiblePosition) {//#region Scroll the list to see the cell
                        val finalListView: RecyclerView? = activity.findViewById(R.id.listView)
                        finalListView?.layoutManager?.scrollToPosition(selectedPosition)
                        //#endregion
                    }
                    //#endregion
                }, FINAL_DELAY)
            }
            // Opens the same edit screen as EditLibrary, but passes true as the second argument.
            AddWorkoutLibraryAdapter.ClickAction.CopyLibrary ->  activity.openLibraryWorkoutEdit(item, true)
            else -> {}
        }
    }
//#endregion

}
