/*
 * Backs a list of WorkoutHistoryActivityType choices with a set of selections capped at
 * maxSelection. In init, each item of selectedList is matched against list, and its position is
 * stored in selectedItemsIds. toggleSelection flips one position through selectView, which
 * enforces the cap and then calls notifyDataSetChanged, so getView redraws each row's selected
 * state. getSelectedItemsPositions and getSelectedFilters read the same map in ascending key order
 * and return either the positions or the items at them.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.WorkoutHistoryActivityType

class FilterActivitySelectorAdapter(
        mContext: Context,
        private val list: List<WorkoutHistoryActivityType>,
        selectedList: List<WorkoutHistoryActivityType>,
        maxSelection: Int) :
    ArrayAdapter<WorkoutHistoryActivityType>(mContext, R.layout.layout_adapter_activity_type_view, list) {

    /**
     * Maps a list position to true for each selected item. Deselected positions are deleted rather
     * than set to false, so size() equals the number of selected items, which selectView relies
     * on.
     */
    val selectedItemsIds = SparseBooleanArray()
    private var maxSelection: Int = 1

    init {
        this.maxSelection = maxSelection
        val listSize = list.count()
        for (i in 0 until listSize) {
            // Matching uses contains, so it depends on the element type's equals; a preselected
            // item that is not in list is silently ignored.
            if (selectedList.contains(list[i])) {
                this.selectedItemsIds.put(i, true)
            }
        }
    }

    fun getSelectedItemsPositions(): List<Int> {
        val selectedItemsPositions = mutableListOf<Int>()

        val listSize = this.selectedItemsIds.size()
        for (i in 0 until listSize) {
            // The valueAt check keeps only true entries, and keys come out sorted ascending, e.g.
            // [1, 4].
            if (this.selectedItemsIds.valueAt(i)) {
                selectedItemsPositions.add(this.selectedItemsIds.keyAt(i))
            }
        }

        return selectedItemsPositions
    }

    fun getSelectedFilters(): List<WorkoutHistoryActivityType> {
        val selectedFilters = mutableListOf<WorkoutHistoryActivityType>()

        val listSize = this.selectedItemsIds.size()
        for (i in 0 until listSize) {
            if (this.selectedItemsIds.valueAt(i)) {
                // Each selected position is turned back into its item from list.
                selectedFilters.add(this.list[this.selectedItemsIds.keyAt(i)])
            }
        }

        return selectedFilters
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: LayoutInflater.from(this.context)
            .inflate(R.layout.layout_adapter_activity_type_view, parent, false)

        view.findViewById<TextView>(R.id.name).text = this.list[position].name

        val iconImageResource = this.list[position].iconResId
        if (iconImageResource != null) {
            view.findViewById<ImageView>(R.id.icon).setImageResource(iconImageResource)
        } else {
            // Every item must have an iconResId; a null icon makes getView throw instead of
            // drawing the row without an icon.
            throw NullPointerException()
        }


        // get returns false for positions not in the map, so unselected rows clear any selected
        // state left on a reused convertView.
        view.findViewById<RelativeLayout>(R.id.iconContainer).isSelected =
            this.selectedItemsIds.get(position)

        return view
    }


    fun toggleSelection(position: Int) {
        selectView(position, !this.selectedItemsIds.get(position))
    }

    private fun selectView(position: Int, value: Boolean) {
        // Single-selection mode: tapping the only selected item again is ignored, so one item
        // always stays selected. Tapping another item clears the set first, so the new position
        // replaces the old choice.
        if (this.maxSelection == 1) {
            if (this.selectedItemsIds.size() == this.maxSelection && !value) {
                return
            }

            this.selectedItemsIds.clear()
        }

        // With a larger cap, a position is added only while fewer than maxSelection are selected.
        // With 3 of 3 selected, tapping a fourth item just deletes that absent position, so
        // nothing changes; deselecting always deletes.
        if (value && this.selectedItemsIds.size() < this.maxSelection) {
            this.selectedItemsIds.put(position, value)
        } else {
            this.selectedItemsIds.delete(position)
        }

        notifyDataSetChanged()
    }

}
