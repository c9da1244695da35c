/*
 * Pairs a validation status with a message, which is left empty when none is given.
 */
package com.bradetia.FinalSurge.validation

class ValidationResult(var status: ValidationEnum, var message: String) {
    constructor(status: ValidationEnum) : this(status, "")
}
