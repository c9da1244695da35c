/*
 * Hosts EditProfileNewFragment in the activity_fragment layout and adds it under the tag "profile"
 * only on first creation, so a restored activity keeps the fragment the FragmentManager recreates.
 * Back presses go to that fragment's closeAction instead of the default back handling, and if the
 * fragment is not found, back does nothing.
 */
package com.bradetia.FinalSurge.UI.activities.Settings

import android.os.Bundle

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.More.EditProfileNewFragment

class SettingsProfileAccountActivity : KotlinBaseActivity() {
    override fun getLayoutResource(): Int {
        return R.layout.activity_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.notificationContent, EditProfileNewFragment(), "profile").commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("profile") as? EditProfileNewFragment

        fragment?.closeAction()
    }
}
