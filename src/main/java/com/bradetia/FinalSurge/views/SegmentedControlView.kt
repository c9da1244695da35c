/*
 * Composite view that inflates a layout holding a RecyclerView and fills it with Button items
 * through SegmentedControlListAdapter. Clicks from the adapter are forwarded to the registered
 * SegmentedControlListener along with the currently active button. Callers set the buttons, then
 * read the active one or set it by text or value.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SegmentedControlListAdapter

/*Represents a Segmented Control and methods for performing actions*/

class SegmentedControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: LinearLayout(context, attrs, defStyle) {

	//region Private Fields

	private var mListener: SegmentedControlListener? = null

	//Adapter
	private var mAdapter: SegmentedControlListAdapter? = null

	//endregion

	//region Constructor

	init {
		LinearLayout.inflate(context, R.layout.view_segmented_control, this)

		// Starts empty; setButtons later replaces the adapter's list.
		val list = mutableListOf<Button>()
		val listener: SegmentedControlListAdapter.ClickListener = object : SegmentedControlListAdapter.ClickListener {
			override fun onItemClicked(button: Button) {
				// Sends whichever button is active at this point; null if none is active or there
				// is no adapter.
				mListener?.onSegmentedControlAction(getActiveControl())
			}
		}

		mAdapter = SegmentedControlListAdapter(context, list, true, listener)

		findViewById<RecyclerView>(R.id.buttonsList)?.adapter = mAdapter
	}

	//endregion

	//region Public Methods

	fun setButtons(list: List<Button>) {
		// One span per button keeps all buttons in a single row, e.g. 3 buttons give 3 columns.
		findViewById<RecyclerView>(R.id.buttonsList)?.layoutManager = GridLayoutManager(context, list.size)
		mAdapter?.buttons = list
	}

	fun disableToggle() {
		mAdapter?.toggleEnabled = false
	}

	fun setListener(listener: SegmentedControlListener) {
		mListener = listener
	}

	fun getActiveControl(): Button? {
		return mAdapter?.buttons?.firstOrNull { it.isActive }
	}

	fun setActiveControl(value: String) {
		// Marks active every button whose value or text matches and clears the rest, so several
		// can end up active; getActiveControl returns the first of them.
		mAdapter?.buttons?.forEach { it.isActive = (it.value == value || it.text == value) }
	}

	//endregion

	class Button(var text: String, var value: String, var isActive: Boolean = false)

	//region Listener Interface

	interface SegmentedControlListener {

		fun onSegmentedControlAction(button: Button?)
	}

	//endregion

}
