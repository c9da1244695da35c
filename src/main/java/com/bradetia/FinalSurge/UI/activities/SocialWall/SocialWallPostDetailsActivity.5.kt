package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator

import de.hdodenhof.circleimageview.CircleImageView

class SocialWallPostDetailsActivity : KotlinBaseActivity() {
    private var post: SocialWallPost? = null

    // Fills in the like and comment counters and sets up and animates
    // the avatars of the users who liked the post.
    private fun setupLikesViews(){

        // Exactly 1 gets the singular label and more than 1 gets the plural. Any other count,
        // including 0, shows the "be first to like" prompt instead of a number.
        findViewById<TextView>(R.id.likesCounter).text = if(post!!.likeCount!! == 1){
            post!!.likesCounterText+" "+localized("msg_like")
        }else if(post!!.likeCount!! > 1){
            post!!.likesCounterText+" "+localized("msg_likes")
        }else{
            localized("msg_be_first_to_like")
        }
        findViewById<TextView>(R.id.postCommentsCount).text = post!!.commentCounterText

        var userLiked3Anim: ObjectAnimator? = null
        var userLiked2Anim: ObjectAnimator? = null
        var likeCountAnim: ObjectAnimator? = null

        val userProfile = UserRepository().user
        // Excludes the current user, so likeUsers holds only other people and the avatar slots
        // below show only them.
        var likeUsers: List<SocialWallPostUser> = post!!.likeUsers!!.filter {
            it.key != userProfile?.userKey
        }

        if(post!!.hasUserLiked()){
            // Limits playAnimation() at the end of this method to frames 41–80 for this state. The
            // other branch uses frames 4–40.
            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(41,80)

            // Inside this branch hasUserLiked() is true, so this is always likeUsers.size + 1,
            // counting the current user's own avatar. For example, 4 other likers give 5, which is
            // capped to itemPosition 3.
            val itemsCount = if(post!!.hasUserLiked())likeUsers.size +1 else post!!.likeUsers!!.size
            val itemPosition = if(itemsCount <= 3) itemsCount else 3

            // The avatar row is always shown in this branch, because the current user's own avatar
            // (userLiked0) slides in even when nobody else has liked the post.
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

            val userLikedAnimator =
                ObjectAnimator.ofFloat(
                    findViewById(R.id.userLiked0), "translationX",
                    0f, resources.getInteger(R.integer.firstLikeItemWay).toFloat()
                ).setDuration(resources.getInteger(R.integer.firstLikeItemStartDuration).toLong())
            // BACK_OUT lets the first avatar slide slightly past its end position and settle back.
            // The unlike path uses CIRC_IN instead.
            userLikedAnimator.interpolator = EasingInterpolator(Ease.BACK_OUT)
            userLikedAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // These animators are built and started when the first avatar starts moving,
                    // so the other avatars and the counter move together with it. They read
                    // resource values at that moment.
                    userLiked3Anim = ObjectAnimator.ofFloat(
                        findViewById(R.id.userLiked1), "translationX",
                        0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat()
                    ).setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    userLiked2Anim = ObjectAnimator.ofFloat(
                        findViewById(R.id.userLiked2), "translationX",
                        0f, resources.getInteger(R.integer.otherLikeItemWay).toFloat()
                    ).setDuration(resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
                    // likeCounterWay is indexed by itemPosition, which is at most 3, so the array
                    // needs at least 4 entries. The counter slides from the previous slot to the
                    // current one, and index 0 is never read as -1.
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
                // The like button is re-enabled only after the first avatar's slide finishes, so
                // the button cannot be pressed again while the slide is still running.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
            })
            // With 3 or more other likers the avatar row is already full, so there is no slide.
            // The like button is re-enabled right away instead of waiting for onAnimationEnd.
            if(likeUsers.size < 3)
                userLikedAnimator.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        }else{
            findViewById<LottieAnimationView>(R.id.actionLike).setMinAndMaxFrame(4,40)

            // In this branch hasUserLiked() is false, so this is always likeUsers.size + 1, the
            // count just before the unlike. For example, 1 other liker gives 2, so the counter
            // slides from likeCounterWay[2] back to likeCounterWay[1].
            val itemsCount = if(post!!.hasUserLiked()) post!!.likeUsers!!.size else likeUsers.size+1
            val itemPosition = if(itemsCount <= 3) itemsCount else 3

            val userLikedAnimator =
                ObjectAnimator.ofFloat(findViewById(R.id.userLiked0), "translationX", resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.firstLikeItemEndDuration).toLong())
            userLikedAnimator.interpolator = EasingInterpolator(Ease.CIRC_IN)
            userLikedAnimator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    userLiked3Anim = ObjectAnimator.ofFloat(findViewById(R.id.userLiked1), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
                    userLiked2Anim = ObjectAnimator.ofFloat(findViewById(R.id.userLiked2), "translationX", resources.getInteger(R.integer.otherLikeItemWay).toFloat(), 0f).setDuration(resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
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
                var newUser = true
                post!!.likeUsers!!.forEachIndexed { index, socialWallPostUser ->
                    if(socialWallPostUser.key == userProfile.userKey && index < 3)
                        newUser = false
                }
                newUser
            }else{
                true
            }

            // All slots are hidden first, then shown again one per remaining liker (up to 3), so
            // no slot from an earlier state stays visible.
            findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.INVISIBLE
            findViewById<RelativeLayout>(R.id.userLiked3).visibility = View.INVISIBLE

            // If the current user's key was filtered out of likeUsers, their avatar is leaving the
            // row, so the slide is forced.
            isLikeChanged = if(likeUsers.size < post!!.likeUsers!!.size) true else isLikeChanged

            if(likeUsers.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.likesUsers).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.userLiked1).visibility = View.VISIBLE
                // With no image URL, the gray placeholder and the short abbreviation stand in for
                // the photo.
                if (likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                    findViewById<CircleImageView>(R.id.userLiked1Image).setImageResource(R.drawable.round_gray_icon_sized)
                    findViewById<TextView>(R.id.userLiked1Abbreviation).text = likeUsers[0].userAbbreviationShort
                } else {
                    loadUrl(
                        findViewById(R.id.userLiked1Image),
                        likeUsers[0].profileImageUrl,
                        R.drawable.round_user_icon_sized
                    )
                }
                if (likeUsers.size > 1) {
                    findViewById<RelativeLayout>(R.id.userLiked2).visibility = View.VISIBLE
                    // Clears any earlier abbreviation so it does not show on top of a loaded
                    // profile image. It is set again only when there is no image URL.
                    findViewById<TextView>(R.id.userLiked2Abbreviation).text = ""
                    if (likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                        findViewById<CircleImageView>(R.id.userLiked2Image).setImageResource(R.drawable.round_gray_icon_sized)
                        findViewById<TextView>(R.id.userLiked2Abbreviation).text = likeUsers[1].userAbbreviationShort
                    } else {
                        loadUrl(
                            findViewById(R.id.userLiked2Image),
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
                            loadUrl(
                                findViewById(R.id.userLiked3Image),
                                likeUsers[2].profileImageUrl,
                                R.drawable.round_user_icon_sized
                            )
                        }
                    }
                }
            }

            // Both conditions must hold. If nothing visibly shifts or the row is full, the button
            // is re-enabled without animating.
            if(isLikeChanged && likeUsers.size < 3)
                userLikedAnimator.start()
            else
                findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
        }
        (findViewById<LottieAnimationView>(R.id.actionLike)).playAnimation()

    }

}
