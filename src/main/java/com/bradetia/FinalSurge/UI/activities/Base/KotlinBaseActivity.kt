/*
 * Serves as the shared base for the app's screens: it applies the stored locale, styles the status
 * bar, wires up toolbar, tab, shadow, scroll and snackbar views found in the subclass layout, and
 * plays slide transitions on open and close. onCreate runs the setup steps in a fixed order after
 * the subclass supplies a layout through getLayoutResource, and view-dependent setup is skipped
 * when that returns 0. Later helpers reuse state held in fields: the tab layout, the shadow
 * animators and the snackbar handler. It also holds shared flows for logging out, analytics
 * events, and opening the screen that matches a notification.
 */
package com.bradetia.FinalSurge.UI.activities.Base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.UI.activities.Auth.IntroActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxActivity
import com.bradetia.FinalSurge.UI.activities.Other.CoachInfoActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.Content
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.TabLayoutCustomTabView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import kotlin.math.roundToInt

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses override getLayoutResource and updateLocaleStrings; it registers itself as the locale
 * listener, so a locale change ends in updateLocaleStrings.
 */
abstract class KotlinBaseActivity : RxAppCompatActivity(), LocaleChangeListener.LocaleListener {

    /**
     * Overrides the analytics screen name; when null, screenTitle falls back to the enum lookup
     * and then the class name.
     */
    var screenName: String? = null
    /**
     * Set by setShadowView and cleared in onDestroy; the fade animators below target this view's
     * alpha.
     */
    var shadowView: View? = null

    //Variables
    private var isShadowCalled = false
    /**
     * Null unless the layout has a view with the top tab layout id that casts to TabLayout;
     * tabIconInit asserts it is non-null.
     */
    private var tabLayout: TabLayout? = null
    /**
     * Created lazily by showSnackbar with the hc callback; message 0 is the pending auto-close of
     * the snackbar.
     */
    private var handler: Handler? = null
    private var fadeIn: ObjectAnimator? = null
    private var fadeOut: ObjectAnimator? = null

    //Managers
    private var localeChangeListener: LocaleChangeListener? = null

    //Repositories
    val userRepository = UserRepository()

    // *********************
    // Localization
    // *********************

    override fun onLocaleChange(isInit: Boolean) {
        // The isInit flag is ignored, so both the initial and later locale notifications refresh
        // strings the same way.
        updateLocaleStrings()
    }

    /**
     * Empty hook; subclasses re-apply their localized texts here.
     */
    open fun updateLocaleStrings() {

    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context before any resources load, so the activity resolves strings and
        // layouts in the locale LocaleManager sets.
        super.attachBaseContext(LocaleManager(base).setLocale())
    }

    // *********************
    // Life Cycle
    // *********************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent before the layout is set, so the screen name comes from screenName (if already
        // assigned) or the class-based fallbacks.
        sendGoogleAnalytics(GAEvents.UserEvents.OpenScreen.value)

        setStatusBarColor()

        val resource = getLayoutResource()
        // Tab and shadow setup look up views in the content layout, so they run only when a
        // subclass supplies a real layout id.
        if (resource > 0) {
            setContentView(resource)
            setTabLayout()
            setShadowView()
        }
        // Enter transition: the new screen slides in while the previous one stays put.
        setupFromDownToTopAnimation()
        initToolbarActions()
        setSnackbar()
        setScrollContainer()

