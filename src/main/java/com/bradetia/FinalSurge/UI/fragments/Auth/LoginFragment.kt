/*
 * Shows the sign-in screen, checks the email and password as they are typed, and passes valid
 * credentials to the hosting activity through OnUserLoginListener. onViewCreated sets the
 * localized texts, wires the listeners, fills in the last email and loads a per-email consent map
 * from preferences under the activity's KEY. login goes ahead only when both validity flags are
 * true and the network is up. An email that is missing from the map, or mapped to false, first
 * opens the consent dialog, and onDialogButtonClick records acceptance, saves the map and then
 * starts the login.
 */
package com.bradetia.FinalSurge.UI.fragments.Auth

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.prepareLinks
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.setupLinks
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.validation.ValidationService
import com.bradetia.FinalSurge.validation.ValidationServiceType

/**
 * Needed because the map loaded from preferences is cast to HashMap<String, Boolean> without its
 * key and value types being checked.
 */
@Suppress("UNCHECKED_CAST")
class LoginFragment : KotlinBaseFragment(), ModalDialogFragment.ModalDialogListener {

    // Fields
    var mListener: OnUserLoginListener? = null
    var authActivity: AuthActivity? = null
    /**
     * Holds which state the show/hide toggle is in; showPassword() reads it to pick the input type
     * and label, then flips it.
     */
    private var showPassword = false
    /**
     * Set by validateEmail and validatePassword; both must be true before the button is enabled
     * and before login() goes on.
     */
    private var emailValid = false
    private var passwordValid = false
    // Per-email flag telling whether the personal data consent was accepted
    private var userMap = hashMapOf<String, Boolean>()

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Stays null when the context does not implement the interface, and then every
            // mListener?.userLogin call below does nothing.
            mListener = context as? OnUserLoginListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$authActivity must implement OnUserLoginListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The KEY for the consent map and the requestedFragment value used by showSignupForm both
        // come from this activity.
        authActivity = activity as AuthActivity?
        authActivity?.setTitle(localized("title_login"))

        requireView().findViewById<TextInputLayout>(R.id.email).hint = localized("prompt_email")
        requireView().findViewById<TextInputLayout>(R.id.password).hint = localized("prompt_password")
        requireView().findViewById<TextView>(R.id.show_password).text = localized("action_show")
        requireView().findViewById<TextView>(R.id.forgot_password).text = localized("action_forgot_password")
        requireView().findViewById<Button>(R.id.log_in_button).text = localized("action_login")
        requireView().findViewById<TextView>(R.id.sign_up_link).text = localized("action_sign_up")

        // Each Triple holds a start marker, an end marker and a target address. The markers are
        // escaped regex patterns, so three literal brackets or three literal braces surround each
        // linked span in the localized message.
        val linksData = arrayOf(
                Triple(first = "\\[\\[\\[", second = "\\]\\]\\]", third = "https://portal.example/app/privacyterms#privacy"),
                Triple(first = "\\{\\{\\{", second = "\\}\\}\\}", third = "https://portal.example/app/privacyterms")
        )

        val linkedText = prepareLinks(localized("msg_logging_terms_acceptance"), linksData.toList())

        // The pair's first part becomes the label text, and its second part is passed to
        // setupLinks on the same view.
        linkedText.let { (cleared, links) ->
            requireView().findViewById<TextView>(R.id.simple_text_1).text = cleared
            requireView().findViewById<TextView>(R.id.simple_text_1).setupLinks(links)
        }

        (view.findViewById<View>(R.id.log_in_button) as Button).setOnClickListener { login() }
        (view.findViewById<View>(R.id.show_password) as TextView).setOnClickListener { showPassword() }
        (view.findViewById<View>(R.id.forgot_password) as TextView).setOnClickListener { showPasswordRecoveryForm() }
        (view.findViewById<View>(R.id.sign_up_link) as TextView).setOnClickListener { showSignupForm() }

        (view.findViewById<View>(R.id.edit_email) as EditText).onChange { validateEmail() }
        (view.findViewById<View>(R.id.edit_password) as EditText).onChange { validatePassword() }
        (view.findViewById<View>(R.id.edit_password) as EditText).setOnEditorActionListener { _: TextView?, id: Int, _: KeyEvent? ->
            login()
            // login() runs for any editor action, but the action is reported as handled only for
            // IME_ACTION_DONE.
            id == EditorInfo.IME_ACTION_DONE
        }

        // A null saved email throws here. An empty one leaves the field blank.
        val userEmail = preferencesService.currentUserEmail ?: throw NullPointerException()
        if (userEmail.isNotEmpty()) {
            (view.findViewById<View>(R.id.edit_email) as EditText).setText(userEmail)
        }

