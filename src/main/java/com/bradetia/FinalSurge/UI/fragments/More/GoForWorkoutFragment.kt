/*
 * Shows five workout apps the user can open, marks the ones the user's connected services report
 * as connected, and shows a tappable sync message when none are. Each time the view is created and
 * each time the fragment resumes, a fresh UserRepository is built, the user's connectedServices
 * list is read from it, and checkAppSyncStatus updates the row labels and the message container
 * from that list. Tapping a row tries to launch the matching installed app and falls back to
 * Helpers.openPlayStore with the same package name.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.More.ConnectedAppsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ConnectedService
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.Helpers

class GoForWorkoutFragment : KotlinBaseFragment() {

    /**
     * Each package name is used twice by the matching clickOnApp handler: once to find an
     * installed app's launch intent, and once as the store fallback. The numbers line up with the
     * app1 to app5 rows in the layout.
     */
    companion object {
        const val appPackage1 = "com.mapmyrun.android2"
        const val appPackage2 = "com.strava"
        const val appPackage3 = "com.ua.record"
        const val appPackage4 = "com.mapmyride.android2"
        const val appPackage5 = "com.endomondo.android"
    }
    
    var userRepository: UserRepository? = null
    /**
     * Stays null until onViewCreated loads it. checkAppSyncStatus dereferences it with !!, so a
     * missing user or list there throws NullPointerException.
     */
    private var connectedServices: List<ConnectedService>? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_go_for_workout, container, false)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }
    
    /**
     * Sets the sync message back to plain text. If this runs after showPleaseSyncDialog, the red
     * span that method applied is lost.
     */
    override fun updateLocaleStrings() {
        setTitle(localized("msg_go_for_workout"))
        
        view?.findViewById<TextView?>(R.id.select_app_label)?.text = localized("msg_select_preferred_app")
        view?.findViewById<TextView?>(R.id.sync_message)?.text = localized("sync_dialog_text_without_url")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Builds a new repository each time the view is created, and the services list is read
        // here. onResume reloads it before each later call to checkAppSyncStatus.
        userRepository = UserRepository()
        val user = userRepository?.user
        connectedServices = user?.connectedServices
        
        checkAppSyncStatus()
        
        view?.findViewById<ImageView?>(R.id.actionCancel)?.setOnClickListener {
            dismiss()
        }
        
        // The message is only visible when no service is connected, so tapping it takes the user
        // to the screen for connecting apps.
        view?.findViewById<RelativeLayout?>(R.id.sync_message_container)
            ?.setOnClickListener {
                val intent = Intent(context, ConnectedAppsActivity::class.java)
                startActivity(intent)
            }
        
        view?.findViewById<RelativeLayout?>(R.id.app1)?.setOnClickListener {
            clickOnApp1()
        }
        view?.findViewById<RelativeLayout?>(R.id.app2)?.setOnClickListener {
            clickOnApp2()
        }
        view?.findViewById<RelativeLayout?>(R.id.app3)?.setOnClickListener {
            clickOnApp3()
        }
        view?.findViewById<RelativeLayout?>(R.id.app4)?.setOnClickListener {
            clickOnApp4()
        }
        view?.findViewById<RelativeLayout?>(R.id.app5)?.setOnClickListener {
            clickOnApp5()
        }
    }
    
    override fun onResume() {
        super.onResume()
        userRepository = UserRepository()
        connectedServices = userRepository?.user?.connectedServices
        checkAppSyncStatus()
    }
    
    private fun showPleaseSyncDialog() {
        val text = localized("sync_dialog_text_without_url")
        val wordToSpan = SpannableString(text)
        // The span starts where the sync_dialog_url text begins inside the message and runs to its
        // end. For a 40-character message with that text starting at index 30, characters 30 to 39
        // turn red. If the text is not found, indexOf gives -1 and setSpan throws.
        wordToSpan.setSpan(
            ForegroundColorSpan(Color.RED), text.indexOf(localized("sync_dialog_url")), wordToSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view?.findViewById<TextView?>(R.id.sync_message)?.text = wordToSpan
    
        view?.findViewById<RelativeLayout?>(R.id.sync_message_container)?.visibility = View.VISIBLE
    }

    /**
     * For each service, compares its name with the label text of each app row in turn. A connected
     * match shows that row's synced label. The continue then skips the remaining rows for that
     * service. A matched but unconnected service keeps being compared against the later rows.
     */
    private fun checkAppSyncStatus() {
        for (i in connectedServices!!.indices) {
            // check for app1
            if (connectedServices?.get(i)?.name == view?.findViewById<TextView>(R.id.app_name1)?.text) {
                // A service whose connected flag is null throws here.
                if (connectedServices?.get(i)?.connected!!) {
                    view?.findViewById<TextView?>(R.id.synced1)?.visibility = View.VISIBLE
                    continue
                }
            }
            // check for app2
            if (connectedServices?.get(i)?.name == view?.findViewById<TextView>(R.id.app_name2)?.text) {
                if (connectedServices?.get(i)?.connected!!) {
                    view?.findViewById<TextView?>(R.id.synced2)?.visibility = View.VISIBLE
                    continue
                }
            }
            // check for app3
            if (connectedServices?.get(i)?.name == view?.findViewById<TextView>(R.id.app_name3)?.text) {
                if (connectedServices?.get(i)?.connected!!) {
                    view?.findViewById<TextView?>(R.id.synced3)?.visibility = View.VISIBLE
                    continue
                }
            }
            // check for app4
            if (connectedServices?.get(i)?.name == view?.findViewById<TextView>(R.id.app_name4)?.text) {
                if (connectedServices?.get(i)?.connected!!) {
                    view?.findViewById<TextView?>(R.id.synced4)?.visibility = View.VISIBLE
                    continue
                }
            }
            // check for app5
            if (connectedServices?.get(i)?.name == view?.findViewById<TextView>(R.id.app_name5)?.text) {
                if (connectedServices?.get(i)?.connected!!) {
                    view?.findViewById<TextView?>(R.id.synced5)?.visibility = View.VISIBLE
                }
            }
        }

        // true if any connected service at all is connected
        var syncStatus = false
        var i = 0
        // Stops at the first connected service. For flags [false, true, false], the loop ends
        // after index 1 with syncStatus true.
        while (i < connectedServices!!.size && !syncStatus) {
            if (connectedServices!![i].connected!!) {
                syncStatus = true
            }
            i++
        }
        
        // The prompt appears only when no service is connected and no synced label is already
        // visible. In every other case, the message container is hidden below.
        if (!syncStatus) {
            if (view?.findViewById<TextView>(R.id.synced1)?.visibility != View.VISIBLE &&
                view?.findViewById<TextView>(R.id.synced2)?.visibility != View.VISIBLE &&
                view?.findViewById<TextView>(R.id.synced3)?.visibility != View.VISIBLE &&
                view?.findViewById<TextView>(R.id.synced4)?.visibility != View.VISIBLE &&
                view?.findViewById<TextView>(R.id.synced5)?.visibility != View.VISIBLE
            ) {
                showPleaseSyncDialog()
                return
            }
        }

        view?.findViewById<RelativeLayout?>(R.id.sync_message_container)?.visibility = View.GONE
    }

    /**
     * Each click handler follows the same pattern: launch the installed app if possible, otherwise
     * open its store page.
     */
    private fun clickOnApp1() {
        if (!openApp(appPackage1)) {
            Helpers.openPlayStore(appPackage1, context)
        }
    }

    private fun clickOnApp2() {
        if (!openApp(appPackage2)) {
            Helpers.openPlayStore(appPackage2, context)
        }
    }

    private fun clickOnApp3() {
        if (!openApp(appPackage3)) {
            Helpers.openPlayStore(appPackage3, context)
        }
    }

    private fun clickOnApp4() {
        if (!openApp(appPackage4)) {
            Helpers.openPlayStore(appPackage4, context)
        }
    }

    private fun clickOnApp5() {
        if (!openApp(appPackage5)) {
            Helpers.openPlayStore(appPackage5, context)
        }
    }

    /**
     * Returns false when the package manager has no launch intent for the package, for example
     * when the app is not installed. Note that requireContext throws if the fragment is not
     * attached.
     */
    private fun openApp(packageName: String): Boolean {
        val intent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
        return if (intent != null) {
            // Adds the launcher category so the intent starts the app the way a home-screen launch
            // would.
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(intent)
            true
        } else {
            false
        }
    }
}