        localeChangeListener = LocaleChangeListener()
        localeChangeListener!!.setListener(this)
    }

    /**
     * Returning 0 means no layout is inflated in onCreate.
     */
    open fun getLayoutResource(): Int {
        return 0
    }

    /**
     * Runs when the delayed message 0 arrives, closing the snackbar; returning false lets
     * Handler.handleMessage run too, which is empty for a plain Handler.
     */
    private val hc = Handler.Callback {
        closeSnackbar()
        false
    }

    private val screenTitle: String?
        get() {
            // Resolution order: explicit screenName, then the GAEvents.ScreenNames entry for the
            // simple class name, then the simple class name itself, so the result is never null.
            var title = screenName
            if (title == null) {
                val enum = GAEvents.ScreenNames.nameOf(javaClass.simpleName)
                if (enum != null) {
                    title = enum.value
                }
            }
            if (title == null) {
                title = javaClass.simpleName
            }

            return title
        }

    fun sendGoogleAnalytics(event: String, params: HashMap<String, String> = HashMap()) {
        // Writes the screen name into the caller's map, replacing any value under that key; the
        // default is a new empty map per call.
        params[GAEvents.EventParameters.ScreenName.value] = screenTitle!!
        GAEvents.sendGoogleAnalytics(this, event, params)
    }

    /**
     * Set TabLayout
     */

    private fun setTabLayout() {
        tabLayout = findViewById<View>(com.finalsurge.runtracker.R.id.topTabLayout) as? TabLayout

        if (tabLayout != null) {

            val attrs = intArrayOf(android.R.attr.actionBarSize)
            val ta = theme.obtainStyledAttributes(attrs)
            val currentSystemIconSize = returnCurrentSystemIconSize()
            // Bar height is the theme's action bar size in pixels divided by 1.4; for example 168
            // px becomes 120.
            val barHeight = (ta.getDimension(0, 0f).toInt() / 1.4).toInt()
            ta.recycle()

            tabLayout!!.layoutParams.height = barHeight
            val mLinearLayout = tabLayout!!.getChildAt(0) as LinearLayout
            mLinearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val dividerDrawable = GradientDrawable()
            dividerDrawable.setColor(ContextCompat.getColor(application, R.color.borderBase))
            dividerDrawable.setSize(1, 1)
            // Divider padding leaves room for an icon-sized gap; with a 120 px bar and a 70 px
            // icon size, (120 - 70) / 1.5 gives 33 px.
            mLinearLayout.dividerPadding = ((barHeight - currentSystemIconSize) / 1.5).toInt()
            mLinearLayout.dividerDrawable = dividerDrawable
        }
    }

    private fun returnCurrentSystemIconSize(): Int {
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        // The icon size is the horizontal screen dpi divided by 6, rounded; for example 420 dpi
        // gives 70 px.
        return (resources.displayMetrics.xdpi / 6).roundToInt()
    }

    /**
     * Requires setTabLayout to have found a TabLayout. With tabIcons, each tab is tinted primary
     * if its index equals activeIcon and gray otherwise; without icons, tabText must have at least
     * tabCount entries.
     */
    fun tabIconInit(activeIcon: Int, tabIcons: TypedArray?, tabText: Array<String>? = null) {
        val tabCount = tabLayout!!.tabCount

        for (i in 0 until tabCount) {
            if (tabIcons != null) {
                if (tabLayout!!.getTabAt(i) != null) {
                    val tab = tabLayout!!.getTabAt(i)
                    updateTabBackground(tab!!, tabIcons, if (i == activeIcon) R.color.primary else R.color.gray)
                }

                // This listener is added inside the loop, once for each tab index.
                tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        updateTabBackground(tab, tabIcons, R.color.primary)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        updateTabBackground(tab, tabIcons, R.color.gray)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }

                })
            } else {

                if (tabLayout?.getTabAt(i) != null && tabText != null) {
                    val tab = tabLayout?.getTabAt(i)
                    // Each entry is treated as a localization key and passed through localized
                    // before display.
                    tab?.text = localized(tabText[i])
                }
            }
        }
    }

    private fun updateTabBackground(tab: TabLayout.Tab, tabIcons: TypedArray, color: Int) {
        // The icon is chosen by the tab's position in the TypedArray, so the array order must
        // match the tab order.
        val drawableColored = getFilteredDrawable(application, tabIcons.getResourceId(tab.position, 0), color)
        val v = tab.customView as TabLayoutCustomTabView?
        if (v != null) {
            // Tabs with the custom view receive the color and drawable through updateColor; plain
            // tabs get the tinted drawable as their icon.
            v.updateColor(color, drawableColored)
        } else {
            tab.icon = drawableColored
        }
    }

    private fun getFilteredDrawable(context: Context, drawable: Int, color: Int): Drawable? {
        // newDrawable().mutate() yields a separate instance, so the color filter does not change
        // other users of the same drawable resource.
        val wrappedDrawable = ContextCompat.getDrawable(context, drawable)?.constantState?.newDrawable()?.mutate()
        wrappedDrawable?.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        return wrappedDrawable
    }

    /**
     * Wi-Fi
     */

    fun showWiFiDialog() {
        val wiFiDialog = AlertDialog.Builder(this)
                .setTitle(localized("msg_wifi_disabled"))
                .setMessage(localized("msg_enable_wifi"))
                .setPositiveButton(localized("action_enable")) { _, _ ->
                    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    // The success toast is shown right after this assignment, without checking its
                    // result.
                    wifiManager.isWifiEnabled = true
                    ToastUtil.show(localized("msg_wifi_enabled"))
                }
                .setNegativeButton(localized("action_cancel")) { dialog, _ -> dialog.cancel() }

        wiFiDialog.show()
    }

    /**
     * Setup scroll container
     */

    @SuppressLint("WrongViewCast")
    private fun setScrollContainer() {
        val scrollContainer = findViewById(R.id.scroll_container) as ScrollView?

        if (scrollContainer != null) {

            // On API 23 and above, the top border shows only while scrolled away from the top
            // (scrollY above 0); on older versions the scroll listener API is unavailable and the
            // border is always shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<ScrollView>(R.id.scroll_container).setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY > 0) {
                        findViewById<ScrollView>(R.id.scroll_container).setBackgroundResource(R.drawable.border_top)
                    } else {
                        findViewById<ScrollView>(R.id.scroll_container).setBackgroundResource(0)
                    }
                }

            } else {
                findViewById<ScrollView>(R.id.scroll_container).setBackgroundResource(R.drawable.border_top)
            }
        }
    }

    /**
     * Prepare toolbar buttons
     */

    private fun initToolbarActions() {

        // Containers become INVISIBLE, keeping their layout space, and every child becomes GONE;
        // toggleToolbarAction later makes one child and its container visible.
        findViewById<RelativeLayout>(R.id.toolbar_actions_left)?.visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.toolbar_actions_right)?.visibility = View.INVISIBLE

        val leftCount = findViewById<RelativeLayout>(R.id.toolbar_actions_left)?.childCount ?: 0
        val rightCount = findViewById<RelativeLayout>(R.id.toolbar_actions_right)?.childCount ?: 0

        //Hide all actions initial

        for (i in 0 until leftCount) {
            findViewById<RelativeLayout>(R.id.toolbar_actions_left)?.getChildAt(i)?.visibility = View.GONE
        }

        for (i in 0 until rightCount) {
            findViewById<RelativeLayout>(R.id.toolbar_actions_right)?.getChildAt(i)?.visibility = View.GONE
        }
    }

    //Back button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar home arrow through onBackPressed, so it gets the same keyboard
            // hiding and delayed animated close.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        val actionCancel = findViewById<ImageView>(R.id.actionCancel)
        actionCancel?.setOnClickListener { onBackPressed() }
        // Applied on every start, replacing whatever window background the theme set.
        window.decorView.setBackgroundColor(Color.WHITE)
    }

    override fun onBackPressed() {
        hideKeyboard()

        // When fragments are on the back stack, one is popped instead of closing the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            finishFragmentWithAnimation()
        } else {
            finishActivityWithAnimation()
        }
    }

    fun setupTitle(title: String) {
        (findViewById<TextView>(R.id.screenTitle))?.text = title
    }

    fun setupToolbarAction() {
        val actionClose = findViewById<ImageView>(R.id.actionCancel)
        actionClose?.setOnClickListener { onBackPressed() }
    }

    private fun setStatusBarColor() {
        // The system-bar-background flag must be set and translucent status cleared for
        // statusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window?.statusBarColor = ContextCompat.getColor(this, R.color.borderBase)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Assigns instead of adding to the flags, so on API 26 and above this line sets both
            // the light navigation bar and light status bar flags.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setShadowView() {
        shadowView = findViewById(R.id.shadow_layout)
        if (shadowView != null) {
            // Both animators target the alpha property; the fade-in listener also makes the view
            // visible when it starts, while the fade-out only lowers alpha.
            fadeOut = ObjectAnimator.ofFloat(shadowView, "alpha", 1f, 0f)
            fadeIn = ObjectAnimator.ofFloat(shadowView, "alpha", 0f, 1f)
            fadeOut?.duration = resources.getInteger(R.integer.shadowFadeOutDuration).toLong()
            fadeIn?.duration = resources.getInteger(R.integer.shadowFadeInDuration).toLong()

            fadeIn?.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                    shadowView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    fun showShadowAnimation() {
        // The flag pairs each hide with an earlier show; hideShadowAnimation does nothing unless
        // this was set.
        isShadowCalled = true
        // Brought to front so the fading overlay draws above its siblings.
        shadowView?.bringToFront()
        fadeIn?.start()
    }

    fun hideShadowAnimation() {
        // Fades out only if the view exists, is visible and a show was requested, then clears the
        // flag so repeated hides do nothing.
        if (shadowView != null && shadowView!!.visibility == View.VISIBLE && isShadowCalled) {
            isShadowCalled = false
            fadeOut?.start()
        }
    }

    private fun setupFromDownToTopAnimation() {
        // Must run during or right after startActivity or finish to take effect; here the entering
        // screen slides in over an unchanged one.
        overridePendingTransition(R.anim.slide_down_top, R.anim.no_change)
    }

    private fun setupFromTopToBottomAnimation() {
        overridePendingTransition(R.anim.no_change, R.anim.slide_top_bottom)
    }

    fun showKeyboard(input: EditText?) {

        if (input == null) {
            return
        }

        input.requestFocus()
        // Places the cursor after the existing text before asking the input method to show.
        input.setSelection(input.text.length)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        // Uses the focused view's window token; when nothing has focus no hide is requested.
        val view: View? = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
    }

    fun finishFragmentWithAnimation() {
        // The pop and exit transition wait the rippleStandart integer, read as milliseconds.
        Handler().postDelayed({
            supportFragmentManager.popBackStack()
            setupFromTopToBottomAnimation()
        }, resources.getInteger(R.integer.rippleStandart).toLong())
    }

    fun finishActivityWithAnimation() {
        Handler().postDelayed({
            finish()
            // Calling overridePendingTransition right after finish sets this activity's exit
            // animation to slide down.
            setupFromTopToBottomAnimation()
        }, resources.getInteger(R.integer.rippleStandart).toLong())
    }

    // ***************************************************
    // Networking
    // ***************************************************

    fun logOut() {
        showProgress(true)
        // Local workouts are deleted before the server replies, so they are gone whether or not
        // the logout call succeeds.
        WorkoutRepository().deleteAll()

        val serviceGenerator = ServiceGenerator()
        serviceGenerator.userApi.logout(XAppToken.sharedAppToken.token).enqueue(object : Callback<Content> {
            override fun onResponse(call: Call<Content>, response: Response<Content>) {
                // Retrofit calls onResponse for any HTTP reply, error codes included; only a
                // network failure reaches onFailure.
                logOutActions(true)
            }

            override fun onFailure(call: Call<Content>, t: Throwable) {
                logOutActions(false)
            }
        })
    }

    /**
     * Clears the token, analytics user properties and app config sign-in, then opens IntroActivity
     * and finishes this screen; the registration update runs only when a response came back.
     */
    private fun logOutActions(updateRegistration: Boolean) {
        XAppToken.sharedAppToken.clear()
        GAEvents.setupUserProperties(null, this)
        AppConfig.signOut()

        if (updateRegistration)
            Helpers.updateAzureRegistration(this)

        startActivity(Intent(this, IntroActivity::class.java))
        finish()
    }

    /**
     * Clears only the token and analytics user properties; unlike logOut it makes no server call,
     * deletes no workouts and does not call AppConfig.signOut.
     */
    fun forceLogOut() {
        XAppToken.sharedAppToken.clear()
        GAEvents.setupUserProperties(null, this)

        startActivity(Intent(this, IntroActivity::class.java))
        finish()
    }

    // ***************************************************
    // Functionality
    // ***************************************************

    fun setTitle(text: String) {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle?.text = text
    }

    fun showProgress(show: Boolean) {
        if (show) hideKeyboard()
        // INVISIBLE keeps the progress bar's layout space; showing it also hides the keyboard.
        findViewById<RelativeLayout>(R.id.progress_bar)?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun openNotificationDetails(notification: NotificationBase?) {
        if (notification == null) {
            return
        }

        // Coaches with an expired subscription see the expiry modal instead, unless the
        // notification came from their coach.
        if (userRepository.user?.coach == true && AppConfig.isSubscriptionExpired() && !notification.isFromCoach) {
            ModalDialogFragment.configModal(localized("title_subscription_expired"),
                    localized("msg_subscription_expired_modal_text"),
                    localized("action_ok"), null).show(supportFragmentManager)
            return
        }

        when {
            // Branches are checked in order and the first match wins; unmatched notification types
            // do nothing.
            notification.isGpsImportedWorkout || notification.isWorkoutSavedOrUpdated || notification.isWorkoutComment -> {
                startActivity(WorkoutDetailsActivity.intentToOpenDetails(this, notification))
            }
            notification.isAcceptCoachingInvitation -> {
                CoachInfoActivity.launchCoachInfo(this, notification.coachKey)
            }
            notification.isMailboxMessageReceived || notification.isMailboxMessageReplyReceived -> {
                Helpers.calledMessageFromNotifications = true
                // Sets the shared flag first so MailboxActivity knows it was launched from a
                // notification; mailboxMessageKey must be non-null here.
                MailboxActivity.launchMailboxScreen(this, notification.mailboxMessageKey!!)
            }
            notification.isNewPostReceived || notification.isPostLikedReceived -> {
                // keyOrId must be a non-null numeric string or toInt throws; a missing wall id
                // becomes -1.
                SocialWallPostDetailsActivity.startScreen(this, notification.keyOrId!!.toInt(), notification.extraData?.socialWallId
                        ?: -1, true)
            }
            notification.isPostCommentedReceived || notification.isCommentLikedReceived -> {
                SocialWallPostDetailsActivity.startScreen(this, notification.extraData?.socialWallPostId
                        ?: -1, notification.extraData?.socialWallId ?: -1, true)
            }
            notification.isPainPointCreatedReceived || notification.isPainPointUpdatedReceived -> {
                startActivity(WorkoutDetailsActivity.intentToOpenPairDetails(this, notification))
            }
            else -> {
            }
        }
    }

    fun toggleToolbarAction(parent: ViewGroup, view: View) {
        // Shows the container, makes the child whose id equals view's id visible, and hides any
        // other visible child; INVISIBLE children are left as they are.
        parent.visibility = View.VISIBLE

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when {
                child.id == view.id -> child.visibility = View.VISIBLE
                child.visibility == View.VISIBLE -> child.visibility = View.GONE
            }
        }
    }

    // ***************************************************
    // Snackbar
    // ***************************************************

    private fun setSnackbar() {
        if (findViewById<RelativeLayout>(R.id.snackbar) != null) {
            val snackbarClose = findViewById<RelativeLayout>(R.id.snackbar_close)
            snackbarClose?.setOnClickListener { closeSnackbar() }
        }
    }

    fun showSnackbar(message: String?) {
        // Default duration is 3 seconds.
        showSnackbar(message, 3)
    }

    fun showSnackbar(message: String?, duration: Int) {
        if (findViewById<RelativeLayout>(R.id.snackbar) != null) {
            // Removing pending message 0 restarts the auto-close timer, so each new message gets
            // its full duration.
            if (handler != null) {
                handler!!.removeMessages(0)
            } else {
                handler = Handler(hc)
            }

            val animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            // The span covers characters 0 to 5, the word "Error", in the primary color; a null
            // message shows as "Error null".
            val styledMessage = SpannableString("Error $message")
            styledMessage.setSpan(ForegroundColorSpan(Helpers.getColor(this@KotlinBaseActivity, R.color.primary)), 0, 5, 0)

            findViewById<TextView>(R.id.snackbar_message).setText(styledMessage, TextView.BufferType.SPANNABLE)

            findViewById<RelativeLayout>(R.id.snackbar)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.snackbar).startAnimation(animSlideUp)

            // The duration is in seconds; 3 becomes a 3000 ms delay before hc closes the snackbar.
            handler?.sendEmptyMessageDelayed(0, duration * 1000.toLong())

            // Log the error message with a stack trace
            Log.e("FS_ERROR", Log.getStackTraceString(IllegalStateException(message)))
        } else {
            // Layouts without a snackbar view show the message as a toast instead, and nothing is
            // logged.
            ToastUtil.show(message)
        }
    }

    private fun closeSnackbar() {
        val animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)

        // Sets GONE first, then starts the slide-down animation; the pending auto-close is
        // cancelled, so a manual close is not repeated.
        findViewById<RelativeLayout>(R.id.snackbar)?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.snackbar).startAnimation(animSlideDown)

        handler?.removeMessages(0)
    }

    // ***************************************************
    // Actions
    // ***************************************************

    // Switch View (if coach or not)

    fun isCoachModeActive(): Boolean {
        // Stored under "bottomBarType" with the athlete type as default, so coach mode is active
        // only when the coach type was saved.
        val profileType = PreferencesService.getSharedPreferences().getKey("bottomBarType", AppConfig.VIEW_TYPE_ATHLETE)
        return profileType != null && profileType == AppConfig.VIEW_TYPE_COACH
    }

    override fun onDestroy() {
        // Unregisters the locale listener and drops references to the shadow view and its
        // animators before the activity is torn down.
        localeChangeListener?.destroy()
        shadowView = null
        fadeIn = null
        fadeOut = null
        super.onDestroy()
    }
}
