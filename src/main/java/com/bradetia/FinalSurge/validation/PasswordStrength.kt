/*
 * Rates a password by its length band plus one point each for a digit, a listed symbol, an
 * uppercase letter and a lowercase letter, and maps the total onto the level constants. A separate
 * pass/fail check requires length over 6, a digit and both letter cases.
 */
package com.bradetia.FinalSurge.validation

import java.util.Locale
import java.util.regex.Pattern

class PasswordStrength {

    companion object {
        const val NONE = 0
        const val VERY_WEAK = 1
        const val WEAK = 2
        const val STRONG = 3
        const val VERY_STRONG = 4
        const val SECURE = 5
        const val VERY_SECURE = 6
    }

    private val patterns = arrayOf(
    "^(?=.*[0-9]).*$",
    "^(?=.*[!@#%&\\-_=:;\"\'<>,`~\\*\\?\\+\\[\\]\\(\\)\\{\\}\\^\\$\\|\\\\\\.\\/]).*$"
    )

    private val patternsEnough = arrayOf(
        "^(?=.*[0-9]).*$",
    )


    fun checkStrength(password: String): Int {
        // Length sets the base score: for example, "abc12345X" (9 characters) starts at 3, gains a
        // point for the digit and one for each letter case, and reaches 6, which maps to SECURE.
        var c = NONE + when (password.length) {
            0 -> return NONE
            1, 2, 3, 4 -> VERY_WEAK
            5, 6, 7, 8 -> WEAK
            else -> STRONG
        }
        for (p in patterns) {
            if (Pattern.matches(p, password)) c++
        }
        // The password differs from its lowercase form only if it contains an uppercase letter;
        // the next line detects a lowercase letter the same way.
        if (password != password.lowercase(Locale.getDefault())) c++
        if (password != password.uppercase(Locale.getDefault())) c++
        return when (c) {
            0 -> NONE
            1, 2 -> VERY_WEAK
            3 -> WEAK
            4 -> STRONG
            5 -> VERY_STRONG
            6 -> SECURE
            else -> VERY_SECURE
        }
    }

    fun checkStrengthIsEnough(password: String): Boolean {
        var c = if (password.length > 6) 1 else 0
        for (p in patternsEnough) {
            if (Pattern.matches(p, password)) c++
        }
        if (password != password.lowercase(Locale.getDefault())) c++
        if (password != password.uppercase(Locale.getDefault())) c++
        if (c == 4) {
            return true
        }

        return false

    }

}
