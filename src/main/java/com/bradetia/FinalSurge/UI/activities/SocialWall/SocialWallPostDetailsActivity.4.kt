package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator

import de.hdodenhof.circleimageview.CircleImageView

class SocialWallPostDetailsActivity : KotlinBaseActivity() {

    private var post: SocialWallPost? = null
    private var user: User? = null

    private fun initLikesText() {
        // If no post has been set yet, the counter is left unchanged.
        if (null == post) {
            return
        }
        val countText = findViewById<View>(R.id.likesCounter) as TextView
        // Exactly one like uses the singular label and more than one uses the plural. A null or
        // zero count shows the "be first to like" prompt.
        countText.text = if (post?.likeCount == 1) "${post?.likesCounterText} ${localized("msg_like")}" else if ((post?.likeCount ?: 0) > 1) "${post?.likesCounterText} ${localized("msg_likes")}" else localized("msg_be_first_to_like")
    }

    private fun initLikes() {
        initLikesText()

        // set comments counter
        (findViewById<View>(R.id.postCommentsCount) as TextView).text = post?.commentCounterText

        val userLiked0anim: ObjectAnimator
        var userLiked2Anim: ObjectAnimator? = null
        var userLiked3Anim: ObjectAnimator? = null
        var likeCountAnim: ObjectAnimator? = null
        val likeUsers = post!!.likeUsers
        val usersToShow = mutableListOf<SocialWallPostUser>()

        // remove user's like if any:
        for (likeUser: SocialWallPostUser in likeUsers!!) {
            // The current user's own like is dropped here because userLiked0 already shows it.
            // This relies on user and likeUsers being set before initLikes runs, since both are
            // force-unwrapped.
            if (likeUser.key != user!!.userKey) {
                usersToShow.add(likeUser)
            }
        }

        // we need "likes count" so we can move its place
        var likeCount = 0
        // The current user's like is counted apart from usersToShow because their avatar sits in
        // the separate userLiked0 slot, not in slots 1 to 3.
        if (post!!.hasUserLiked()) {
            // we have a user like, it needs a place too
            likeCount = 1
        }
        likeCount += usersToShow.size

        // The counter only makes room for three avatar slots, so likeCount is capped at 3. For
        // example, a post the user liked plus five other likers gives 1 + 5 = 6, which is stored
        // as 3.
        if (likeCount > 3) {
            likeCount = 3
        }

        (findViewById<View>(R.id.actionLike) as LottieAnimationView).setAnimation(R.raw.heart_like_animation)
        // Frame 80 shows the heart as already liked, and frame 0 shows it empty. Which frame is
        // set depends on the post's current like state.
        if (post != null && post!!.hasUserLiked()) {
            (findViewById<View>(R.id.actionLike) as LottieAnimationView).setFrame(80)
        } else {
            (findViewById<View>(R.id.actionLike) as LottieAnimationView).setFrame(0)
        }
        (findViewById<View>(R.id.userLiked1) as RelativeLayout).visibility = View.INVISIBLE
        (findViewById<View>(R.id.userLiked2) as RelativeLayout).visibility = View.INVISIBLE
        (findViewById<View>(R.id.userLiked3) as RelativeLayout).visibility = View.INVISIBLE
        // All three slots are hidden first, then only as many as usersToShow has entries are shown
        // again, so leftover avatars from an earlier pass never stay visible.
        if (!usersToShow.isEmpty()) {
            (findViewById<View>(R.id.likesUsers) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.userLiked1) as RelativeLayout).setVisibility(View.VISIBLE)
            (findViewById<View>(R.id.userLiked2Abbreviation) as TextView).setText("")
            (findViewById<View>(R.id.userLiked3Abbreviation) as TextView).setText("")
            (findViewById<View>(R.id.userLiked1Abbreviation) as TextView).setText("")
            // When a liker has no profile image, a gray circle with their short abbreviation is
            // shown. The abbreviation texts are cleared just above so old letters do not remain.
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
        // The user's own slot slides in only while fewer than three other likers are shown. With
        // three or more, the else branch moves everything back to zero offset.
        if (post!!.hasUserLiked() && usersToShow.size < 3) {
            // A duration of zero makes each move jump straight to its end position. The easing
            // curve then has no visible effect, and the listener callbacks still fire at once.
            userLiked0anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked0), "translationX", 0F, resources.getInteger(R.integer.firstLikeItemWay).toFloat()).setDuration(0L)
            userLiked0anim.interpolator = EasingInterpolator(Ease.BACK_OUT)
            userLiked0anim.addListener(object : Animator.AnimatorListener {
                // The other avatars and the counter are built inside onAnimationStart. This way
                // they start together with the userLiked0 move and read likeCount as it stands at
                // that moment.
                override fun onAnimationStart(animation: Animator) {
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked1), "translationX", 0F, resources.getInteger(R.integer.otherLikeItemWay).toFloat()).setDuration(0L)
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked2), "translationX", 0F, resources.getInteger(R.integer.otherLikeItemWay).toFloat()).setDuration(0L)
                    // likeCount is at most 3 here, so it picks one of the first four entries of
                    // likeCounterWay; that array needs at least four values or this index throws.
                    likeCountAnim = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.likesCounter), "translationX", 0F, resources.getIntArray(R.array.likeCounterWay)[likeCount].toFloat()).setDuration(0L)
                    userLiked2Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked3Anim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    likeCountAnim?.interpolator = EasingInterpolator(Ease.LINEAR)
                    userLiked2Anim?.start()
                    userLiked3Anim?.start()
                    likeCountAnim?.start()
                }

                // actionLike is enabled again only when the userLiked0 animation ends, so this
                // listener is what turns the like button back on.
                override fun onAnimationEnd(animation: Animator) {
                    (findViewById<View>(R.id.actionLike) as LottieAnimationView).setEnabled(true)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            // This is the reverse of the branch above: userLiked0, userLiked1 and userLiked2 go
            // from their shifted offsets back to 0.
            userLiked0anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked0), "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0F).setDuration(0L)
            userLiked0anim.interpolator = EasingInterpolator(Ease.CIRC_IN)
            userLiked0anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked1), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0F).setDuration(0L)
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.userLiked2), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0F).setDuration(0L)
                    // Unlike the avatars, the counter still moves from 0 to
                    // likeCounterWay[likeCount], because its offset depends on how many slots are
                    // filled and not on the direction.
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
        userLiked0anim.start()
    }
}
