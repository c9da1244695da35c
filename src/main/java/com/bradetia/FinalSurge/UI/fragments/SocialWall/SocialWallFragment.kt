/*
 * Runs the social wall screen. It picks which of the current user's walls to show, builds a
 * two-page pager of post lists for that wall, and shows a panel with the progress of image
 * uploads. The wall list comes from the user cached in UserRepository, and the chosen wall id is
 * stored under the preference key "socialWallId". updateWall is the central refresh; it runs after
 * a delayed start, after a swipe refresh, on event-bus messages and when the user picks a wall.
 * Upload progress arrives both as local broadcasts (registered between onResume and onPause) and
 * as EventBus messages (registered between onCreate and onDestroy).
 */
package com.bradetia.FinalSurge.UI.fragments.SocialWall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallAddPostActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallLastWorkoutsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.animateProgressChange
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.listeners.DoubleClickListener
import com.bradetia.FinalSurge.models.SocialWall
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.services.SocialWallPostImageUploadService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.ViewPagers.NonSwipeableViewPager

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also receives the pull-to-refresh callback, popup menu results and the sharing-agreement modal's
 * button clicks.
 */
class SocialWallFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, PopupDialogFragment.PopupDialogFragmentListener, ModalDialogFragment.ModalDialogListener {

    private var parentActivity: KotlinBaseActivity? = null
    /**
     * Set to false when an upload stops while this view is off screen, so that setUserVisibleHint
     * can collapse the upload panel once the screen is shown again.
     */
    private var fragmentIsVisible: Boolean = true
    var showBackButton: Boolean = false
    var adapter: ViewPagerAdapter? = null
    private var user: User? = null

