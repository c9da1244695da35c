/*
 * Drives a password-reset screen. After inflating its layout, it fills the labels with localized
 * strings, wires the send button, the keyboard action and text changes on the email field, and
 * prefills the email stored in preferences. Each edit revalidates the address through
 * ValidationService, and the send button is enabled only while the shared emailValid flag is true.
 * Sending checks the network, shows progress and calls passwordReset, then answers with a
 * confirmation dialog or a snackbar. The subscription is kept so onDestroyView can dispose of it.
 */
package com.bradetia.FinalSurge.UI.fragments.Auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.textfield.TextInputLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.network.BasicApiService
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.validation.ValidationService
import com.bradetia.FinalSurge.validation.ValidationServiceType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PasswordRecoveryFragment : KotlinBaseFragment() {

    /**
     * Public and mutable, so the service used by resetPassword can be replaced before a request is
     * made.
     */
    var apiService: BasicApiService = ServiceGenerator().basicApi

    /**
     * Holds the in-flight reset request so onDestroyView can cancel it; it is overwritten on each
     * send.
     */
    private var resetDisposable: Disposable? = null

    var authActivity: AuthActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_password_recovery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast gives null when no activity is attached, and every later use goes through ?. on
        // this field.
        authActivity = activity as AuthActivity?
        authActivity?.title = "title_forgot_password".localized

        requireView().findViewById<TextView>(R.id.recovery_help_label).text = "msg_forgot_password_explanation".localized
        requireView().findViewById<TextInputLayout>(R.id.email).hint = "prompt_email".localized
        requireView().findViewById<Button>(R.id.password_recovery_button).text = "action_send_request".localized
        requireView().findViewById<TextView>(R.id.log_in_link).text = "action_login".localized

        requireView().findViewById<Button>(R.id.password_recovery_button).setOnClickListener {
            resetPassword()
        }

        requireView().findViewById<TextView>(R.id.log_in_link).setOnClickListener {
            showLoginForm()
        }

        // Revalidates on every text change, so the button state follows the input as it is typed.
        requireView().findViewById<EditText>(R.id.edit_email).onChange {
            validateEmail()
        }

        requireView().findViewById<EditText>(R.id.edit_email).setOnEditorActionListener(TextView.OnEditorActionListener { _, id, _ ->
            resetPassword()
            // Tries to send on any editor action, but reports the event as consumed only for Done,
            // so other actions keep their default handling.
            id == EditorInfo.IME_ACTION_DONE
        })

        // A stored non-empty email is treated as valid without running the validator, so the
        // button is enabled at once.
        val email = preferencesService.currentUserEmail!!
        if (email.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.edit_email).setText(email)
            emailValid = true
            updateButtonState()
        }
    }

    private fun resetPassword() {
        // The keyboard action reaches this method even though the button is disabled, so the flag
        // is checked again here.
        if (!emailValid) return

        // When offline, the activity's Wi-Fi dialog is shown and no request is sent.
        if (!Helpers.isNetworkConnected(context)) {
            authActivity?.showWiFiDialog()
            return
        }

        showProgress(true)

        val email =  requireView().findViewById<EditText>(R.id.edit_email)?.text.toString()
        // The request runs on the IO scheduler, and its callbacks return on the main thread, where
        // views and dialogs may be touched.
        resetDisposable = apiService.passwordReset(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    showProgress(false)
                    // On success, a non-cancelable dialog confirms the request, and its OK button
                    // clears the email field.
                    if (response.isSuccess) {
                    val builder = authActivity?.let { AlertDialog.Builder(it) }
                    builder?.setCancelable(false)
                    builder?.setMessage("msg_forgot_password_success".localized)
                    builder?.setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                        requireView().findViewById<EditText>(R.id.edit_email)?.setText("")
                    }

                    val alertDialog = builder?.create()
                    alertDialog?.show()
                    // Dialog buttons exist only after show(), so the positive button is stretched
                    // to full width at this point.
                    val btnPositive = alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
                    val layoutParams = btnPositive?.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    btnPositive.layoutParams = layoutParams

                } else {
                    // A failure reported by the server is shown with its description for duration
                    // 3.
                    showSnackbar(response.errorDescription, 3)
                }
            }, {
                showProgress(false)
                // Transport or other errors use the longer duration 5 and are shown only when the
                // throwable carries a message.
                it.message?.let { it1 -> showSnackbar(it1, 5) }
            })
    }

    private fun showLoginForm() {
        // Goes back to the login form through the activity's back handling.
        authActivity?.onBackPressed()
    }

    override fun onDestroyView() {
        // Cancels a pending reset so its callbacks, which call requireView, don't run once the
        // view is gone.
        resetDisposable?.dispose()
        resetDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Hides a progress indicator that may still be visible if the fragment is destroyed
        // mid-request.
        showProgress(false)
        super.onDestroy()
    }

    private fun validateEmail() {
        // The validator receives the TextInputLayout and the "prompt_email" key, and its result
        // becomes the new flag value.
        emailValid = ValidationService.validateField(requireView().findViewById<TextInputLayout>(R.id.email), ValidationServiceType.Email, "prompt_email")
        updateButtonState()
    }

    private fun updateButtonState() {
        requireView().findViewById<Button>(R.id.password_recovery_button).isEnabled = emailValid
    }

    companion object {
        /**
         * Because it is in the companion object, this value is shared by every instance and
         * outlives view recreation; it is not reset per screen.
         */
        private var emailValid: Boolean = false
    }
}
