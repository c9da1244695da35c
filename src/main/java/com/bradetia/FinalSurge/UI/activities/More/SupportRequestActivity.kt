/*
 * Runs a contact-support form with an email field filled in from the stored user and a request
 * text field. The Send button is enabled only while the email passes validation and the text is
 * non-empty. Sending checks connectivity, builds a name and a plain-text body, and posts a
 * SupportRequest through UserApiService on the io scheduler, with results observed on the main
 * thread. On success a thank-you view fades in and the screen closes three seconds later; failures
 * show a top or no-internet message. Back or cancel with text entered asks through a bottom popup
 * before discarding.
 */
package com.bradetia.FinalSurge.UI.activities.More

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.convertToSupportRequestTime
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.SupportRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.validation.ValidationEnum
import com.bradetia.FinalSurge.validation.ValidationService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

class SupportRequestActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {

    override fun getLayoutResource(): Int
        = R.layout.activity_support_request

    private val apiService: UserApiService = ServiceGenerator().userApi

    /**
     * This may be null. Then the email field starts empty, the name gets no club suffix, and the
     * body shows "null" for the user's name.
     */
    private var mUser: User? = null

    /**
     * Each lookup is null-safe, so views absent from the layout are skipped.
     */
    override fun updateLocaleStrings() {
        (findViewById<View>(R.id.screenTitle) as TextView?)?.text = localized("msg_contact_support")
        (findViewById<View>(R.id.actionSend) as TextView?)?.text = localized("action_send")
        (findViewById<View>(R.id.requestEmailLabel) as TextView?)?.text = localized("prompt_email")
        (findViewById<View>(R.id.requestTextLabel) as TextView?)?.text = localized("msg_request")
        (findViewById<View>(R.id.requestEmail) as EditText?)?.hint = localized("prompt_enter_mail")
        (findViewById<View>(R.id.requestText) as EditText?)?.hint = localized("prompt_enter_message")
        (findViewById<View>(R.id.txtThanks) as TextView?)?.text = localized("msg_thank_you")
        (findViewById<View>(R.id.txtThanksMessage) as TextView?)?.text = localized("msg_thank_you_message")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mUser is set before super.onCreate, so it is already available to anything the base
        // onCreate triggers.
        mUser = userRepository.user
        super.onCreate(savedInstanceState)

        (findViewById<View>(R.id.requestEmail) as EditText?)?.setText(mUser?.email)

        findViewById<View>(R.id.requestEmail)?.post {
            findViewById<View>(R.id.requestEmail)?.requestFocus()
            (findViewById<View>(R.id.requestEmail) as EditText?)?.setSelection((findViewById<View>(R.id.requestEmail) as EditText).text.length)
        }

        (findViewById<View>(R.id.requestEmail) as EditText?)?.onChange {
            // Send starts disabled and is enabled only through these listeners, so a filled-in
            // email alone does not enable it until either field changes.
            updateSendButtonView()
        }

        (findViewById<View>(R.id.requestText) as EditText?)?.onChange {
            updateSendButtonView()
        }

        (findViewById<View>(R.id.actionSend) as TextView?)?.isEnabled = false

        (findViewById<View>(R.id.actionSend) as TextView?)?.setOnClickListener {
            sendSupportRequest()
        }

        (findViewById<View>(R.id.actionCancel) as ImageView?)?.setOnClickListener {
            // Cancel goes through onBackPressed, so the discard prompt applies to it too.
            onBackPressed()
        }
    }

