/*
 * Shows a dialog listing activity types that the user can pick from, and hands the picks back to a
 * listener. A caller builds it with one of the config factories, attaches a listener with
 * setListener, then calls show. onViewCreated wraps allFilters and the current selection in an
 * adapter. Tapping a row toggles its selection in the adapter, and Done is enabled only while
 * something is selected. Done copies the adapter's selection into selectedFilters and
 * selectedFiltersIDs before calling the listener, which reads them back from the fragment.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.FilterActivitySelectorAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.WorkoutHistoryActivityType

class FilterSelectionFragment : EventListenerDialogFragment() {
    private var allFilters: List<WorkoutHistoryActivityType>? = null
    lateinit var selectedFilters: MutableList<WorkoutHistoryActivityType>
    lateinit var selectedFiltersIDs: List<Int>
    /**
     * Passed unchanged to FilterActivitySelectorAdapter; nothing else in this class reads it.
     */
    var selectionCount: Int = 0

    var adapter: FilterActivitySelectorAdapter? = null
    private var mListener: OnFilterSelectedListener? = null

    companion object {
        const val TAG = "FILTER_SELECTION_DIALOG"

        fun config(
                all: List<WorkoutHistoryActivityType>,
                selected: MutableList<WorkoutHistoryActivityType>,
                selectionCount: Int
        ): FilterSelectionFragment {
            val fragment = FilterSelectionFragment()
            fragment.allFilters = all
            fragment.selectedFilters = selected
            fragment.selectionCount = selectionCount

            return fragment
        }

        /**
         * Single-selection overload that wraps the one type in a new ArrayList, so the adapter
         * gets a mutable list just as with the other overload.
         */
        fun config(
                all: List<WorkoutHistoryActivityType>,
                selected: WorkoutHistoryActivityType,
                selectionCount: Int
        ): FilterSelectionFragment {
            val fragment = FilterSelectionFragment()
            fragment.allFilters = all
            fragment.selectedFilters = ArrayList()
            fragment.selectedFilters.add(selected)
            fragment.selectionCount = selectionCount

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Drops the dialog window's title bar; window features must be requested before the
        // content view is attached, so this runs before inflating.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_select_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.dialog_title).text = localized("msg_activity_type")
        requireView().findViewById<Button>(R.id.action_done).text = localized("action_done")


        // allFilters and selectedFilters are set only through config; a dialog the system recreates
        // without them (a rotation) closes, as its caller's listener is gone too.
        if (allFilters == null) {
            dismissAllowingStateLoss()
            return
        }
        adapter = FilterActivitySelectorAdapter(context, allFilters!!, selectedFilters, selectionCount)

        requireView().findViewById<ListView>(R.id.mListView).adapter = adapter

        requireView().findViewById<ListView>(R.id.mListView).setOnItemClickListener { parent, view, position, id ->
            adapter?.toggleSelection(position)
            // A null adapter counts as zero selected, so Done turns off once the last row is
            // deselected.
            requireView().findViewById<Button>(R.id.action_done).isEnabled =  (adapter?.selectedItemsIds?.size() ?: 0) > 0
        }

        // Shrink the container to fit short lists
        if(allFilters!!.size < 4) {
            // For example, 3 types with a row height of 48 px gives a 144 px container; lists of 4
            // or more keep the layout's own height.
            val height = allFilters!!.size * resources.getDimensionPixelSize(R.dimen.modal_filter_row_height)
            val relLayout = requireView().findViewById<RelativeLayout>(R.id.container_view)
            relLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        }

        requireView().findViewById<Button>(R.id.action_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener reads these two fields from the fragment, so both must be set
                // before it is called.
                selectedFilters = adapter?.getSelectedFilters() as MutableList<WorkoutHistoryActivityType>
                selectedFiltersIDs = adapter?.getSelectedItemsPositions() as List<Int>
                if (mListener != null) {
                    mListener!!.onFiltersSelected(this@FilterSelectionFragment)
                }
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the caller's listener once the fragment is no longer attached.
        mListener = null
    }

    //region: Setters
    fun setListener(listener: OnFilterSelectedListener): FilterSelectionFragment {
        mListener = listener
        return this
    }
    //end region

    fun show(manager: FragmentManager) {
        // Always uses the fixed TAG, so the manager can find the dialog by that tag.
        super.show(manager, TAG)
    }

    interface OnFilterSelectedListener {
        fun onFiltersSelected(fragment: FilterSelectionFragment)
    }
}
