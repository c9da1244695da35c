package com.bradetia.FinalSurge.validation

import android.graphics.Color
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.Helpers

object ValidationService {

    /**
     * Checks whether the e-mail input value is valid.
     *
     * @param email e-mail input value.
     */
    fun isEmailValid(email: String): ValidationResult {
        // Matches the platform's built-in e-mail pattern, so an empty string fails here.
        return if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ValidationResult(ValidationEnum.FAILURE, "error_invalid_email".localized())
        }
        else {
            ValidationResult(ValidationEnum.OK)
        }
    }

    /**
     * Checks whether the Password input value is valid.
     *
     * @param password password input value.
     */
    fun isPasswordValid(password: String?): ValidationResult {
        // Null counts as valid, and only lengths 1 to 3 or an empty string fail.
        return if (password != null && password.length < 4) {
            ValidationResult(ValidationEnum.EMPTY, "error_password_short".localized())
        }
        else {
            ValidationResult(ValidationEnum.OK)
        }
    }

    /**
     * Checks whether the Password input value is valid on Registration Screen.
     *
     * @param password password input value.
     */
    fun isPasswordValidRegistration(password: String?): ValidationResult {
        // Null falls through to the strength check as an empty string, where it fails as
        // INCORRECT.
        if (password != null && password.length < 7) {
             return ValidationResult(ValidationEnum.EMPTY, "error_password_short".localized())
        }
        else if (!PasswordStrength().checkStrengthIsEnough(password ?: "")) {
            return ValidationResult(ValidationEnum.INCORRECT, "error_password_incorrect".localized())
        }
        else {
            return ValidationResult(ValidationEnum.OK)
        }
    }

    /**
     * Checks whether the reenter password input value is same as password.
     *
     * @param password password input value.
     * @param confirmPassword re-entered password input value
     */
    fun isConfirmPasswordValid(password: String?, confirmPassword: String?): ValidationResult {
        // A null on either side is treated as a match.
        return if (password != null && confirmPassword != null && confirmPassword != password) {
            ValidationResult(ValidationEnum.FAILURE, "error_invalid_confirmation_password".localized())
        }
        else {
            ValidationResult(ValidationEnum.OK)
        }

    }

    /**
     * Checks whether the given input value is valid.
     *
     * @param value given input value.
     */
    fun isFieldValid(value: String?): ValidationResult {
        return if (value != null && value.isNotEmpty()) {
            ValidationResult(ValidationEnum.OK)
        }
        else {
            ValidationResult(ValidationEnum.FAILURE)
        }
    }

    /**
     * Validate given field from the given type of validator service and also
     * manages layout and styles
     * @return true when the field value is valid.
     * @param field TextInputLayout of field.
     * @param type Validation service type.
     * @param defHint default hint of field, if its null then not setted hint value.
     * @param secondValue only for RePassword type, the value the field must be the same as.
     * @param isFS selects the text appearance styles and, when true,
     * also updates the text color and the valid-state icon of the field.
     * @param showError false keeps an invalid field in its default hint and style (checks while typing).
     */
    fun validateField(
        field: TextInputLayout,
        type: ValidationServiceType,
        defHint: String? = null,
        secondValue: String? = null,
        isFS: Boolean = true,
        showError: Boolean = true
    ): Boolean {
        val context = field.context
        val edt = field.editText
        // When editText is null this yields the text "null", not an empty string, so it is
        // non-empty and Text validation passes.
        val text = field.editText?.text.toString()
        val validationResult = when (type) {
            ValidationServiceType.Email -> {
                isEmailValid(text)
            }
            ValidationServiceType.Password -> {
                isPasswordValid(text)
            }
            ValidationServiceType.PasswordReg -> {
                isPasswordValidRegistration(text)
            }
            ValidationServiceType.RePassword -> {
                // Argument order matters: the field text is the confirmation, and secondValue is
                // the original password.
                isConfirmPasswordValid(secondValue, text)
            }
            ValidationServiceType.Text -> {
                isFieldValid(text)
            }
        }
        if (validationResult.status != ValidationEnum.OK) {
            // Empty invalid input, or a check made with showError = false, reverts to the default
            // hint and style instead of showing the error message.
            if (text.isEmpty() || !showError) {
                if (defHint != null) {
                    field.hint = defHint.localized()
                }

                field.setHintTextAppearance(getDefaultStyle(isFS))
            }
            else {
                // The error text takes the place of the hint, so the field has no separate error
                // line.
                field.hint = validationResult.message
                field.setHintTextAppearance(getErrorStyle(isFS))
                if (isFS) {
                    edt?.setTextColor(Helpers.getColor(context, R.color.primary))
                }
            }
            if (isFS) {
                // Clears the valid-state icon that an earlier successful check may have set.
                edt?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            return false
        }
        else {
            if (defHint != null) {
                field.hint = defHint.localized()
            }

            field.setHintTextAppearance(getDefaultStyle(isFS))
            if (isFS) {
                // An empty confirmation field counts as OK, so the valid icon is withheld until
                // text is typed.
                if (text.isEmpty() && type == ValidationServiceType.RePassword) {
                    edt?.setTextColor(Color.BLACK)
                }
                else {
                    edt?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_action_valid, 0)
                    edt?.setTextColor(Color.BLACK)
                }
            }
            return true
        }
    }

    private fun getDefaultStyle(isFS: Boolean): Int {
        return if (isFS) R.style.TextAppearance_App_TextInputLayout
            else R.style.Ironman_TextAppearance_App_TextInputLayout
    }

    private fun getErrorStyle(isFS: Boolean): Int {
        return if (isFS) R.style.TextAppearance_App_TextInputLayout_Inactive
            else R.style.Ironman_TextAppearance_App_TextInputLayout_Inactive
    }
}
