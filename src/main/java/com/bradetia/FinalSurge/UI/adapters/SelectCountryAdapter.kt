/*
 * Supplies rows for a country picker, each showing a Country's name, and highlights the row whose
 * name equals currentCountry.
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
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.util.Helpers

class SelectCountryAdapter (
    context: Context,
    private val country: List<Country>,
    private val currentCountry: String
) : ArrayAdapter<Country>(context, R.layout.activity_edit_profile, country) {

    private val mInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows use list_modal_basic; a recycled view is reused as is.
        val view = convertView ?: mInflater.inflate(R.layout.list_modal_basic, parent, false)
        val countryName = view.findViewById<TextView>(com.finalsurge.runtracker.R.id.line_a)
        countryName.text = country[position].name
        // Matching is by exact name string, and a match gets the primary color plus the
        // selected-item text appearance.
        if (currentCountry == country[position].name) {
            countryName.setTextColor(Helpers.getColor(context, R.color.primary))
            countryName.let { TextViewCompat.setTextAppearance(it, R.style.fontForSelectedItemInModal) }
        }
        else {
            // The reset here matters when a recycled view last showed the selected country.
            countryName.setTypeface(null, Typeface.NORMAL)
            countryName.setTextColor(Helpers.getColor(context, R.color.black))
        }
        return view
    }
}
