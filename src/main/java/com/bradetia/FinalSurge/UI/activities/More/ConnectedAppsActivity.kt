package com.bradetia.FinalSurge.UI.activities.More

import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.More.ConnectedAppsFragment

class ConnectedAppsActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int
        = R.layout.activity_connected_apps

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val notificationFragment = ConnectedAppsFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // A new fragment is added only when there is no saved state to restore, and
            // commitAllowingStateLoss means the add is not lost if state was already saved.
            fragmentTransaction.add(R.id.notificationContent, notificationFragment).commitAllowingStateLoss()
        }
    }

}
