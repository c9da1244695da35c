/*
 * Shows one social wall post, identified by the postId and socialWallId extras, and keeps it in
 * step with the rest of the app. setActivity either reuses the repository's cached copy or fetches
 * the post through getPostDetails. setupPostData then draws the text, article, video or gallery,
 * wires the menu and like actions, and, if a workout is shared, starts getWorkoutEnqueue, whose
 * result sharedWorkoutSetup turns into the metric sections. Likes are applied to the local post
 * before the server answers. EventBus messages from other screens update the likes, comment counts
 * or the whole post, while a local broadcast receiver, active only between onResume and onPause,
 * tracks image uploads.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.animateProgressChange
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.services.SocialWallPostImageUploadService
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.VideoUtils
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.responseModels.SocialWallPostDetailsResponse
import com.bradetia.FinalSurge.util.MessageEvent
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bradetia.FinalSurge.extensions.loadUrlWithThumbnailAndSignature
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.GAEvents
import kotlinx.android.synthetic.main.activity_social_wall_post_details.*
import android.animation.Animator
import android.animation.ObjectAnimator
import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator
import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.ScrollView
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.views.TextViews.MeasureTextView
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.WorkoutLapsView
import kotlin.math.roundToInt

/**
 * Post details screen. Fills the workout header, the planned and completed
 * figures, the feel and effort marks, the metric rows, the map and the laps
 * list of a shared workout.
 */
class SocialWallPostDetailsActivity : KotlinBaseActivity() {
    //region Fields
    var post: SocialWallPost? = null
    /**
     * When true, the post is always fetched from the API, even if the repository has a cached
     * copy.
     */
    private var updatePostFromApi: Boolean = false
    /**
     * Set from userRepository in setActivity. initLikes dereferences it with !!, so setActivity
     * must run before any like row is drawn.
     */
    private var user: User? = null


    /**
     * Supplies currentUserKey, which is used as the scope key when the shared workout is
     * requested.
     */
    private var preferencesService: PreferencesService = PreferencesService.getSharedPreferences()
    /**
     * Shared API client for post details, report, like, unlike and workout requests. Every call is
     * bound to this activity's lifecycle.
     */
    private val apiService = ServiceGenerator().userApi
    /**
     * Only used to decide whether an article URL is shown as a video card or as an article card.
     */
    private val videoUtils = VideoUtils()
    /**
     * Cache of posts. Every change made on this screen (fetch, like toggle, rollback) is saved
     * through it, so the copy that other screens read stays current.
     */
    private var socialWallRepository = SocialWallRepository()

    /**
     * Stays -1 when the intent has no postId extra. setActivity treats any negative value as "no
     * post" and shows the removed-post screen.
     */
    private var postId: Int = -1
    /**
     * Sent with every API call and passed on to the edit, gallery, comments and likes screens. A
     * missing extra leaves it at -1.
     */
    private var socialWallId: Int = -1

    // Tracks the image upload progress and hides the upload view when it ends
    private val receiver = object : BroadcastReceiver() {
        // Each broadcast carries a finished flag and an integer RESULT. While an upload runs,
        // RESULT is used as the progress value, and a negative RESULT together with finished marks
        // a failed upload. Broadcasts without extras are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                // Extract data included in the Intent
                val finished = intent.extras!!.getBoolean(SocialWallPostImageUploadService.FINISHED)
                // getInt returns 0 when RESULT is absent, so an intent with only the finished flag
                // counts as a successful finish at progress 0.
                val result = intent.extras!!.getInt(SocialWallPostImageUploadService.RESULT)

                // The failure branch returns before the progress bar is touched, so a negative
                // result never reaches animateProgressChange.
                if (finished && result < 0) {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    v.animateHeightChange(0)

                    Helpers.showTopMessage(
                        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh),
                        localized("error_service_error")
                    )

                    return
                }

                // The bar is animated for intermediate and final broadcasts alike; a finished
                // upload with result 100 ends at 100 before the view collapses.
                val progress: ProgressBar = findViewById(R.id.uploadPostViewProgress)
                progress.animateProgressChange(result)

