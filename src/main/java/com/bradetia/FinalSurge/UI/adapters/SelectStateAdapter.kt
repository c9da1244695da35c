/*
 * Lists states as single-line rows, marking each state whose name equals currentState. Each row is
 * recycled or inflated from list_modal_basic, and line_a gets the name, a color and a style. The
 * match is an exact, case-sensitive name comparison, so every row with that name is marked, not
 * just the first.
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
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.util.Helpers

class SelectStateAdapter(
    context: Context,
    private val state: List<State>,
    private val currentState: String
) : ArrayAdapter<State>(context, R.layout.activity_edit_profile, state) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_modal_basic, parent, false)
        }

        val txtView = convertView?.findViewById<TextView>(R.id.line_a)
        // The !! throws if the inflated row has no line_a view.
        txtView!!.text = state[position].name

        if (currentState == state[position].name) {
            txtView.setTextColor(Helpers.getColor(context, R.color.primary))
            TextViewCompat.setTextAppearance(txtView, R.style.fontForSelectedItemInModal)

        } else {

            // Setting the normal typeface and black color clears a highlight left on a recycled
            // row.
            txtView.setTypeface(null, Typeface.NORMAL)
            txtView.setTextColor(Helpers.getColor(context, R.color.black))

        }

        return convertView!!
    }
}
