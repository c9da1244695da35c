/*
 * Signs a user in, reloads the local data cache from the server, and then leaves for the main
 * screen. The activity shows either the login or the signup fragment, and receives the login
 * callback from the login fragment. A successful login stores the user's identity and token, then
 * starts one merged batch of requests that clear and refill the local repositories. When the whole
 * batch completes, a second batch fetches per-zone history. After that, the user's language file
 * is loaded and the activity either returns a result or opens the splash screen with the task
 * cleared.
 */
package com.bradetia.FinalSurge.UI.activities.Auth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment

import com.finalsurge.runtracker.R
import com.bradetia.FinalSurge.ForegroundAppListener
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Auth.LoginFragment
import com.bradetia.FinalSurge.UI.fragments.Auth.SignupFragment
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.HistoryChartsDataRepository
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_auth.*

import org.joda.time.DateTime

/**
 * Hosts the login and signup fragments and carries out the login and data-sync steps for them
 * through the listener callbacks it implements.
 */
class AuthActivity : KotlinBaseActivity(), SignupFragment.OnUserRegisteredListener, LoginFragment.OnUserLoginListener {

    /**
     * Client used only for the login call. The sync step in updateDatabaseData builds its own
     * clients.
     */
    internal var apiService = ServiceGenerator().basicApi

    override fun getLayoutResource(): Int {
        return com.bradetia.FinalSurge.R.layout.activity_auth
    }

    /**
     * Holds the "fragment" intent extra. Only the value "signup" changes which fragment is shown.
     */
    var requestedFragment: String = ""
    /**
     * Root view of the login fragment, looked up when a login starts. It gets the error background
     * when the login is rejected or fails, and stays null until the first login attempt.
     */
    private var fragmentView: View? = null
    var KEY = "emailAsKey"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the activity falls back to the login
        // fragment.
        requestedFragment = intent.getStringExtra("fragment") ?: ""

        // Create right fragment according to requested fragment

        var fragment: Fragment = LoginFragment()
        if (requestedFragment == "signup")
            fragment = SignupFragment()

        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the fragment that was already attached, so replacing it again would discard its
        // state.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
                .commitAllowingStateLoss()

