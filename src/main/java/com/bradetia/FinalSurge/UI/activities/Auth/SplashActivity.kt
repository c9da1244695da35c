package com.bradetia.FinalSurge.UI.activities.Auth

import android.content.Intent
import android.os.Bundle

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.network.XAppToken

/**
 * Launcher screen. A signed-in user (a saved token and a stored User) goes on to MainActivity,
 * which gets the start tab and the notification payload this screen was opened with; everyone
 * else goes to IntroActivity.
 */
class SplashActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isLoggedIn = XAppToken.sharedAppToken.token.isNotEmpty() && userRepository.user != null

        val nextIntent = if (isLoggedIn) {
            Intent(this, MainActivity::class.java).apply {
                // startTab holds a menu item id; 0 leaves MainActivity on its home tab.
                putExtra("startTab", intent.getIntExtra("startTab", 0))
                intent.getStringExtra(EXTRA_PARAM_NOTIFICATION)?.let {
                    putExtra(EXTRA_PARAM_NOTIFICATION, it)
                }
            }
        } else {
            Intent(this, IntroActivity::class.java)
        }

        startActivity(nextIntent)
        overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out)
        finish()
    }

    companion object {
        /**
         * Raw JSON of a tapped push notification; MainActivity opens it once the app is running.
         */
        const val EXTRA_PARAM_NOTIFICATION = "notification"
    }
}
