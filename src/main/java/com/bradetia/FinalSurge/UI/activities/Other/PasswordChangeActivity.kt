/*
 * Lets the user change their password, checking the new and confirmation fields as they are typed
 * and showing the new password's strength in a segmented bar. Save is enabled only when all three
 * fields are filled and both checks pass. passwordValid and rePasswordValid hold the latest
 * validation results, which both updateSaveState and savePassword read. On save the checks run
 * again in order (field flags, old password format, network) before the UserApiService call. That
 * call runs off the main thread, and its result or error is shown as a top message on the main
 * thread.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.os.Bundle

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.PasswordChange
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.validation.PasswordStrength
import com.bradetia.FinalSurge.validation.ValidationEnum
import com.bradetia.FinalSurge.validation.ValidationService
import com.bradetia.FinalSurge.validation.ValidationServiceType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_password_change.*

class PasswordChangeActivity : KotlinBaseActivity() {
    private var apiService: UserApiService = ServiceGenerator().userApi

    // Results of the latest field validation; starting false keeps Save disabled until the fields
    // have been validated.
    private var passwordValid = false
    private var rePasswordValid = false

    private val passwordStrength = PasswordStrength()

    override fun getLayoutResource(): Int {
        return R.layout.activity_password_change
    }

    override fun updateLocaleStrings() {
        title = "title_change_password".localized()
        toolbar_action_add.text = "action_save".localized()
        current_label.hint = "prompt_current_password".localized()
        new_password_layout.hint = "prompt_new_password".localized()
        strength_label.text =
                String.format("msg_password_strength".localized(), 7)
        re_password_layout.hint = "prompt_retype_password".localized()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toggleToolbarAction(toolbar_actions_left, toolbar_action_cancel)
        toggleToolbarAction(toolbar_actions_right, toolbar_action_add)

        // Disable pull to refresh
        swipeContainer?.disableSwipe()

        toolbar_action_add.setOnClickListener {
            savePassword()
        }

        toolbar_action_cancel.setOnClickListener {
            onBackPressed()
        }

        edit_old_password.onChange { updateSaveState() }

        edit_new_password.onChange {
            validatePassword()
            updateStrengthBar(it)

            // Re-checks an already typed confirmation against the changed new password; an empty
            // confirmation is left unvalidated.
            if (edit_re_password!!.text.toString().isNotEmpty()) {
                validateRePassword()
            }

            updateSaveState()
        }

        edit_re_password.onChange {
            validateRePassword()
            updateSaveState()
        }

        // Sets the initial disabled state before any typing.
        updateSaveState()
    }

    private fun updateSaveState() {
        // Complete means all three fields are non-empty and both flags are true; any empty field
        // or failed check disables Save and greys its text.
        val isComplete =
                !(edit_old_password!!.text.toString().isEmpty() || edit_new_password!!.text.toString()
                        .isEmpty() || edit_re_password!!.text.toString()
                        .isEmpty() || !passwordValid || !rePasswordValid)

        if (isComplete) {
            toolbar_action_add!!.isEnabled = true
            toolbar_action_add!!.setTextColor(Helpers.getColor(this, R.color.primary))
        } else {
            toolbar_action_add!!.isEnabled = false
            toolbar_action_add!!.setTextColor(Helpers.getColor(this, R.color.gray))
        }
    }

    private fun savePassword() {
        Helpers.hideInDialogKeyboard(currentFocus)

        if (!passwordValid || !rePasswordValid) {
            // When the new password is valid the problem must be the confirmation, so that message
            // is picked; otherwise the password error is shown.
            val message = if (passwordValid) {
                "error_invalid_confirmation_password".localized()
            } else {
                "error_password_is_incorrect".localized()
            }

            Helpers.showTopMessage(swipeContainer, message, false)
            return
        }

        // Only the old password's format is checked here; a rejected change comes back as
        // isSuccess false and gets the same incorrect-password message.
        val res =
                ValidationService.isPasswordValid(edit_old_password!!.text.toString())
        if (res.status != ValidationEnum.OK) {
            Helpers.showTopMessage(swipeContainer, "error_password_is_incorrect".localized(), false)
            return
        }

        val net = Helpers.isNetworkConnected(baseContext)
        if (!net) {
            Helpers.showNoInternetFoundMessage(password_strength_bar)
            return
        }

        val change = PasswordChange()
        change.oldPassword = edit_old_password?.text.toString()
        change.newPassword = edit_new_password?.text.toString()

        // The request runs on a new thread and both callbacks run on the main thread, so they can
        // touch views. A NoConnectivityException gets the no-internet message, and other errors
        // show their localized message or, if that is null, toString().
        apiService.changePassword(change)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it.isSuccess) {
                    Helpers.showTopMessage(swipeContainer, "error_password_is_incorrect".localized(), false)
                } else {
                    Helpers.showTopMessage(swipeContainer, "msg_password_changed".localized(), true)
                }
            }, {
                if (it is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(password_strength_bar)
                } else {
                    Helpers.showTopMessage(swipeContainer, it.localizedMessage ?: it.toString(), false)
                }
            })
    }

    private fun validatePassword() {
        passwordValid = ValidationService.validateField(new_password_layout, ValidationServiceType.PasswordReg, "prompt_password")
    }

    private fun validateRePassword() {
        // Validates the confirmation against the current new password text.
        rePasswordValid = ValidationService.validateField(
                re_password_layout,
                ValidationServiceType.RePassword,
                "prompt_retype_password", edit_new_password.text.toString()
        )
    }

    private fun updateStrengthBar(password: String) {
        val strengthCount = passwordStrength.checkStrength(password)
        // Maps the strength score to a colour: 0 is the border colour, 1–2 primary, 3–4 warning, 5
        // or more success.
        val color = when (strengthCount) {
            0 -> R.color.borderBase
            1, 2 -> R.color.primary
            3, 4 -> R.color.warning
            else -> R.color.success
        }

        // Segments whose index is below the score take that colour and the rest keep the border
        // colour, while NONE leaves all of them at the border colour. For example, a score of 3
        // with five segments colours segments 0–2 warning and 3–4 border.
        for (i in 0 until password_strength_bar!!.childCount) {
            password_strength_bar!!.getChildAt(i).setBackgroundColor(
                    Helpers.getColor(
                            this,
                            if (strengthCount == PasswordStrength.NONE || i >= strengthCount) R.color.borderBase else color
                    )
            )
        }
    }
}