        toggleToolbarAction(toolbar_actions_left, toolbar_action_cancel)
        toolbar_action_cancel?.setOnClickListener { onBackPressed() }
    }

    override fun userLogin(email: String, password: String) {
        // The view is looked up here, when the fragment calls back, so that the error styling in
        // login reaches the fragment's current view.
        fragmentView = findViewById<View>(com.bradetia.FinalSurge.R.id.fragment_root)
        login(email, password)
    }

    private fun login(email: String, password: String) {
        // Progress stays visible on success. It is hidden only by a rejection here or later by the
        // sync step, through its error handler or through startMainScreen.
        showProgress(true)

        apiService
            .login(
                LoginUser(
                    email, password, Build.MANUFACTURER, Build.MODEL, "Android " + Build.VERSION.RELEASE,
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    val data: User? = response.data
                    // An unsuccessful response still arrives through the success callback, so the
                    // response's own flag separates a rejected login from a transport error.
                    if (response.isSuccess){
                        sendGoogleAnalytics(GAEvents.UserEvents.Login.value)
                        AppConfig.preferencesService.currentUserEmail = data?.email
                        AppConfig.preferencesService.currentUserKey = data?.userKey
                        // The token is saved before the sync requests are built, and those
                        // requests run under the new session. A null user here throws inside the
                        // success callback, so none of the following steps run.
                        XAppToken.sharedAppToken.saveToken(data ?: throw NullPointerException())
                        // User-mode data is cleared before the repositories are refilled by
                        // updateDatabaseData below.
                        AppConfig.clearUserModeData()
                        updateDatabaseData(data)
                        AppConfig.showNoConnectedAppsDetectedInfo = true
                        AppConfig.subscriptionExpired = false
                        ForegroundAppListener.get().checkSubscription()
                        Helpers.updateAzureRegistration(this)
                    }else{
                        // The error description from the response is shown, and the fragment's
                        // background is switched to the error drawable on API levels that support
                        // getDrawable(int).
                        showProgress(false)
                        showSnackbar(response.errorDescription, 3)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            fragmentView?.background = applicationContext.getDrawable(com.bradetia.FinalSurge.R.drawable.error_background)
                    }
                },
                { e ->
                    showProgress(false)
                    // Transport failures show the exception message instead of a server
                    // description.
                    showSnackbar(e.message.toString(), 5)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        fragmentView?.background = applicationContext.getDrawable(com.bradetia.FinalSurge.R.drawable.error_background)
                })
    }

    /**
     * Runs in two phases. First, one merged batch of requests replaces each local cache. Then,
     * only if every request in that batch completed, zone history is fetched for each zone the
     * batch returned. Language setup and navigation follow in both cases.
     */
    private fun updateDatabaseData(user: User?) {
        val api = ServiceGenerator().userApi
        val basicApi = ServiceGenerator().basicApi

        val now = DateTime()

        // Joda numbers days Monday 1 through Sunday 7. The result is how many days back the
        // current week started.
        var dayOfWeek = now.dayOfWeek
        // Weeks starting Sunday map Sunday to 0 and keep the other days, since Monday is one day
        // after Sunday. Weeks starting Monday subtract one, so Monday becomes 0 and Sunday becomes
        // 6.
        dayOfWeek = if (user?.startOfWeekIsSunday == true) {
            if (dayOfWeek == 7) 0 else dayOfWeek
        } else dayOfWeek - 1

        // Worked example: on a Wednesday with Monday-start weeks, dayOfWeek is 2. The window then
        // starts 2 + 30 = 32 days ago, and the end, 36 days after that start, is the coming
        // Sunday, the last day of the current week.
        val softStartWeek = now.minusDays(dayOfWeek).minusDays(30)
        val softEndDate = softStartWeek.plusDays(36)

        val historyRepo = HistoryChartsDataRepository()
        // History chart data is wiped before the vitals, history and zone requests refill it.
        historyRepo.clear()
        val zonesToSync: MutableList<ZoneList> = ArrayList()

        var userKey: String? = user?.userKey
        // In coach mode, the vitals, history and zone requests use the selected athlete's key.
        // Settings, profile and workouts still use the logged-in user's own key.
        if (AppConfig.isCoachModeActive())
            userKey = AppConfig.selectedCoachAthlete.userKey

        val individualVitalsFilter = Helpers.selectedVitalsFilter
        val individualVitalsMinDate =
            Helpers.getStartDateByFilter(individualVitalsFilter, user)
        val individualVitalsMaxDate =
            Helpers.getEndDateByFilter(individualVitalsFilter, user)

        val individualHistoryFilter = Helpers.selectedHistoryFilter
        val individualHistoryMinDate =
            Helpers.getStartDateByFilter(individualHistoryFilter, user)
        val individualHistoryMaxDate =
            Helpers.getEndDateByFilter(individualHistoryFilter, user)

        // Cached workout updates are dropped before the new workout list is saved.
        BaseDataRepository().removeAllWorkoutUpdates()

        // Every request is built at once, and mergeArray subscribes to all of them in parallel on
        // the io scheduler. A null user key throws while the batch is being built, before any
        // request is sent.
        val requests =
            Observable.mergeArray<Any>(

                // Observable:  user settings
                api.settings().doOnNext { userModelResponse ->
                    val c = UserRepository()
                    // Each repository is cleared just before saving, so a response with no data
                    // leaves that cache empty.
                    c.clear()
                    val mUser = userModelResponse.data
                    mUser?.let { c.save(it, this@AuthActivity) }
                }.subscribeOn(Schedulers.io()),

                // Observable:  social wall list of enabled updates
                api.socialWallManageList("")
                    .doOnNext { response ->
                        SocialWallRepository().saveWallManageList(response.data ?: ArrayList())
                    }.subscribeOn(Schedulers.io()),

                // Observable:  user profile data
                api.getUserProfileRx(user?.userKey ?: throw NullPointerException())
                    .doOnNext { response ->
                        val c = ProfileRepository()
                        c.clear()
                        val mUser = response?.data
                        mUser?.let { c.save(it) }
                    }.subscribeOn(Schedulers.io()),

                // Observable:  time zones list
                basicApi.timeZones()
                    .doOnNext { response ->
                        val c = BaseDataRepository()
                        c.clearTimeZones()
                        c.saveTimeZones(response.list)
                    }.subscribeOn(Schedulers.io()),

                // Observable: countries list
                api.countries()
                    .doOnNext { response ->
                        val c = BaseDataRepository()
                        c.clearCountries()
                        response.data?.let { it1 -> c.saveCountries(it1) }
                    }.subscribeOn(Schedulers.io()),

                // Observable:  gdpr acceptance
                api.GDPRAccept().doOnNext { }.subscribeOn(Schedulers.io()),

                // Observable:  languages list
                basicApi.languages()
                    .doOnNext { response ->
                        val c = BaseDataRepository()
                        c.clearLanguages()
                        response.data?.let { it1 -> c.saveLanguages(it1) }
                    }.subscribeOn(Schedulers.io()),

                // Observable: mobile carrier list
                basicApi.mobileCarrier()
                    .doOnNext { response ->
                        val c = BaseDataRepository()
                        c.clearMobileCarrier()
                        response.data?.let { it1 -> c.saveMobileCarrier(it1) }
                    }.subscribeOn(Schedulers.io()),

                // Observable:  mailbox unread messages amount
                api.mailboxMessageUnReadCount()
                    .doOnNext { response ->
                        if (response != null)
                            // A null count falls back to 0.
                            AppConfig.unreadMailboxCount = response.data ?: 0
                    }.subscribeOn(Schedulers.io()),

                // Observable:  notifications unread messages amount
                api.notificationUnReadCount()
                    .doOnNext { response ->
                        if (response != null)
                            AppConfig.unreadNotificationCount = response.data ?: 0
                    }.subscribeOn(Schedulers.io()),

                // Observable:  workout updates for current week & 30 days before
                api.getWorkoutListRx(
                    Scope.ATHLETE_MODE,
                    user?.userKey!!,
                    DateUtils.formatDateToString(softStartWeek),
                    DateUtils.formatDateToString(softEndDate),
                    false,
                    false
                )
                    .doOnNext { response ->
                        val c = WorkoutRepository()
                        // Workouts are cleared by the current date, and the response for the soft
                        // window is saved under the logged-in user's key. A null list throws,
                        // which fails the whole merged batch.
                        c.clearByDate(now)
                        c.saveWorkout(response.data ?: throw NullPointerException(), user?.userKey ?: throw NullPointerException())
                        // The flag is set once the workout list has been saved after login.
                        Helpers.workoutsListUpdateAfterAuthFlag = true
                    }.subscribeOn(Schedulers.io()),

                // Observable:  Global pain points list
                api.painPointList(true)
                    .doOnNext { response ->
                        val repo = PainPointsRepository()
                        repo.clear()
                        // The global list is saved only when data is present, but the repository
                        // is cleared in either case.
                        if (response?.data != null) repo.saveGlobalPainPoints(response.data!!)
                    }.subscribeOn(Schedulers.io()),

                // Observable:  Individual Daily Vitals list
                api.dailyVitalsList(
                    userKey,
                    DateUtils.formatDateToString(individualVitalsMinDate),
                    DateUtils.formatDateToString(individualVitalsMaxDate)
                )
                    .doOnNext { response ->
                        if (response.isSuccess)
                            // Vitals are saved only for successful responses. A failed response is
                            // skipped without failing the batch.
                            response.data?.let { historyRepo.saveDailyVitals(it) }
                    }.subscribeOn(Schedulers.io()),

                // Observable:  Individual History
                api.workoutHistory(
                    userKey,
                    DateUtils.formatDateToString(individualHistoryMinDate),
                    DateUtils.formatDateToString(individualHistoryMaxDate)
                )
                    .doOnNext { response ->
                        if (response.isSuccess)
                            response.data?.let { historyRepo.saveHistory(it) }
                    }.subscribeOn(Schedulers.io()),

                // Observable:  Individual Zones list
                api.zoneList(
                    userKey,
                    null, null, null
                )
                    .doOnNext { response ->
                        if (response.isSuccess) {
                            response.data?.let {
                                historyRepo.saveZones(it)
                                // The zones are also kept in memory, because the second phase
                                // needs them to request each zone's history.
                                zonesToSync.addAll(it)
                            }
                        }
                    }.subscribeOn(Schedulers.io())
            )

        // No observeOn is applied, so the completion action can run on an io thread. This is why
        // startMainScreen hides progress through runOnUiThread.
        requests
            .subscribe({ }, { e ->
                // The onError callback can run on a background thread because the requests run on
                // io, so progress is hidden and the error shown on the UI thread.
                runOnUiThread {
                    showProgress(false)
                    showSnackbar(e.message.toString(), 5)
                }
            }, Action {
                // Runs only if every merged request completed. If any request fails, the error
                // handler above hides progress, shows the error and the user stays on this screen.
                if (!zonesToSync.isEmpty()) {

                    // One history request is built per zone. Each uses the same soft window as the
                    // workout request, and the key of the selected athlete in coach mode.
                    val zonesRequests = ArrayList<Observable<*>>()

                    for (zone in zonesToSync) {
                        zonesRequests.add(
                            api.zoneHistory(
                                userKey,
                                zone.key,
                                DateUtils.formatDateToString(softStartWeek),
                                DateUtils.formatDateToString(softEndDate)
                            )
                                .doOnNext { response ->
                                    if (response.isSuccess) {
                                        val data = response.data
                                        // Only history that has a type is stored. It is tagged
                                        // with the zone's activity type name and key before being
                                        // saved.
                                        if (data?.type != null) {
                                            data.activityTypeName = zone.activityTypeName
                                            data.activityTypeKey = zone.activityTypeKey
                                            historyRepo.saveZoneHistory(data)
                                        }
                                    }
                                }
                        )
                    }

                    // Both error and completion lead to checkLanguage, so a failed zone history
                    // request does not stop navigation. A merge ends on its first error, so
                    // checkLanguage runs only once.
                    Observable.merge(zonesRequests)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response -> },
                            { e -> checkLanguage() },
                            { checkLanguage() })

                } else checkLanguage()
            })
    }

    /**
     * The language is taken from the user record saved by the settings request, and the language
     * list from the languages request. This method therefore relies on the first sync batch having
     * completed.
     */
    fun checkLanguage() {
        //get language for current user and set up it to the locale manager
        val localeManager = LocaleManager(this)
        val languageFile =
            BaseDataRepository().getLanguageByKey(
                UserRepository().user?.primaryLanguage
            )
        // The callback is empty, so navigation below does not wait for the language file to load.
        localeManager.loadLanguageFile(languageFile) { }

        // For these configurations, the caller gets RESULT_OK and continues itself, instead of the
        // splash screen being started.
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            setResult(Activity.RESULT_OK)
            finish()
        } else startMainScreen()
    }

    private fun startMainScreen() {
        // This can be reached from the io thread that completed the batch, so hiding progress is
        // posted to the UI thread.
        runOnUiThread { showProgress(false) }
        val intent = Intent(this, SplashActivity::class.java)
        // The flag tells the splash screen that it was started after a login.
        intent.putExtra("isLogin", true)
        // Clearing the task removes this activity and the ones below it, so back cannot return to
        // the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(com.bradetia.FinalSurge.R.anim.splash_fade_in, com.bradetia.FinalSurge.R.anim.splash_fade_out)
        finish()
    }

}
