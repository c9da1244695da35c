/*
 * Sets up the application process: Realm storage and the saved locale are applied before the base
 * context attaches, then onCreate installs a global RxJava error handler, Mapbox, a foreground
 * listener and, when enabled, a periodic maintenance worker. Each time the app comes to the
 * foreground, the user's settings are fetched and the language file is reloaded if needed. The
 * companion object exposes this instance for sign-out navigation and for scheduling the vitals
 * worker.
 */
package com.bradetia.FinalSurge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.mapbox.mapboxsdk.Mapbox
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.workers.DailyVitalsUpdateWorker
import com.bradetia.FinalSurge.workers.MaintenanceUpdateWorker
import io.realm.Realm
import io.realm.RealmConfiguration
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeAndroid
import java.util.Date
import java.util.concurrent.TimeUnit

class App : MultiDexApplication(), androidx.work.Configuration.Provider {

    private var userRepository: UserRepository? = null

    /**
     * Only the foreground event is used; the settings refresh runs only when
     * AppConfig.isFinalSurge is set.
     */
    private val appListener = object : BaseForegroundAppListener.Listener {
        override fun onBecameForeground(activity: Activity) {
            if (AppConfig.isFinalSurge) loadSettings()
        }

        override fun onBecameBackground(activity: Activity) {

        }
    }

    /**
     * Returns early only when the language matches the current locale and the user's modified date
     * either equals the language's or is not before now. Otherwise it stores the user's date on
     * the language and loads the file. Example: same language, user date yesterday, language date
     * last week: neither check returns, so the file reloads.
     */
    private fun checkLanguage(user:User){
        val repo = BaseDataRepository();
        val lang = repo.getLanguageByKey(user.primaryLanguage);
        Log.i("LANG CHECK", "user: " +user.primaryLanguageModified + " - lang: " + lang.lastModified + " - now: " + Date());
        // Reload the language file when the active language differs or the user's copy is outdated
        if (lang.abbreviation.equals(LocaleManager(this).language)){
            if (user.primaryLanguageModified==lang.lastModified ){
                return;
            } else if (!user.primaryLanguageModified!!.before(Date())){
                return;
            }

        }
        // primaryLanguageModified must be non-null when this line is reached.
        BaseDataRepository().updateLanguageModifiedDate(lang, user.primaryLanguageModified!!);
        LocaleManager(this).loadLanguageFile(lang);

    }

    companion object {

        /**
         * Null until onCreate assigns it, so context and applicationName cannot be used before
         * then.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: App? = null

        /**
         * Assigned in attachBaseContext, which runs before onCreate and onConfigurationChanged use
         * it.
         */
        public lateinit var localeManager:LocaleManager;

        val context: Context?
            get() = instance

        val applicationName: String
            get() = context!!.getString(context!!.applicationInfo.labelRes)

        /**
         * Clears the stored token, the saved email and the sign-in state, then opens the login
         * screen. NEW_TASK is needed because the start comes from the application context, and
         * CLEAR_TASK drops the existing back stack.
         */
        fun showLogin() {
            XAppToken.sharedAppToken.clear()
            PreferencesService.getSharedPreferences().removeKey("email")
            AppConfig.signOut()

            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra("fragment", "login")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context?.let { Helpers.updateAzureRegistration(it) }
            context?.startActivity(intent)
        }
      /**
       * Cancels work with the same tag before enqueueing, so repeated calls leave one periodic
       * request. It runs hourly, within the last 10 minutes of each hour, only while a network is
       * connected.
       */
      public  fun runDailyVitalsUpdateWorker() {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val workRequest = PeriodicWorkRequest.Builder(DailyVitalsUpdateWorker::class.java, 60, TimeUnit.MINUTES, 10, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .addTag("DAILY_VITALS_UPDATE")
                    .build()

            val workManager = WorkManager.getInstance(context!!)
            workManager.cancelAllWorkByTag("DAILY_VITALS_UPDATE")
            workManager.enqueue(workRequest)
        }
    }

    private fun loadSettings() {
        // Skips the settings request when nobody is signed in.
        if (XAppToken.sharedAppToken.email.isEmpty()) return
        // userRepository is set in onCreate; until then the safe call skips the request.
        userRepository?.getSettings(this, { user ->
            user?.let {
                checkLanguage(user)

            }
        }, {
        }, {})
    }

    override fun attachBaseContext(base: Context) {
        configureRealm(base)
        localeManager = LocaleManager(base);
        // The locale is applied before super so the application's resources use the chosen
        // language.
        super.attachBaseContext(localeManager.setLocale())
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the chosen locale so a system configuration change does not replace it.
        localeManager.setLocale()
    }
    override fun onCreate() {
        instance = this
        super.onCreate()
        userRepository = UserRepository()

        JodaTimeAndroid.init(applicationContext)

        // Handles RxJava errors that no subscriber handled: shows a toast unless the cause is a
        // NoConnectivityException, and always logs the error.
        RxJavaPlugins.setErrorHandler { throwable ->
            if (throwable.cause !is NoConnectivityException) {
                ToastUtil.show(throwable.localizedMessage)
            }
            Log.e("FS_ERROR", "Details:", throwable)
        }

        Mapbox.getInstance(this, getString(R.string.mapbox_access_token))

        ForegroundAppListener.get(this).addListener(appListener)

        if (AppConfig.enableMaintenance) {
            runMaintenanceUpdateWorker()
        }
    }

    private fun runMaintenanceUpdateWorker() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        // 15 minutes is WorkManager's minimum periodic interval, and the 10-minute flex window
        // places each run in the last 10 minutes of every period.
        val workRequest = PeriodicWorkRequest.Builder(MaintenanceUpdateWorker::class.java, 15, TimeUnit.MINUTES, 10, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag("MAINTENANCE_UPDATE")
                .build()

        val workManager = WorkManager.getInstance(this)
        workManager.cancelAllWorkByTag("MAINTENANCE_UPDATE")
        workManager.enqueue(workRequest)
    }

    private fun configureRealm(context: Context) {
        Realm.init(context)

        // Each schema change must raise the schema version.
        val config = RealmConfiguration.Builder()
                .schemaVersion(20)
                .deleteRealmIfMigrationNeeded()
                .migration(DatabaseMigration())
                .build()

        Realm.setDefaultConfiguration(config)
    }

    // WorkManager starts on first use with this configuration where no start-up provider runs it (Robolectric).
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    override fun onTerminate() {
        ForegroundAppListener.get(this).removeListener(appListener)
        super.onTerminate()
    }
}