                // A successful finish collapses the upload view and reloads the post with
                // updateMainList=true, so the list screen also receives the post with its new
                // image.
                if (finished) {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    v.animateHeightChange(0)

                    getPostDetails(true)
                } else {
                    val v = findViewById<LinearLayout>(R.id.uploadPostView)
                    // Each unfinished broadcast animates toward the same fixed height, so repeated
                    // progress updates keep the view open without changing its size.
                    v.animateHeightChange(resources.getDimensionPixelSize(R.dimen.social_wall_image_upload_view_height))
                }
            }
        }
    }
    //endregion

    //region Override Methods
    override fun onResume() {
        // Registered here and removed in onPause, so upload broadcasts sent while the screen is in
        // the background are not received, and a finish in that window triggers no reload.
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter(
                SocialWallPostImageUploadService.IMAGE_UPLOAD_RECEIVER
            )
        )
    }

    /**
     * Unregisters before calling super, which mirrors the registration order in onResume.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onPause()
    }

    /**
     * Re-applies every translated label. The pin label depends on the current post's isPinned
     * value, so it is rebuilt here as well as in setupPostData.
     */
    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.actionPostPin)?.apply {
            // A null post or a null isPinned both give the "pin" wording, because only an explicit
            // true selects "unpin".
            text = localized(if (post?.isPinned == true) "action_unpin" else "action_pin") + " " + localized("msg_post")
        }
        findViewById<TextView>(R.id.actionPostReport).text = localized("action_report") + " " + localized("msg_post")
        findViewById<TextView>(R.id.actionPostEdit).text = localized("action_edit") + " " + localized("msg_post")
        findViewById<TextView>(R.id.actionPostDelete).text = localized("action_delete") + " " + localized("msg_post")
        findViewById<TextView>(R.id.uploadPostViewStatus).text = localized("msg_social_wall_uploading")

        findViewById<TextView>(R.id.postRemovedText).text = localized("msg_selected_post_deleted")
        findViewById<TextView>(R.id.postReadMore).text = localized("msg_social_wall_read_more")

        findViewById<TextView>(R.id.postWorkoutNotFound).text = localized("msg_selected_post_deleted")
        findViewById<TextView>(R.id.workoutReadMore).text = localized("msg_social_wall_read_more")

        findViewById<TextView>(R.id.planned_label).text = localized("msg_planned")
        findViewById<TextView>(R.id.completed_label).text = localized("msg_completed")

        findViewById<TextView>(R.id.distance_label).text = localized("msg_distance")
        findViewById<TextView>(R.id.duration_label).text = localized("msg_duration")
        findViewById<TextView>(R.id.pace_label).text = localized("msg_pace")
        findViewById<TextView>(R.id.felt_label).text = localized("msg_how_felt")
        findViewById<TextView>(R.id.effort_label).text = localized("msg_perceived_effort")
        findViewById<TextView>(R.id.avg_hr_label).text = localized("msg_avg_hr")
        findViewById<TextView>(R.id.max_hr_label).text = localized("msg_max_hr")
        findViewById<TextView>(R.id.avg_power_label).text = localized("msg_avg_power")
        findViewById<TextView>(R.id.max_power_label).text = localized("msg_max_power")
        findViewById<TextView>(R.id.weighted_power_label).text = localized("msg_weighted_power")
        findViewById<TextView>(R.id.power30_label).text = localized("msg_avg_power30")
        findViewById<TextView>(R.id.intensity_label).text = localized("msg_intensity")
        findViewById<TextView>(R.id.power_var_label).text = localized("msg_power_variability")
        findViewById<TextView>(R.id.avg_cadence_label).text = localized("msg_avg_cadence")
        findViewById<TextView>(R.id.max_cadence_label).text = localized("msg_max_cadence")
        findViewById<TextView>(R.id.elevation_gain_label).text = localized("msg_elevation_gain")
        findViewById<TextView>(R.id.elevation_loss_label).text = localized("msg_elevation_loss")
        findViewById<TextView>(R.id.calories_label).text = localized("msg_calories_burned")
        findViewById<TextView>(R.id.rd_label).text = localized("msg_running_dynamics")
        findViewById<TextView>(R.id.avg_oscilation_label).text = localized("msg_avg_oscillation")
        findViewById<TextView>(R.id.avg_stride_label).text = localized("msg_avg_stride_length")
        findViewById<TextView>(R.id.avg_vr_label).text = localized("msg_avg_vertical_ratio")
        findViewById<TextView>(R.id.avg_ground_label).text = localized("msg_avg_ground_time")
        findViewById<TextView>(R.id.left_ground_label).text = localized("msg_avg_ground_balance")
        findViewById<TextView>(R.id.right_ground_label).text = localized("msg_max_ground_balance")
        findViewById<TextView>(R.id.form_power_label).text = localized("msg_max_ground_balance")
        findViewById<TextView>(R.id.leg_spring_label).text = localized("msg_leg_spring")

        // Rebuilds the like counter text in the new language. It does nothing while no post is
        // loaded.
        initLikesText()
    }

    /**
     * EventBus registration lives from onCreate to onDestroy, so unlike the upload receiver,
     * messages also arrive while the screen is paused.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //register event bus event
        EventBus.getDefault().register(this)

        // Set the main layout activity
        setActivity()
    }
    //endregion

    private fun setActivity(){

        //user avatar
        user = userRepository.user
        // The upload row shows the signed-in user. Without a medium profile image it falls back to
        // the gray circle with the user's abbreviation on top.
        findViewById<TextView>(R.id.uploadPostViewFullName)?.text = user?.fullName
        if (user?.mediumProfileImage.isNullOrEmpty()){
            findViewById<CircleImageView>(R.id.uploadPostViewAvatar).setImageResource(R.drawable.round_gray_icon_sized)
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).visibility = View.VISIBLE
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).text = user?.userAbbreviation
        }else{
            findViewById<TextView>(R.id.uploadPostViewAbbreviature).visibility = View.GONE
            (findViewById<CircleImageView>(R.id.uploadPostViewAvatar) as ImageView).loadUrl(user?.mediumProfileImage, R.drawable.round_gray_icon_sized)
        }

        //post extras
        postId = intent.getIntExtra("postId", -1)
        // Extras are read again on every call, so onNewIntent can point the same activity at a
        // different post.
        socialWallId = intent.getIntExtra("socialWallId", -1)
        updatePostFromApi = intent.getBooleanExtra("updatePostFromApi", false)
        // Swipe-to-refresh is disabled, and the layout is only used as a progress indicator
        // through setRefresh.
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.disableSwipe()

        // Zero counts as a valid id; only negative ids, including the -1 default, go to the empty
        // screen.
        if (postId >= 0) {
            // A cache hit can still be bypassed by the condition below, for example a cached post
            // with isPinned null, which is reloaded from the API.
            post = socialWallRepository.getSocialWallPost(postId)
            // cached posts are reused only when they are known to be unpinned
            if (post == null || updatePostFromApi || post?.isPinned != false) {
                getPostDetails()
            }else {
                // Draws straight from the cached post with no post request. setupPostData still
                // starts the separate shared-workout request when one is attached.
                setupPostData()
            }
        }else {
            // Reached when the intent carried no usable postId, so no request is made.
            showEmptyScreen()
        }
    }

    /**
     * Used by the edited-post event so the screen reloads with updateMainList left false.
     */
    private fun updatePostDetailsView(){
        getPostDetails()
    }

    /**
     * Loads the post from the API, caches it and redraws. With updateMainList it also tells the
     * wall list to replace its copy. When offline it shows a message and keeps whatever is already
     * on screen.
     */
    private fun getPostDetails(updateMainList: Boolean = false){
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
            setRefresh(false)
            return
        }

        // Started before the request; each outcome (success, error, completion) stops it again.
        setRefresh(status = true)
        // The request runs on the io scheduler and its callbacks run on the main thread.
        // bindToLifecycle disposes it when the activity's lifecycle ends, so late results do not
        // touch views that are gone.
        apiService.socialWallPostDetails(socialWallId, postId)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                val response = result as SocialWallPostDetailsResponse
                // An unsuccessful response or a missing data body both count as a deleted or
                // unavailable post and switch to the empty screen.
                if (response.isSuccess && response.data != null) {
                    post = response.data
                    // Saved before drawing, so the repository already holds the fresh copy when
                    // other screens react to the event below.
                    socialWallRepository.save(post!!)

                    // A post without a shared workout has no second request, so the spinner is
                    // stopped right away.
                    if (post?.sharedWorkout == null){
                        setRefresh(false)
                    }

                    if (updateMainList){
                        // The list screen receives the same post instance that this screen now
                        // holds.
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post as Any))
                    }
                    setupPostData()
                }else {
                    // Also posts a remove event for the previously held post, if there was one.
                    showEmptyScreen()
                }

            }, {error: Throwable ->
                setRefresh(false)
                // Non-connectivity errors give no message; the spinner is stopped and the current
                // views stay as they are.
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
                }
            }, {
                // Completion stops the spinner once more after a successful response.
                setRefresh(false)
            })
    }

    /**
     * Replaces the content with the removed-post text and hides the action menu, so no edit,
     * delete or like action can be started on it.
     */
    private fun showEmptyScreen(){
        findViewById<RelativeLayout>(R.id.postDetailsContainer)?.visibility = View.GONE
        findViewById<TextView>(R.id.postRemovedText)?.visibility = View.VISIBLE

        // Resets the title, which sharedWorkoutSetup may have replaced with the activity type
        // name.
        findViewById<TextView>(R.id.screenTitle).text = localized("msg_post")
        findViewById<ImageView>(R.id.actionMenu)?.visibility = View.GONE

        setRefresh(status = false)
        // Only fires when a post object is held, for example a cached post that the API now
        // rejects; a screen opened with a bad id sends nothing.
        post?.id?.let { id ->
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST, id as Any))
        }
    }


    /**
     * Fills the screen with the post's data and wires up its click handlers and action buttons.
     */
    private fun setupPostData() {
        // Nothing is drawn unless both a post and a signed-in user exist. Every view and handler
        // below is re-set on each call, so calling it again after a reload redraws the screen in
        // place.
        post?.let {
            // UserRepository() is constructed here instead of reading the user field, so this
            // reads the repository's current user at draw time.
            UserRepository().user?.let { selfUser ->
                if (selfUser.profileImage.isNullOrEmpty().not()) {
                    // userLiked0 is the current user's own like avatar; initLikes and
                    // setupLikesViews slide it in and out of the like row.
                    userLiked0Image.loadUrl(
                        url = selfUser.mediumProfileImage,
                        placeholder = R.drawable.round_user_icon_sized
                    )
                } else {
                    userLiked0Image.setImageResource(R.drawable.round_gray_icon_sized)
                    userLiked0Abbreviation.text = selfUser.userAbbreviationShort
                }

                // These views may have been hidden by an earlier showEmptyScreen call, so they are
                // shown again on every draw.
                postDetailsContainer?.visibility = View.VISIBLE
                postRemovedText?.visibility = View.GONE
                actionMenu?.visibility = View.VISIBLE

                // Tapping the post body closes the action menu, if it is open.
                postDetails?.setOnClickListener { toggleItemMenu(show = false) }
                screenTitle.text = localized("msg_post")
                screenSubTitle?.visibility = View.GONE

                // With a URL the abbreviation is hidden and the image loads over the gray
                // placeholder; without one the gray circle shows the posting user's initials.
                if (post?.postingUser?.profileImageUrl.isNullOrEmpty().not()) {
                    userAbbreviature.visibility = View.GONE
                    userAvatar.loadUrl(post?.postingUser?.profileImageUrl, R.drawable.round_gray_icon_sized)
                } else {
                    userAbbreviature.visibility = View.VISIBLE
                    userAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                    userAbbreviature.text = post?.postingUser?.userAbbreviation
                }
                userFullName.text = post?.postingUser?.userFullName
                postTime.text = post?.postDateString

                // Cleared first, so a post whose text is null or empty leaves no text from the
                // previous draw.
                postDescription.text = ""
                post?.text()?.let { text ->
                    if (text.isNotEmpty()) {
                        postDescription.visibility = View.VISIBLE
                        // Collapses every run of two or more line breaks into a single one,
                        // keeping the last matched break: "a\n\n\nb" becomes "a\nb" and
                        // "a\r\n\r\nb" becomes "a\r\nb".
                        val filteredText = text.replace(Regex("(\r?\n){2,}"), "$1")
                        postDescription.shortenLinks(filteredText)
                    } else {
                        postDescription.visibility = View.GONE
                    }
                } ?: run {
                    postDescription.visibility = View.GONE
                }

                // Runs after the description's visibility is chosen, because it sets
                // postDescription's visibility again: shown without a shared workout, hidden with
                // one.
                getWorkoutEnqueue(post)

                // All three attachment views are hidden first, so a redraw never leaves the card
                // of a previous post type visible.
                resultArticle.visibility = View.GONE
                resultVideo.visibility = View.GONE
                scrollGallery.visibility = View.GONE

                post?.apply {
                    if (this.isArticle) {
                        // The article URL decides the card: video URLs get the video card with its
                        // source line, other URLs get the article card.
                        if (videoUtils.isVideoUrl(this.articleUrl)) {
                            resultVideo.visibility = View.VISIBLE
                            videoTitle.text = this.title
                            videoText.text = this.description
                            videoFrom.text = this.trimLinkUrl()

                            if (this.articleImageUrl.isNullOrEmpty().not()) {
                                videoImage.loadUrlWithThumbnailAndSignature(
                                    this.articleImageUrl,
                                    this.articleImageUrlMini,
                                    this.postSignature
                                )
                            } else {
                                // Resource 0 clears any image left from an earlier draw instead of
                                // loading a placeholder.
                                videoImage.setImageResource(0)
                            }

                            resultVideo?.setOnClickListener {
                                // Click handlers read the post field when clicked
                                // rather than capturing this one, so they act on whatever post is
                                // current at that time.
                                openBrowser(post!!)
                                // Each attachment tap also closes the action menu, like every
                                // other action below.
                                toggleItemMenu(show = false)
                            }
                        } else {
                            resultArticle.visibility = View.VISIBLE
                            articleTitle.text = this.title
                            articleText.text = this.description

                            if (this.articleImageUrl.isNullOrEmpty().not()) {
                                articleImage.visibility = View.VISIBLE
                                articleImage.loadUrlWithThumbnailAndSignature(
                                    this.articleImageUrl,
                                    this.articleImageUrlMini,
                                    this.postSignature
                                )
                            } else {
                                articleImage.visibility = View.GONE
                            }

                            // Reads the post field when tapped, in the same way as the video card
                            // handler.
                            resultArticle?.setOnClickListener {
                                openBrowser(post!!)
                                toggleItemMenu(show = false)
                            }
                        }
                    } else if (post!!.getImagesWithoutGpsMap().isEmpty().not()) {
                        // The gallery passes the tapped image's index, which the preview screen
                        // receives as the starting position.
                        val clickListener = {imagePos: Int ->
                            openGallery(post!!, imagePos)
                            toggleItemMenu(show = false)
                        }

                        scrollGallery.visibility = View.VISIBLE
                        // The listener, signature and GPS-map flag are set before updateImages
                        // receives the post; the flag is false, so map images stay out of this
                        // gallery.
                        scrollGallery.setupListener(clickListener)
                        scrollGallery.updateSignature(post!!.postSignature)
                        scrollGallery.updateIncludeGpsMaps(false)
                        scrollGallery.updateImages(post!!)
                    }
                }

                // Opens the comments without showLatest or keyboard activation. Nothing happens if
                // the post has been cleared.
                actionViewComments?.setOnClickListener {
                    post?.let { it1 ->
                        openPostComments(it1, false)
                        toggleItemMenu(show = false)
                        sendGoogleAnalytics(GAEvents.SocialWallEvents.PostComment.value)
                    }
                }

                // The button is disabled before the toggle and re-enabled by the no-network path,
                // the animation end listeners, or setupLikesViews when no animation runs, so rapid
                // taps cannot send a second toggle mid-way.
                actionLike?.setOnClickListener {
                    actionLike.isEnabled = false
                    likePost()
                    toggleItemMenu(show = false)
                }

                // The counter and the avatar strip open the same likes list and log the same
                // analytics event.
                likesCounter?.setOnClickListener {
                    openPostLikes()
                    toggleItemMenu(show = false)
                    sendGoogleAnalytics(GAEvents.SocialWallEvents.PostLikeList.value)
                }
                likesUsers?.setOnClickListener {
                    openPostLikes()
                    toggleItemMenu(show = false)
                    sendGoogleAnalytics(GAEvents.SocialWallEvents.PostLikeList.value)
                }

                // Only a true canUserEdit shows delete and edit; every other value, null included,
                // shows report instead, so exactly one of the two groups is visible.
                if (post?.canUserEdit == true) {
                    actionPostDelete?.visibility = View.VISIBLE
                    actionPostEdit?.visibility = View.VISIBLE
                    actionPostReport?.visibility = View.GONE
                } else {
                    actionPostDelete?.visibility = View.GONE
                    actionPostEdit?.visibility = View.GONE
                    actionPostReport?.visibility = View.VISIBLE
                }
                // Opening the menu also re-checks whether the pin entry is allowed, in
                // toggleItemMenu.
                actionMenu?.setOnClickListener {
                    toggleItemMenu(show = true)
                    sendGoogleAnalytics(GAEvents.SocialWallEvents.PostMore.value)
                }
                // Menu entries use setOnClickAction, while the card and like handlers above use
                // plain click listeners.
                actionPostDelete?.setOnClickAction {
                    deletePost()
                    toggleItemMenu(show = false)
                }
                actionPostEdit?.setOnClickAction {
                    openPostToEdit()
                    toggleItemMenu(show = false)
                }
                actionPostReport?.setOnClickAction {
                    reportPost()
                    toggleItemMenu(show = false)
                }
                actionPostPin?.setOnClickAction {
                    // pinPost sends the current pinned state; the label is corrected after the
                    // post reloads.
                    pinPost()
                    toggleItemMenu(show = false)
                }

                // The pin badge and the menu label follow the same isPinned check, so they always
                // agree after a draw.
                pinnedIcon?.visibility = if (post?.isPinned == true) View.VISIBLE else View.GONE
                actionPostPin?.text = "${localized(if (post?.isPinned == true) "action_unpin" else "action_pin")} ${localized("msg_post")}"

                // Called last, once the posting user, attachment and handlers are set. It also
                // needs the user field set by setActivity.
                initLikes()
            }
        }
    }

    /**
     * Picks the counter wording from likeCount: 1 gives "<likesCounterText> <like>", 5 gives
     * "<likesCounterText> <likes>", and 0 or null gives the be-first prompt.
     */
    private fun initLikesText() {
        if (null == post) {
            return
        }
        val countText = findViewById<View>(R.id.likesCounter) as TextView
        countText.text = if (post?.likeCount == 1) "${post?.likesCounterText} ${localized("msg_like")}" else if ((post?.likeCount ?: 0) > 1) "${post?.likesCounterText} ${localized("msg_likes")}" else localized("msg_be_first_to_like")
    }

    /**
     * Lays out the like row for a freshly loaded post with no visible motion: every animator below
     * has duration 0, so views jump to their end positions. It requires post, likeUsers and the
     * user field to be non-null.
     */
    private fun initLikes() {
        initLikesText()

        // set comments counter
        (findViewById<View>(R.id.postCommentsCount) as TextView).text = post?.commentCounterText

        val userLiked0anim: ObjectAnimator
        var userLiked2Anim: ObjectAnimator? = null
        var userLiked3Anim: ObjectAnimator? = null
        var likeCountAnim: ObjectAnimator? = null
        // likeUsers is dereferenced with !! by the loop below, so a post without a like list
        // throws here.
        val likeUsers = post!!.likeUsers
        val usersToShow = mutableListOf<SocialWallPostUser>()

        // remove user's like if any:
        for (likeUser: SocialWallPostUser in likeUsers!!) {
            if (likeUser.key != user!!.userKey) {
                usersToShow.add(likeUser)
            }
        }

        // we need "likes count" so we can move its place
        var likeCount = 0
        if (post!!.hasUserLiked()) {
            // we have a user like, it needs a place too
            likeCount = 1
        }
        likeCount += usersToShow.size

        if (likeCount > 3) {
            // The cap keeps the index within 0 to 3, so likeCounterWay needs at least four
            // entries.
            likeCount = 3
        }

        (findViewById<View>(R.id.actionLike) as LottieAnimationView).setAnimation(R.raw.heart_like_animation)
        // A liked post jumps to frame 80 and an unliked one to frame 0; setupLikesViews ends its
        // liked and unliked segments on those same frames.
        if (post != null && post!!.hasUserLiked()) {
            (findViewById<View>(R.id.actionLike) as LottieAnimationView).setFrame(80)
        } else {
            (findViewById<View>(R.id.actionLike) as LottieAnimationView).setFrame(0)
        }
        (findViewById<View>(R.id.userLiked1) as RelativeLayout).visibility = View.INVISIBLE
        (findViewById<View>(R.id.userLiked2) as RelativeLayout).visibility = View.INVISIBLE
        (findViewById<View>(R.id.userLiked3) as RelativeLayout).visibility = View.INVISIBLE
        // All three slots were hidden above, so only as many as there are other likers (up to
        // three) become visible again. The abbreviations are cleared first so stale initials do
        // not sit over a loaded image.
        if (!usersToShow.isEmpty()) {
            (findViewById<View>(R.id.likesUsers) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.userLiked1) as RelativeLayout).setVisibility(View.VISIBLE)
            (findViewById<View>(R.id.userLiked2Abbreviation) as TextView).setText("")
            (findViewById<View>(R.id.userLiked3Abbreviation) as TextView).setText("")
            (findViewById<View>(R.id.userLiked1Abbreviation) as TextView).setText("")
            if (usersToShow[0].profileImageUrl.isNullOrEmpty()) {
                (findViewById<View>(R.id.userLiked1Image) as CircleImageView).setImageResource(R.drawable.round_gray_icon_sized)
                (findViewById<View>(R.id.userLiked1Abbreviation) as TextView).text = usersToShow[0].userAbbreviationShort
            } else {
                (findViewById<View>(R.id.userLiked1Image) as ImageView).loadUrl(usersToShow[0].profileImageUrl, R.drawable.round_user_icon_sized)
            }

            if (usersToShow.size > 1) {
                (findViewById<View>(R.id.userLiked2) as RelativeLayout).setVisibility(View.VISIBLE)
                if (usersToShow[1].profileImageUrl.isNullOrEmpty()) {
                    (findViewById<View>(R.id.userLiked2Image) as CircleImageView).setImageResource(R.drawable.round_gray_icon_sized)
                    (findViewById<View>(R.id.userLiked2Abbreviation) as TextView).text = usersToShow[1].userAbbreviationShort
                } else {
                    (findViewById<View>(R.id.userLiked2Image) as ImageView).loadUrl(usersToShow[1].profileImageUrl, R.drawable.round_user_icon_sized)
                }
                if (usersToShow.size > 2) {
                    (findViewById<View>(R.id.userLiked3) as RelativeLayout).setVisibility(View.VISIBLE)
                    if (usersToShow[2].profileImageUrl.isNullOrEmpty()) {
                        (findViewById<View>(R.id.userLiked3Image) as CircleImageView).setImageResource(R.drawable.round_gray_icon_sized)
                        (findViewById<View>(R.id.userLiked3Abbreviation) as TextView).text = usersToShow[2].userAbbreviationShort
                    } else {
                        (findViewById<View>(R.id.userLiked3Image) as ImageView).loadUrl(usersToShow[2].profileImageUrl, R.drawable.round_user_icon_sized)
                    }
                }
            }
        }
        // Only an own like with fewer than three others shifts the row to the right. Every other
        // case, including an own like with three or more others, applies the reverse positions.
        if (post!!.hasUserLiked() && usersToShow.size < 3) {
            // Duration 0 makes this a jump to the shifted position rather than a visible slide.
            userLiked0anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked0), "translationX", 0F, resources.getInteger(R.integer.firstLikeItemWay).toFloat()).setDuration(0L)
            userLiked0anim.interpolator = EasingInterpolator(Ease.BACK_OUT)
            // The other avatars and the counter are started from the start callback, so they move
            // together with the own avatar.
            userLiked0anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked1), "translationX", 0F, resources.getInteger(R.integer.otherLikeItemWay).toFloat()).setDuration(0L)
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked2), "translationX", 0F, resources.getInteger(R.integer.otherLikeItemWay).toFloat()).setDuration(0L)
                    // The counter moves from 0 to its slot offset; with likeCount 2 it ends at
                    // likeCounterWay[2].
                    likeCountAnim = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.likesCounter), "translationX", 0F, resources.getIntArray(R.array.likeCounterWay)[likeCount].toFloat()).setDuration(0L)
                    userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked3Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked2Anim?.start()
                    userLiked3Anim?.start()
                    likeCountAnim?.start()
                }

                // Re-enables the like button, which the like click handler disabled before the
                // toggle.
                override fun onAnimationEnd(animation: Animator) {
                    (findViewById<View>(R.id.actionLike) as LottieAnimationView).setEnabled(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            // Own avatar moves from the shifted offset back to 0.
            userLiked0anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked0), "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0F).setDuration(0L)
            userLiked0anim.interpolator = EasingInterpolator(Ease.CIRC_IN)
            userLiked0anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked1), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0F).setDuration(0L)
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked2), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0F).setDuration(0L)
                    // The counter still moves from 0 to the slot offset for likeCount, the same as
                    // in the liked branch.
                    likeCountAnim = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.likesCounter), "translationX", 0F, resources.getIntArray(R.array.likeCounterWay)[likeCount].toFloat()).setDuration(0L)
                    userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked3Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked2Anim?.start()
                    userLiked3Anim?.start()
                    likeCountAnim?.start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    (findViewById<View>(R.id.actionLike) as LottieAnimationView).setEnabled(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Starting the own-avatar animator triggers the start callback, which starts the dependent
        // animators.
        userLiked0anim.start()
    }

    // Fills in the like and comment counters and sets up and animates
    // the avatars of the users who liked the post.
    private fun setupLikesViews(){

        // Uses likeCount!!, so unlike initLikesText this throws when the count is null. It is
        // called right after a toggle, which passes a count.
        findViewById<TextView>(R.id.likesCounter).text = if(post!!.likeCount!! == 1){
            post!!.likesCounterText+" "+localized("msg_like")
        }else if(post!!.likeCount!! > 1){
            post!!.likesCounterText+" "+localized("msg_likes")
        }else{
            localized("msg_be_first_to_like")
        }
        // The comment counter is refreshed along with the likes, because EventBus updates reuse
        // this method.
        findViewById<TextView>(R.id.postCommentsCount).text = post!!.commentCounterText

        var userLiked3Anim: ObjectAnimator? = null
        var userLiked2Anim: ObjectAnimator? = null
        var likeCountAnim: ObjectAnimator? = null

        // Reads the repository user at call time, not the user field, to filter out the current
        // user's own like.
        val userProfile = UserRepository().user
        // likeUsers!! throws when the post has no like list.
        var likeUsers: List<SocialWallPostUser> = post!!.likeUsers!!.filter {
            it.key != userProfile?.userKey
        }

        // Liked branch: the own avatar slides in and the others shift. The heart plays only its
        // liked frame range and ends on frame 80, which matches the frame initLikes uses for a
        // liked post.
        if(post!!.hasUserLiked()){
            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(41,80)

            // hasUserLiked is true here, so the count is the others plus the own slot. Example: 2
            // others give 3 and position 3; 5 others give 6, capped to 3.
            val itemsCount = if(post!!.hasUserLiked())likeUsers.size +1 else post!!.likeUsers!!.size
            val itemPosition = if(itemsCount <= 3) itemsCount else 3

            findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

            if(likeUsers.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE
                if (likeUsers.size > 1) {
                    findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                    if (likeUsers.size > 2)
                        findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.VISIBLE
                }
            }

            // Unlike initLikes, durations come from integer resources, so the slide is visible.
            val userLikedAnimator =
                ObjectAnimator.ofFloat(
                    findViewById(R.id.userLiked0), "translationX",
                    0f, resources.getInteger(R.integer.firstLikeItemWay).toFloat()
                ).setDuration(resources.getInteger(R.integer.firstLikeItemStartDuration).toLong())
            userLikedAnimator.interpolator = EasingInterpolator(Ease.BACK_OUT)
            userLikedAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    userLiked3Anim = ObjectAnimator.ofFloat(
                        findViewById(R.id.userLiked1), "translationX",
                        0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat()
                    ).setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    userLiked2Anim = ObjectAnimator.ofFloat(
                        findViewById(R.id.userLiked2), "translationX",
                        0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat()
                    ).setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    // The counter moves one slot to the right, from likeCounterWay[itemPosition-1]
                    // to likeCounterWay[itemPosition]. Position 2 goes from [1] to [2]; position 0
                    // stays at [0].
                    likeCountAnim = ObjectAnimator.ofFloat(
                        findViewById(R.id.likesCounter), "translationX",
                        resources.getIntArray(R.array.likeCounterWay)[if(itemPosition==0) itemPosition else itemPosition-1].toFloat(),
                        resources.getIntArray(R.array.likeCounterWay)[itemPosition].toFloat()
                    ).setDuration(250)
                    userLiked3Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked3Anim?.start()
                    userLiked2Anim?.start()
                    likeCountAnim?.start()
                }
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })
            // With three or more others the row is full and nothing slides. No end callback will
            // fire, so the button is re-enabled directly.
            if(likeUsers.size < 3)
                userLikedAnimator.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        }else{
            // Unliked branch: plays the lower frame range of the heart and slides the own avatar
            // back out.
            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(4,40)

            // hasUserLiked is false here, so the count is the others plus the slot being removed.
            // Example: 1 other gives 2, and the counter moves back from [2] to [1].
            val itemsCount = if(post!!.hasUserLiked()) post!!.likeUsers!!.size else likeUsers.size+1
            val itemPosition = if(itemsCount <= 3) itemsCount else 3

            val userLikedAnimator =
                ObjectAnimator.ofFloat(findViewById(R.id.userLiked0), "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.firstLikeItemEndDuration).toLong())
            userLikedAnimator.interpolator = EasingInterpolator(Ease.CIRC_IN)
            userLikedAnimator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
                    // Duration 350 for the counter, against 250 in the liked branch.
                    likeCountAnim = ObjectAnimator.ofFloat(findViewById(R.id.likesCounter), "translationX", resources.getIntArray(R.array.likeCounterWay)[itemPosition].toFloat(), resources.getIntArray(R.array.likeCounterWay)[if(itemPosition==0) itemPosition else itemPosition-1].toFloat()).setDuration(350)
                    userLiked3Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked3Anim?.start()
                    userLiked2Anim?.start()
                    likeCountAnim?.start()
                }
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })

            // The avatars only slide back when the current user was not among the first three likers
            var isLikeChanged = if(userProfile != null && post!!.likeUsers != null){
                // Stays true unless the current user's key sits at index 0, 1 or 2 of the full
                // like list. A match at index 1 gives false, a match at index 4 keeps true.
                var newUser = true
                post!!.likeUsers!!.forEachIndexed { index, socialWallPostUser ->
                    if(socialWallPostUser.key == userProfile.userKey && index < 3)
                        newUser = false
                }
                newUser
            }else{
                // With no signed-in user or no like list, the row is always treated as changed.
                true
            }

            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

            // If the filter removed an entry (the current user is still listed), the row counts as
            // changed whatever the scan found.
            isLikeChanged = if(likeUsers.size < post!!.likeUsers!!.size) true else isLikeChanged

            // Unlike the liked branch, this one also reloads the avatars. Slots 2 and 3 clear
            // their abbreviation before a new image or initials are set.
            if(likeUsers.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE
                if (likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                    findViewById<CircleImageView>(R.id.userLiked1Image).setImageResource(R.drawable.round_gray_icon_sized)
                    findViewById<TextView>(R.id.userLiked1Abbreviation).text = likeUsers[0].userAbbreviationShort
                } else {
                    findViewById<CircleImageView>(R.id.userLiked1Image).loadUrl(
                        likeUsers[0].profileImageUrl,
                        R.drawable.round_user_icon_sized
                    )
                }
                if (likeUsers.size > 1) {
                    findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.userLiked2Abbreviation).text = ""
                    if (likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                        findViewById<CircleImageView>(R.id.userLiked2Image).setImageResource(R.drawable.round_gray_icon_sized)
                        findViewById<TextView>(R.id.userLiked2Abbreviation).text = likeUsers[1].userAbbreviationShort
                    } else {
                        findViewById<CircleImageView>(R.id.userLiked2Image).loadUrl(
                            likeUsers[1].profileImageUrl,
                            R.drawable.round_user_icon_sized
                        )
                    }
                    if (likeUsers.size > 2){
                        findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.userLiked3Abbreviation).text = ""
                        if (likeUsers[2].profileImageUrl.isNullOrEmpty()) {
                            findViewById<CircleImageView>(R.id.userLiked3Image).setImageResource(R.drawable.round_gray_icon_sized)
                            findViewById<TextView>(R.id.userLiked3Abbreviation).text = likeUsers[2].userAbbreviationShort
                        } else {
                            findViewById<CircleImageView>(R.id.userLiked3Image).loadUrl(
                                likeUsers[2].profileImageUrl,
                                R.drawable.round_user_icon_sized
                            )
                        }
                    }
                }
            }

            // The slide back runs only when the row changed and fewer than three others are shown.
            // Otherwise the button is re-enabled here, because no end callback will fire.
            if(isLikeChanged && likeUsers.size < 3)
                userLikedAnimator.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        }
        (findViewById<LottieAnimationView>(R.id.actionLike)).playAnimation()

    }

    /**
     * Sends the current pinned state, so the repository can switch it. On success the post is
     * reloaded, which redraws the pin badge and label, and a list event is posted with no payload.
     */
    private fun pinPost() {
        setRefresh(true)
        val pinned = post?.isPinned == true
        socialWallRepository.pinPost(postId, socialWallId, pinned,
                { error ->
                    if (error is NoConnectivityException) {
                        // Connectivity errors get a check-connection message; every other error
                        // gets the generic service error. Both stop the spinner.
                        Helpers.showTopMessage(swipeRefresh, localized("msg_check_connection_or_try_again"), false)
                    } else {
                        Helpers.showTopMessage(swipeRefresh, localized("error_service_error"), false)
                    }
                    setRefresh(false)
                },
                {
                    // updateMainList is false because the separate list event is posted right
                    // after.
                    getPostDetails(updateMainList = false)
                    EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM))
                })
    }


    /**
     * Reports the post. A success shows a confirmation. A failure whose errorDescription marks the
     * post invalid switches to the empty screen; any other failure shows nothing.
     */
    private fun reportPost() {
        if (!Helpers.isNetworkConnected(this@SocialWallPostDetailsActivity)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        setRefresh(true)
        // Same threading and lifecycle binding as getPostDetails.
        apiService.socialWallPostReport(socialWallId, postId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val res = response as Response
                            if (res.isSuccess) {
                                // The confirmation reuses the "report post" label text with the
                                // success style.
                                Helpers.showTopMessage(swipeRefresh, "${localized("action_report")} ${localized("msg_post")}", true)
                            }
                            // The same invalid-post check that likePost uses to detect a post
                            // deleted elsewhere.
                            if (!res.isSuccess && res.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                                Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                                showEmptyScreen()
                            }
                        }, { t: Throwable ->
                    setRefresh(false)
                    // Only connectivity errors show a message; the completion callback stops the
                    // spinner on success.
                    if (t is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                }, { setRefresh(false) })
    }

    /**
     * This screen sends no delete request. It closes first, then hands the post to subscribers of
     * the delete-from-details event.
     */
    private fun deletePost() {
        finishActivityWithAnimation()
        EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS, post as Any))
    }

    /**
     * Applies the like toggle locally, redraws and notifies the list before the request returns.
     * The request itself is chosen from the state before the toggle.
     */
    private fun likePost() {
        if (post == null) return
        // When offline, the button that the click handler disabled is re-enabled here, because no
        // animation will do it.
        val connected = Helpers.isNetworkConnected(this@SocialWallPostDetailsActivity);
        if (!connected) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
            return
        }
        val observable: Observable<SocialWallCountResponse>
        // Must be read before toggleLike below: a post that is already liked sends the delete
        // request, any other post sends the create request.
        if (post?.hasUserLiked() == true) {
            observable = apiService.socialWallPostLikeDelete(socialWallId, post?.id)
        } else {
            observable = apiService.socialWallPostLikeCreate(socialWallId, post?.id)
        }

        // Passes the current count, with 0 for null, to the post's own toggle.
        post?.toggleLike((post?.likeCount) ?: (0))
        // Saved and sent to the list right away, so both screens show the new state before the
        // server answers.
        socialWallRepository.save(post!!)
        setupLikesViews()
        EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post as Any))

        observable.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val res = response as SocialWallCountResponse
                            // Only the invalid-post answer rolls back. Toggling a second time
                            // restores the earlier state, which is saved and broadcast before the
                            // empty screen replaces the content. Other failures keep the local
                            // change.
                            if (!res.isSuccess && res.errorDescription == Constants.SOCIAL_WALL_POST_INVALID && post != null) {
                                Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                                post?.toggleLike(post?.likeCount ?: 0)
                                socialWallRepository.save(post!!)
                                setupLikesViews()
                                EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post as Any))
                                showEmptyScreen()
                            }
                        }, { t: Throwable ->
                    setRefresh(false)
                    // Errors do not roll back the local toggle; only connectivity errors show a
                    // message.
                    if (t is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                }
                        , { setRefresh(false) })
    }

    /**
     * Opens the add-post screen with the current post; the last argument is always an empty string
     * here.
     */
    private fun openPostToEdit() {
        SocialWallAddPostActivity.startAddPostScreen(this, post, socialWallId, "")
    }

    /**
     * imagePos is the index reported by the gallery strip, passed on as the image to open first.
     */
    private fun openGallery(post: SocialWallPost, imagePos: Int) {
        SocialWallGalleryPreviewActivity.startPreview(this, post, imagePos, socialWallId)
    }

    /**
     * Both flags default to false. The only caller in this screen passes showLatest=false and
     * leaves the keyboard off.
     */
    private fun openPostComments(post: SocialWallPost, showLatest: Boolean = false, activateKeyboard: Boolean = false) {
        SocialWallPostCommentsActivity.startScreen(this, post, socialWallId, showLatest, activateKeyboard)
    }

    /**
     * Uses post!!.id after the null check; nothing opens while no post is loaded.
     */
    private fun openPostLikes() {
        if (post == null) return
        SocialWallPostLikesActivity.startScreen(this, post!!.id, socialWallId)
    }

    /**
     * Opens the in-app browser with the post title and its article URL.
     */
    private fun openBrowser(post: SocialWallPost) {
        AdvancedBrowserActivity.launchBrowserScreen(this, post.title(), post.articleUrl)
    }

    /**
     * The pin entry's visibility is re-checked against the wall's manage rights each time the menu
     * opens. Closing leaves it as it was.
     */
    private fun toggleItemMenu(show: Boolean) {
        if (show) {
            //showing
            actionPostPin?.visibility = if (socialWallRepository.isSocialWallManageAble(socialWallId)) View.VISIBLE else View.GONE
        }
        itemMenu?.setVisibilityWithAnimation(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Wrapped in runOnUiThread, so it can be called from any thread.
     */
    private fun setRefresh(status: Boolean) {
        runOnUiThread { swipeRefresh.showRefresh(status) }
    }

    /**
     * Unregisters before super.onDestroy, which pairs with the register in onCreate.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Only four codes are handled;
     * others are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Replaces the held post only when one is already loaded, then redraws just the like and
        // comment counters. The new object is not saved to the repository here.
        if (event.code == MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM && event.`object` is SocialWallPost) {
            if (post != null) {
                post = (event.`object` as SocialWallPost)
                setupLikesViews()
            }
        } else if (event.code == MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD && event.`object` is List<*>) {
            if (event.`object` is List<*>) {
                // Non-comment entries are dropped. The last comment's newCommentCount becomes the
                // post's count; an empty list changes nothing.
                val list = (event.`object` as List<*>).filterIsInstance<SocialWallPostComment>()
                if (list.isNotEmpty() && post != null) {
                    post?.commentCount = list.last().newCommentCount
                    postCommentsCount.text = post?.commentCounterText
                }
            }
        } else if (event.code == MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM) {
            // An edited post is reloaded from the API, not taken from the event.
            updatePostDetailsView()
        } else if (event.code == MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE && event.`object` is HashMap<*, *>) {
            // The map is cast without checks, and getValue throws if the "new_last" key is
            // missing, so senders must always include it, even with a null value.
            val eventData: HashMap<String, SocialWallPostComment> = event.`object` as HashMap<String, SocialWallPostComment>
            if (eventData.getValue("new_last") != null) {
                //there is some comments left
                val post = socialWallRepository.getSocialWallPost(postId)
                if (post != null) {
                    // Shows the raw commentCount, not commentCounterText as the other paths do.
                    postCommentsCount.text = post.commentCount.toString()
                }
            } else {
                //no more comments left
                postCommentsCount.text = "0"
            }
        }
    }

    // Loads the workout shared in the post; a post without one just shows its description.
    private fun getWorkoutEnqueue(post: SocialWallPost?) {
        // Without a shared workout the description is made visible and nothing is requested.
        if (post?.sharedWorkout == null) {
            findViewById<MeasureTextView>(R.id.postDescription).visibility = View.VISIBLE
            return
        }
        // With a shared workout the post text goes into workoutDescription in sharedWorkoutSetup
        // instead, so postDescription is hidden.
        findViewById<MeasureTextView>(R.id.postDescription).visibility = View.GONE

        // A null key becomes an empty string, which is sent as is.
        val mCurrentWorkoutKey = post.sharedWorkout?.key ?: ""
        // Passed with !! to sharedWorkoutSetup on success, so a null key throws once a workout
        // arrives.
        val scopeKey = preferencesService.currentUserKey
        // The workout is always requested in athlete mode.
        val scope = Scope.ATHLETE_MODE

        // When offline, the post content stays as it is and no preload image is shown.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
            setRefresh(false)
            return
        }
        setRefresh(true)
        // The content is hidden and the preload image shown until the workout answer arrives;
        // every outcome except the offline check brings the content back.
        findViewById<ScrollView>(R.id.postContent)?.visibility = View.GONE
        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.visibility = View.VISIBLE

        apiService.workout(mCurrentWorkoutKey, scope, scopeKey)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    val response = result as WorkoutResponse
                    // response.data!! throws if a successful answer has no body.
                    if (response.isSuccess) {
                        val workout = response.data!!
                        sharedWorkoutSetup(workout, mCurrentWorkoutKey, scopeKey!!, scope, post)
                    } else {
                        // A failed answer shows the not-found message and divider while the rest
                        // of the post remains visible.
                        findViewById<View>(R.id.postWorkoutNotFoundDivider)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.postWorkoutNotFound)?.visibility = View.VISIBLE
                        findViewById<ScrollView>(R.id.postContent)?.setVisibilityWithAnimation(View.VISIBLE)
                        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.visibility = View.GONE
                    }
                }, { error ->
                    setRefresh(false)
                    // On an error the content comes back without workout data; only connectivity
                    // errors show a message.
                    findViewById<ScrollView>(R.id.postContent)?.setVisibilityWithAnimation(View.VISIBLE)
                    findViewById<ImageView>(R.id.sharedWorkoutPreload)?.visibility = View.GONE
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
                    }
                }, { setRefresh(false) })
    }

    /**
     * Fills every workout section from the first activity of the workout. Each section is shown or
     * hidden by its own data check, and within a section a missing value shows "-" vertically
     * centred. It ends by revealing the content and hiding the preload image.
     */
    private fun sharedWorkoutSetup(workout: Workout, mCurrentWorkoutKey: String, scopeKey: String, scope: String, post: SocialWallPost?) {
        //load the fields - workoutDetail
        findViewById<LinearLayout>(R.id.postWorkoutData).setVisibility(View.VISIBLE);
        // first() throws on an empty list. A null list leaves activity null, and the !! on the
        // next statement throws.
        val activity = workout.activities?.first()

        // Activity image
        val icons = resources.obtainTypedArray(R.array.workoutTypeIcons)
        // activityTypeIcon is 1-based: type icon 1 maps to index 0 of workoutTypeIcons. The typed
        // array is recycled once the drawable is read.
        findViewById<ImageView>(R.id.workoutIcon).setImageDrawable(ContextCompat.getDrawable(this, icons.getResourceId(activity?.activityTypeIcon!! - 1, 0)))
        icons.recycle()

        //SubType
        val subTypeName = if (activity.activitySubTypeName!!.isEmpty()) "" else " - ${activity.activitySubTypeName}"
        findViewById<TextView>(R.id.workoutTitle).text = String.format("%s%s", activity.activityTypeName, subTypeName);

        //Activity Name
        findViewById<TextView>(R.id.screenTitle).text = activity.activityTypeName

        //Subtype Name
        if (activity.activitySubTypeName == null || activity.activitySubTypeName!!.length <= 0)
            // A null or empty subtype clears this label; otherwise it gets the same " - " prefix
            // as the title.
            findViewById<TextView>(R.id.workoutSubName).text = ""
        else
            findViewById<TextView>(R.id.workoutSubName).text = " - ${activity.activitySubTypeName}"

        // Activity time date
        findViewById<TextView>(R.id.screenSubTitle)?.visibility = View.VISIBLE
        // Shows the workout date as the subtitle, which setupPostData hid.
        findViewById<TextView>(R.id.screenSubTitle)?.text = DateUtils.formatVitalsDate(workout.workoutDate)

        // The description is shown whenever text is not null, but filled only when it is
        // non-empty. shortenLinks then replaces the plain text set just before it.
        findViewById<LinearLayout>(R.id.workoutDescriptionEllipsis)?.visibility = View.GONE
        findViewById<MeasureTextView>(R.id.workoutDescription).visibility = if (post?.text != null) View.VISIBLE else View.GONE
        if (!post?.text.isNullOrEmpty()) {
            findViewById<MeasureTextView>(R.id.workoutDescription).text = post?.text()
            findViewById<MeasureTextView>(R.id.workoutDescription).shortenLinks(post?.text()!!)
        }

        // The planned and completed block appears only when the activity reports such data. Each
        // of the six cells checks its own value.
        if (!activity.plannedCompletedDataExists())
            findViewById<LinearLayout>(R.id.preview_versus_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_versus_info).setVisibility(View.VISIBLE)
            if (activity.plannedAmount == null) {
                // A missing value shows "-", centred vertically, and its unit label keeps whatever
                // text it already had.
                findViewById<TextView>(R.id.planned_distance).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_distance))
            } else {
                // Two decimals in the default locale: 5.0 shows as "5.00", or "5,00" where a comma
                // is the decimal separator.
                findViewById<TextView>(R.id.planned_distance).setText(String.format("%.2f", activity.plannedAmount))
                findViewById<TextView>(R.id.planned_distance_metric).setText(Measurements.Distance.nameOf(activity.plannedAmountType).description)
            }

            if (activity.plannedDuration == null) {
                findViewById<TextView>(R.id.planned_duration).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_duration))
            } else {
                // The helper returns a map with "time" and "type" keys; the type picks the unit
                // label.
                val myTime: Map<String, String> = DateUtils.getTimeStringWithType(activity.plannedDuration!!.toInt())
                findViewById<TextView>(R.id.planned_duration).setText(myTime["time"])
                findViewById<TextView>(R.id.planned_duration_metric).setText(Measurements.Time.nameOf(myTime["type"]).description)
            }

            // Planned pace is shown as the server formatted it, while completed pace below is
            // converted.
            if (activity.plannedPaceDisplay == null) {
                findViewById<TextView>(R.id.planned_pace).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.planned_pace))
            } else {
                findViewById<TextView>(R.id.planned_pace).setText(activity.plannedPaceDisplay)
                findViewById<TextView>(R.id.planned_pace_metric).setText(Measurements.Pace.rawValueOf(activity.plannedPaceDisplayType).description)
            }

            if (activity.amount == null) {
                findViewById<TextView>(R.id.completed_distance).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_distance))
            } else {
                findViewById<TextView>(R.id.completed_distance).setText(String.format("%.2f", activity.amount))
                findViewById<TextView>(R.id.completed_distance_metric).setText(Measurements.Distance.nameOf(activity.amountType).description)
            }

            if (activity.duration == null) {
                findViewById<TextView>(R.id.completed_duration).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_duration))
            } else {
                val myTime: Map<String, String> = DateUtils.getTimeStringWithType(activity.duration!!.toInt())
                findViewById<TextView>(R.id.completed_duration).setText(myTime["time"])
                findViewById<TextView>(R.id.completed_duration_metric).setText(Measurements.Time.nameOf(myTime["type"]).description)
            }

            if (activity.paceDisplay == null) {
                findViewById<TextView>(R.id.completed_pace).setText("-")
                setTextViewCenterVertical(findViewById<TextView>(R.id.completed_pace))
            } else {
                // Completed pace is converted to the user's units; with no signed-in user,
                // imperial units are used.
                val p = activity.workoutPaceConverted(userRepository.user?.useImperialUnits() ?: true)
                findViewById<TextView>(R.id.completed_pace).setText(p?.amount)
                findViewById<TextView>(R.id.completed_pace_metric).setText(p?.amountType)
            }
        }

        // The marks block is shown when either felt or effort is present.
        if (workout.felt == null && workout.effort == null)
            findViewById<LinearLayout>(R.id.preview_mark_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_mark_info).setVisibility(View.VISIBLE)
            if (workout.felt == null) {
                // No felt value: the icon background takes the first effort colour with no stroke,
                // and the text shows "-".
                val t = resources.getIntArray(R.array.effortColors)[0]
                val bgShape = findViewById<ImageView>(R.id.feel_icon).background as GradientDrawable
                bgShape.setColor(t)
                bgShape.setStroke(0, 0)
                findViewById<TextView>(R.id.feel_text).setText("-")
            } else {
                val array = resources.obtainTypedArray(R.array.feltIcons)
                // felt is 1-based: felt 1 uses index 0 of both feltIcons and feltText.
                val resId = array.getResourceId(workout.felt!! - 1, 0)
                findViewById<ImageView>(R.id.feel_icon).setImageResource(resId)
                findViewById<TextView>(R.id.feel_text).setText(localized(resources.getStringArray(R.array.feltText)[workout.felt!! - 1]))
            }

            // An effort of 0 is treated like a missing one. Colours are indexed by the effort
            // itself and texts by effort - 1, so effort 3 uses effortColors[3] and effortText[2],
            // with index 0 of the colours reserved for no effort.
            if (workout.effort != null && workout.effort != 0) {
                val t = resources.getIntArray(R.array.effortColors)[workout.effort!!]
                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(t, PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.effort_text).setText(localized(resources.getStringArray(R.array.effortText)[workout.effort!! - 1]))
                findViewById<TextView>(R.id.effort_mark).setText(workout.effort!!.toString())
                findViewById<TextView>(R.id.effort_mark).setTextColor(Helpers.getColor(this, R.color.white))
            } else {
                // No effort shows "0" in the first effort colour with the localized "none" text.
                val t = resources.getIntArray(R.array.effortColors)[0]
                findViewById<CircleImageView>(R.id.effort_background).setColorFilter(t, PorterDuff.Mode.SRC_IN)
                findViewById<TextView>(R.id.effort_text).setText(localized("msg_none"))
                findViewById<TextView>(R.id.effort_mark).setText("0")
                findViewById<TextView>(R.id.effort_mark).setTextColor(Helpers.getColor(this, R.color.white))
            }
        }

        // The metrics block depends on metricsDataExists; inside it each row is hidden only when
        // both of its values are null.
        if (!activity.metricsDataExists())
            findViewById<LinearLayout>(R.id.preview_avg_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_avg_info).setVisibility(View.VISIBLE)

            //HR average and Max
            if (activity.hrAvg == null && activity.hrMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_hr).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_hr).setVisibility(View.VISIBLE)
                if (activity.hrAvg == null) {
                    findViewById<TextView>(R.id.hr_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_amount))
                } else {
                    findViewById<TextView>(R.id.hr_amount).setText(activity.hrAvg.toString())
                    findViewById<TextView>(R.id.hr_metric).setText(Measurements.Other.heartRate.description)
                }
                if (activity.hrMax == null) {
                    findViewById<TextView>(R.id.hr_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.hr_max_amount))
                } else {
                    findViewById<TextView>(R.id.hr_max_amount).setText(activity.hrMax.toString())
                    findViewById<TextView>(R.id.hr_max_metric).setText(Measurements.Other.heartRate.description)
                }
            }

            // Power Average and Max
            if (activity.powerAvg == null && activity.powerMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_power).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_power).setVisibility(View.VISIBLE)
                if (activity.powerAvg == null) {
                    findViewById<TextView>(R.id.power_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_amount))
                } else {
                    findViewById<TextView>(R.id.power_amount).setText(activity.powerAvg.toString())
                    findViewById<TextView>(R.id.power_metric).setText(Measurements.Other.power.description)
                }
                if (activity.powerMax == null) {
                    findViewById<TextView>(R.id.power_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_max_amount))
                } else {
                    findViewById<TextView>(R.id.power_max_amount).setText(activity.powerMax.toString())
                    findViewById<TextView>(R.id.power_max_metric).setText(Measurements.Other.power.description)
                }
            }

            //Weighted and 30sec
            if (activity.weightedPower == null && activity.meanmaxPower30 == null)
                findViewById<LinearLayout>(R.id.metrics_row_weighted).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_weighted).setVisibility(View.VISIBLE)
                if (activity.weightedPower == null) {
                    findViewById<TextView>(R.id.power_weighted_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_weighted_amount))
                } else {
                    findViewById<TextView>(R.id.power_weighted_amount).setText(activity.weightedPower.toString())
                    findViewById<TextView>(R.id.power_weighted_metric).setText(Measurements.Other.power.description)
                }
                if (activity.meanmaxPower30 == null) {
                    findViewById<TextView>(R.id.power_30_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_30_amount))
                } else {
                    findViewById<TextView>(R.id.power_30_amount).setText(activity.meanmaxPower30.toString())
                    findViewById<TextView>(R.id.power_30_metric).setText(Measurements.Other.power.description)
                }
            }
            //Intensity and Variability
            if (activity.intensity == null && activity.variability == null)
                findViewById<LinearLayout>(R.id.metrics_row_intensity).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_intensity).setVisibility(View.VISIBLE)
                if (activity.intensity == null) {
                    findViewById<TextView>(R.id.intensity_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.intensity_amount))
                } else {
                    findViewById<TextView>(R.id.intensity_amount).setText(activity.intensity.toString())
                    // Intensity and variability are unitless, so their unit labels are cleared.
                    findViewById<TextView>(R.id.intensity_metric).setText("")
                }
                if (activity.variability == null) {
                    findViewById<TextView>(R.id.power_variability_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.power_variability_amount))
                } else {
                    findViewById<TextView>(R.id.power_variability_amount).setText(activity.variability.toString())
                    findViewById<TextView>(R.id.power_variability_metric).setText("")
                }
            }
            //Cadence Avg and Cadence Max
            if (activity.cadenceAvg == null && activity.cadenceMax == null)
                findViewById<LinearLayout>(R.id.metrics_row_cadence).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_cadence).setVisibility(View.VISIBLE)
                if (activity.cadenceAvg == null) {
                    findViewById<TextView>(R.id.cadence_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_amount))
                } else {
                    findViewById<TextView>(R.id.cadence_amount).setText(activity.cadenceAvg.toString())
                    findViewById<TextView>(R.id.cadence_metric).setText(Measurements.Other.cadence.description)
                }
                if (activity.cadenceMax == null) {
                    findViewById<TextView>(R.id.cadence_max_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.cadence_max_amount))
                } else {
                    findViewById<TextView>(R.id.cadence_max_amount).setText(activity.cadenceMax.toString())
                    findViewById<TextView>(R.id.cadence_max_metric).setText(Measurements.Other.cadence.description)
                }
            }
            //Elevation Gain and Elevation Loss
            if (activity.elevationGainDisplay == null && activity.elevationLossDisplay == null)
                findViewById<LinearLayout>(R.id.metrics_row_elevation).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_elevation).setVisibility(View.VISIBLE)
                if (activity.elevationGainDisplay == null) {
                    findViewById<TextView>(R.id.elevation_gain_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_gain_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_gain_amount).setText(activity.elevationGainDisplay)
                    findViewById<TextView>(R.id.elevation_gain_metric).setText(Measurements.Distance.nameOf(activity.elevationGainDisplayType).description)
                }
                if (activity.elevationLossDisplay == null) {
                    findViewById<TextView>(R.id.elevation_loss_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.elevation_loss_amount))
                } else {
                    findViewById<TextView>(R.id.elevation_loss_amount).setText(activity.elevationLossDisplay)
                    findViewById<TextView>(R.id.elevation_loss_metric).setText(Measurements.Distance.nameOf(activity.elevationLossDisplayType).description)
                }
            }

            //Calories
            if (activity.calories == null)
                // Calories has a single value, so the row depends on that value alone.
                findViewById<LinearLayout>(R.id.metrics_row_calories).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_calories).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.calories_amount).setText(activity.calories.toString())
                findViewById<TextView>(R.id.calories_metric).setText(Measurements.Other.cal.description)
            }
        }

        //Running Dynamic Section
        if (activity.runningDynamicDataExist()) {
            // Running dynamics get their own section, shown only when runningDynamicDataExist
            // reports data.
            findViewById<LinearLayout>(R.id.preview_running_dynamic_data).setVisibility(View.VISIBLE)

            if (activity.verticalOscillationAvg == null && activity.strideLengthAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length).setVisibility(View.VISIBLE)
                if (activity.verticalOscillationAvg == null) {
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.avg_vertical_oscillation_amount))
                } else {
                    // Converts millimetres to centimetres and rounds to two decimals: 8.456
                    // becomes 845.6, rounds to 846, and shows as 8.46.
                    val f = Measurements.calculateDistance(activity.verticalOscillationAvg, Measurements.Distance.mm.name, Measurements.Distance.cm.name)
                    findViewById<TextView>(R.id.avg_vertical_oscillation_amount).text = ((f * 100.0).roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.avg_vertical_oscillation_metric).setText(Measurements.Distance.cm.description)
                }
                if (activity.strideLengthAvg == null) {
                    findViewById<TextView>(R.id.stride_length_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.stride_length_amount))
                } else {
                    // Converts millimetres to metres, with the same two-decimal rounding.
                    val f = Measurements.calculateDistance(activity.strideLengthAvg, Measurements.Distance.mm.name, Measurements.Distance.m.name)
                    findViewById<TextView>(R.id.stride_length_amount).text = ((f * 100.0).roundToInt() / 100.0).toString()
                    findViewById<TextView>(R.id.stride_length_metric).setText(Measurements.Distance.m.description)
                }
            }

            if (activity.groundContactTimeAvg == null && activity.verticalRationAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time).setVisibility(View.VISIBLE)
                if (activity.verticalRationAvg == null) {
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.vertical_ration_avg_amount))
                } else {
                    // One decimal: 8.46 gives 84.6, rounds to 85, and shows as 8.5.
                    findViewById<TextView>(R.id.vertical_ration_avg_amount).setText((((activity.verticalRationAvg!! * 10.0).roundToInt() / 10.0).toString()))
                    findViewById<TextView>(R.id.vertical_ration_avg_metric).setText(Measurements.Other.percent.value)
                }
                if (activity.groundContactTimeAvg == null) {
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.ground_contact_time_avg_amount))
                } else {
                    // Ground contact time is rounded to a whole number of milliseconds.
                    findViewById<TextView>(R.id.ground_contact_time_avg_amount).setText((activity.groundContactTimeAvg!!.roundToInt().toString()))
                    findViewById<TextView>(R.id.ground_contact_time_avg_metric).setText(Measurements.Time.ms.description)
                }
            }

            if (activity.groundContactBalanceAvg == null)
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_ground_contact_balance).setVisibility(View.VISIBLE)
                // The left side is the average rounded to one decimal and the right side is 100
                // minus that value: 49.87 shows as 49.9 left and about 50.1 right.
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_left).setText(((activity.groundContactBalanceAvg!! * 10.0).roundToInt() / 10.0).toString())
                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_left).setText(Measurements.Other.percent.value)
                findViewById<TextView>(R.id.ground_contact_balance_avg_amount_right).setText((100.0 - ((activity.groundContactBalanceAvg!! * 10.0).roundToInt() / 10.0)).toString())
                findViewById<TextView>(R.id.ground_contact_balance_avg_metric_right).setText(Measurements.Other.percent.value)
            }

            if (activity.formPower == null && activity.legSpring == null)
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).setVisibility(View.GONE)
            else {
                findViewById<LinearLayout>(R.id.metrics_row_form_power_and_length_spring).setVisibility(View.VISIBLE)
                if (activity.formPower == null) {
                    findViewById<TextView>(R.id.form_power_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.form_power_amount))
                } else {
                    // Form power and leg spring also keep one decimal.
                    findViewById<TextView>(R.id.form_power_amount).setText((((activity.formPower!! * 10.0).roundToInt() / 10.0).toString()))
                    findViewById<TextView>(R.id.form_power_metric).setText(Measurements.Other.power.description)
                }
                if (activity.legSpring == null) {
                    findViewById<TextView>(R.id.leg_spring_amount).setText("-")
                    setTextViewCenterVertical(findViewById<TextView>(R.id.leg_spring_amount))
                } else {
                    findViewById<TextView>(R.id.leg_spring_amount).setText(((activity.legSpring!! * 10.0).roundToInt() / 10.0).toString())
                    findViewById<TextView>(R.id.leg_spring_metric).setText(Measurements.Other.knm.description)
                }
            }

            // The info button opens the plain browser screen; its title is passed as the
            // translation key "msg_running_dynamics".
            findViewById<LinearLayout>(R.id.button_info_running_metrics).setOnClickListener {
                BrowserActivity.launchBrowserScreen(this@SocialWallPostDetailsActivity, "msg_running_dynamics", "https://app-docs.example/app/runningdynamics")
            }
        } else findViewById<LinearLayout>(R.id.preview_running_dynamic_data).setVisibility(View.GONE)

        //Map
        if (workout.mapURL == null) findViewById<ImageView>(R.id.workoutMap).setVisibility(View.GONE)
        else {
            // The map image is center-cropped; tapping it opens the map preview for the same
            // workout key, scope key and scope that loaded this workout.
            findViewById<ImageView>(R.id.workoutMap).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.workoutMap)?.loadImageCenterCrop(workout.mapURL!!)
            findViewById<ImageView>(R.id.workoutMap).setOnClickListener {
                startActivity(SocialWallMapPreviewActivity.intentMapPreviewActivity(this@SocialWallPostDetailsActivity, mCurrentWorkoutKey, scopeKey, scope))
            }
        }

        //Laps
        findViewById<LinearLayout>(R.id.laps_list).removeAllViews()
        // The lap rows were removed just before, so a repeated setup never doubles them.
        if (activity.laps == null || activity.laps!!.size == 0)
            findViewById<LinearLayout>(R.id.preview_laps_info).setVisibility(View.GONE)
        else {
            findViewById<LinearLayout>(R.id.preview_laps_info).setVisibility(View.VISIBLE)

            // With a map shown the laps divider is hidden, and without a map it is shown.
            if (findViewById<ImageView>(R.id.workoutMap).visibility == View.VISIBLE)
                findViewById<View>(R.id.preview_laps_info_divider).visibility = View.GONE
            else
                findViewById<View>(R.id.preview_laps_info_divider).visibility = View.VISIBLE

            findViewById<TextView>(R.id.lap_number).text = localized("msg_lap")
            // The distance header uses the first lap's unit for every row.
            findViewById<TextView>(R.id.lap_distance).text = "${localized("msg_dist")} ${Measurements.Distance.nameOf(activity.laps?.get(0)?.amountType).description}"
            findViewById<TextView>(R.id.lap_time).text = localized("msg_time")
            findViewById<TextView>(R.id.lap_pace).text = localized("msg_pace")
            // The heart rate and power headers are left blank when the activity has no average for
            // them.
            if (activity.hrAvg == null) findViewById<TextView>(R.id.lap_hr).text = ""
            else findViewById<TextView>(R.id.lap_hr).text = localized("msg_avg_hr")
            if (activity.powerAvg == null) findViewById<TextView>(R.id.lap_power).text = ""
            else findViewById<TextView>(R.id.lap_power).text = localized("msg_avg_pwr")
            // With no signed-in user imperial is assumed; the lap view takes the opposite flag.
            val imperial: Boolean = userRepository.user?.useImperialUnits() ?: true
            for (i in 0 until activity.laps?.size!!) {
                //Workout Lap
                val workoutLapsRow = WorkoutLapsView(this, activity.laps?.get(i), WorkoutLapsView.TYPE_PACE, activity, !imperial)
                // Rows 1, 3, 5 and so on get a shaded background; even rows keep the default.
                if (i % 2 != 0) workoutLapsRow.setBackgroundColor(Color.parseColor("#F9F9F9"))
                findViewById<LinearLayout>(R.id.laps_list).addView(workoutLapsRow)
            }
        }

        //Show everything
        findViewById<ScrollView>(R.id.postContent)?.let {
            // The content scroll view reappears with an animation, after the preload view had
            // hidden it.
            it.setVisibilityWithAnimation(View.VISIBLE)
        }
        findViewById<ImageView>(R.id.sharedWorkoutPreload)?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * Adds a vertical-centre rule, with -1 as RelativeLayout.TRUE, so the "-" placeholder sits in
     * the middle of its cell. A view whose parent is not a RelativeLayout throws
     * ClassCastException, which is caught and printed, so the view keeps its position.
     */
    private fun setTextViewCenterVertical(textView: TextView) {
        try {
            val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1)
            textView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both builders write the same three extras that setActivity reads; their key strings must
     * match the ones read there.
     */
    companion object {
        /**
         * Starts the screen directly from the given context. updatePostFromApi defaults to false,
         * which lets a cached unpinned post skip the request.
         */
        fun startScreen(context: Context, postId: Int, wallId: Int, updatePostFromApi: Boolean = false) {
            val intent = Intent(context, SocialWallPostDetailsActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("socialWallId", wallId)
            intent.putExtra("updatePostFromApi", updatePostFromApi)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as startScreen and returns it without starting anything.
         */
        fun getSocialWallPostDetailsScreenIntent(context: Context, postId: Int, wallId: Int, updatePostFromApi: Boolean = false): Intent {
            val intent = Intent(context, SocialWallPostDetailsActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("socialWallId", wallId)
            intent.putExtra("updatePostFromApi", updatePostFromApi)
            return intent
        }
    }

    /**
     * Supplies the layout to the base activity; the synthetic view references used in this screen
     * come from this layout.
     */
    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_post_details
    }

    /**
     * setIntent must come before setActivity, which reads its extras from intent. The whole screen
     * is rebuilt for the new post, while the EventBus and receiver registrations stay as they
     * were.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        setActivity()
    }
}
