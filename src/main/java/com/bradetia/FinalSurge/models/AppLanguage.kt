/*
 * Languages the app offers, each with a locale code, a display name and a fixed key.
 */
package com.bradetia.FinalSurge.models

enum class AppLanguage(val value: String) {
    English("en");

    val description: String
        get() = when (this) {
            English -> "English"
        }

    val key: String
        get() = when (this) {
            English -> "bcda30bd-3c85-46ac-992a-ee98d4f55323"
        }
}
