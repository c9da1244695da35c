/*
 * Runs the sign-up screen: it localizes the labels, checks each field as the user types, and
 * enables the sign-up button only when the first name, last name, email, password, matching
 * confirmation and consent checkbox all pass. Each check stores its result in a boolean field and
 * then calls updateButtonState, so the button follows the latest results. Time zones come from
 * BaseDataRepository, or from the network when it is empty, and the device's zone is preselected.
 * The time-zone picker and the consent dialog report back through the two listener interfaces.
 * register sends a RegisterUser request and on success hands the credentials to
 * OnUserRegisteredListener; all Rx subscriptions live in disposables until the view is destroyed.
 */
package com.bradetia.FinalSurge.UI.fragments.Auth

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectTimeZoneFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.prepareLinks
import com.bradetia.FinalSurge.extensions.setupLinks
import com.bradetia.FinalSurge.network.BasicApiService
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.TextUtils
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.validation.PasswordStrength
import com.bradetia.FinalSurge.validation.ValidationService
import com.bradetia.FinalSurge.validation.ValidationServiceType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_signup.*

class SignupFragment : KotlinBaseFragment(),
    SelectTimeZoneFragment.TimeZoneListener, ModalDialogFragment.ModalDialogListener {

    private var baseDataRepository = BaseDataRepository()
    // Each of these flags holds the last result of its field's check and is read only through
    // dataIsValid; all of them start false, so the button starts disabled.
    private var emailValid: Boolean = false
    private var firstNameValid: Boolean = false
    private var lastNameValid: Boolean = false
    // Set in onAttach to the context if it implements the interface, otherwise null, in which case
    // a successful registration calls nothing.
    var mListener: OnUserRegisteredListener? = null
    private var passwordValid: Boolean = false
    private var rePasswordValid: Boolean = false
    // Key of the chosen zone, sent with the request; it is not part of dataIsValid, so
    // registration can proceed while it is still null.
    private var selectedTimeZone: String? = null
    // Tracks whether the password is currently shown in plain text; showPassword flips it after
    // switching the input type.
    private var showPassword: Boolean = false
    private var showRePassword: Boolean = false
    private val disposables = CompositeDisposable()

    interface OnUserRegisteredListener {
        fun userLogin(email: String, password: String)
    }

    // Used by register only; loadTimeZones builds its own ServiceGenerator instead of using this
    // field.
    var apiService: BasicApiService = ServiceGenerator().basicApi

    private val passwordStrength = PasswordStrength()

    // Filled in onViewCreated, so it is null before the view exists; every use goes through a safe
    // call or a non-null assertion.
    var authActivity: AuthActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_signup,container,false)
    }

    override fun onDestroyView() {
        // Disposes pending requests first, so their callbacks, which touch the layout's views,
        // cannot run after the view is gone.
        disposables.clear()
        showProgress(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authActivity = activity as AuthActivity?
        authActivity?.title = localized("title_create_account")

        signup_label.text = localized("msg_create_account")
        first_name.hint = localized("prompt_first_name")
        last_name.hint = localized("prompt_last_name")
        email.hint = localized("prompt_email")
        timezone_label.text = localized("prompt_time_zone")
        spinner.hint = localized("prompt_select_one")
        password.hint = localized("prompt_password")
        show_password.text = localized("action_show")

        // The number 7 is only inserted as text into the localized message; the password check
        // itself uses ValidationServiceType.PasswordReg.
        val passwordLength = 7.toString()
        forgot_password.text = localized("msg_password_strength").format(passwordLength)

        re_password.hint = localized("prompt_retype_password")
        show_re_password.text = localized("action_show")
        sign_up_button.text = localized("action_sign_up")
        log_in_link.text = localized("action_login")

        agreementText.text = localized("action_agree_gdpr")

        // Each triple pairs an opening and a closing regex pattern with a target address;
        // prepareLinks turns the localized terms text and these triples into the displayed message
        // and the URLs that setupLinks attaches.
        val links = listOf(
                Triple("\\[\\[\\[", "\\]\\]\\]", "https://log.trainlog.example/app/privacyterms#privacy"),
                Triple("\\{\\{\\{", "\\}\\}\\}", "https://log.trainlog.example/app/privacyterms")
        )
        val (message, urls) = prepareLinks(localized("msg_registration_terms_acceptance"), links)
        simple_text_1.text = message

        (simple_text_1 as TextView).setupLinks(urls)

        edit_first_name.onChange {
            firstNameValid = ValidationService.validateField(first_name, ValidationServiceType.Text)
            updateButtonState()
        }
        edit_last_name.onChange {
            lastNameValid = ValidationService.validateField(last_name, ValidationServiceType.Text)
            updateButtonState()
        }

        // The no-whitespace filter is used on the email and both password fields, so their text is
        // sent as typed, while the names are trimmed in register.
        edit_email.filters = arrayOf(TextUtils.noWhiteSpaceFilter())
        edit_email.onChange {
            validateEmail()
        }
        edit_password.filters = arrayOf(TextUtils.noWhiteSpaceFilter())
        edit_password.onChange {
            val password = it.trim().toString()
            validatePassword()
            updateStrengthBar(password)
            // A password change re-checks the confirmation, so a match found earlier is tested
            // again against the new password; this is skipped while the confirmation is still
            // empty.
            if (edit_re_password.text.toString().isNotEmpty()) {
                validateRePassword()
            }
        }
        edit_re_password.filters = arrayOf(TextUtils.noWhiteSpaceFilter())
        edit_re_password.onChange {
            validateRePassword()
        }
        sign_up_button.setOnClickListener {
            register()
        }
        show_password.setOnClickListener {
            showPassword()
        }
        spinner.setOnClickListener {
            openDialog()
        }
        log_in_link.setOnClickListener {
            showLoginForm()
        }
        show_re_password.setOnClickListener {
            showRePassword()
        }
        // register runs for every editor action but returns at once unless dataIsValid is true;
        // the listener reports the event as handled only for the Done action.
        edit_re_password.setOnEditorActionListener { v, actionId, event ->
            register()
            actionId == EditorInfo.IME_ACTION_DONE
        }
        agreementText.setOnClickListener {
            showAgreementMessage()
        }
        isGPDREnabledLayout.setOnClickListener {
            showAgreementMessage()
        }
        // With zones cached, the index from Helpers.getDeviceTimeZone prefills both the label and
        // selectedTimeZone, and the check icon marks the picker as filled; otherwise the same
        // prefill happens in loadTimeZones' completion callback.
        if (BaseDataRepository().timeZones.isEmpty()) {
            showProgress(true)
            loadTimeZones()
        } else {
            spinner.text = baseDataRepository.timeZones[Helpers.getDeviceTimeZone(baseDataRepository.timeZones)].getTimeZoneGmtWithName()
            spinner.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_action_valid,0)
            selectedTimeZone = baseDataRepository.timeZones[Helpers.getDeviceTimeZone(baseDataRepository.timeZones)].key
        }

        updateButtonState()

        // Reloads the saved map of email to consent under the activity's KEY, so consent accepted
        // earlier is kept when onDialogButtonClick saves the map again.
        if (PreferencesService.getSavedObject(authActivity?.KEY!!, HashMap<String, Boolean>().javaClass) != null) {
            userMap = PreferencesService.getSavedObject(authActivity?.KEY!!, HashMap<String, Boolean>().javaClass)!!
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as? OnUserRegisteredListener
        } catch (e: ClassCastException) {
            throw ClassCastException(authActivity!!.toString() + " must implement OnUserRegisteredListener")
        }
    }

    // Maps an email address to whether its owner accepted the data consent; onDialogButtonClick
    // writes it and saves the whole map.
    private var userMap = HashMap<String, Boolean>()

    private fun showAgreementMessage() {
        ModalDialogFragment.configModal(
                localized("msg_personal_data_consent"),
                localized("msg_personal_data_consent_text"),
                localized("action_agree"),
                localized("action_cancel")
        )
                .setLink("https://log.trainlog.example/app/privacyterms#privacy")
                .setListener(this)
                .show(childFragmentManager)
    }

    // Accept records consent for the email currently typed, saves the map and checks the box;
    // Cancel unchecks it. Both re-run updateButtonState, since the checkbox is one of the
    // conditions in dataIsValid.
    override fun onDialogButtonClick(action: ModalDialogFragment.Action, fragment: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {

        when (action) {
            ModalDialogFragment.Action.Accept -> {
                userMap[edit_email.text.toString()] = true
                PreferencesService.saveObject(authActivity?.KEY!!, userMap)
                isGPDREnabled.isChecked = true
                updateButtonState()
            }
            ModalDialogFragment.Action.Cancel -> {
                isGPDREnabled.isChecked = false
                updateButtonState()
            }
            else -> {
            }
        }
    }

    private fun showPassword() {
        if (!showPassword) {
            // Without a text class the variation is not treated as a password, so the text is shown
            edit_password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            show_password.text = localized("action_hide")
        } else {
            edit_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            show_password.text = localized("action_show")
        }
        showPassword = !showPassword
    }

    private fun showRePassword() {
        if (!showRePassword) {
            // Without a text class the variation is not treated as a password, so the text is shown
            edit_re_password.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            show_re_password.text = localized("action_hide")
        } else {
            edit_re_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            show_re_password.text = localized("action_show")
        }
        showRePassword = !showRePassword
    }

    private fun updateStrengthBar(password: String) {

        val strength = passwordStrength.checkStrength(password)
        // Scores 1 and 2 use the primary color, 3 and 4 use warning, and any other nonzero score
        // uses success.
        val color: Int = when (strength) {
            0 -> R.color.borderBase
            1 -> R.color.primary
            2 -> R.color.primary
            3 -> R.color.warning
            4 -> R.color.warning
            else -> R.color.success
        }

        // The first strength bars get the color and the rest stay at the base color. For example,
        // a score of 3 with five bars colors bars 0, 1 and 2 with warning and leaves bars 3 and 4
        // at borderBase; PasswordStrength.NONE leaves every bar at the base color.
        for (i in 0 until password_strength_bar.childCount) {
            val bar = password_strength_bar.getChildAt(i)
            val newColor = Helpers.getColor(context, if (strength == PasswordStrength.NONE || i >= strength) R.color.borderBase else color)

            bar.setBackgroundColor(newColor)
        }
    }

    private fun showLoginForm() {
        // When the activity was opened on sign-up, the login screen is pushed as a new fragment;
        // otherwise going back returns to the fragment that opened this one.
        if (authActivity?.requestedFragment == "signup") {
            openFragment(com.finalsurge.runtracker.R.id.container, LoginFragment(), true)
        } else {
            authActivity?.onBackPressed()
        }
    }

    private fun openDialog() {
        // The picker opens even when offline, and the Wi-Fi dialog is shown on top of it.
        showTimeZoneDialog()
        //Show WiFi message
        if (!Helpers.isNetworkConnected(context)) {
            authActivity?.showWiFiDialog()
        }
    }

    private fun loadTimeZones() {
        disposables.add(ServiceGenerator().basicApi.timeZones()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { timeZoneList ->
                            val baseDataRepository = BaseDataRepository()
                            baseDataRepository.clearTimeZones()
                            baseDataRepository.saveTimeZones(timeZoneList.list)
                            showProgress(false)
                        },
                        { error ->
                            showProgress(false)
                            ToastUtil.show(error.message)
                        },
                        {
                            spinner.text = baseDataRepository.timeZones[Helpers.getDeviceTimeZone(baseDataRepository.timeZones)].getTimeZoneGmtWithName()
                            spinner.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_action_valid,0)
                            selectedTimeZone = baseDataRepository.timeZones[Helpers.getDeviceTimeZone(baseDataRepository.timeZones)].key
                        }
                ))
    }

    private fun showTimeZoneDialog() {
        // fragmentManager is null once the fragment is detached, and then no dialog is shown.
        val fm = fragmentManager
        if (fm != null) {
            // The current label is passed in, so the picker opens with the present choice.
            SelectTimeZoneFragment.configToTimeZones(spinner.text.toString())
                    .setRequestCode(SignupFragment.CODE_TIME_ZONE)
                    .setListener(this)
                    .setModalTitle(localized("prompt_time_zone"))
                    .show(fm)
        }
    }


    private fun validateEmail() {
        emailValid = ValidationService.validateField(email, ValidationServiceType.Email, "prompt_email")
        updateButtonState()
    }

    private fun validatePassword() {
        passwordValid = ValidationService.validateField(password, ValidationServiceType.PasswordReg, "prompt_password")
        updateButtonState()
    }

    private fun validateRePassword() {
        // The confirmation is checked against the raw password text, which cannot hold whitespace
        // because of the input filter.
        rePasswordValid = ValidationService.validateField(re_password, ValidationServiceType.RePassword, "prompt_retype_password", edit_password.text.toString())
        updateButtonState()
    }

    private fun dataIsValid(): Boolean {
        return firstNameValid && lastNameValid && emailValid && passwordValid && rePasswordValid && isGPDREnabled.isChecked
    }

    private fun updateButtonState() {
        sign_up_button.isEnabled = dataIsValid()
    }

    private fun register() {
        // The validity check is repeated here because the editor action listener calls register
        // whether or not the button is enabled.
        if (!dataIsValid()) return
        if (!Helpers.isNetworkConnected(context)) {
            authActivity?.showWiFiDialog()
            return
        }
        showProgress(true)
        disposables.add(apiService.registerUser(RegisterUser(
                edit_email.text.toString(),
                edit_password.text.toString(),
                edit_first_name.text.trim().toString(),
                edit_last_name.text.trim().toString(),
                selectedTimeZone)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->

                            if (response.isSuccess) {
                                // On success the progress indicator stays visible and the same
                                // email and password are passed on so the listener can log in;
                                // only the failure paths hide it.
                                mListener?.userLogin(edit_email.text.toString(), edit_password.text.toString())
                            } else {
                                showProgress(false)
                                authActivity?.showSnackbar(response.errorDescription, 3)
                            }
                        },
                        { throwable ->
                            showProgress(false)
                            authActivity?.showSnackbar(throwable.localizedMessage ?: "", 5)
                        }
                ))
    }

    override fun addToTimeZoneListener(fragment: SelectTimeZoneFragment?) {
        // Only a result tagged with CODE_TIME_ZONE updates the selection, and any picker that
        // reports back is dismissed afterwards.
        if (fragment != null && fragment.requestCode == CODE_TIME_ZONE) {
            selectedTimeZone = fragment.timeZone!!.key
            spinner.text = fragment.timeZone!!.getTimeZoneGmtWithName()
            spinner.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_action_valid,0)
            updateButtonState()
        }
        fragment?.dismiss()
    }
    companion object {
        /**
         * Request code that tags the time-zone picker opened by showTimeZoneDialog and is checked
         * in addToTimeZoneListener.
         */
        const val CODE_TIME_ZONE = 100
    }


}
