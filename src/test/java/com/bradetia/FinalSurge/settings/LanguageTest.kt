/*
 * Checks that language files load into the app's texts. In one test the user picks English in user
 * preferences; in the other a file is loaded directly through LocaleManager and its placeholders
 * are rewritten to the %s form Java formatting uses.
 */
package com.bradetia.FinalSurge.settings

import com.bradetia.FinalSurge.UI.activities.Settings.SettingsUserPreferencesActivity
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.Language
import com.bradetia.FinalSurge.models.Translation
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LanguageTest : SettingsTest() {

    @Test
    fun choosingTheLanguageReloadsItsFile() {
        val prefs = workoutSettings("msg_user_preferences", SettingsUserPreferencesActivity::class.java)
        waitFor { prefs.mUser != null }
        tap(prefs, text("title_language"))
        // Stored translations are cleared first, so msg_help can only read Help again once the
        // chosen language's file has been reloaded.
        BaseDataRepository().clearResults(Translation::class.java)
        pick("English")
        // until advances the main looper on each check, so work the pick posts with a delay gets
        // to run.
        until { text("msg_help") == "Help" }
    }

    @Test
    fun placeholdersOfOtherPlatformsBecomeJavaOnes() {
        LocaleManager(RuntimeEnvironment.getApplication()).loadLanguageFile(Language("9", "Test", "xx"))
        // The file loaded for this language holds the string with another platform's placeholders,
        // and it must read back with both turned into %s.
        waitFor { text("msg_steps_left") == "%s steps, %s left" }
    }
}