    /**
     * Only MENU_ACCEPT closes the screen. super.onBackPressed skips this class's override, which
     * would otherwise prompt again while text remains.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_ACCEPT) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()

        // The keyboard is requested 500 ms after every onStart, including when returning from
        // another screen.
        Handler().postDelayed({
            (findViewById<View>(R.id.requestEmail) as EditText?)?.showKeyboard()
        }, 500)
    }

    override fun onBackPressed() {
        // Only the request text counts here, so an edited email with empty text closes without a
        // prompt.
        if (getRequestText().length > 0) {
            showDiscardRequest()
        } else {
            closeScreen()
        }
    }

    internal fun closeScreen() {
        // This bypasses the discard check and is also used after a successful send.
        super.onBackPressed()
    }

    private fun showDiscardRequest() {
        PopupBottomDialogFragment
                .configCancelAcceptModal(localized("msg_discard_request") + "?", "", localized("action_cancel"), localized("msg_discard_request"))
                .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun sendSupportRequest() {
        // Validation is checked again here as well as through the button's enabled state.
        if (!allowSendRequest()) {
            return
        }

        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.requestContent))
            return
        }

        // Progress is hidden again by showSuccessMessage, the error lambda or the completion
        // lambda.
        showProgress(true)

        // With clubName "Club" and neither flag set, the name is "Android App Support (Club)".
        // Each flag that is true adds its own suffix, and both can apply.
        var name = "Android App Support"
        if (mUser?.clubName != null) {
            name = "$name (${mUser?.clubName})"
        }

        if (AppConfig.isIronMan) {
            name = "$name (IRONMAN Coaching)"
        }
        if (AppConfig.isRnR) {
            name = "$name (RnR Coaching)"
        }

        val userName = mUser?.userFullName
        val appVersion = Helpers.getAppVersion(this)
        val email = getEmailText()
        // A null name appears as the text "null" in the body.
        val body = "A Pace Journal App Support Request has been submitted on ${Date().convertToSupportRequestTime()}: \nName: $userName \n Email: $email \nMobile Device: Android \nVersion: Pace Journal v$appVersion \nSupport Request: \n${getRequestText()}"

        apiService.sendSupportRequest(SupportRequest(name, body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> // onSuccess
                    if (response.isSuccess) {
                        showSuccessMessage()
                    } else {
                        // A response that is not a success leaves the form in place for a retry.
                        // Only the completion lambda hides progress in this case.
                        Helpers.showTopMessage(findViewById(R.id.mainToolbar), localized("error_service_error"))
                    }

                }, { throwable -> // onError
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.requestContent))
                    } else {
                        Helpers.showTopMessage(findViewById(R.id.mainToolbar), localized("error_service_error"))
                    }

                    showProgress(false)
                }, {
                    // onComplete
                    showProgress(false)
                })
    }

    private fun showSuccessMessage() {

        showProgress(false)

        // The fade runs over 300 ms to full opacity. onAnimationStart first sets alpha 0 and makes
        // the view visible, so the fade starts from transparent.
        findViewById<View>(R.id.successView)?.animate()?.setDuration(300)?.alpha(1f)
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {

                        // Three seconds after the fade ends, closeScreen runs and skips the
                        // discard prompt, even though the request text is still filled in.
                        Handler().postDelayed({
                            closeScreen()
                        }, 3000)

                    }

                    override fun onAnimationStart(animator: Animator) {
                        findViewById<View>(R.id.successView)?.alpha = 0f
                        findViewById<View>(R.id.successView)?.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                })

    }

    private fun updateSendButtonView() {
        (findViewById<View>(R.id.actionSend) as TextView?)?.isEnabled = allowSendRequest()
    }

    private fun allowSendRequest(): Boolean {
        // A valid email with text "Hi" gives true. Whitespace-only text also counts as non-empty.
        return ValidationService.isEmailValid(getEmailText()).status == ValidationEnum.OK
                && getRequestText().length > 0
    }

    private fun getEmailText(): String {
        // A missing view or null text yields "", which fails both the email validation and the
        // length check.
        return (findViewById<View>(R.id.requestEmail) as EditText?)?.text?.toString() ?: ""
    }

    private fun getRequestText(): String {
        return (findViewById<View>(R.id.requestText) as EditText?)?.text?.toString() ?: ""
    }

}
