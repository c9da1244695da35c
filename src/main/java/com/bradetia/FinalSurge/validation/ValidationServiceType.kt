/*
 * Selects which check ValidationService.validateField runs on the text of a field.
 */
package com.bradetia.FinalSurge.validation

enum class ValidationServiceType {
    Text,
    Email,
    Password,
    PasswordReg,
    RePassword
}
