/*
 * Base dialog-capable fragment that gives subclasses shared lifecycle cleanup, locale refresh,
 * analytics tagging, tab styling, placeholder views, progress indicators and a timed in-layout
 * snackbar. onAttach wraps the context with the locale from LocaleManager, and onActivityCreated
 * registers a LocaleChangeListener that calls back into updateLocaleStrings. onDismiss, onDetach
 * and onDestroy each destroy that listener and dispose every Disposable in requestsList. Most view
 * helpers look ids up through requireView, so they must run after the view exists. The snackbar
 * path shares one Handler between showSnackbar and closeSnackbar, with message 0 as the pending
 * hide.
 */
package com.bradetia.FinalSurge.UI.fragments.Base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionInflater
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.TabLayoutCustomTabView
import com.trello.rxlifecycle2.components.support.RxDialogFragment
import io.reactivex.disposables.Disposable
import android.content.res.Resources
import android.content.res.TypedArray
import kotlin.math.roundToInt

abstract class KotlinBaseFragment : RxDialogFragment(), LocaleChangeListener.LocaleListener {

    /**
     * Created lazily by showSnackbar with the hc callback, so it stays null until the first
     * snackbar; onDestroy removes its pending message 0.
     */
    private var handler: Handler? = null
    /**
     * Filled by safe casts in onAttach, onCreate and onActivityCreated, so it is null whenever the
     * host is not a KotlinBaseActivity; cleared again in onDetach and onDestroy.
     */
    var mActivity: KotlinBaseActivity? = null
    private var localeChangeListener: LocaleChangeListener? = null
    var mFragmentTitle: String? = null

    var preferencesService: PreferencesService = PreferencesService.getSharedPreferences()
    /**
     * Subclasses add their subscriptions here; entries are never removed, only disposed by the
     * dismiss, detach and destroy callbacks.
     */
    var requestsList: MutableList<Disposable> = mutableListOf()

    /**
     * Non-null override: tries the framework context, then the activity, then mActivity, and
     * throws IllegalStateException when all are missing, which lets this class use context without
     * null checks.
     */
    override fun getContext(): Context {
        return super.getContext() ?: activity ?: mActivity ?: throw IllegalStateException("Fragment $this not attached to a context.")
    }

    override fun onAttach(context: Context) {
        // Super receives the locale-adjusted context, while mActivity is cast from the original
        // one.
        val localeUpdatedContext = LocaleManager(context).setLocale()
        super.onAttach(localeUpdatedContext)
        mActivity = context as? KotlinBaseActivity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registers this fragment as the LocaleListener, so locale changes arrive in
        // onLocaleChange.
        localeChangeListener = LocaleChangeListener().apply {
            setListener(this@KotlinBaseFragment)
        }
        mActivity = activity as? KotlinBaseActivity
    }

    override fun onLocaleChange(isInit: Boolean) {
        // A change that arrives while the fragment is not added skips subclass view updates.
        if (!isAdded) return
        updateLocaleStrings()
    }

    /**
     * Empty hook; subclasses override it to reapply localized text after a locale change.
     */
    open fun updateLocaleStrings() {

    }

    /**
     * Falls back in order: explicit mFragmentTitle, then a GAEvents screen name looked up by the
     * class simple name, then the simple name itself, e.g. an untitled, unmapped subclass
     * FooFragment reports "FooFragment".
     */
    val screenTitle: String get() {
        return mFragmentTitle ?: GAEvents.ScreenNames.nameOf(this::class.java.simpleName)?.value
        ?: this::class.java.simpleName
    }

    fun sendGoogleAnalytics(event: String, params: HashMap<String, String> = HashMap()) {
        // Writes into the caller's map, replacing any existing screen-name entry; the default
        // argument builds a fresh map per call.
        params[GAEvents.EventParameters.ScreenName.value] = screenTitle
        GAEvents.sendGoogleAnalytics(context, event, params)
    }

    fun applyTransitions() {
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        enterTransition = Fade().setDuration(Constants.FADE_DEFAULT_TIME)
        exitTransition = Fade().setDuration(Constants.FADE_DEFAULT_TIME)
    }

