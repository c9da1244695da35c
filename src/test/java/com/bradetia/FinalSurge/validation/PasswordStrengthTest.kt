/*
 * Checks PasswordStrength's two checks: the yes-or-no sign-up rule and the graded strength level.
 * The instance is stateless across calls, so one is shared by both tests.
 */
package com.bradetia.FinalSurge.validation

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordStrengthTest {

    private val strength = PasswordStrength()

    @Test
    fun signUpPasswordNeedsLengthDigitAndBothCases() {
        assertTrue(strength.checkStrengthIsEnough("Runner12"))
        // Six characters fail even with a digit and both cases, while eight pass, so the minimum
        // length lies between them.
        assertFalse(strength.checkStrengthIsEnough("Run12a"))
        // Each of these three lacks one kind of character: a digit, an upper-case letter or a
        // lower-case letter.
        assertFalse(strength.checkStrengthIsEnough("Runnerab"))
        assertFalse(strength.checkStrengthIsEnough("runner12"))
        assertFalse(strength.checkStrengthIsEnough("RUNNER12"))
    }

    @Test
    fun strengthGrowsWithLengthAndCharacterKinds() {
        assertEquals(PasswordStrength.NONE, strength.checkStrength(""))
        assertEquals(PasswordStrength.VERY_WEAK, strength.checkStrength("abcd"))
        // Nine characters of two kinds (lower case and a digit) reach VERY_STRONG, while four
        // lower-case letters are VERY_WEAK.
        assertEquals(PasswordStrength.VERY_STRONG, strength.checkStrength("abcdefgh1"))
        // Ten characters using all four kinds (upper, lower, digit, symbol) reach the top level.
        assertEquals(PasswordStrength.VERY_SECURE, strength.checkStrength("Abcdefgh1!"))
    }
}
