/*
 * RecyclerView that also serves as a SwipeLayout.SwipeDenier, deciding from its linear layout's
 * fully visible positions whether a swipe should be denied.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.views.SwipeLayout.SwipeLayout

class ScrollViewSwipeDenier @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: RecyclerView(context, attrs, defStyle), SwipeLayout.SwipeDenier {

	override fun shouldDenySwipe(ev: MotionEvent?, status: SwipeLayout.Status): Boolean {
		// Plus one, so that it equals the item count when the last item is fully shown (e.g. 10
		// items, position 9 gives 10); null for a non-linear layout manager.
		val lastVisibleItem = (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()?.plus(1)
		if (lastVisibleItem == (adapter?.itemCount ?: 0)) {
			if (status == SwipeLayout.Status.Open) {
				return false
			}
		}
		val firstVisibleItem = (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
		// Denies whenever the first item isn't fully visible, including -1 or null results.
		if (firstVisibleItem != 0) {
			return true
		}
		return false
	}
}
