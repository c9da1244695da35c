package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.loadUrlWithThumbnailAndSignature
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.VideoUtils
import kotlinx.android.synthetic.main.activity_social_wall_post_details.*

class SocialWallPostDetailsActivity : KotlinBaseActivity() {

    private var post: SocialWallPost? = null
    private val videoUtils = VideoUtils()

    /**
     * Fills the screen with the post's data and wires up its click handlers and action buttons.
     */
    private fun setupPostData() {
        // Nothing is drawn when there is no post or no signed-in user, so the screen keeps
        // whatever state its layout starts with.
        post?.let {
            // The current user's own avatar fills the first slot of the likes row; without a
            // profile image it falls back to a gray icon with the short abbreviation.
            UserRepository().getUser()?.let { selfUser ->
                if (selfUser.profileImage.isNullOrEmpty().not()) {
                    userLiked0Image.loadUrl(
                        avatarUrl = selfUser.mediumProfileImage,
                        defaultRes = R.drawable.round_user_icon_sized
                    )
                } else {
                    userLiked0Image.setImageResource(R.drawable.round_gray_icon_sized)
                    userLiked0Abbreviation.text = selfUser.userAbbreviationShort
                }

                postDetailsContainer?.visibility = View.VISIBLE
                postRemovedText?.visibility = View.GONE
                actionMenu?.visibility = View.VISIBLE

                postDetails?.setOnClickListener { toggleItemMenu(show = false) }
                screenTitle.text = localized("msg_post")
                screenSubTitle?.visibility = View.GONE

                // The abbreviation is hidden whenever an avatar URL exists, so only one of the two
                // ever shows over the gray placeholder.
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

                // Cleared before filling so a post with no text never keeps text from an earlier
                // call.
                postDescription.text = ""
                post?.text()?.let { text ->
                    if (text.isNotEmpty()) {
                        postDescription.visibility = View.VISIBLE
                        // Collapses each run of two or more line breaks into one, keeping the last
                        // captured break; "a\n\n\nb" becomes "a\nb", and "\r\n\r\n" becomes a
                        // single "\r\n".
                        val filteredText = text.replace(Regex("(\r?\n){2,}"), "$1")
                        postDescription.shortenLinks(filteredText)
                    } else {
                        postDescription.visibility = View.GONE
                    }
                } ?: run {
                    postDescription.visibility = View.GONE
                }

                getWorkoutEnqueue(post)

                // All three media blocks are hidden first; at most one is then shown, article and
                // video taking priority over the image gallery.
                resultArticle.visibility = View.GONE
                resultVideo.visibility = View.GONE
                scrollGallery.visibility = View.GONE

                post?.run {
                    if (this.isArticle) {
                        // An article whose link is a video gets the video card with its source
                        // text; any other article gets the plain article card.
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
                                // Resource id 0 clears the image, so a video without a thumbnail
                                // never shows a stale picture.
                                videoImage.setImageResource(0)
                            }

                            resultVideo?.setOnClickListener {
                                // Click handlers read the post through getPost() when clicked
                                // rather than capturing this one, so they act on whatever post is
                                // current at that time.
                                openBrowser(getPost()!!)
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

                            resultArticle?.setOnClickListener {
                                openBrowser(getPost()!!)
                                toggleItemMenu(show = false)
                            }
                        }
                    } else if (post!!.getImagesWithoutGpsMap().isEmpty().not()) {
                        // The gallery reports the index of the tapped image, which is passed on so
                        // the gallery opens at that image.
                        val clickListener = {imagePos: Int ->
                            openGallery(getPost()!!, imagePos)
                            toggleItemMenu(show = false)
                        }

                        scrollGallery.visibility = View.VISIBLE
                        scrollGallery.setupListener(clickListener)
                        scrollGallery.updateSignature(post!!.postSignature)
                        // GPS map images are excluded here, matching the getImagesWithoutGpsMap()
                        // check that decides whether the gallery shows.
                        scrollGallery.updateIncludeGpsMaps(false)
                        scrollGallery.updateImages(post!!)
                    }
                }

                actionViewComments?.setOnClickListener {
                    // Comments open only if a post is present when tapped; otherwise the tap does
                    // nothing and no analytics event is sent.
                    getPost()?.let { it1 ->
                        openPostComments(it1, false)
                        toggleItemMenu(show = false)
                        sendGoogleAnalytics(GAEvents.SocialWallEvents.PostComment.value)
                    }
                }

                actionLike?.setOnClickListener {
                    // The like button is disabled before the request so repeated taps cannot send
                    // several likes; something else has to enable it again.
                    actionLike.isEnabled = false
                    likePost()
                    toggleItemMenu(show = false)
                }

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

                // Owners see delete and edit; everyone else sees report instead, so these options
                // are never offered together.
                if (post?.canUserEdit == true) {
                    actionPostDelete?.visibility = View.VISIBLE
                    actionPostEdit?.visibility = View.VISIBLE
                    actionPostReport?.visibility = View.GONE
                } else {
                    actionPostDelete?.visibility = View.GONE
                    actionPostEdit?.visibility = View.GONE
                    actionPostReport?.visibility = View.VISIBLE
                }
                actionMenu?.setOnClickListener {
                    toggleItemMenu(show = true)
                    sendGoogleAnalytics(GAEvents.SocialWallEvents.PostMore.value)
                }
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
                    pinPost()
                    toggleItemMenu(show = false)
                }

                pinnedIcon?.visibility = if (post?.isPinned == true) View.VISIBLE else View.GONE
                // The pin action label switches between unpin and pin to match the post's current
                // pinned state, followed by the localized word for post.
                actionPostPin?.text = "${localized(if (post?.isPinned == true) "action_unpin" else "action_pin")} ${localized("msg_post")}"

                // Runs last, after the own avatar in the likes row has been set.
                initLikes()
            }
        }
    }
}
