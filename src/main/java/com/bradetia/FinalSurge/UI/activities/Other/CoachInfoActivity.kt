/*
 * Shows one coach's details, chosen by the coach_key extra, and lets the user email or call that
 * coach, accept a pending invitation or remove the coach. setActivity resolves the coach from the
 * cached user's coaches list or, failing that, from a coachDetails request, and updateViews
 * switches the screen between the coach panel and a no-coach message. Accept and remove call the
 * user API, update the cached user, and post EventBus messages so social wall and coach settings
 * screens refresh. Every exit goes through onBackPressed, which returns RESULT_OK with the
 * activity's intent, carrying coach_full_name once a coach has been resolved.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the listener for the remove-confirmation popup, so onPopupAction below receives
 * its button choice.
 */
class CoachInfoActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Cached user read from userRepository in setActivity, and replaced by fresh settings data
     * after a successful accept.
     */
    internal var mUser: User? = null
    /**
     * Stays null until a coach is resolved; every view update and action handler branches on it,
     * and a null coach makes the accept and remove buttons fetch details instead of acting.
     */
    internal var coach: Coach? = null
    /**
     * Read from the coach_key extra in setActivity, and used to match the cached list and to
     * request details.
     */
    private lateinit var coachUserKey: String

    lateinit var apiService: UserApiService


    override fun getLayoutResource(): Int {
        return R.layout.activity_coach_info
    }

    /**
     * updateActionButtnText must run after the reject label is set here, so a confirmed coach's
     * button reads as remove rather than reject.
     */
    override fun updateLocaleStrings() {
        title = "msg_my_coaches".localized()
        findViewById<TextView>(R.id.email_label).text = "prompt_email".localized()
        findViewById<TextView>(R.id.phone_label).text = "msg_telephone".localized()
        findViewById<Button>(R.id.btnAccept).text = "action_accept".localized()
        findViewById<TextView>(R.id.tvRejectButton).text = "action_reject".localized()

        updateActionButtnText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the click listeners are attached, so apiService is already assigned by the
        // time any handler can use it.
        setActivity()

        findViewById<RelativeLayout>(R.id.email_container).setOnClickListener { writeEmail() }
        findViewById<RelativeLayout>(R.id.phoneContainer).setOnClickListener { callCoachPhone() }
        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.btnAccept).setOnClickListener { clickAccept() }
        findViewById<LinearLayout>(R.id.removeBtnContainer).setOnClickListener { clickRemove() }
    }

    private fun setActivity() {
        toggleToolbarAction(
            findViewById<RelativeLayout>(R.id.toolbar_actions_left),
            findViewById<ImageView>(R.id.toolbar_action_cancel)
        )
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).disableSwipe()
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(Helpers.getColor(this, R.color.white))

        mUser = userRepository.user
        coachUserKey = intent.getStringExtra("coach_key") ?: ""

        // A coach found in the cached user's coaches list is used directly, without a network
        // call; only a key with no local match triggers the coachDetails request below.
        coach = null
        // Every match is assigned in turn, so with duplicate keys the last matching coach in the
        // list wins.
        mUser?.coaches?.forEach {
            if (it.userKey.equals(coachUserKey)) coach = it
        }

        // A new service instance is made on each setActivity call, including the one from
        // onNewIntent.
        apiService = ServiceGenerator().userApi
        coach?.let {
            // The name is written into the activity's own intent, which onBackPressed hands back
            // as result data to the caller.
            intent.putExtra("coach_full_name", it.fullName)
        } ?: run {
            // When offline, only the message is shown; coach stays null, so the updateViews call
            // below shows the no-coach state.
            if (!Helpers.isNetworkConnected(this)) {
                // show no internet message
                Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
            } else {
                showProgress(true)
                // The response arrives after the updateViews call at the end of this method has
                // already shown the no-coach state; the success branch refreshes the screen once
                // the coach is known.
                apiService.coachDetails(coachUserKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showProgress(false)
                        if (it.isSuccess) {
                            coach = it.data
                            coach?.let { cc -> intent.putExtra("coach_full_name", cc.fullName) }
                            updateViews()
                        } else {
                            // The server's error text replaces the no-coach message, so the user
                            // sees why no coach was loaded.
                            findViewById<TextView>(R.id.noCoachMessage)?.text = it.errorDescription
                            showSnackbar(it.errorDescription)
                        }
                    }, {
                        // Errors other than a lost connection only hide the progress indicator,
                        // leaving the no-coach state in place.
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                        }
                        showProgress(false)
                    })
            }

        }
        // For a coach found in the cache this fills the screen immediately; otherwise it shows the
        // no-coach message until the request returns.
        updateViews()
    }

    /**
     * The recipient is read from the tvEmail text that updateViews filled in, so with no coach
     * resolved the address is whatever the layout holds.
     */
    private fun writeEmail() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(findViewById<TextView>(R.id.tvEmail).text.toString())
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
        intent.putExtra(Intent.EXTRA_TEXT, "Email text")
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            // Reached when no installed app can handle the chooser, which startActivity reports
            // with ActivityNotFoundException.
            Toast.makeText(this, "msg_there_are_no_email_installed".localized(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Below Android M the permission is granted at install time, so the call starts directly; from
     * M on a missing grant triggers a runtime request answered in onRequestPermissionsResult.
     */
    private fun callCoachPhone() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callPhone()
        } else {
            if (ActivityCompat
                    .checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            ) {
                callPhone()
            } else {
                // This request code must stay equal to the one checked in
                // onRequestPermissionsResult.
                val MY_PERMISSIONS_REQUEST_CALL_PHONE = 9
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CALL_PHONE),
                    MY_PERMISSIONS_REQUEST_CALL_PHONE
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val MY_PERMISSIONS_REQUEST_CALL_PHONE = 9
        // Any other request code, an empty result array or a denial all end in the same
        // no-permission toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            callPhone()
        } else {
            Toast.makeText(this, "msg_you_dont_assign_permission".localized(), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Checks the permission again before dialing; the number is the tvPhone text prefixed with
     * tel:, so a shown number N becomes the URI tel:N.
     */
    private fun callPhone() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:" + findViewById<TextView>(R.id.tvPhone).text)
            startActivity(intent)
        } else {
            Toast.makeText(this, "msg_you_dont_assign_permission".localized(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toggles between the coach panel and the no-coach message; the views are looked up on each
     * call, and the nullable lookups tolerate layouts that lack those two views.
     */
    private fun updateViews() {
        coach?.let {
            findViewById<TextView>(R.id.noCoachMessage)?.gone()
            findViewById<LinearLayout>(R.id.couchInfo)?.visible()
            findViewById<TextView>(R.id.tvName).text = it.fullName
            findViewById<TextView>(R.id.tvCompany).text = it.companyName
            findViewById<TextView>(R.id.tvEmail).text = it.email
            // With no phone the whole container is hidden, so its call click handler cannot be
            // reached.
            if (it.phone != null) {
                findViewById<RelativeLayout>(R.id.phoneContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPhone).text = it.phone
            } else {
                findViewById<RelativeLayout>(R.id.phoneContainer).visibility = View.GONE
            }
            updateActionButtnText()
            if (it.profilePicUrl != null) {
                // The image load is tied to this activity through Glide.with(this).
                Glide.with(this).load(it.profilePicUrl).into(findViewById<CircleImageView>(R.id.ivIcon))
            } else {
                // Without a picture the default icon is tinted gray and the coach's abbreviation
                // is overlaid on it.
                findViewById<CircleImageView>(R.id.ivIcon).setColorFilter(
                    Helpers.getColor(this, R.color.mediumGray),
                    PorterDuff.Mode.SRC_IN
                )
                findViewById<TextView>(R.id.ivIconTitle).text = it.abbreviation
                findViewById<TextView>(R.id.ivIconTitle).visibility = View.VISIBLE

            }
            // The swipe container is only made visible once a coach is shown; swiping itself stays
            // disabled from setActivity.
            findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).visibility = View.VISIBLE
        } ?: run {
            findViewById<LinearLayout>(R.id.couchInfo)?.gone()
            findViewById<TextView>(R.id.noCoachMessage)?.visible()
        }
    }

    /**
     * Does nothing while coach is null. The same tvRejectButton is labelled remove or reject, but
     * both labels lead to clickRemove through the enclosing container.
     */
    private fun updateActionButtnText() {
        coach?.let {
            if (it.confirmed) {
                findViewById<Button>(R.id.btnAccept).visibility = View.GONE
                findViewById<TextView>(R.id.tvRejectButton).text = "action_remove".localized()
            } else {
                findViewById<Button>(R.id.btnAccept).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvRejectButton).text = "action_reject".localized()
            }
        }
    }

    companion object {
        /**
         * Request code that launchCoachInfo passes to startActivityForResult.
         */
        private const val CODE_COACH_INFO = 106


        /**
         * A null key is stored as is; setActivity then reads no usable key and resolves no cached
         * coach.
         */
        fun intentToOpen(context: Context, coachKey: String?): Intent {
            val intent = Intent(context, CoachInfoActivity::class.java)
            intent.putExtra("coach_key", coachKey)
            return intent
        }

        /**
         * The context must be an Activity, since the cast throws for any other context type.
         */
        fun launchCoachInfo(context: Context, coachKey: String?) {
            (context as Activity).startActivityForResult(intentToOpen(context, coachKey), CODE_COACH_INFO)
        }
    }

    override fun onBackPressed() {
        // Always RESULT_OK, whether or not a coach was resolved, accepted or removed.
        setResult(Activity.RESULT_OK, intent)
        finishActivityWithAnimation()

    }

    /**
     * Called after a successful accept: it reloads settings so the cached user and its coaches
     * list carry the new confirmed state, then re-finds this coach by key.
     */
    private fun updateUser() {

        // The accept has already succeeded on the server at this point, so returning here leaves
        // the cached user and the screen showing the old unconfirmed state.
        if (!Helpers.isNetworkConnected(this)) {
            // show no internet message
            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
            return
        }

        // A network failure here is handled by the error consumer below.
        apiService.settings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ settingsResponse ->
                if (settingsResponse.isSuccess) {
                    // The fresh user is saved before the coach is looked up again, so the cached
                    // list and coach reflect the server's confirmed state.
                    mUser = settingsResponse.data
                    userRepository.save(mUser!!, this)
                    mUser?.coaches?.forEach {
                        if (it.userKey.equals(coachUserKey)) coach = it
                    }
                    // Called here with true, false, while the removal path calls it with false,
                    // true.
                    userRepository.updateCoachData(mUser!!, coach!!, true, false)
                    updateViews()
                    Helpers.showTopMessage(
                        findViewById(R.id.swipeContainer),
                        "msg_invitation_accepted".localized(),
                        true
                    )

                } else {
                    showSnackbar(settingsResponse.errorDescription)
                }
            }, {
                if (it is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                }
                // On error only the progress indicator is cleared; the success branch does not
                // touch it.
                showProgress(false)
            })

    }

    /**
     * Acts only when the coach is known; otherwise it fetches the coach details and updates the
     * screen, and the user must tap accept again.
     */
    private fun clickAccept() {
        if (!Helpers.isNetworkConnected(this)) {
            // show no internet message
            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
            return
        }
        coach?.let {
            showProgress(true)
            apiService.coachAccept(it.userKey!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress(false)
                    if (it.isSuccess) {
                        // updateUser runs asynchronously, so the two events are posted before the
                        // reloaded settings arrive.
                        updateUser()
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL))
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES))
                    } else {
                        showSnackbar(it.errorDescription)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                    }
                    showProgress(false)
                })
        } ?: run {
            if (!Helpers.isNetworkConnected(this)) {
                // show no internet message
                Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
            } else {
                showProgress(true)
                apiService.coachDetails(coachUserKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showProgress(false)

                        if (it.isSuccess) {
                            // Unlike setActivity, this path does not write coach_full_name into
                            // the intent.
                            coach = it.data

                            updateViews()
                        } else {
                            showSnackbar(it.errorDescription)
                        }
                    }, {
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                        }
                        showProgress(false)
                    })

            }
        }
    }


    /**
     * With a known coach it asks for confirmation first; the popup reports its choice to
     * onPopupAction through the CANCEL_ACCEPT request code and this listener.
     */
    private fun clickRemove() {
        if (!Helpers.isNetworkConnected(this)) {
            // show no internet message
            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
            return
        }
        coach?.let {
            val modal = PopupBottomDialogFragment.configCancelAcceptModal(
                "action_remove_coach".localized(),
                "msg_coach_remove_alert".localized(),
                "action_cancel".localized(),
                "action_remove".localized()

            ).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).setListener(this)
            modal.show(supportFragmentManager)
        } ?: run {
            // Without a coach nothing is removed; the details are loaded so the next tap can show
            // the confirmation.
            showProgress(true)
            apiService.coachDetails(coachUserKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress(false)

                    if (it.isSuccess) {
                        coach = it.data
                        updateViews()
                    } else {
                        showSnackbar(it.errorDescription)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                    }
                    showProgress(false)
                })
        }
    }

    /**
     * MENU_CANCEL only dismisses the popup; MENU_ACCEPT removes the coach that clickRemove
     * confirmed was resolved.
     */
    override fun onPopupAction(action: Int, value: String?) {
        when (action) {
            AppConfig.MENU_CANCEL -> {

            }
            AppConfig.MENU_ACCEPT -> {
                showProgress(true)

                apiService.coachRemove(coach!!.userKey!!)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showProgress(false)
                        if (it.isSuccess) {
                            // The cached user is updated and both events posted before
                            // onBackPressed closes this screen with RESULT_OK.
                            userRepository.updateCoachData(mUser!!, coach!!, false, true)
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL))
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES))

                            onBackPressed()
                        } else {
                            // On failure the screen stays open so the user can retry.
                            showSnackbar(it.errorDescription)
                        }
                    }, {
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.phoneContainer))
                        }
                        showProgress(false)
                    })
            }
        }

    }

    /**
     * setActivity runs again, re-reading the cached user and clearing coach before looking up
     * the new key; if none matches, the details request is made.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must replace the old one before setActivity, which reads coach_key from
        // the current intent.
        setIntent(intent)
        setActivity()
    }

}
