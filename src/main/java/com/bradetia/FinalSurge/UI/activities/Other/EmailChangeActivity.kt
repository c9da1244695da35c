/*
 * Lets the user submit a new email address together with their current password, starting from the
 * address passed in the "email" extra. The onChange callbacks on both fields feed validateEmail
 * and validatePassword. These set two flags, and updateSaveState turns them into the enabled state
 * and color of the toolbar save action. change() posts an EmailChange through userApi
 * asynchronously. On success it returns the new address as a RESULT_OK extra and leaves; otherwise
 * it restores the save action. Cancel routes through a bottom popup whose choice comes back in
 * onPopupAction.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.models.EmailChange
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.responseModels.EmailChangeSaveResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.validation.ValidationEnum
import com.bradetia.FinalSurge.validation.ValidationService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmailChangeActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {
    /**
     * True only when the email text validates and differs from the starting extra; saving also
     * needs isPasswordValid.
     */
    private var isEmailChanged = false

    private var isPasswordValid = false
    override fun getLayoutResource(): Int
        = R.layout.activity_change_email

    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.toolbar_title)?.text = "title_change_email".localized()
        findViewById<TextView>(R.id.toolbar_action_add)?.text = "action_save".localized()
        findViewById<TextView>(R.id.email_label).text = "prompt_email".localized()
        findViewById<TextView>(R.id.password_label).text = "prompt_current_password".localized()
        findViewById<TextView>(R.id.show_password).text = "action_show".localized()
        findViewById<EditText>(R.id.mPassword).hint = "prompt_current_password".localized()
        findViewById<EditText>(R.id.mEmail).setText(intent.getStringExtra("email"))
        findViewById<EditText>(R.id.mEmail).hint = "prompt_email".localized()
        val end = findViewById<EditText>(R.id.mEmail).text?.length

        if (end != null) {
            findViewById<EditText>(R.id.mEmail).setSelection(end)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.show_password).setOnClickListener{ showPassword()}
        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener { cancel() }
        findViewById<TextView>(R.id.toolbar_action_add).setOnClickListener { change() }
        findViewById<EditText>(R.id.mEmail).onChange { validateEmail(it) }
        findViewById<EditText>(R.id.mPassword).onChange { validatePassword(it) }
        updateSaveState()
    }

    private fun showPassword() {
        // Compares the exact inputType value; any value other than text class plus password
        // variation falls to the else branch, which restores that combination.
        if (findViewById<EditText>(R.id.mPassword)?.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT) {
            // Without the text class the field no longer masks the characters
            findViewById<EditText>(R.id.mPassword)?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            findViewById<TextView>(R.id.show_password).text = "action_hide".localized()
        } else {
            findViewById<EditText>(R.id.mPassword)?.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<TextView>(R.id.show_password).text = "action_show".localized()
        }
        // Puts the cursor after the last character again once the input type has been switched.
        findViewById<EditText>(R.id.mPassword)?.text?.length?.let { findViewById<EditText>(R.id.mPassword)?.setSelection(it) }
    }

    /**
     * MENU_CANCEL leaves the screen and MENU_ACCEPT runs the save; any other action is ignored.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            onBackPressed()
        } else if (action == AppConfig.MENU_ACCEPT) {
            change()
        }
    }

    /**
     * An enabled save action stands for valid unsaved edits, so only then does leaving ask for
     * confirmation with the CANCEL_CHANGES request code.
     */
    private fun cancel() {
        Helpers.hideInDialogKeyboard(window.decorView)
        if (findViewById<TextView>(R.id.toolbar_action_add).isEnabled) {
            val popupDialog = PopupBottomDialogFragment.configModal()
                    .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                    .setListener(this)
            popupDialog.show(supportFragmentManager)
        } else {
            onBackPressed()
        }
    }

    private fun change() {
        // Returning here, before progress or any button change, leaves the save action as it was.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.mEmail))
            return
        }

        showProgress(true)

        // Blocks a second tap while the request runs; updateSaveState on failure sets it enabled,
        // clickable and colored again.
        findViewById<TextView>(R.id.toolbar_action_add).isClickable = false

        findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this, R.color.gray))

        Helpers.hideInDialogKeyboard(window.decorView)
        // Sends both fields as typed, with no trimming.
        val emailChange = EmailChange()
        emailChange.newEmail = findViewById<EditText>(R.id.mEmail).text.toString()
        emailChange.password = findViewById<EditText>(R.id.mPassword).text.toString()

        val mService = ServiceGenerator().userApi
        val call = mService.changeEmail(emailChange)
        call.enqueue(object : Callback<EmailChangeSaveResponse> {
            override fun onResponse(call: Call<EmailChangeSaveResponse>, response: Response<EmailChangeSaveResponse>) {
                val changeEmailResponse = response.body()
                // A null body, such as on an error status, hides progress and restores the save
                // action.
                if (changeEmailResponse == null) {
                    ToastUtil.show("error_service_error".localized())
                    showProgress(false)
                    updateSaveState()
                } else {
                    // Both the body flag and the HTTP status must report success. For example, a
                    // 200 with isSuccess false shows errorDescription and keeps the user on the
                    // screen.
                    if (changeEmailResponse.isSuccess && response.isSuccessful) {
                        val intent = Intent()
                        // The returned address is read from the field when the response arrives,
                        // not when the request was sent.
                        intent.putExtra("email", findViewById<EditText>(R.id.mEmail).text.toString())
                        setResult(Activity.RESULT_OK, intent)
                        // The qualified this is needed because plain this here is the anonymous
                        // Callback.
                        this@EmailChangeActivity.onBackPressed()
                    } else {
                        ToastUtil.show(changeEmailResponse.errorDescription)
                        showProgress(false)
                        updateSaveState()

                    }
                }
            }

            // Every transport failure restores the save action, but only a NoConnectivityException
            // shows a message; other errors pass silently.
            override fun onFailure(call: Call<EmailChangeSaveResponse>, t: Throwable) {
                showProgress(false)
                updateSaveState()
                if (t is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById(R.id.mEmail))
                }
            }
        })
    }

    private fun dataIsChanged(): Boolean {
        return isEmailChanged && isPasswordValid
    }

    /**
     * The disabled branch sets only enabled and color and leaves isClickable as it was.
     */
    private fun updateSaveState() {
        if (dataIsChanged()) {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = true
            findViewById<TextView>(R.id.toolbar_action_add).isClickable = true
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this, R.color.primary))
        } else {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = false
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this, R.color.gray))
        }
    }

    private fun validatePassword(password: String) {
        // Only an OK status counts; any other ValidationEnum value disables saving.
        isPasswordValid = ValidationService.isPasswordValid(password).status == ValidationEnum.OK
        updateSaveState()

    }
    private fun validateEmail(email: String) {
        isEmailChanged = ValidationService.isEmailValid(email).status == ValidationEnum.OK
        if (email == intent.getStringExtra("email")) {
            isEmailChanged = false
        }
        updateSaveState()
    }
}
