/*
 * Shows a person's name and avatar in a vertical LinearLayout built from one inflated layout.
 * setupUserData picks whose data to show. When coach mode is active and scope equals
 * Scope.ATHLETE_MODE, it uses the athlete selected in AppConfig; otherwise it uses the user from a
 * new UserRepository. A picture is loaded into the circle image and hides the abbreviation text,
 * and without a picture the abbreviation is shown in its place.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig

import de.hdodenhof.circleimageview.CircleImageView

class UserFullNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_user_view, this, true)

        orientation = LinearLayout.VERTICAL
    }

    fun setupUserData(scope: String?) {
        if (AppConfig.isCoachModeActive() && scope == Scope.ATHLETE_MODE) {
            val selectedCoachAthlete = AppConfig.selectedCoachAthlete
            findViewById<TextView>(R.id.athleteName)?.text = selectedCoachAthlete?.userFullName
            // An empty URL counts as no picture here, while the user branch below checks only for
            // null.
            if (selectedCoachAthlete?.userPictureUrl?.isNotEmpty() == true) {
                findViewById<CircleImageView>(R.id.athleteIcon)?.apply {
                    loadImageCenterCrop(selectedCoachAthlete.userPictureUrl!!)
                }
                findViewById<TextView>(R.id.athleteAbbr)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.athleteAbbr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.athleteAbbr)?.text = selectedCoachAthlete?.abbreviation
            }
        } else {
            // A null user leaves the name and abbreviation empty and still shows the abbreviation
            // view.
            val user = UserRepository().user
            findViewById<TextView>(R.id.athleteName)?.text = user?.userFullName
            if (user?.iconProfileImage != null) {
                findViewById<CircleImageView>(R.id.athleteIcon)?.let {
                    it.loadImageCenterCrop(user.iconProfileImage!!)
                }
                findViewById<TextView>(R.id.athleteAbbr)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.athleteAbbr)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.athleteAbbr)?.text = user?.userAbbreviation
            }
        }
    }
}
