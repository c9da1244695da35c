package com.bradetia.FinalSurge.UI.activities.Auth

import android.content.Intent
import android.os.Bundle

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.Translation
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.BaseDataRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * Launcher screen. While no translation is stored (a fresh install) it first loads the languages
 * and the file of the app's language, as signing in does, since the intro and sign-in screens
 * show its texts; offline or on a server error it goes on without them. A signed-in user (a saved
 * token and a stored User) goes on to MainActivity, which gets the start tab and the notification
 * payload this screen was opened with; everyone else goes to IntroActivity.
 */
class SplashActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val realm = Realm.getDefaultInstance()
        // One stored translation is enough to count. The instance is closed at once because only
        // this check needs it.
        val hasTranslations = realm.where(Translation::class.java).findFirst() != null
        realm.close()
        if (hasTranslations) startNextScreen() else loadLanguageFile()
    }

    private fun loadLanguageFile() {
        val localeManager = LocaleManager(this)
        ServiceGenerator().basicApi.languages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val c = BaseDataRepository()
                // The stored languages are replaced as a whole, not merged.
                c.clearLanguages()
                response.data?.let { it1 -> c.saveLanguages(it1) }
                // The saved rows are written asynchronously, so the language is taken from the answer.
                val language = response.data?.firstOrNull { it.abbreviation == localeManager.language }
                // Both callbacks of loadLanguageFile move on, so a failed file load still leaves
                // the splash. A language missing from the answer skips the file.
                if (language != null) localeManager.loadLanguageFile(language, { startNextScreen() }) { startNextScreen() }
                else startNextScreen()
            }, { startNextScreen() })
    }

    private fun startNextScreen() {
        // Both a non-empty token and a stored User are needed; either one alone goes to the intro.
        val isLoggedIn = XAppToken.sharedAppToken.token.isNotEmpty() && userRepository.user != null

        val nextIntent = if (isLoggedIn) {
            Intent(this, MainActivity::class.java).apply {
                // startTab holds a menu item id; 0 leaves MainActivity on its home tab.
                putExtra("startTab", intent.getIntExtra("startTab", 0))
                // The payload is passed on only when this screen was opened with one.
                intent.getStringExtra(EXTRA_PARAM_NOTIFICATION)?.let {
                    putExtra(EXTRA_PARAM_NOTIFICATION, it)
                }
            }
        } else {
            Intent(this, IntroActivity::class.java)
        }

        startActivity(nextIntent)
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)
        // Finished so that back from the next screen does not return to the splash.
        finish()
    }

    companion object {
        /**
         * Raw JSON of a tapped push notification; MainActivity opens it once the app is running.
         */
        const val EXTRA_PARAM_NOTIFICATION = "notification"
    }
}
