/*
 * Lists workout libraries as single-line rows, marking the one at position currentIndex. getView
 * reuses a recycled row or inflates list_modal_basic, fills line_a with the library name, then
 * applies the selected style or the plain one. Each findViewById call looks up the same line_a
 * view, and a null result skips that step through the safe calls.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.util.Helpers

class SelectWorkoutLibraryAdapter(
    context: Context,
    private val libraries: List<WorkoutLibrary>,
    private val currentIndex: Int
) : ArrayAdapter<WorkoutLibrary>(context, R.layout.modal_basic, libraries) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View{

        var convertView = convertView
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.list_modal_basic, parent, false)
        }

        convertView?.findViewById<TextView>(R.id.line_a)?.text =
            libraries[position].name

        // The match is by position: with currentIndex 1 only the second row is marked, and an
        // index outside 0 until libraries.size marks none.
        if (currentIndex == position) {

            convertView?.findViewById<TextView>(R.id.line_a)
                ?.setTextColor(Helpers.getColor(context, R.color.primary))
            convertView?.findViewById<TextView>(R.id.line_a)?.let {  TextViewCompat.setTextAppearance(it, R.style.fontForSelectedItemInModal)  }

        } else {

            // The plain branch resets typeface and color so a recycled row loses any earlier
            // highlight.
            convertView?.findViewById<TextView>(R.id.line_a)?.setTypeface(null, Typeface.NORMAL)
            convertView?.findViewById<TextView>(R.id.line_a)
                ?.setTextColor(Helpers.getColor(context, R.color.black))

        }

        // The !! holds because convertView was set just above whenever it arrived null.
        return convertView!!
    }
}
