/*
 * Hosts a posts list fragment limited to one user's posts on one social wall. onCreate copies the
 * wall id and user key from the intent into the fragment's arguments, sets "userPosts" to true and
 * fills the toolbar title and subtitle from the user and wall names. startScreen builds the intent
 * those extras come from.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.SocialWall.SocialWallPostsListFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost

import kotlinx.android.synthetic.main.activity_social_wall_user_posts_list.*

class SocialWallUserPostsActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_user_posts_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = Bundle()
        // A missing wall id is passed to the fragment as 0.
        args.putInt("socialWallId", intent.getIntExtra("socialWallId", 0))
        // The user key is passed only when present; startScreen sends null when the post has no
        // posting user.
        if (intent.getStringExtra("userKey") != null) {
            args.putString("userKey", intent.getStringExtra("userKey"))
        }
        if (intent.getStringExtra("userName") != null) {
            topToolbar?.let { it.setTitle(intent.getStringExtra("userName")!!) }
        }
        if (intent.getStringExtra("socialWallName") != null) {
            // The subtitle is the localized "msg_in" text, a space and then the wall name.
            topToolbar?.let { it.setSubTitle(localized("msg_in") + " " + intent.getStringExtra("socialWallName")) }
        }
        args.putBoolean("userPosts", true)
        val socialWallPostsFragment = SocialWallPostsListFragment()
        socialWallPostsFragment.arguments = args
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation to avoid a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.socialWallContent, socialWallPostsFragment).commitAllowingStateLoss()
    }

    companion object {
        fun startScreen(context: Context, item: SocialWallPost, wallId: Int?, wallName: String?) {
            val i = Intent(context, SocialWallUserPostsActivity::class.java)
            i.putExtra("userKey", item.postingUser?.key)
            i.putExtra("userName", item.postingUser?.userFullName)
            i.putExtra("socialWallId", wallId)
            i.putExtra("socialWallName", wallName)
            context.startActivity(i)
        }
    }
}
