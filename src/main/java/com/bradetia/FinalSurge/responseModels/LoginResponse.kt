/*
 * Adds one User payload, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.User

class LoginResponse: Response() {
    var data: User? = null
        private set
}
