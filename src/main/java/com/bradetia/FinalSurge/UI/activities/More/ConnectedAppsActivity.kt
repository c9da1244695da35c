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

        val notificationFragment = ConnectedAppsFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A new fragment is added on every create with no saved-state check, and
        // commitAllowingStateLoss means the add is not lost if state was already saved.
        fragmentTransaction.add(R.id.notificationContent, notificationFragment).commitAllowingStateLoss()
    }

}
