/*
 * Shows a social wall post's images full screen in a swipeable pager, with a page counter, a
 * background image for the current page and a bar for liking, comments and likers. onStart reads
 * the post id, wall id and start page from the intent extras that startPreview writes, reloads the
 * post from SocialWallRepository and wires the pager and buttons; when no post is found it sets
 * nothing up. A like tap toggles the post locally, saves it, broadcasts it over EventBus and
 * animates the likers row through setupLikesView before the network call returns. The change is
 * undone only when the server answers with SOCIAL_WALL_POST_INVALID.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallGalleryAdapter
import com.bradetia.FinalSurge.animations.ZoomOutPageTransformer
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setViewBackground
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.GlideTranformations.BlurTransformation
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator
import com.bradetia.FinalSurge.views.PhotoView.PhotoViewPager

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

//noinspection Deprecation
class SocialWallGalleryPreviewActivity : KotlinBaseActivity() {

    /**
     * Loaded in onStart from the repository by the "postId" extra and stays null if no post has
     * that id; the like and likers handlers use post!! and so assume it was found.
     */
    var post: SocialWallPost? = null
    /**
     * Set from the base class's userRepository in onStart, while initLikes and setupLikesView read
     * the user from a new UserRepository instead.
     */
    private var user: User? = null

    /**
     * Created in onStart only when a post exists, so updateLocaleStrings and
     * getImageUrlMiniIfExists check it for null before use.
     */
    private var adapter: SocialWallGalleryAdapter? = null
    /**
     * Set at the end of initLikes so a later onStart, after the activity was stopped and started
     * again, does not rebuild the likers row and its positions.
     */
    private var isInit: Boolean = false
    /**
     * Index of the page shown first, read from the "activePosition" extra, and the index
     * updateLocaleStrings uses to rebuild the counter.
     */
    private var activePosition: Int = 0

    private val apiService = ServiceGenerator().userApi
    private val socialWallRepository = SocialWallRepository()
    /**
     * Wall id sent with every like, comments and likers call; it is -1 until onStart reads the
     * "socialWallId" extra, which falls back to 0 when absent.
     */
    private var socialWallId : Int = -1


    override fun getLayoutResource(): Int = R.layout.activity_social_wall_gallery_preview

    /**
     * The title is removed and fullscreen set before super.onCreate because requestWindowFeature
     * must run before a content view is set; the opening transition applies scroll_gallery_fade_in
     * to this screen and no_change to the one below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)

        this.overridePendingTransition(R.anim.scroll_gallery_fade_in, R.anim.no_change)
    }

    /**
     * Each part is skipped while its data is still missing, so this can run before onStart.
     * Example: activePosition 0 with 5 images gives "1 <msg_of> 5".
     */
    override fun updateLocaleStrings() {

        if (adapter != null) {
            val counterText = findViewById<TextView>(R.id.counterText)
            counterText.text = (activePosition + 1).toString() + " " + localized("msg_of") + " " + adapter?.count
        }

        if (post != null)
            initLikesText()
    }

    override fun onStart() {

        // The extras are read and the post reloaded on every start, before super.onStart, so these
        // fields already hold the new values while the base class's onStart runs.
        val postId = intent.getIntExtra("postId", -1)
        this.post = socialWallRepository.getSocialWallPost(postId)
        user = userRepository.user
        activePosition = intent.getIntExtra("activePosition", 0)
        this.socialWallId = intent.getIntExtra("socialWallId", 0)

        super.onStart()

        if (post != null) {

            //On Item Click Listener
            val itemClick: (Int) -> Unit = {
                onItemClick()
            }

            this.adapter = SocialWallGalleryAdapter(this)

            if (this.adapter != null) {

                this.adapter?.signature = this.post!!.postSignature
                this.adapter?.setImagesList(this.post!!.getImagesWithoutGpsMap(true), this.post!!.imagesMiniWithoutGpsMap)
                // Tapping a page calls onItemClick, which shows or hides both toolbars together.
                this.adapter?.setItemClick(itemClick)
            }

            // Transformer, adapter and page listener are attached before setCurrentItem so the
            // start page is shown through the adapter and later swipes reach the listener.
            findViewById<PhotoViewPager>(R.id.imagesViewPager)?.setPageTransformer(false, ZoomOutPageTransformer())
            findViewById<PhotoViewPager>(R.id.imagesViewPager)?.adapter = adapter
            findViewById<PhotoViewPager>(R.id.imagesViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Each selected page reloads the background and shows a 1-based counter: position
                // 2 of 7 reads "3 <msg_of> 7".
                override fun onPageSelected(position: Int) {
                    getImageUrlMiniIfExists(position)
                    val counterText = findViewById<TextView>(R.id.counterText)
                    counterText.text = "${position + 1} ${localized("msg_of")} ${adapter?.count}"
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Counter and background for the start page are set directly, so the first page has
            // them without waiting for a page change.
            findViewById<TextView>(R.id.counterText).text = (activePosition + 1).toString() + " " + localized("msg_of") + " " + adapter?.count
            findViewById<PhotoViewPager>(R.id.imagesViewPager)?.setCurrentItem(activePosition)
            getImageUrlMiniIfExists(activePosition)

            findViewById<LottieAnimationView>(R.id.actionLike)?.setOnClickListener {
                // The button is disabled until the toggle is handled; likePost's offline path or
                // the animation code in setupLikesView enables it again.
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = false
                likePost(post!!)
            }

            findViewById<ImageView>(R.id.actionViewComments)?.setOnClickListener {
                openPostComments(post!!)
            }

            findViewById<TextView>(R.id.likesCounter)?.setOnClickListener {
                openPostLikes()
            }

            findViewById<RelativeLayout>(R.id.likesUsers)?.setOnClickListener {
                openPostLikes()
            }

            // The likers row is laid out only on the first start of this activity instance.
            if (!isInit)
                initLikes()

            //Close Button Overlay click listener
            findViewById<ImageView>(R.id.actionClose)?.setOnClickListener(CloseClickListener(this))
        }
    }

    /**
     * The mini image at this position is loaded when the adapter has a non-empty one; otherwise
     * the full image is loaded blurred, with a 10%-size thumbnail shown first. Both loads add
     * postSignature to the Glide cache key, so cached copies are reused only while it stays the
     * same, and both end in imageLoadCallback, which sets the screen background.
     */
    private fun getImageUrlMiniIfExists(position: Int) {

        if (adapter != null && adapter!!.imagesMini != null && adapter!!.imagesMini!!.get(position) != null && adapter!!.imagesMini!!.get(position)!!.isNotEmpty())
            Glide.with(this@SocialWallGalleryPreviewActivity).asDrawable()
                    .load(adapter!!.imagesMini!!.get(position)!!)
                    .apply(RequestOptions().signature(ObjectKey(post!!.postSignature))).into(imageLoadCallback)
        else
            Glide.with(this@SocialWallGalleryPreviewActivity).asDrawable()
                    .load(adapter?.images?.get(position) ?: "")
                    .apply(RequestOptions().signature(ObjectKey(post!!.postSignature)).transform(BlurTransformation()))
                    .thumbnail(0.1f)
                    .into(imageLoadCallback)
    }

    private fun initLikesText() {
        // likeCount must be non-null. Example: 1 gives "<likesCounterText> <msg_like>", 4 gives
        // "<likesCounterText> <msg_likes>", and 0 gives only msg_be_first_to_like.
        findViewById<TextView>(R.id.likesCounter).text = if (post!!.likeCount!! == 1) post!!.likesCounterText + " " + localized("msg_like") else (if (post!!.likeCount!! > 1) post!!.likesCounterText + " " + localized("msg_likes") else localized("msg_be_first_to_like"))
    }

    /**
     * Lays out the likers row for the post's current state with no visible motion: slot 0 holds
     * the current user's avatar, slots 1 to 3 the first three other likers, and animators with
     * duration 0 jump the slots and counter straight to their liked or not-liked positions. Only
     * onStart calls it, once per instance.
     */
    private fun initLikes() {

        initLikesText()

        findViewById<TextView>(R.id.postCommentsCount).text = post!!.commentCounterText

        val user = UserRepository().user
        // Slot 0 starts hidden and is shown only by the liked branch below, when its animator
        // starts.
        findViewById<RelativeLayout>(R.id.userLiked0).visibility = View.INVISIBLE

        // Without a profile image the avatar falls back to a gray circle with the short
        // abbreviation on top; slots 1 to 3 follow the same pattern.
        if (!user?.profileImage.isNullOrEmpty())
            findViewById<CircleImageView>(R.id.userLiked0Image).loadUrl(user?.mediumProfileImage, R.drawable.round_user_icon_sized)
        else {
            findViewById<CircleImageView>(R.id.userLiked0Image).setImageResource(R.drawable.round_gray_icon_sized)
            findViewById<TextView>(R.id.userLiked0Abbreviation).text = user?.userAbbreviationShort
        }

        var animatorUserLiked2: ObjectAnimator? = null
        var animatorUserLiked3: ObjectAnimator? = null
        var animatorLikesCounter: ObjectAnimator? = null

        //For likeCounterWay arrays index
        val likedUsersTemp = ArrayList<SocialWallPostUser>()
        // Keeps the other likers in post order; user must be non-null here. Their count decides
        // how many slots are shown and where the counter sits.
        for (item in post!!.likeUsers!!)
            if (item.key != user!!.userKey) {
                likedUsersTemp.add(item)
            }
        // Index into the likeCounterWay array, capped at 3: 2 other likers plus the user's own
        // like give 3, 5 other likers give 3, and 1 other liker without the user's like gives 1.
        var likeCounterPosition = if (post!!.hasUserLiked()) likedUsersTemp.size + 1 else likedUsersTemp.size
        if (likeCounterPosition > 3)
            likeCounterPosition = 3

        // All layers of the heart get a white stroke through the "**" key path; frame 80 is shown
        // when the user has liked and frame 0 when not, the two ends setupLikesView plays between.
        findViewById<LottieAnimationView>(R.id.actionLike).setAnimation(R.raw.heart_like_animation)
        val lottieValueCallback = LottieValueCallback<Int>(Helpers.getColor(this, R.color.white))
        findViewById<LottieAnimationView>(R.id.actionLike).addValueCallback(KeyPath("**"), LottieProperty.STROKE_COLOR, lottieValueCallback)
        lottieValueCallback.setValue(Helpers.getColor(this, R.color.white))
        if (post != null && post!!.hasUserLiked())
            findViewById<LottieAnimationView>(R.id.actionLike).frame = 80
        else
            findViewById<LottieAnimationView>(R.id.actionLike).frame = 0

        isInit = true

        // The three other-liker slots start hidden and are revealed in order for the first, second
        // and third other liker.
        findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

        if (likedUsersTemp.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE
            if(!likedUsersTemp[0].profileImageUrl.isNullOrEmpty())
                findViewById<CircleImageView>(R.id.userLiked1Image).loadUrl(likedUsersTemp[0].profileImageUrl, R.drawable.round_user_icon_sized)
            else {
                findViewById<CircleImageView>(R.id.userLiked1Image).setImageResource(R.drawable.round_gray_icon_sized)
                findViewById<TextView>(R.id.userLiked1Abbreviation).text = likedUsersTemp[0].userAbbreviationShort
            }

            if (likedUsersTemp.size > 1) {
                findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                // The abbreviation is cleared first, so text set for an earlier liker does not
                // stay on top of a loaded image.
                findViewById<TextView>(R.id.userLiked2Abbreviation).text = ""
                if(!likedUsersTemp[1].profileImageUrl.isNullOrEmpty())
                    findViewById<CircleImageView>(R.id.userLiked2Image).loadUrl(likedUsersTemp[1].profileImageUrl, R.drawable.round_user_icon_sized)
                else {
                    findViewById<CircleImageView>(R.id.userLiked2Image).setImageResource(R.drawable.round_gray_icon_sized)
                    findViewById<TextView>(R.id.userLiked2Abbreviation).text = likedUsersTemp[1].userAbbreviationShort
                }

                if (likedUsersTemp.size > 2) {
                    findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.userLiked3Abbreviation).text = ""
                    if(!likedUsersTemp[2].profileImageUrl.isNullOrEmpty())
                        findViewById<CircleImageView>(R.id.userLiked3Image).loadUrl(likedUsersTemp[2].profileImageUrl, R.drawable.round_user_icon_sized)
                    else {
                        findViewById<CircleImageView>(R.id.userLiked3Image).setImageResource(R.drawable.round_gray_icon_sized)
                        findViewById<TextView>(R.id.userLiked3Abbreviation).text = likedUsersTemp[2].userAbbreviationShort
                    }
                }
            }
        }

        var animatorObj: ObjectAnimator? = null
        // Liked with fewer than three other likers: slot 0 moves out by firstLikeItemWay and slots
        // 1 and 2 by otherLikeItemWay. Otherwise each moves back to 0. Duration 0 makes every
        // animator jump at once to its end value.
        if (post!!.hasUserLiked() && likedUsersTemp.size < 3) {

            animatorObj = ObjectAnimator.ofFloat(findViewById(R.id.userLiked0),
                    "translationX", 0f, resources.getInteger(R.integer.firstLikeItemWay).toFloat()).setDuration(0)

            animatorObj.setInterpolator(EasingInterpolator(Ease.BACK_OUT))
            animatorObj.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    findViewById<RelativeLayout>(R.id.userLiked0).visibility = View.VISIBLE

                    // The follow-up animators are built and started in onAnimationStart so they
                    // run together with slot 0's animator.
                    animatorUserLiked2 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1),
                            "translationX", 0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat())
                            .setDuration(0)
                    animatorUserLiked3 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2),
                            "translationX", 0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat())
                            .setDuration(0)
                    // The counter goes to likeCounterWay[likeCounterPosition], so the array needs
                    // at least four entries, since the position can reach 3.
                    animatorLikesCounter = ObjectAnimator.ofFloat(findViewById(R.id.likesCounter),
                            "translationX", 0f, resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition].toFloat())
                            .setDuration(0)

                    animatorUserLiked2?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorUserLiked3?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorLikesCounter?.interpolator = EasingInterpolator(Ease.LINEAR)

                    animatorUserLiked2?.start()
                    animatorUserLiked3?.start()
                    animatorLikesCounter?.start()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        } else {

            // Not-liked state: slot 0 returns from firstLikeItemWay to 0 and stays hidden, as only
            // the liked branch makes it visible.
            animatorObj = ObjectAnimator.ofFloat(findViewById(R.id.userLiked0),
                    "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).setDuration(0)

            animatorObj.setInterpolator(EasingInterpolator(Ease.CIRC_IN))
            animatorObj.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animatorUserLiked2 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1),
                            "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(0)
                    animatorUserLiked3 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2),
                            "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(0)
                    animatorLikesCounter = ObjectAnimator.ofFloat(findViewById(R.id.likesCounter),
                            "translationX", 0f, resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition].toFloat())
                            .setDuration(0)

                    animatorUserLiked2?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorUserLiked3?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorLikesCounter?.interpolator = EasingInterpolator(Ease.LINEAR)

                    animatorUserLiked2?.start()
                    animatorUserLiked3?.start()
                    animatorLikesCounter?.start()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        animatorObj.start()

    }

    /**
     * Redraws the likers row after a like toggle and animates the change. The liked branch plays
     * heart frames 41 to 80 and slides slot 0 in; the other branch plays frames 4 to 40 and slides
     * it out. likePost calls it after its local toggle and again after reverting one, and the
     * click listeners are set again here.
     */
    private fun setupLikesView() {

        initLikesText()

        findViewById<TextView>(R.id.postCommentsCount).text = post!!.commentCounterText

        findViewById<ImageView>(R.id.actionViewComments)?.setOnClickListener {
            openPostComments(post!!)
        }

        findViewById<TextView>(R.id.likesCounter)?.setOnClickListener {
            openPostLikes()
        }

        findViewById<RelativeLayout>(R.id.likesUsers)?.setOnClickListener({
            openPostLikes()
        })

        var animatorUserLiked2: ObjectAnimator? = null
        var animatorUserLiked3: ObjectAnimator? = null
        var animatorLikesCounter: ObjectAnimator? = null
        val user = UserRepository().user

        // Unlike initLikes this tolerates a null user, because the key comparison uses ?.
        val likedUsersTemp = ArrayList<SocialWallPostUser>()
        for (item in post!!.likeUsers!!)
            if (item.key != user?.userKey) {
                likedUsersTemp.add(item)
            }

        // Branches on the post's state after likePost has already toggled it.
        if (post!!.hasUserLiked()) {

            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(41, 80)

            // hasUserLiked is true in this branch, so this is size + 1 capped at 3. Example: 1
            // other liker gives 2, and the counter slides from likeCounterWay[1] to
            // likeCounterWay[2].
            var likeCounterPosition = if (post!!.hasUserLiked()) likedUsersTemp.size + 1 else likedUsersTemp.size
            if (likeCounterPosition > 3)
                likeCounterPosition = 3

            // Only visibility changes here; the slots keep the avatars that initLikes or an
            // earlier call loaded.
            findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

            if (likedUsersTemp.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE
                if (likedUsersTemp.size > 1) {
                    findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                    if (likedUsersTemp.size > 2)
                        findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.VISIBLE
                }
            }

            // Slide-in of slot 0 eases with BACK_OUT, and its duration and distance come from
            // integer resources.
            val animatorObj = ObjectAnimator.ofFloat(findViewById(R.id.userLiked0),
                    "translationX", 0f, resources.getInteger(R.integer.firstLikeItemWay).toFloat()).setDuration(resources.getInteger(R.integer.firstLikeItemStartDuration).toLong())
            animatorObj.setInterpolator(EasingInterpolator(Ease.BACK_OUT))
            animatorObj.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                    findViewById<RelativeLayout>(R.id.userLiked0).visibility = View.VISIBLE
                    animatorUserLiked2 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1),
                            "translationX", 0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat())
                            .setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    animatorUserLiked3 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2),
                            "translationX", 0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat())
                            .setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    animatorLikesCounter = ObjectAnimator.ofFloat(findViewById(R.id.likesCounter),
                            "translationX", resources.getIntArray(R.array.likeCounterWay)[if (likeCounterPosition == 0) likeCounterPosition else likeCounterPosition - 1].toFloat(), resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition].toFloat())
                            .setDuration(250)

                    animatorUserLiked2?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorUserLiked3?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorLikesCounter?.interpolator = EasingInterpolator(Ease.LINEAR)

                    animatorUserLiked2?.start()
                    animatorUserLiked3?.start()
                    animatorLikesCounter?.start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The like button is usable again only after the slide-in has finished.
                    findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

            // With three or more other likers the slide-in is skipped and the button is enabled at
            // once.
            if (likedUsersTemp.size < 3)
                animatorObj.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true

        } else {

            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(4, 40)

            // hasUserLiked is false in this branch, so this gives size + 1 capped at 3. Example: 1
            // other liker gives 2, and the counter slides back from likeCounterWay[2] to
            // likeCounterWay[1] over 350 ms.
            var likeCounterPosition = if (post!!.hasUserLiked()) likedUsersTemp.size else likedUsersTemp.size + 1
            if (likeCounterPosition > 3)
                likeCounterPosition = 3
            val animatorObj = ObjectAnimator.ofFloat(findViewById(R.id.userLiked0),
                    "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.firstLikeItemEndDuration).toLong())
            animatorObj.setInterpolator(EasingInterpolator(Ease.CIRC_IN))
            animatorObj.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                    animatorUserLiked2 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1),
                            "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
                    animatorUserLiked3 = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2),
                            "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
                    animatorLikesCounter = ObjectAnimator.ofFloat(findViewById(R.id.likesCounter),
                            "translationX", resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition].toFloat(), resources.getIntArray(R.array.likeCounterWay)[if (likeCounterPosition == 0) likeCounterPosition else likeCounterPosition - 1].toFloat())
                            .setDuration(350)

                    animatorUserLiked2?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorUserLiked3?.interpolator = EasingInterpolator(Ease.LINEAR)
                    animatorLikesCounter?.interpolator = EasingInterpolator(Ease.LINEAR)

                    animatorUserLiked2?.start()
                    animatorUserLiked3?.start()
                    animatorLikesCounter?.start()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Slot 0 is hidden only after it has slid out, so it stays visible during the
                    // motion.
                    findViewById<RelativeLayout>(R.id.userLiked0).visibility = View.INVISIBLE
                    findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            // itemMissing is cleared when the user's key is among the first three entries of
            // likeUsers and set again when likeUsers holds more entries than likedUsersTemp.
            var itemMissing = true
            if (user != null && post!!.likeUsers != null) {
                var i = 0
                for (postUser in post!!.likeUsers!!) {
                    if (postUser.key == user.userKey && i < 3)
                        itemMissing = false
                    i++
                }
            }

            // Unlike the liked branch, this one hides the slots and then reloads the avatars of
            // the remaining other likers.
            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

            if (likedUsersTemp.size < post!!.likeUsers!!.size)
                itemMissing = true

            if (likedUsersTemp.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE

                if(!likedUsersTemp[0].profileImageUrl.isNullOrEmpty())
                    findViewById<CircleImageView>(R.id.userLiked1Image).loadUrl(likedUsersTemp[0].profileImageUrl, R.drawable.round_user_icon_sized)
                else {
                    findViewById<CircleImageView>(R.id.userLiked1Image).setImageResource(R.drawable.round_gray_icon_sized)
                    findViewById<TextView>(R.id.userLiked1Abbreviation).text = likedUsersTemp[0].userAbbreviationShort
                }
                if (likedUsersTemp.size > 1) {
                    findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.userLiked2Abbreviation).text = ""
                    if(!likedUsersTemp[1].profileImageUrl.isNullOrEmpty())
                        findViewById<CircleImageView>(R.id.userLiked2Image).loadUrl(likedUsersTemp[1].profileImageUrl, R.drawable.round_user_icon_sized)
                    else {
                        findViewById<CircleImageView>(R.id.userLiked2Image).setImageResource(R.drawable.round_gray_icon_sized)
                        findViewById<TextView>(R.id.userLiked2Abbreviation).text = likedUsersTemp[1].userAbbreviationShort
                    }

                    if (likedUsersTemp.size > 2) {
                        findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.userLiked3Abbreviation).text = ""
                        if(!likedUsersTemp[2].profileImageUrl.isNullOrEmpty())
                            findViewById<CircleImageView>(R.id.userLiked3Image).loadUrl(likedUsersTemp[2].profileImageUrl, R.drawable.round_user_icon_sized)
                        else {
                            findViewById<CircleImageView>(R.id.userLiked3Image).setImageResource(R.drawable.round_gray_icon_sized)
                            findViewById<TextView>(R.id.userLiked3Abbreviation).text = likedUsersTemp[2].userAbbreviationShort
                        }
                    }
                }
            }

            // The slide-out runs only when itemMissing is set and fewer than three other likers
            // are shown; otherwise the button is enabled at once.
            if (itemMissing && likedUsersTemp.size < 3)
                animatorObj.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        }

        // Plays the heart between the min and max frames chosen in the branch above.
        findViewById<LottieAnimationView>(R.id.actionLike).playAnimation()
    }

    private fun openPostComments(post: SocialWallPost, showLatest: Boolean = false, activateKeyboard: Boolean = false) {
        // The comments screen gets the whole post plus the wall id; both flags default to false
        // here.
        SocialWallPostCommentsActivity.startScreen(this, post, socialWallId, showLatest, activateKeyboard)
    }

    private fun openPostLikes() {
        // The likers screen gets only the post id and the wall id.
        SocialWallPostLikesActivity.startScreen(this,post!!.id,socialWallId)
    }

    /**
     * The request is chosen from the state before toggleLike, delete when liked and create
     * otherwise, so it must be picked before the local toggle.
     */
    private fun likePost(post: SocialWallPost) {
        val call: Observable<SocialWallCountResponse>

        if (!Helpers.isNetworkConnected(this)) {
            // Offline, nothing changes locally: a message is shown and the button, disabled by the
            // click handler, is enabled again.
            Helpers.showNoInternetFoundMessage(findViewById<PhotoViewPager>(R.id.imagesViewPager))
            findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        } else {
            if (post.hasUserLiked())
                call = apiService.socialWallPostLikeDelete(this.socialWallId, post.id)
            else
                call = apiService.socialWallPostLikeCreate(this.socialWallId, post.id)


            // The local change is saved and sent to the list and details screens over EventBus
            // before the request runs, so all of them show it at once.
            post.toggleLike(post.likeCount ?: 0)
            socialWallRepository.save(post)
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post))
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM, post))
            setupLikesView()

            // bindToLifecycle ties the subscription to this activity's lifecycle; the request runs
            // on the io scheduler and the result is handled on the main thread, since the handlers
            // touch views.
            call
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (!result.isSuccess && result.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {

                            Helpers.showTopMessage(findViewById<ConstraintLayout>(R.id.mainContent), localized("msg_post_removed"), false)
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST, post.id))
                            post.toggleLike(post.likeCount ?: 0)
                            socialWallRepository.save(post)
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post))
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM, post))
                            setupLikesView()

                        }
                    }) { throwable ->
                        if (throwable is NoConnectivityException)
                            // A NoConnectivityException shows the no-internet message, and the
                            // local toggle stays in place.
                            Helpers.showNoInternetFoundMessage(findViewById<PhotoViewPager>(R.id.imagesViewPager))
                    }
        }
    }

    /**
     * One shared Glide target for every background load, so a new load into it replaces a request
     * still pending for an earlier page; the null check covers a layout without mainContent.
     */
    private val imageLoadCallback: SimpleTarget<Drawable> = object : SimpleTarget<Drawable>() {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val relativeLayout = findViewById<ConstraintLayout>(R.id.mainContent)
            if (relativeLayout != null)
                relativeLayout.setViewBackground(resource)
        }
    }

    private fun onItemClick() {

        // Both toolbars follow the top toolbar's state
        val visibility = if (findViewById<RelativeLayout>(R.id.topToolbar).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.topToolbar).setVisibilityWithAnimation(visibility)
        findViewById<RelativeLayout>(R.id.bottomToolbar).setVisibilityWithAnimation(visibility)
    }

    override fun onBackPressed() {
        // Hides the keyboard through actionCancel when the layout has it, then finishes directly
        // instead of calling super, with a fade-out transition.
        if (findViewById<ImageView>(R.id.actionCancel) != null)
            findViewById<ImageView>(R.id.actionCancel).hideKeyboard()
        this.finish()
        this.overridePendingTransition(R.anim.scroll_gallery_fade_in, R.anim.scroll_gallery_fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()

        // After super.onDestroy the pager drops its adapter and page transformer.
        findViewById<PhotoViewPager>(R.id.imagesViewPager)?.adapter = null
        findViewById<PhotoViewPager>(R.id.imagesViewPager)?.setPageTransformer(false, null)
    }

    companion object {

        /**
         * The post is passed by id only, and onStart reloads it from SocialWallRepository, so it
         * must already be saved there; the extra keys must match the ones onStart reads.
         */
        fun startPreview(context: Context, post: SocialWallPost, activePosition: Int, wallId: Int) {
            val intent = Intent(context, SocialWallGalleryPreviewActivity::class.java)
            intent.putExtra("postId", post.id)
            intent.putExtra("socialWallId", wallId)
            intent.putExtra("activePosition", activePosition)
            context.startActivity(intent)
        }
    }
}