        // The map is replaced only when something is stored under KEY; otherwise the empty map
        // from the field initializer stays. A null activity throws on either read.
        if (PreferencesService.getSavedObject(authActivity?.KEY
                        ?: throw NullPointerException(), HashMap::class.java) != null) {
            userMap = (PreferencesService.getSavedObject(authActivity?.KEY
                    ?: throw NullPointerException(), HashMap::class.java)
                    ?: throw NullPointerException()) as HashMap<String, Boolean>
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs the password check again on each resume, so passwordValid and the button match what
        // the field holds now.
        validatePassword()
    }

    override fun onDialogButtonClick(action: ModalDialogFragment.Action, fragment: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {
        when (action) {
            ModalDialogFragment.Action.Accept -> {
                // Acceptance is stored for the email as the field reads now, the whole map is
                // saved, and only then is the login sent. Any other action leaves the false entry
                // that login() wrote.
                userMap[(requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString()] = true
                PreferencesService.saveObject(authActivity?.KEY ?: throw NullPointerException(), userMap)
                showProgress(true)
                mListener?.userLogin((requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString(), (requireView().findViewById<View>(R.id.edit_password) as EditText).text.toString())
            }
            else -> {

            }
        }
    }

    // Private
    interface OnUserLoginListener {
        fun userLogin(email: String, password: String)
    }

    /**
     * Passes this fragment as the listener, so the user's choice comes back through
     * onDialogButtonClick.
     */
    private fun showAgreementMessage() {
        ModalDialogFragment.configModal(localized("msg_personal_data_consent"), localized("msg_personal_data_consent_text"), localized("action_agree"), localized("action_cancel")).setLink("https://portal.example/app/privacyterms#privacy").setListener(this).show(childFragmentManager)
    }

    private fun login() {
        // The checks run in this order: field flags, then network, then consent.
        if (!dataIsValid()) return
        if (!Helpers.isNetworkConnected(context)) {
            authActivity?.showWiFiDialog()
            return
        }
        // On the first attempt for an email, the email is saved as false before the dialog opens,
        // so a later attempt takes the else branch even if the dialog was cancelled. Example: a
        // new address gets false and the dialog opens; on Accept it becomes true and the login
        // goes on.
        if (!userMap.containsKey((requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString())) {
            userMap[(requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString()] = false
            PreferencesService.saveObject(authActivity?.KEY ?: throw NullPointerException(), userMap)
            showAgreementMessage()
        } else {
            // Only a stored true skips the dialog; a stored false opens it again.
            if (userMap[(requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString()] == true) {
                PreferencesService.saveObject(authActivity?.KEY ?: throw NullPointerException(), userMap)
                showProgress(true)
                mListener?.userLogin((requireView().findViewById<View>(R.id.edit_email) as EditText).text.toString(), (requireView().findViewById<View>(R.id.edit_password) as EditText).text.toString())
            } else {
                showAgreementMessage()
            }
        }
    }

    private fun showPassword() {
        if (!showPassword) {
            (requireView().findViewById<View>(R.id.edit_password) as EditText).inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            (requireView().findViewById<View>(R.id.show_password) as TextView).text = localized("action_hide")
        } else {
            (requireView().findViewById<View>(R.id.edit_password) as EditText).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            (requireView().findViewById<View>(R.id.show_password) as TextView).text = localized("action_show")
        }
        // Flipped after the view is updated, so the first tap takes the first branch.
        showPassword = !showPassword
    }

    private fun showPasswordRecoveryForm() {
        openFragment(com.finalsurge.runtracker.R.id.container, PasswordRecoveryFragment(), true)
    }

    private fun showSignupForm() {
        // When the activity was opened for login, signup is opened on top with a back-stack entry.
        // Otherwise the back action is used instead of opening a new signup screen.
        if (authActivity?.requestedFragment == "login") {
            openFragment(com.finalsurge.runtracker.R.id.container, SignupFragment(), true)
        } else {
            authActivity?.onBackPressed()
        }
    }

    private fun validateEmail() {
        // Checks the field inside this layout as an email, then updates the button from the new
        // flag.
        emailValid = ValidationService.validateField((requireView().findViewById<View>(R.id.email) as TextInputLayout), ValidationServiceType.Email, "prompt_email")
        updateButtonState()
    }

    private fun validatePassword() {
        passwordValid = ValidationService.validateField((requireView().findViewById<View>(R.id.password) as TextInputLayout), ValidationServiceType.Password, "prompt_password")
        updateButtonState()
    }

    /**
     * Reads only the cached flags, so it reflects the last time each validator ran, not a fresh
     * check of the fields.
     */
    private fun dataIsValid(): Boolean {
        return emailValid && passwordValid
    }

    private fun updateButtonState() {
        (requireView().findViewById<View>(R.id.log_in_button) as Button).isEnabled = dataIsValid()
    }
}