    private var socialWallList: List<SocialWall>? = null
    private var socialWall: SocialWall? = null
    private var apiService: UserApiService? = ServiceGenerator().userApi
    private val userRepository = UserRepository()
    private var agreementDialog: ModalDialogFragment? = null
    private val socialWallRepository = SocialWallRepository()
    /**
     * Read once when the fragment is built; -1 means no wall has been chosen yet. The !! relies on
     * getKey returning the given default when the key is missing.
     */
    private var socialWallId: Int = preferencesService.getKey("socialWallId", -1)!!
    /**
     * Each upload broadcast carries FINISHED and RESULT. A negative RESULT on a finished upload
     * means failure; otherwise RESULT is the progress value for the bar. For example,
     * finished=false with result=40 moves the bar to 40 and keeps the panel expanded, while
     * finished=true with result=100 collapses the panel and patches the post.
     */
    private var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val finished = bundle.getBoolean(SocialWallPostImageUploadService.FINISHED)
                val result = bundle.getInt(SocialWallPostImageUploadService.RESULT)
                // On failure, collapse the panel and show the service error at the top of the
                // pager.
                if (finished && result < 0) {
                    // upload failed
                    requireView().findViewById<LinearLayout>(R.id.uploadPostView).animateHeightChange(0)
                    Helpers.showTopMessage(requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager), localized("error_service_error"))
                    // Returning here keeps the negative result from being passed to the progress
                    // bar.
                    return
                }
                requireView().findViewById<ProgressBar>(R.id.uploadPostViewProgress).animateProgressChange(result)
                if (finished) {
                    requireView().findViewById<LinearLayout>(R.id.uploadPostView).animateHeightChange(0)
                    // Both list pages get the new attachments for the same postId, so the post
                    // shows its uploaded images on whichever page holds it.
                    if (bundle.containsKey(SocialWallPostImageUploadService.ATTACHMENTS)) {
                        val attachments = bundle.getParcelableArrayList<SocialWallPostAttachment>(SocialWallPostImageUploadService.ATTACHMENTS) as List<SocialWallPostAttachment>
                        val postId = bundle.getInt(SocialWallPostImageUploadService.POST_ID)
                        adapter?.allPostsFragmentFragment?.updatePost(postId, attachments)
                        adapter?.myPostsFragmentFragment?.updatePost(postId, attachments)
                    }
                } else {
                    // Re-expands the panel on every progress broadcast, so it stays open even if
                    // an event collapsed it while the upload was running.
                    requireView().findViewById<LinearLayout>(R.id.uploadPostView).animateHeightChange(resources.getDimensionPixelSize(R.dimen.social_wall_image_upload_view_height))
                }
            }
        }
    }

    /**
     * Keeps the field and the stored preference in step, so the choice survives the fragment being
     * rebuilt.
     */
    private fun setSocialWallId(value: Int) {
        this.socialWallId = value
        preferencesService.setKey("socialWallId", value)
    }

    /**
     * Uses the loaded wall's id when there is one; otherwise falls back to the stored id, which
     * may be -1.
     */
    val activeSocialWallId: Int
        get() = if (socialWall != null) socialWall!!.id else socialWallId

    /**
     * Negative actions are ignored. The add actions dereference socialWall with !!, so they rely
     * on a wall being loaded; the add button that opens this menu is only wired in updateWall once
     * a wall with a positive id exists. eventName stays empty for wall selection and for unknown
     * codes, but it is still sent.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action >= 0) {
            var eventName = ""
            if (action == AppConfig.SW_ADD_POST) {
                SocialWallAddPostActivity.startAddPostScreen(context, null, socialWall!!.id, "")
                eventName = GAEvents.SocialWallEvents.NewPost.value
            } else if (action == AppConfig.SW_ADD_PHOTOS) {
                SocialWallAddPostActivity.startAddPostScreenWithOpenGallery(context, socialWall!!.id)
                eventName = GAEvents.SocialWallEvents.NewPhoto.value
            } else if (action == AppConfig.SW_ADD_WORKOUT) {
                val intent = Intent(context, SocialWallLastWorkoutsActivity::class.java)
                intent.putExtra("postId", socialWall?.id)
                startActivity(intent)
                eventName = GAEvents.SocialWallEvents.NewWorkout.value
            } else if (action == PopupDialogFragment.SOCIAL_WALL_SELECT) {
                // The popup returns the chosen wall's id as a string, so the match compares
                // against id.toString().
                val selectedSocialWall = socialWallList?.firstOrNull { p -> p.id.toString() == value }

                // Only a switch to a different wall resets the screen; picking the wall that is
                // already shown does nothing.
                if (selectedSocialWall != null && (socialWall == null || (socialWall?.id != selectedSocialWall?.id ?: 0))) {
                    socialWall = selectedSocialWall
                    setSocialWallId(selectedSocialWall.id)
                    showTopBars()
                    // updateWall keeps this socialWall, because it only picks a wall itself when
                    // the field is null or the stored id is -1.
                    updateWall()
                }
            }
            sendGoogleAnalytics(eventName)
        }
    }

    /**
     * The left container is visible on page 0 and the right one on page 1; see mOnPageListener.
     */
    val toastContainerLeft: ViewGroup
        get() = requireView().findViewById<View>(R.id.toastContainerLeft) as RelativeLayout

    val toastContainerRight: ViewGroup
        get() = requireView().findViewById<View>(R.id.toastContainerRight) as RelativeLayout

    /**
     * Loads the user settings on the io scheduler and handles the result on the main thread. On
     * success the new user is saved, so that updateWall reads the fresh socialWalls. The wall list
     * reloads even if isSuccess is false. On the success path the spinner is stopped by
     * showNoSocialWall inside updateWall; on the error path it is stopped directly.
     */
    override fun onSwipeRefresh() {
        apiService!!.settings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        user = response.data
                        val userRepository = UserRepository()
                        // A local val is needed for the smart cast, because the user property is a
                        // mutable var.
                        val user = user
                        if (user != null) {
                            userRepository.save(user, context)
                        }
                    }
                    // The view check covers a callback that arrives after the view has been
                    // destroyed.
                    socialWallRepository.getSocialWallManagementList { if (view != null) updateWall() }
                }) { throwable ->
                    if (view != null && throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById<RelativeLayout>(R.id.mainToolbar))
                    }
                    val swipeRefresh = view?.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
                    swipeRefresh?.isRefreshing = false
                }
    }

    /**
     * Runs when the pager host shows or hides this fragment. If an upload finished while the
     * screen was hidden, the panel is collapsed with zero duration. In coach mode the agreement is
     * skipped here and is handled in onActivityCreated instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisible && isVisibleToUser) {
            if (!fragmentIsVisible) {
                fragmentIsVisible = true
                val uploadPostView = requireView().findViewById<LinearLayout>(R.id.uploadPostView)
                uploadPostView?.animateHeightChange(0, 0L)
            }

            if (isCoachModeActive()) {
                return
            }

            val showAgreement = preferencesService.getKey("showAgreement", true)!!
            // The advisory reappears each time the screen is shown, until the user accepts it; it
            // is skipped while Helpers.showAgreementOnAddPost is set.
            if (showAgreement && !Helpers.showAgreementOnAddPost) {
                showAgreementMessage()
            }
        }
    }

    /**
     * Only Accept clears the flag; any other button leaves it true, so the advisory shows again
     * next time.
     */
    override fun onDialogButtonClick(action: ModalDialogFragment.Action, fragment: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {
        when (action) {
            ModalDialogFragment.Action.Accept -> preferencesService.setKey("showAgreement", false)
            else -> {
            }
        }
    }

    /**
     * The dialog reference is kept so that startShareWorkoutScreen can dismiss it before opening
     * the add-post screen.
     */
    private fun showAgreementMessage() {
        agreementDialog = ModalDialogFragment.configModal(localized("msg_advisory_on_sharing"),
                localized("msg_advisory_text"),
                localized("action_ok"), null)
                .setLink("https://portal.example/app/privacyterms")
                .setListener(this)

        agreementDialog?.show(childFragmentManager)
    }

    /**
     * The upload receiver is active only while the fragment is resumed, so progress broadcasts
     * sent while it is paused are missed. After onDestroy the receiver is null and registration is
     * skipped.
     */
    override fun onResume() {
        super.onResume()
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver!!, IntentFilter(SocialWallPostImageUploadService.IMAGE_UPLOAD_RECEIVER))
        }
    }

    /**
     * Handled on the main thread. START resets the bar to 0 and expands the panel. STOP sets the
     * bar to 100 and, if the view is on screen, shrinks the panel to the
     * mailbox_toolbar_close_size height; otherwise it marks the fragment hidden for
     * setUserVisibleHint.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM) {
            val uploadPostView = requireView().findViewById<LinearLayout>(R.id.uploadPostView)
            uploadPostView.animateHeightChange(0)
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL) {
            updateWall()
        } else if (event.code == MessageEvent.MESSAGE_TYPE_START_SOCIAL_WALL_IMAGE_UPLOAD) {
            val circularProgressBar = requireView().findViewById<ProgressBar>(R.id.uploadPostViewProgress)
            circularProgressBar?.progress = 0

            val uploadPostView = requireView().findViewById<LinearLayout>(R.id.uploadPostView)
            uploadPostView?.animateHeightChange(resources.getDimensionPixelSize(R.dimen.social_wall_image_upload_view_height))
        } else if (event.code == MessageEvent.MESSAGE_TYPE_STOP_SOCIAL_WALL_IMAGE_UPLOAD) {
            val view = view
            val circularProgressBar = requireView().findViewById<ProgressBar>(R.id.uploadPostViewProgress)
            circularProgressBar?.progress = 100

            // getGlobalVisibleRect returns false when no part of the view is visible on screen.
            if (view != null && view.getGlobalVisibleRect(Rect())) {
                // the view is visible to the user
                val uploadPostView = requireView().findViewById<LinearLayout>(R.id.uploadPostView)
                uploadPostView?.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_close_size))
            } else {
                fragmentIsVisible = false
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_REFRESH_SOCIAL_WALLS) {
            // Goes through the same settings reload as a manual pull, so it ends in updateWall.
            onSwipeRefresh()
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALLS_SCROLL_TOP) {
            // Scrolls only the list on the currently selected tab.
            adapter?.activeFragment?.scrollToTop()
        }
    }

    override fun onPause() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver!!)
        }
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_socialwall_list, container, false)
    }

    /**
     * Reapplies every localized label; the title shows the wall name once a wall is loaded and the
     * generic title before that.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        val screenTitle = requireView().findViewById<TextView>(R.id.screenTitle)
        screenTitle.text = socialWall?.name ?: localized("msg_social_wall")
        val uploadPostViewStatus = requireView().findViewById<TextView>(R.id.uploadPostViewStatus)
        uploadPostViewStatus.text = localized("msg_social_wall_uploading")

        val noWallText = requireView().findViewById<TextView>(R.id.noWallText)
        noWallText.text = localized("msg_social_wall_disabled")

        val no_internet_label = requireView().findViewById<TextView>(R.id.no_internet_label)
        no_internet_label.text = localized("msg_no_internet_found")

        val check_connection_label = requireView().findViewById<TextView>(R.id.check_connection_label)
        check_connection_label.text = localized("msg_check_connection_or_try_again")

        val placeholder_retry = requireView().findViewById<TextView>(R.id.placeholder_retry)
        placeholder_retry.text = localized("action_retry")
    }

    /**
     * A "isFromMore" argument means the host must be SocialWallActivity. In that case coach mode
     * shows the agreement here, because setUserVisibleHint returns early in coach mode. Any other
     * host must be MainActivity or SocialWallActivity, or the cast throws ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val swipeRefresh = requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh?.setupCallback(this)

        if (arguments != null &&
                arguments!!.getBoolean("isFromMore", false)) {
            parentActivity = activity as SocialWallActivity

            if (isCoachModeActive()) {
                val showAgreement = preferencesService.getKey("showAgreement", true)!!
                if (showAgreement && !Helpers.showAgreementOnAddPost) {
                    showAgreementMessage()
                }
            }

        } else {
            parentActivity = if (activity is MainActivity) activity as MainActivity else activity as SocialWallActivity
        }

        val actionCancel = requireView().findViewById<ImageView>(R.id.actionCancel)
        actionCancel?.visibility = if (showBackButton) View.VISIBLE else View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.actionCancel)?.setOnClickListener {
            // Uses the base class's activity reference rather than parentActivity.
            mActivity?.finishActivityWithAnimation()
        }

        // The first wall load is delayed by 500 ms; the view check skips it if the view was
        // destroyed in the meantime.
        Handler().postDelayed({ if (view != null) updateWall() }, 500)

        setupNoInternetView(View.OnClickListener { updateWall() })

        val titleLayout = requireView().findViewById<LinearLayout>(R.id.titleLayout)
        // The picker opens only when there are at least two walls. It preselects the wall matching
        // the stored id, or the current wall if none matches.
        titleLayout.setOnClickListener {
            if (socialWallList != null && socialWallList!!.size > 1) {
                val selectedSocialWall = socialWallList?.firstOrNull { wall -> wall.id == socialWallId } ?: socialWall
                val popup = PopupDialogFragment.configSocialWallSelectModal(selectedSocialWall, socialWallList!!)
                        .setRequestCode(PopupDialogFragment.SOCIAL_WALL_SELECT)
                        .setListener(this)
                popup.show(childFragmentManager)
            }
        }
    }

    /**
     * The popup's SW_ADD_* results come back through onPopupAction. Unlike the other dialogs here,
     * it is shown on the parent fragment manager.
     */
    fun openAddPostMenu() {
        val popup = PopupDialogFragment.configModal().setListener(this).setRequestCode(PopupDialogFragment.SOCIAL_WALL)
        popup.show(requireFragmentManager())
    }

    /**
     * Rereads the cached user each time. If the stored id is above -1 and no wall is chosen yet,
     * it picks the matching wall or else the first wall; with a stored id of -1 it always takes
     * the first wall. For example, a stored id of 7 with walls [3, 7] picks 7, and a stored id of
     * 9 picks 3. The pager is rebuilt on every call that finds a wall.
     */
    private fun updateWall() {
        showNoInternetView(false)

        user = userRepository.user
        this.socialWallList = user?.socialWalls

        if (this.socialWallId > -1) {
            if (socialWall == null) {
                socialWall = user?.socialWalls?.firstOrNull { wall -> wall.id == socialWallId } ?: user?.socialWalls?.firstOrNull()
            }
        } else {
            socialWall = user?.socialWalls?.firstOrNull()
        }

        val sw = socialWall
        // Clears the repository before the new list pages are built for the chosen wall.
        socialWallRepository.clear()
        // A missing wall counts as id 0, so both null and non-positive ids show the "no wall"
        // view.
        if ((sw?.id ?: 0) <= 0) {
            showNoSocialWall(true)
        } else {
            showNoSocialWall(false)

            setupViewPager()
            val screenTitle = requireView().findViewById<TextView>(R.id.screenTitle)
            screenTitle?.text = socialWall?.name

            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)
                    ?.setOnClickListener { openAddPostMenu() }
        }

        if (user != null) {
            // With no profile image URL, shows a gray circle with the user's abbreviation on top;
            // otherwise it hides the abbreviation and loads the image, using the gray icon as the
            // placeholder.
            if ((user?.mediumProfileImage ?: "").isEmpty()) {
                val uploadPostViewAvatar = requireView().findViewById<CircleImageView>(R.id.uploadPostViewAvatar)
                uploadPostViewAvatar?.setImageResource(R.drawable.round_gray_icon_sized)

                val uploadPostViewAbbreviature = requireView().findViewById<TextView>(R.id.uploadPostViewAbbreviature)
                uploadPostViewAbbreviature?.visibility = View.VISIBLE

                val uploadPostViewAbbreviature2 = requireView().findViewById<TextView>(R.id.uploadPostViewAbbreviature)
                uploadPostViewAbbreviature2?.text = user?.userAbbreviation

            } else {
                val uploadPostViewAbbreviature = requireView().findViewById<TextView>(R.id.uploadPostViewAbbreviature)
                uploadPostViewAbbreviature?.visibility = View.GONE
                val uploadPostViewAvatar = requireView().findViewById<CircleImageView>(R.id.uploadPostViewAvatar)
                uploadPostViewAvatar?.loadUrl(user?.mediumProfileImage, R.drawable.round_gray_icon_sized)
            }

            val uploadPostViewFullName = requireView().findViewById<TextView>(R.id.uploadPostViewFullName)
            uploadPostViewFullName?.text = user?.userFullName
        }
    }


    /**
     * Returns without doing anything when no wall is loaded, but the agreement dialog is still
     * dismissed.
     */
    fun startShareWorkoutScreen(sharedWorkoutKey: String) {
        agreementDialog?.dismiss()

        val id = socialWall?.id ?: return
        SocialWallAddPostActivity.startAddPostScreen(context, null, id, sharedWorkoutKey)
    }

    /**
     * Page 0 is the list built with myPosts=false.
     */
    val currentPagerItemIsAllPosts: Boolean
        get() = requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager)?.currentItem == 0

    /**
     * The isAdded check guards the delayed and asynchronous callers. Each call creates a new
     * adapter with two lists for the current wall. Only page 0 receives the share-workout
     * arguments, so a shared workout opens in the all-posts list.
     */
    private fun setupViewPager() {
        if (!isAdded) {
            return
        }

        adapter = ViewPagerAdapter(childFragmentManager)

        val viewPager = requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager)
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the lists.
        viewPager.setOffscreenPageLimit(2)

        val bundle = Bundle()

        val shareWorkout = arguments?.getBoolean("shareWorkout", false) ?: false
        val shareWorkoutKey = arguments?.getString("shareWorkoutKey") ?: ""

        bundle.putBoolean("shareWorkout", shareWorkout)
        bundle.putString("shareWorkoutKey", shareWorkoutKey)
        bundle.putBoolean("myPosts", false)
        bundle.putInt("socialWallId", socialWall?.id ?: 0)
        bundle.putString("socialWallName", socialWall?.name)
        val fragment = SocialWallPostsListFragment()
        fragment.setArguments(bundle)
        adapter?.addFrag(fragment, 0)

        val bundle1 = Bundle()
        bundle1.putBoolean("myPosts", true)
        bundle1.putInt("socialWallId", socialWall?.id ?: 0)
        bundle1.putString("socialWallName", socialWall?.name)
        val fragment2 = SocialWallPostsListFragment()
        fragment2.setArguments(bundle1)
        adapter?.addFrag(fragment2, 1)

        requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).setAdapter(adapter)
        if (mOnPageListener != null) {
            requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager).addOnPageChangeListener(mOnPageListener!!)
        }
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager))
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabGravity = TabLayout.GRAVITY_FILL
        requireView().findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED

        // The tab titles are localization keys from the array, and they are mapped by tab
        // position.
        tabIconInit(resources.getStringArray(R.array.socialWallTabTitles).toList())
    }

    /**
     * When a page is selected, open post menus on the other page are closed and the matching toast
     * container is shown: left for page 0, right for page 1.
     */
    private var mOnPageListener: ViewPager.OnPageChangeListener? = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // close Post menu
            adapter?.getCurrentListFragment(if (position == 0) 1 else 0)?.adapter?.closeAllMenus()
            requireView().findViewById<RelativeLayout>(R.id.toastContainerLeft)?.visibility = if (position == 0) View.VISIBLE else View.GONE
            requireView().findViewById<RelativeLayout>(R.id.toastContainerRight)?.visibility = if (position == 0) View.GONE else View.VISIBLE
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * tabText is read by tab index, so the array needs at least tabCount entries. Click listeners
     * go on the children of the TabLayout's first child; if that child is not a LinearLayout, no
     * listeners are set. A single click scrolls to the top only when its tab is already selected,
     * while a double click always scrolls.
     */
    private fun tabIconInit(tabText: List<String>) {
        val tabs = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val vg = tabs.getChildAt(0) as? LinearLayout
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount) {
            if (requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i) != null) {
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.setText(localized(tabText[i]))

                vg?.getChildAt(i)?.setOnClickListener(object : DoubleClickListener() {

                    override fun onSingleClick(v: View) {
                        if (requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.isSelected == true) {
                            adapter?.getCurrentListFragment(i)?.scrollToTop()
                        }
                    }

                    override fun onDoubleClick(v: View) {
                        adapter?.getCurrentListFragment(i)?.scrollToTop()
                    }
                })
            }
        }
    }

    fun showTopBars() {
        // Expands the app bar without animation, so a newly selected wall starts with its title
        // bar visible.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus registration spans onCreate to onDestroy, which is longer than the view's
        // lifetime, while the handlers call requireView.
        EventBus.getDefault().register(this)
    }

    /**
     * Drops the adapter, the receiver, the user, the wall, the API service and the page listener
     * before the base class's teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        parentActivity = null

        adapter?.clearAdapterItems()
        adapter?.notifyDataSetChanged()
        adapter = null

        view?.findViewById<NonSwipeableViewPager>(R.id.viewPager)?.adapter = null

        receiver = null

        user = null
        socialWall = null

        apiService = null
        mOnPageListener = null

        super.onDestroy()
    }

    /**
     * Passing true hides the no-internet view and enables the add button; passing false does the
     * reverse.
     */
    fun updateVisibleViews(showList: Boolean) {
        showNoInternetView(!showList)
        updateIconCheck(showList)
    }

    /**
     * Also stops the refresh spinner, which is how a successful refresh finishes. message is a
     * localization key; when it is null, the default "wall disabled" text is used.
     */
    fun showNoSocialWall(show: Boolean, message: String? = null) {
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        val noSocialWallView = requireView().findViewById<LinearLayout>(R.id.noSocialWallView)
        noSocialWallView?.visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<NonSwipeableViewPager>(R.id.viewPager)?.visibility = if (show) View.GONE else View.VISIBLE
        if (!show) {
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.show()
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.hide()
        }
        requireView().findViewById<TextView>(R.id.screenTitle)?.text = socialWall?.name ?: localized("msg_social_wall")
        requireView().findViewById<TextView>(R.id.noWallText)?.text = message?.let { localized(it) } ?: localized("msg_social_wall_disabled")
    }

    /**
     * Colors the add button as active or greyed out to match its enabled state.
     */
    private fun updateIconCheck(isEnabled: Boolean) {
        requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.isEnabled = isEnabled
        if (isEnabled) {
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.drawable?.setColorFilter(Helpers.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.setBackgroundColor(Helpers.getColor(context, R.color.white))
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.drawable?.setColorFilter(Helpers.getColor(context, R.color.borderBase), PorterDuff.Mode.SRC_IN)
            requireView().findViewById<FloatingActionButton>(R.id.actionAdd)?.setBackgroundColor(Helpers.getColor(context, R.color.borderLighter))
        }
    }


    /**
     * Serves the two SocialWallPostsListFragment pages from the cache adapter's getItem.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) : CacheFragmentPagerStateAdapter(fm) {

        /**
         * Returns the page at position 1; the hard cast throws if that page is not a
         * SocialWallPostsListFragment.
         */
        val allPostsFragmentFragment: SocialWallPostsListFragment
            get() = getItem(1) as SocialWallPostsListFragment


        val myPostsFragmentFragment: SocialWallPostsListFragment
            get() = getItem(0) as SocialWallPostsListFragment

        /**
         * The safe cast returns null when the position holds no list fragment.
         */
        fun getCurrentListFragment(position: Int): SocialWallPostsListFragment? {
            return getItem(position) as? SocialWallPostsListFragment
        }

        /**
         * Walks the tabs and returns the list for the first selected one, or null if no tab is
         * selected.
         */
        val activeFragment: SocialWallPostsListFragment?
            get() {
                for (i in 0 until requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount) {
                    if (requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i) != null) {
                        if (requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.isSelected == true) {
                            return adapter?.getCurrentListFragment(i)
                        }
                    }
                }
                return null
            }
    }
}
