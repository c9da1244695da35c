/*
 * Boolean callback that shows the workoutDescriptionEllipsis layout inside the held view when true
 * and removes it from layout (GONE) when false; a missing layout is ignored.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.widget.LinearLayout
import com.bradetia.FinalSurge.R

class SocialWallEllipsisOnActions(private val thisWith :View): ((Boolean) -> Unit) {


    override fun invoke(canLike : Boolean) {

        thisWith.findViewById<LinearLayout>(R.id.workoutDescriptionEllipsis)?.visibility = if (canLike) View.VISIBLE else View.GONE
    }

}
