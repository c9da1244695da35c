/*
 * Shows the list of users who liked one social wall post and lets the current user like or unlike
 * it. onCreate reads the post and wall ids from the intent and loads the post from the local
 * repository. getPostLikes then fetches the likers from the API, fills the shared items list and
 * lays out the avatar row without animation through initLikes. A tap on the like button goes to
 * likePost. likePost updates the post, the list and the repository before the server answers, then
 * calls setupLikesViews to animate the avatar row and the heart. EventBus events keep the like and
 * comment counts in step with other screens.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallLikeListAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_social_wall_post_likes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class SocialWallPostLikesActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int = R.layout.activity_social_wall_post_likes

    /**
     * Built in onCreate over the items list, so changes made to items must be followed by the
     * matching notify call on this adapter.
     */
    private var adapter: SocialWallLikeListAdapter? = null

    /**
     * Read from userRepository in onCreate; likePost uses it to build the current user's list
     * entry when none was found among the fetched likers.
     */
    private var user: User? = null

    /**
     * Stays null when the intent has no valid postId or the repository has no such post; no
     * listeners are attached in that case.
     */
    var post: SocialWallPost? = null

    private val apiService: UserApiService = ServiceGenerator().userApi
    private val socialWallRepository = SocialWallRepository()

    /**
     * -1 means the extra was missing; getPostLikes does nothing unless both ids are at least 0.
     */
    private var postId: Int = -1
    private var socialWallId: Int = -1
    /**
     * The same list instance is handed to the adapter, and sortCurrentUserToTop returns the list
     * it was given, so reassigning this field in likePost keeps that instance.
     */
    private var items: MutableList<SocialWallPostUser> = mutableListOf()
    /**
     * Index of the current user's entry in items, or -1. likePost uses it to tell the adapter
     * which row it removed.
     */
    private var postUserPosition: Int = -1
    /**
     * The current user's entry in items. getPostLikes sets it from the fetched likers; otherwise
     * likePost builds it on the first like.
     */
    private var postUser: SocialWallPostUser? = null

    /**
     * Also called before the post is loaded, which is why initLikesText returns early when post is
     * null.
     */
    override fun updateLocaleStrings() {
        screenTitle.text = localized("msg_post_liked_by")
        postRemovedText.text = localized("msg_selected_post_deleted")
        beFirstToLike.text = localized("msg_be_first_to_like_post")
        initLikesText()
    }

    /**
     * likeCount must not be null once post is set, because it is unwrapped with !!. For example, a
     * count of 1 gives likesCounterText followed by the singular word, 5 gives the plural word,
     * and 0 or a negative value gives the "be first" text.
     */
    private fun initLikesText() {
        if (this.post == null) {
            return
        }

        likesCounter.text = when {
            post!!.likeCount!! == 1 -> "${post!!.likesCounterText} ${localized("msg_like")}"
            post!!.likeCount!! > 1 -> "${post!!.likesCounterText} ${localized("msg_likes")}"
            else -> localized("msg_be_first_to_like")
        }
    }

    /**
     * Registration here is paired with the unregister in onDestroy, so events reach this screen
     * only while it exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        this.user = userRepository.user

        // The extra keys match the ones written by startScreen in the companion object.
        postId = intent.getIntExtra("postId", -1)
        socialWallId = intent.getIntExtra("socialWallId", -1)

        // The refresh view is not used for pull-to-refresh; setRefresh still shows and hides its
        // indicator.
        swipeRefresh.disableSwipe()

        listLikes?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The click callback is run on the current thread's looper 200 ms after the tap.
        adapter = SocialWallLikeListAdapter(this, listLikes, this.items, { _, clickType, _ ->
            Handler().postDelayed({
                when (clickType) {
                    SocialWallLikeListAdapter.ClickType.Item -> {
                    }
                }
            }, 200)
        })

        listLikes.adapter = adapter

        // Listeners are attached only when the post exists locally, so post can be unwrapped with
        // !! inside them.
        if (postId >= 0) {
            this.post = socialWallRepository.getSocialWallPost(postId)

            if (this.post != null) {
                getPostLikes()

                actionViewComments?.setOnClickListener {
                    openPostComments(post!!, false)
                }

                // The button stays disabled until setupLikesViews or the no-network path of
                // likePost enables it again, so a second tap cannot start another request
                // meanwhile.
                actionLike?.setOnClickListener {
                    actionLike.isEnabled = false
                    likePost()
                }
            }
        }
    }

    /**
     * Lays out the avatar row to match the current like state without visible motion: every
     * animator here has a duration of 0, so each one jumps to its end value as soon as it starts.
     * The current user's avatar is always shown in slot 0, and up to three other likers fill slots
     * 1 to 3.
     */
    private fun initLikes() {
        initLikesText()

        postCommentsCount.text = post!!.commentCounterText

        // A local that shadows the user field; nothing is laid out when no user is stored.
        var user = UserRepository().user

        if (user != null) {
            // ME
            if (user.profileImage.isNullOrEmpty()) {
                userLiked0Image.setImageResource(R.drawable.round_gray_icon_sized)
                userLiked0Abbreviation.text = user.userAbbreviationShort
            } else {
                userLiked0Image.loadUrl(user.mediumProfileImage, R.drawable.round_user_icon_sized)
            }

            likesContainer?.visibility = View.VISIBLE
            postRemovedText?.visibility = View.GONE

            //////////// LIKES

            var userLiked1Anim: ObjectAnimator? = null
            var userLiked2Anim: ObjectAnimator? = null
            var likeCountAnim: ObjectAnimator? = null

            // Removes the current user, who is shown in slot 0. For example, likers [Me, A, B, C,
            // D] become [A, B, C, D].
            val likeUsers = post!!.likeUsers!!.filter { it.key != user.userKey }

            actionLike.setAnimation(R.raw.heart_like_animation)

            // Frame 80 shows the heart as liked and frame 0 as not liked.
            if (post?.hasUserLiked() == true) {
                // LIKED
                actionLike.setFrame(80)
            } else {
                // NOT LIKED
                actionLike.setFrame(0)
            }

            // Counts the avatars shown, including the current user when liked, capped at 3. It is
            // used as an index into likeCounterWay, so that array needs at least four entries. For
            // example, liked with one other liker gives 2, and liked with four others gives 5,
            // capped to 3.
            var position = if (post!!.hasUserLiked()) likeUsers.size + 1 else likeUsers.size

            if (position > 3) {
                position = 3
            }

            userLiked1.visibility = View.INVISIBLE
            userLiked2.visibility = View.INVISIBLE
            userLiked3.visibility = View.INVISIBLE

            // Cleared so that a slot showing a loaded image does not keep an abbreviation from an
            // earlier layout.
            userLiked2Abbreviation.text = ""
            userLiked3Abbreviation.text = ""
            userLiked1Abbreviation.text = ""

            if (likeUsers.any()) {
                likesUsers.visibility = View.VISIBLE

                // SHOW IMAGES
                userLiked1.visibility = View.VISIBLE

                if (likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                    userLiked1Image.setImageResource(R.drawable.round_gray_icon_sized)
                    userLiked1Abbreviation.text = likeUsers[0].userAbbreviationShort
                } else {
                    userLiked1Image.loadUrl(likeUsers[0].profileImageUrl!!, R.drawable.round_user_icon_sized)
                }

                if (likeUsers.size > 1) {
                    userLiked2.visibility = View.VISIBLE

                    if (likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                        userLiked2Image.setImageResource(R.drawable.round_gray_icon_sized)
                        userLiked2Abbreviation.text = likeUsers[1].userAbbreviationShort
                    } else {
                        userLiked2Image.loadUrl(likeUsers[1].profileImageUrl!!, R.drawable.round_user_icon_sized)
                    }

                    if (likeUsers.size > 2) {
                        userLiked3.visibility = View.VISIBLE

                        if (likeUsers[2].profileImageUrl.isNullOrEmpty()) {
                            userLiked3Image.setImageResource(R.drawable.round_gray_icon_sized)
                            userLiked3Abbreviation.text = likeUsers[2].userAbbreviationShort
                        } else {
                            userLiked3Image.loadUrl(likeUsers[2].profileImageUrl!!, R.drawable.round_user_icon_sized)
                        }
                    }
                }
            }

            // When the user liked the post and fewer than three others did, slot 0 ends at
            // firstLikeItemWay and slots 1 and 2 at otherLikeItemWay. In every other case they end
            // at 0. The counter always ends at likeCounterWay[position].
            val firstLikeItemAnim = if (post!!.hasUserLiked() && likeUsers.size < 3) {
                // MOVE RIGHT

                ObjectAnimator.ofFloat(userLiked0, "translationX", 0f, resources.getInteger(R.integer.firstLikeItemWay)
                        .toFloat()).apply {
                    duration = 0
                    interpolator = EasingInterpolator(Ease.BACK_OUT)

                    // The other animators are created and started only when this one starts, so
                    // all of them move together.
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {
                            userLiked1Anim = ObjectAnimator.ofFloat(userLiked1, "translationX", 0f,
                                    resources.getInteger(R.integer.otherLikeItemWay).toFloat()).apply {
                                duration = 0
                            }

                            userLiked2Anim = ObjectAnimator.ofFloat(userLiked2, "translationX", 0f,
                                    resources.getInteger(R.integer.otherLikeItemWay).toFloat()).apply {
                                duration = 0
                            }

                            likeCountAnim = ObjectAnimator.ofFloat(likesCounter, "translationX",
                                    0f, resources.getIntArray(R.array.likeCounterWay)[position].toFloat()).apply {
                                duration = 0
                            }

                            userLiked1Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                            userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                            likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)

                            userLiked1Anim?.start()
                            userLiked2Anim?.start()
                            likeCountAnim?.start()
                        }

                        override fun onAnimationEnd(animation: Animator?) {

                        }

                        override fun onAnimationCancel(animation: Animator?) {

                        }

                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                    })
                }
            } else {
                // MOVE LEFT

                ObjectAnimator.ofFloat(userLiked0, "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).apply {
                    duration = 0
                    interpolator = EasingInterpolator(Ease.CIRC_IN)

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {
                            userLiked1Anim = ObjectAnimator.ofFloat(userLiked1, "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).apply {
                                duration = 0
                            }

                            userLiked2Anim = ObjectAnimator.ofFloat(userLiked2, "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).apply {
                                duration = 0
                            }

                            likeCountAnim = ObjectAnimator.ofFloat(likesCounter, "translationX", 0f, resources.getIntArray(R.array.likeCounterWay)[position].toFloat()).apply {
                                duration = 0
                            }

                            userLiked1Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                            userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                            likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)

                            userLiked1Anim?.start()
                            userLiked2Anim?.start()
                            likeCountAnim?.start()
                        }

                        override fun onAnimationEnd(animation: Animator?) {

                        }

                        override fun onAnimationCancel(animation: Animator?) {

                        }

                        override fun onAnimationRepeat(animation: Animator?) {

                        }

                    })

                }
            }

            // firstLikeItemAnim is never null here; the safe call only guards the type.
            firstLikeItemAnim?.start()
        }
    }

    /**
     * The request is made only when both ids are valid. Without a connection it shows the message,
     * hides the indicator and returns. Otherwise the indicator stays on until the error or
     * completion callback turns it off.
     */
    private fun getPostLikes() {
        if (postId > -1 && socialWallId > -1) {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(swipeRefresh)
                setRefresh(false)
                return
            } else {
                setRefresh(true)
            }

            // bindToLifecycle ties the subscription to this activity's lifecycle. The network call
            // runs on the io scheduler and the results arrive on the main thread, so views can be
            // changed in the callbacks.
            apiService.socialWallPostLikeList(socialWallId, postId)
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer {
                        // A post the server reports as invalid switches the screen to the removed
                        // state. Any other answer, including other failures, is treated as a list
                        // of likers.
                        if (!it.isSuccess && it.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                            Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                            showEmptyScreen()
                        } else {
                            // The fetched likers are reordered so that the current user comes
                            // first before they reach the adapter.
                            it.data?.let { data ->
                                adapter?.updateItems(sortCurrentUserToTop(data as MutableList<SocialWallPostUser>))
                            }
                            // Runs even when data is null, so the avatar row is still laid out
                            // from the post's own likeUsers.
                            initLikes()

                            // Finds the current user's row so that likePost can later remove it.
                            // If several rows match, the last one is kept.
                            for (i in 0 until items.size) {
                                if (items[i].key == PreferencesService.getSharedPreferences().currentUserKey) {
                                    postUser = items[i]
                                    postUserPosition = i
                                }
                            }
                        }
                    }, Consumer {
                        // Turns off the indicator that getPostLikes or likePost turned on; only a
                        // connectivity failure gets a message.
                        setRefresh(false)

                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(swipeRefresh)
                        }
                    }, Action {
                        setRefresh(false)
                    })
        }
    }

    /**
     * Hides the likes content and posts the post id with a remove message to the other EventBus
     * subscribers.
     */
    private fun showEmptyScreen() {
        likesContainer?.visibility = View.GONE
        postRemovedText?.visibility = View.VISIBLE
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST, postId))
    }

    /**
     * activateKeyboard is always false from this screen, and socialWallId comes from the intent.
     */
    private fun openPostComments(post: SocialWallPost, showLatest: Boolean = false, activateKeyboard: Boolean = false) {
        SocialWallPostCommentsActivity.startScreen(this, post, socialWallId, showLatest, activateKeyboard)
    }

    /**
     * Animated counterpart of initLikes, called after the like state changes, whether from
     * likePost or from a details event. It picks the heart segment, slides the avatar row and the
     * counter using durations from resources, and enables actionLike again when the motion ends or
     * when there is no motion.
     */
    private fun setupLikesViews() {
        likesCounter.text = when {
            post!!.likeCount!! == 1 -> "${post!!.likesCounterText} ${localized("msg_like")}"
            post!!.likeCount!! > 1 -> "${post!!.likesCounterText} ${localized("msg_likes")}"
            else -> localized("msg_be_first_to_like")
        }

        postCommentsCount.text = post!!.commentCounterText

        var user = UserRepository().user

        var userLiked1Anim: ObjectAnimator? = null
        var userLiked2Anim: ObjectAnimator? = null
        var likeCountAnim: ObjectAnimator? = null

        // The safe call keeps every liker when no user is stored.
        val likeUsers = post!!.likeUsers!!.filter { it.key != user?.userKey }

        if (post!!.hasUserLiked()) {
            //////////// SHOW AS LIKED
            actionLike.setMinAndMaxFrame(41, 80)

            // Within this branch hasUserLiked is true, so this is the number of other likers plus
            // one, capped at 3.
            var position = if (post!!.hasUserLiked()) likeUsers.size + 1 else likeUsers.size

            if (position > 3) {
                position = 3
            }

            // Slots are only shown or hidden here. Their images are those set by an earlier
            // layout, because this branch loads no images.
            likesUsers.visibility = View.VISIBLE

            userLiked1.visibility = View.INVISIBLE
            userLiked2.visibility = View.INVISIBLE
            userLiked3.visibility = View.INVISIBLE

            if (likeUsers.any()) {
                userLiked1.visibility = View.VISIBLE

                if (likeUsers.size > 1) {
                    userLiked2.visibility = View.VISIBLE

                    if (likeUsers.size > 2) {
                        userLiked3.visibility = View.VISIBLE
                    }
                }
            }

            // Slot 0 moves right with an overshoot ease, and the counter moves one step along
            // likeCounterWay. For example, with two other likers, position is 3 and the counter
            // goes from likeCounterWay[2] to likeCounterWay[3].
            val firstLikeItemAnim = ObjectAnimator.ofFloat(userLiked0, "translationX", 0f, resources.getInteger(R.integer.firstLikeItemWay).toFloat()).apply {
                duration = resources.getInteger(R.integer.firstLikeItemStartDuration).toLong()
                interpolator = EasingInterpolator(Ease.BACK_OUT)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        userLiked1Anim = ObjectAnimator.ofFloat(userLiked1, "translationX", 0f,
                                resources.getInteger(R.integer.otherLikeItemWay).toFloat()).apply {
                            duration = resources.getInteger(R.integer.otherLikeItemStartDuration).toLong()
                        }

                        userLiked2Anim = ObjectAnimator.ofFloat(userLiked2, "translationX", 0f,
                                resources.getInteger(R.integer.otherLikeItemWay).toFloat()).apply {
                            duration = resources.getInteger(R.integer.otherLikeItemStartDuration).toLong()
                        }

                        likeCountAnim = ObjectAnimator.ofFloat(likesCounter, "translationX",
                                resources.getIntArray(R.array.likeCounterWay)[if (position == 0) position else position - 1].toFloat(),
                                resources.getIntArray(R.array.likeCounterWay)[position].toFloat()).apply {
                            duration = 250
                        }

                        userLiked1Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                        userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                        likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)

                        userLiked1Anim?.start()
                        userLiked2Anim?.start()
                        likeCountAnim?.start()
                    }

                    // Only the end of this slide enables the button again; a cancelled slide
                    // leaves it disabled.
                    override fun onAnimationEnd(animation: Animator?) {
                        actionLike.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                })
            }

            // With three or more other likers no slide is played, so the button is enabled at
            // once.
            if (likeUsers.size < 3) {
                // LOAD AND PLAY ANIMATION FOR THE FIRST USER
                firstLikeItemAnim.start()
            } else {
                actionLike.isEnabled = true
            }
        } else {
            //////////// SHOW AS NOT LIKED
            actionLike.setMinAndMaxFrame(4, 40)

            // Within this branch hasUserLiked is false, so this is the number of other likers plus
            // one, capped at 3. The counter moves from that index back one step. For example, one
            // other liker gives 2, and the counter goes from likeCounterWay[2] to
            // likeCounterWay[1].
            var position = if (post!!.hasUserLiked()) likeUsers.size else likeUsers.size + 1

            if (position > 3) {
                position = 3
            }

            val firstLikeItemAnim = ObjectAnimator.ofFloat(userLiked0, "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).apply {
                duration = resources.getInteger(R.integer.firstLikeItemEndDuration).toLong()
                interpolator = EasingInterpolator(Ease.CIRC_IN)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        userLiked1Anim = ObjectAnimator.ofFloat(userLiked1, "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).apply {
                            duration = resources.getInteger(R.integer.otherLikeItemEndDuration).toLong()
                        }

                        userLiked2Anim = ObjectAnimator.ofFloat(userLiked2, "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).apply {
                            duration = resources.getInteger(R.integer.otherLikeItemEndDuration).toLong()
                        }

                        likeCountAnim = ObjectAnimator.ofFloat(likesCounter, "translationX",
                                resources.getIntArray(R.array.likeCounterWay)[position].toFloat(),
                                resources.getIntArray(R.array.likeCounterWay)[if (position == 0) position else position - 1].toFloat()).apply {
                            duration = 350
                        }

                        userLiked1Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                        userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                        likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)

                        userLiked1Anim?.start()
                        userLiked2Anim?.start()
                        likeCountAnim?.start()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        actionLike.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                })
            }

            // Starts as true when no user is stored, and also when the current user's key is not
            // among the first three entries of post.likeUsers.
            var mustPlayAnimation = if (user != null) {
                var iterator = 0
                var userLikeIsFinded = false
                post!!.likeUsers?.forEach {
                    if (it.key == user.userKey && iterator < 3) {
                        userLikeIsFinded = true
                    }
                    iterator++
                }
                !userLikeIsFinded
            } else true

            // IF ONLY ONE USER LIKED IS POST AND THIS IS ME, THEN NOT PLAY ANIMATION
            // OTHERWISE PLAY
            userLiked1.visibility = View.INVISIBLE
            userLiked2.visibility = View.INVISIBLE
            userLiked3.visibility = View.INVISIBLE

            // Forced to true whenever filtering removed the current user's entry from likeUsers.
            mustPlayAnimation = if (likeUsers.size < post!!.likeUsers!!.size) true else mustPlayAnimation

            if (likeUsers.any()) {
                likesUsers.visibility = View.VISIBLE

                // SHOW IMAGES
                userLiked1.visibility = View.VISIBLE

                if (likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                    userLiked1Image.setImageResource(R.drawable.round_gray_icon_sized)
                    userLiked1Abbreviation.text = likeUsers[0].userAbbreviationShort
                } else {
                    userLiked1Image.loadUrl(likeUsers[0].profileImageUrl!!, R.drawable.round_user_icon_sized)
                }

                if (likeUsers.size > 1) {
                    userLiked2.visibility = View.VISIBLE

                    // Reset before the image branch so that a loaded image does not keep an
                    // abbreviation from an earlier layout.
                    userLiked2Abbreviation.text = ""

                    if (likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                        userLiked2Image.setImageResource(R.drawable.round_gray_icon_sized)
                        userLiked2Abbreviation.text = likeUsers[1].userAbbreviationShort
                    } else {
                        userLiked2Image.loadUrl(likeUsers[1].profileImageUrl!!, R.drawable.round_user_icon_sized)
                    }

                    if (likeUsers.size > 2) {
                        userLiked3.visibility = View.VISIBLE

                        userLiked3Abbreviation.text = ""

                        if (likeUsers[2].profileImageUrl.isNullOrEmpty()) {
                            userLiked3Image.setImageResource(R.drawable.round_gray_icon_sized)
                            userLiked3Abbreviation.text = likeUsers[2].userAbbreviationShort
                        } else {
                            userLiked3Image.loadUrl(likeUsers[2].profileImageUrl!!, R.drawable.round_user_icon_sized)
                        }
                    }
                }
            }

            if (mustPlayAnimation && likeUsers.size < 3) {
                // LOAD AND PLAY ANIMATION FOR THE FIRST USER
                firstLikeItemAnim.start()
            } else {
                actionLike.isEnabled = true
            }
        }

        // Plays the heart only within the frame range chosen above.
        actionLike.playAnimation()
    }

    /**
     * Moves the first entry that matches the stored current user key, searching from index 1
     * onward, to index 0, keeping the order of the others. The list passed in is changed and
     * returned. For example, [A, B, Me, C] becomes [Me, A, B, C]. Lists with fewer than two
     * entries come back unchanged.
     */
    private fun sortCurrentUserToTop(items: MutableList<SocialWallPostUser>): MutableList<SocialWallPostUser> {
        if (items.isNotEmpty() && items.size > 1) {
            for (i in 1 until items.size) {
                if (items[i].key == PreferencesService.getSharedPreferences().currentUserKey) {
                    val user = items[i]
                    items.remove(user)
                    items.add(0, user)
                    break
                }
            }
        }

        return items
    }

    /**
     * Changes the like locally first: it toggles the post, saves it, updates the list, animates
     * and notifies other screens, and only then subscribes to the server call. Without a
     * connection it enables the button again and returns without changing anything.
     */
    private fun likePost() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            actionLike.isEnabled = true
            return
        }

        // A local copy of the field lets the compiler treat post as non-null after the check
        // below.
        @Suppress("NAME_SHADOWING") val post = post

        if (post != null) {
            val result: Observable<SocialWallCountResponse>

            // The endpoint must be chosen before toggleLike, because toggleLike changes what
            // hasUserLiked returns.
            if (post.hasUserLiked()) {
                // REMOVE LIKE
                result = apiService.socialWallPostLikeDelete(this.socialWallId, post.id)
            } else {
                // ADD LIKE
                result = apiService.socialWallPostLikeCreate(this.socialWallId, post.id)
            }

            // After the toggle, hasUserLiked tells which way the like went: true means it was just
            // added.
            post.toggleLike(post.likeCount ?: 0)
            socialWallRepository.save(post)

            if (post.hasUserLiked()) {
                if (postUser == null) {
                    postUser = post.returnUserAsSocialWallPostUser(user)
                }

                // The user's entry is appended and then moved to the front by
                // sortCurrentUserToTop.
                postUser?.let { items.add(it) }

                items = sortCurrentUserToTop(items)

                // postUserPosition is read from the sorted list, where the current user's entry
                // now sits.
                postUserPosition = postUser?.let { items.indexOf(it) } ?: -1
                if (postUserPosition >= 0) {
                    adapter?.notifyItemInserted(postUserPosition)
                }
            } else {
                // Removes the entry kept in postUser and reports the index saved for it earlier;
                // after a like in this session that index is where the sort placed the entry.
                items.remove(postUser)
                adapter?.notifyItemRemoved(postUserPosition)
            }

            setupLikesViews()

            // Both events carry the changed post to other subscribers, one for the wall list and
            // one for post details.
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post))
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM, post))

            result
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer {
                        // Only the invalid-post answer is acted on; other answers leave the local
                        // change in place.
                        if (!it.isSuccess && it.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                            Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                            showEmptyScreen()
                        }
                    }, Consumer {
                        setRefresh(false)

                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(swipeRefresh)
                        }
                    }, Action {
                        setRefresh(false)
                    })
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread can toggle the indicator.
     */
    private fun setRefresh(status: Boolean) {
        runOnUiThread {
            swipeRefresh.showRefresh(status)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event is handled while the activity is torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Handles three event types on the main thread: a post update replaces post and runs the like
     * animation again, a comment add sets the comment count, and a comment delete shows the stored
     * count or zero.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM && event.`object` is SocialWallPost) {
            // A post from an event is used only when this screen has already loaded one, so
            // setupLikesViews never runs with a null post.
            if (post != null) {
                post = event.`object` as SocialWallPost
                setupLikesViews()
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD && event.`object` is List<*>) {
            if (event.`object` is List<*>) {
                // The post is reloaded from the repository before the count is applied.
                post = socialWallRepository.getSocialWallPost(postId)

                if (post != null) {
                    val commentList = (event.`object` as List<*>).filterIsInstance<SocialWallPostComment>()

                    if (commentList.isNotEmpty()) {
                        if (post != null) {
                            // The count from the last comment in the event is used.
                            post!!.commentCount = commentList.last().newCommentCount
                        }

                        postCommentsCount.text = post!!.commentCounterText
                    }
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE && event.`object` is HashMap<*, *>) {
            // The map must contain the key "new_last": Kotlin's getValue throws
            // NoSuchElementException when the key is missing. A null value under that key sets the
            // count text to "0".
            val map = event.`object` as HashMap<String, SocialWallPostComment>

            if (map.getValue("new_last") != null) {
                post = socialWallRepository.getSocialWallPost(postId)

                if (post != null) {
                    postCommentsCount.text = post?.commentCount.toString()
                }
            } else {
                postCommentsCount.text = "0"
            }
        }
    }

    companion object {
        /**
         * Writes the same extra keys that onCreate reads. A missing or negative id leaves the
         * screen without a post or a request.
         */
        fun startScreen(context: Context, postId: Int, wallId: Int) {
            val intent = Intent(context, SocialWallPostLikesActivity::class.java)
            intent.putExtra("postId", postId)
            intent.putExtra("socialWallId", wallId)
            context.startActivity(intent)
        }
    }
}
