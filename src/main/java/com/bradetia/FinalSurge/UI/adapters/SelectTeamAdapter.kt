/*
 * Lists teams as single-line rows, marking each team whose teamName equals currentTeam. A recycled
 * row is reused when one is offered, or else list_modal_basic is inflated. line_a gets the name,
 * then either the selected style or a plain black one. Since the match is by name, two teams that
 * share a name are both marked.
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
import com.bradetia.FinalSurge.models.Teams
import com.bradetia.FinalSurge.util.Helpers

class SelectTeamAdapter(
    context: Context,
    private val teams: List<Teams>,
    private val currentTeam: String
) : ArrayAdapter<Teams>(context, R.layout.activity_add_athlete, teams) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        var convertView = convertView;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_modal_basic, parent, false)
        }

        val txtView = convertView?.findViewById<TextView>(R.id.line_a)
        txtView!!.text = teams[position].teamName

        // With currentTeam "Blue", a row showing "Blue" turns primary with the selected style,
        // while "blue" stays plain because String equality is case-sensitive.
        if (currentTeam == teams[position].teamName) {
            txtView.setTextColor(Helpers.getColor(context, R.color.primary))
            TextViewCompat.setTextAppearance(txtView, R.style.fontForSelectedItemInModal)

        } else {

            // Resetting typeface and color here stops a recycled row from keeping an earlier
            // highlight.
            txtView.setTypeface(null, Typeface.NORMAL)
            txtView.setTextColor(Helpers.getColor(context, R.color.black))

        }

        return convertView!!
    }
}