    /**
     * Same shared-element move transitions as applyTransitions, but the fades use FADE_MIN_TIME
     * instead of FADE_DEFAULT_TIME.
     */
    fun disableTransitions() {
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        enterTransition = Fade().setDuration(Constants.FADE_MIN_TIME)
        exitTransition = Fade().setDuration(Constants.FADE_MIN_TIME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
        mActivity = activity as? KotlinBaseActivity
    }

    /**
     * Wires the optional actionCancel icon to dismiss; the dialog's back handling in
     * onCreateDialog clicks this same icon, so back presses reach dismiss through it.
     */
    override fun onStart() {
        super.onStart()
        // Set Up Listeners
        requireView().findViewById<ImageView>(R.id.actionCancel)?.setOnClickListener { view ->
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        localeChangeListener?.destroy()
        for (disposable in requestsList) {
            disposable.dispose()
        }
        super.onDismiss(dialog)
    }

    override fun onDetach() {
        localeChangeListener?.destroy()
        for (disposable in requestsList) {
            disposable.dispose()
        }
        mActivity = null
        super.onDetach()
    }

    override fun onDestroy() {
        // Cancels a scheduled snackbar hide so hc does not fire after the fragment is destroyed.
        handler?.removeMessages(0)
        localeChangeListener?.destroy()
        for (disposable in requestsList) {
            disposable.dispose()
        }
        mActivity = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because setTabLayout needs requireView to succeed.
        setTabLayout()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dialog built with the fragment's theme; back handling is routed to the actionCancel
        // click instead of the default cancel.
        return object : Dialog(context, theme) {
            /**
             * Super is not called, so the dialog only closes if the layout has actionCancel and
             * its listener dismisses.
             */
            override fun onBackPressed() {
                val actionCancel = findViewById<ImageView>(R.id.actionCancel)
                actionCancel?.performClick()
            }

            /**
             * On release of the back key clicks actionCancel, then still passes the event to the
             * default dispatch.
             */
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
                        val actionCancel = findViewById<ImageView>(R.id.actionCancel)
                        actionCancel?.performClick()
                    }
                }
                return super.dispatchKeyEvent(event)
            }
        }
    }

    internal fun hideKeyboard() {
        // Uses the host activity's focused view; does nothing when nothing is focused or mActivity
        // is null.
        val view: View? = mActivity?.currentFocus
        if (view != null) {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
            view.clearFocus()
        }
    }

    /**
     * Only acts when the layout contains tabLayout. Height is actionBarSize divided by 1.4 and
     * truncated, e.g. 168px becomes 120px.
     */
    private fun setTabLayout() {
        if (requireView().findViewById<View>(R.id.tabLayout) != null) {
            val array = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            var actionBarHeight = array.getDimension(0, 0f).toInt()

            actionBarHeight = (actionBarHeight / 1.4).toInt()
            array.recycle()

            requireView().findViewById<TabLayout>(R.id.tabLayout).layoutParams.height = actionBarHeight

            // The TabLayout's first child is cast to LinearLayout as the tab strip; the cast
            // throws if that child is not one.
            val tabStrip = requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as LinearLayout
            tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            val drawable = GradientDrawable()
            drawable.setColor(ContextCompat.getColor(context, R.color.borderBase))
            // A 1x1 drawable in borderBase colour serves as the thin divider drawn between tabs.
            drawable.setSize(1, 1)

            // Padding shrinks the divider toward the middle, e.g. height 120 and icon size 70 give
            // (120 - 70) / 1.5 = 33px.
            tabStrip.dividerPadding = ((actionBarHeight - returnCurrentSystemIconSize()) / 1.5).toInt()
            tabStrip.dividerDrawable = drawable
        }
    }

    fun showEmptyView(showEmptyView: Boolean) {
        val emptyView = requireView().findViewById<LinearLayout>(R.id.empty_view)
        if (emptyView != null) {
            emptyView.visibility = if (showEmptyView) View.VISIBLE else View.GONE
        }
    }

    /**
     * The title and message come from the caller, while no_data_text always gets the fixed
     * localized string.
     */
    fun setupEmptyDataView(title: String, message: String) {
        requireView().findViewById<TextView>(R.id.no_data_text)?.text = "msg_no_data_found".localized()
        requireView().findViewById<TextView>(R.id.no_data_title_view)?.text = title
        requireView().findViewById<TextView>(R.id.no_data_message_view)?.text = message
    }


    /**
     * Swaps view_pager_layout and no_athletes_view; using view? makes it a no-op without a view,
     * unlike the requireView helpers.
     */
    fun showNoAthletesView(showNoAthletesView: Boolean) {
        view?.findViewById<RelativeLayout>(R.id.view_pager_layout)?.visibility =  if (showNoAthletesView) View.GONE else View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.no_athletes_view)?.visibility =
            if (showNoAthletesView) View.VISIBLE else View.GONE
    }

    fun setupNoAthletesView(message: String, click: View.OnClickListener?) {
        requireView().findViewById<TextView>(R.id.no_athletes_view_message)?.text = message
        requireView().findViewById<TextView>(R.id.placeholder_select_athletes)?.setOnClickListener(click)
        requireView().findViewById<TextView>(R.id.placeholder_select_athletes)?.text = "msg_select_athletes".localized()
    }

    fun setupNoInternetView(click: View.OnClickListener) {
        requireView().findViewById<TextView>(R.id.no_internet_label)?.text = "msg_no_internet_found".localized()
        requireView().findViewById<TextView>(R.id.check_connection_label)?.text = "msg_check_connection_or_try_again".localized()
        requireView().findViewById<TextView>(R.id.placeholder_retry)?.text = "action_retry".localized()
        requireView().findViewById<TextView>(R.id.placeholder_retry)?.setOnClickListener(click)
    }


    fun showNoInternetView(showNoInternetView:  Boolean) {
        view?.findViewById<RelativeLayout>(R.id.no_internet_view)?.visibility = if(showNoInternetView) View.VISIBLE else View.GONE
    }

    /**
     * Posting defers the change to the layout's message queue rather than setting it mid-pass.
     */
    open fun setRefresh(status: Boolean) {
        val swipeRefresh = view?.findViewById<DelayedSwipeRefreshLayout>(com.finalsurge.runtracker.R.id.swipeRefresh)
        swipeRefresh?.post { swipeRefresh.isRefreshing = status }
    }

    /**
     * With tabIcons, tints the tab at activeIcon primary and the others gray, then attaches
     * listeners that retint on selection. Without tabIcons, tabText supplies localized titles and
     * must hold at least tabCount entries.
     */
    open fun tabIconInit(
        activeIcon: Int,
        tabIcons: TypedArray?,
        tabText: Array<String>?
    ) {
        val tabCount: Int = requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount
        for (x in 0 until tabCount) {
            if (tabIcons != null) {

                if (requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(x) != null) {
                    if (x == activeIcon) {
                        updateTabBackground(
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(x)!!,
                            tabIcons,
                            R.color.primary
                        )
                    } else {
                        updateTabBackground(
                            requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(x)!!,
                            tabIcons,
                            R.color.gray
                        )
                    }
                }

                requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            updateTabBackground(tab, tabIcons, R.color.primary)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            updateTabBackground(tab, tabIcons, R.color.gray)
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                    })
            } else if (requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(x) != null) {
                if (tabText != null) {
                    val tab: TabLayout.Tab =
                        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(x)!!
                    tab.text = tabText[x].localized()
                }
            }
        }
    }

    /**
     * Picks the icon resource at the tab's position in tabIcons, tints it, and hands it to the
     * custom tab view if present, else sets it as the tab icon.
     */
    private fun updateTabBackground(
        tab: TabLayout.Tab,
        tabIcons: TypedArray,
        color: Int
    ) {
        val context = context
        val drawable =
            getFilteredDrawable(context, tabIcons.getResourceId(tab.position, 0), color)
        val customView = tab.customView as TabLayoutCustomTabView?
        if (customView != null) {
            customView.updateColor(color, drawable)
        } else {
            tab.icon = drawable
        }
    }

    /**
     * newDrawable().mutate() gives a separate instance, so the tint does not spread to other users
     * of the same resource. SRC_IN keeps the shape's alpha and replaces its colours. Returns null
     * if the resource or its constant state is missing.
     */
    fun getFilteredDrawable(
        context: Context,
        drawable: Int,
        color: Int
    ): Drawable? {
        val drawable1 = ContextCompat.getDrawable(context, drawable)
        val filteredDrawable = drawable1?.constantState?.newDrawable()?.mutate()
        filteredDrawable?.setColorFilter(
            ContextCompat.getColor(context, color),
            PorterDuff.Mode.SRC_IN
        )
        return filteredDrawable
    }

    /**
     * Coach mode means the stored bottomBarType equals VIEW_TYPE_COACH; with no stored value the
     * athlete default applies.
     */
    fun isCoachModeActive(): Boolean {
        val bottomBarType: Int? =
            preferencesService.getKey("bottomBarType", AppConfig.VIEW_TYPE_ATHLETE)
        return bottomBarType != null && bottomBarType == AppConfig.VIEW_TYPE_COACH
    }

    /**
     * Derived from horizontal dpi, e.g. xdpi 420 gives 420 / 6 = 70px.
     */
    private fun returnCurrentSystemIconSize(): Int {
        val resources: Resources = context.resources
        val dens: Float = resources.displayMetrics.xdpi
        return (dens / 6).roundToInt()
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the progress bar keeps its layout space.
     */
    fun showInternalProgress(show: Boolean) {
        if (show) {
            hideKeyboard()
        }
        val view = requireView().findViewById<RelativeLayout>(R.id.progress_bar)
        if (view != null) {
            view.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Delegates to the host activity; nothing happens when the host is not a KotlinBaseActivity.
     */
    fun showProgress(show: Boolean) {
        if (activity is KotlinBaseActivity) {
            hideKeyboard()
            (activity as? KotlinBaseActivity)?.showProgress(show)
        }
    }

    fun setTitle(title: String) {
        val view = requireView().findViewById<TextView>(R.id.toolbar_title)
        if (view != null) {
            view.text = title
        }
    }

    /**
     * Replaces the container's content with slide animations and optionally adds to the back
     * stack. commitAllowingStateLoss lets the commit run after state is saved, at the risk of
     * losing it on restore. All steps are skipped when there is no activity.
     */
    protected fun openFragment(
        containerViewId: Int,
        fragment: Fragment,
        placeInStack: Boolean
    ) {
        hideKeyboard()
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.slide_in_right,
            R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)

        transaction?.replace(containerViewId, fragment)
        if (placeInStack) {
            transaction?.addToBackStack(null)
        }

        transaction?.commitAllowingStateLoss()
    }

    fun showSnackbar(message: String?) {
        // Defaults to showing for 3 seconds.
        showSnackbar(message, 3)
    }

    /**
     * Reuses the handler or creates it, and cancels any pending hide, so a new message restarts
     * the timer. The span colours the first 5 characters, exactly "Error". Hiding is scheduled for
     * length * 1000 ms, e.g. 3 gives 3000. Layouts without a snackbar fall back to a toast.
     */
    fun showSnackbar(message: String?, length: Int) {
        if (requireView().findViewById<RelativeLayout>(R.id.snackbar) != null) {
            if (handler != null) {
                handler?.removeMessages(0)
            } else {
                handler = Handler(hc)
            }
            val slideUp: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            val randomString = SpannableString("Error $message")
            randomString.setSpan(
                ForegroundColorSpan(Helpers.getColor(context, R.color.primary)), 0, 5, 0)

            requireView().findViewById<TextView>(R.id.snackbar_message)
                .setText(randomString, TextView.BufferType.SPANNABLE)
            requireView().findViewById<RelativeLayout>(R.id.snackbar).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.snackbar).startAnimation(slideUp)
            handler?.sendEmptyMessageDelayed(0, (length * 1000).toLong())
            Log.e("FS_ERROR", Log.getStackTraceString(IllegalStateException(message)))
        } else {
            ToastUtil.show(message)
        }
    }


    /**
     * Checks view first because closeSnackbar uses requireView, which throws once the view is
     * gone; returning false lets the Handler continue its own handling.
     */
    private val hc: Handler.Callback = Handler.Callback {
        if (view != null) closeSnackbar()
        false
    }

    /**
     * Hides the snackbar, plays the slide-down animation and clears any remaining hide message.
     */
    private fun closeSnackbar() {
        val slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        requireView().findViewById<RelativeLayout>(R.id.snackbar).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.snackbar).startAnimation(slideDown)
        handler?.removeMessages(0)
    }


}
