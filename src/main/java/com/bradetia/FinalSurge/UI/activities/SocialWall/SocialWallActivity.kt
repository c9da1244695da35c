/*
 * Hosts the social wall list. It copies the share flag, the workout key and the from-more flag
 * from the launching intent into the arguments of a SocialWallFragment. The two companion starters
 * build such intents, one for the share path and one with the from-more flag set.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.SocialWall.SocialWallFragment

class SocialWallActivity : KotlinBaseActivity() {
    override fun getLayoutResource(): Int = R.layout.activity_social_wall_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default to false and the key defaults to null. So startShareScreen leaves
        // isFromMore false, and startScreenFromMore leaves sharing off with no key.
        val canShare = intent.getBooleanExtra("shareWorkout", false)
        val workoutKey = intent.getStringExtra("shareWorkoutKey")
        val isFromMore = intent.getBooleanExtra("isFromMore", false)

        val args = Bundle()
        args.putBoolean("shareWorkout", canShare)
        args.putString("shareWorkoutKey", workoutKey)
        args.putBoolean("isFromMore", isFromMore)

        // A new fragment is built on every create, but it is used only when there is no saved
        // state.
        val fragment = SocialWallFragment()
        fragment.showBackButton = true
        fragment.arguments = args
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.socialWallContent, fragment)
            // The fragment is added only on a fresh create, since one restored from saved
            // state is reattached by the manager, and the commit tolerates state loss.
            ft.commitAllowingStateLoss()
        } else {
            // The restored fragment is built anew without the back button flag.
            (supportFragmentManager.findFragmentById(R.id.socialWallContent) as? SocialWallFragment)?.showBackButton = true
        }
    }

    companion object {
        /**
         * canShare and workoutKey travel under the same extra names that onCreate reads.
         */
        fun startShareScreen(context: Context, canShare: Boolean, workoutKey: String) {
            val intent = Intent(context, SocialWallActivity::class.java)
            intent.putExtra("shareWorkout", canShare)
            intent.putExtra("shareWorkoutKey", workoutKey)
            context.startActivity(intent)
        }

        fun startScreenFromMore(context: Context) {
            val intent = Intent(context, SocialWallActivity::class.java)
            intent.putExtra("isFromMore", true)
            context.startActivity(intent)
        }
    }
}
