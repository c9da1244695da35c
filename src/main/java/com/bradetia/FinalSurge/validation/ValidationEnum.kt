/*
 * Status codes for a ValidationResult: OK means the check passed, and the other values mean it
 * failed.
 */
package com.bradetia.FinalSurge.validation

enum class ValidationEnum {
    OK,
    FAILURE,
    EMPTY,
    INCORRECT
}
