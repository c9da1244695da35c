/*
 * Shows a modal notification in one of two forms, picked by a "type" extra: a pending coach
 * request to approve or decline, or a what's-new web page. launch writes the enum name into the
 * intent, and onCreate turns it back into mType before base setup. mType then picks the layout,
 * the localized strings, the click handlers and the cleanup in onDestroy. For coach requests, a
 * Realm change listener on the user's coaches keeps the shown coach current and closes the dialog
 * once no unconfirmed coach remains. Approve and decline run their API calls off the main thread
 * and post refresh events when they succeed.
 */
package com.bradetia.FinalSurge.UI.activities.Modals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.FSWebView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import org.greenrobot.eventbus.EventBus

class NotificationDialogActivity : KotlinBaseActivity() {

    /**
     * Held only so onDestroy can remove the change listener that setupEventListener added to this
     * list.
     */
    private var mCoaches: RealmList<Coach>? = null
    /**
     * The coach currently shown; approve and decline do nothing while it is null.
     */
    private var mCoach: Coach? = null
    private var mType: NotificationType? = null
    private var apiService: UserApiService = ServiceGenerator().userApi

    /**
     * A null mType never matches, so before onCreate reads the extra this returns false for both
     * types.
     */
    fun isNotifyTypeSame(type: NotificationType): Boolean {
        return mType == type
    }

    enum class NotificationType {
        CoachRequest, WhatsNew;

        companion object {
            /**
             * Matching is exact and case-sensitive, and unknown text falls back to CoachRequest:
             * "WhatsNew" gives WhatsNew, but "whatsnew" or "" gives CoachRequest.
             */
            fun nameOf(value: String): NotificationType {
                return NotificationType.values().firstOrNull { it.name == value } ?: CoachRequest
            }
        }
    }

    override fun getLayoutResource(): Int {
        // Reached only after onCreate has set mType; a missing extra leaves it null and selects
        // the generic layout.
        return when {
            mType == NotificationType.CoachRequest -> R.layout.modal_notification_coach_request
            mType == NotificationType.WhatsNew -> R.layout.modal_notification_whats_new
            else -> R.layout.modal_notification
        }
    }

    /**
     * Each view lookup is null-safe, so a layout that lacks one of these ids just skips that
     * label.
     */
    override fun updateLocaleStrings() {
        when (mType) {
            NotificationType.CoachRequest -> {
                findViewById<Button>(R.id.actionDecline)?.text = localized("action_decline")
                findViewById<Button>(R.id.actionApprove)?.text = localized("action_approve")
                findViewById<TextView>(R.id.newCoachRequestText)?.text = localized("msg_new_coach_request")
            }
            NotificationType.WhatsNew -> {
                findViewById<TextView>(R.id.dialogTitle)?.text = localized("msg_whats_new")
                findViewById<TextView>(R.id.btnContinue)?.text = localized("action_continue")
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the window background see-through so the dialog layout shows over the screen
        // behind it.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onDestroy() {
        when (mType) {
            NotificationType.CoachRequest -> {
                // Detaches the listener from setupEventListener so the Realm list no longer calls
                // back into a destroyed activity.
                mCoaches?.removeAllChangeListeners()
            }
            else -> {}
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The type is read before super.onCreate so getLayoutResource and updateLocaleStrings
        // already see it if base setup calls them.
        intent.getStringExtra("type")?.let {
            mType = NotificationType.nameOf(it)
        }
        super.onCreate(savedInstanceState)

        when (mType) {
            NotificationType.CoachRequest -> {
                findViewById<Button>(R.id.actionApprove)?.setOnClickAction {
                    approveCoach()
                }
                findViewById<Button>(R.id.actionDecline)?.setOnClickAction {
                    declineCoach()
                }
                setupEventListener()
            }
            NotificationType.WhatsNew -> {
                findViewById<TextView>(R.id.btnContinue)?.setOnClickAction {
                    close()
                }
                // The web view is set up with the loader view before loadUrl, so the page loads
                // with its loader in place.
                findViewById<FSWebView?>(R.id.whatsNewWebView)?.setup(null, findViewById(R.id.loader), null)
                findViewById<FSWebView?>(R.id.whatsNewWebView)?.loadUrl("https://app-updates.example/release?android")
            }
            else -> {}
        }

        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    private fun declineCoach() {
        mCoach?.let {
            showProgress(true)
            // userKey must be non-null here, or the !! throws before the request is made.
            apiService.coachReject(it.userKey!!)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        showProgress(false)
                        // On success, both the social wall and the coach settings are told to
                        // refresh, and then the dialog closes.
                        if (response.isSuccess) {
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL))
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES))
                            close()
                        } else {
                            Helpers.showTopMessage(findViewById(R.id.notificationContainer), response.errorDescription)
                        }
                    }, { throwable ->
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.notificationContainer))
                        }
                        showProgress(false)
                    })
        }

    }

    private fun approveCoach() {
        mCoach?.let {
            showProgress(true)
            // Follows the same flow as declineCoach, except that it calls the accept endpoint.
            apiService.coachAccept(it.userKey!!)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        showProgress(false)
                        if (response.isSuccess) {
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL))
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES))
                            close()
                        } else {
                            Helpers.showTopMessage(findViewById(R.id.notificationContainer), response.errorDescription)
                        }
                    }, { throwable ->
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.notificationContainer))
                        }
                        showProgress(false)
                    })
        }

    }

    private fun setupEventListener() {
        mCoaches = userRepository.user?.coaches
        // Every later change to the coach list runs setupCoachData again, which may close the
        // dialog once the request is answered.
        mCoaches?.addChangeListener({ coaches ->
            setupCoachData(coaches)
        })

        // Runs once right away so the current data is shown without waiting for a change.
        setupCoachData(mCoaches)
    }

    private fun setupCoachData(coaches: List<Coach>?) {
        if (coaches != null) {
            // Show the first coach whose request is still unconfirmed
            coaches.firstOrNull { !it.confirmed }?.let {
                mCoach = it
                findViewById<TextView?>(R.id.coachFullName)?.text = it.fullName
                // Cleared first so that a picture hides the abbreviation; the early return below
                // keeps it blank.
                findViewById<TextView?>(R.id.coachAbbr)?.text = ""
                findViewById<TextView?>(R.id.coachTeam)?.text = it.companyName

                it.profilePicUrl?.let { profilePicUrl ->
                    findViewById<CircleImageView?>(R.id.coachImage)?.let { coachImageView ->
                        coachImageView.loadImageCenterCrop(profilePicUrl)
                        return
                    }
                }

                // With no picture URL or no image view, the full name is shown in the abbreviation
                // view instead.
                findViewById<TextView?>(R.id.coachAbbr)?.text = it.fullName
                return
            }
        }

        close()
    }

    fun close() {
        // Runs for every type, coach requests included, because every exit path comes through
        // here.
        AppConfig.updateLastReleaseWhatsNewViewed()
        finish()
        overridePendingTransition(R.anim.no_change, R.anim.fade_out)
    }

    /**
     * Without a call to super, the back key does nothing; the dialog can only be left through its
     * buttons or close().
     */
    override fun onBackPressed() {
        // Back navigation is ignored for this dialog
    }

    companion object {

        fun launch(context: Context, type: NotificationType) {
            val intent = Intent(context, NotificationDialogActivity::class.java)
            val bundle = Bundle()
            bundle.putString("type", type.name)
            intent.putExtras(bundle)
            (context as Activity).startActivity(intent)
        }
    }
}
