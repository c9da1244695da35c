/*
 * Shows social walls as single-line rows, marking the wall whose position equals currentWallIndex.
 * getView reuses a recycled row when one is offered, or else inflates list_modal_basic. It then
 * writes the wall's name into line_a and styles that view. Because the match is by position,
 * currentWallIndex must follow the order of socialWalls.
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
import com.bradetia.FinalSurge.models.SocialWall
import com.bradetia.FinalSurge.util.Helpers

class SelectSocialWallAdapter(
    context: Context,
    private val socialWalls: List<SocialWall>,
    private val currentWallIndex: Int
) : ArrayAdapter<SocialWall>(context, R.layout.activity_social_wall_list, socialWalls) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View{

        var convertView = convertView

        if(convertView==null){
            convertView = mInflater.inflate(R.layout.list_modal_basic, parent, false)
        }

        convertView?.findViewById<TextView>(R.id.line_a)?.text = socialWalls[position].name

        // Both branches restyle line_a because a recycled row may still carry the highlight of the
        // wall it last showed. With currentWallIndex 2 only the third row gets the primary color,
        // and -1 marks none.
        if(currentWallIndex == position){
            convertView?.findViewById<TextView>(R.id.line_a)?.setTextColor(Helpers.getColor(context, R.color.primary))
            convertView?.findViewById<TextView>(R.id.line_a)?.let { TextViewCompat.setTextAppearance(it, R.style.fontForSelectedItemInModal) }
        }else {

            convertView?.findViewById<TextView>(R.id.line_a)?.setTypeface(null, Typeface.NORMAL)
            convertView?.findViewById<TextView>(R.id.line_a)?.setTextColor(Helpers.getColor(context, R.color.black))

        }
        return convertView!!
    }
}
