/*
 * Lets a user write a new social wall post or edit an existing one. A post can be text, a gallery
 * of up to four images, an article or video link, or a shared workout. onCreate reads the intent
 * extras and, when editing, fills the form from the stored post. It then wires listeners that
 * change three shared pieces of state: newPostImages, parsedSite and shareWorkout. The view
 * helpers read that state to enable the publish button, the add-image toolbar and the link box.
 * Publishing goes savePost, then an optional parseUrl, then savePostRequest, which sends an update
 * or create call and passes images to SocialWallPostImageUploadService. Picked images arrive as
 * EventBus events. Back presses compare JSON snapshots to decide whether to warn about discarding
 * changes.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.MultiImagesSelector.ImageSelectActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallAddPostImagesAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.roundTo2DecimalPlaces
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.MultiImageAlbumImage
import com.bradetia.FinalSurge.models.ParsedSite
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.SocialWallAddPostImage
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentConfig
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint
import com.bradetia.FinalSurge.models.SocialWallPostImageUpload
import com.bradetia.FinalSurge.models.SocialWallPostImageUploads
import com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout
import com.bradetia.FinalSurge.models.SocialWallPostUpdateConfig
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.network.BasicApiService
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.network.parseSite
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.requestModels.SocialWallPostCreateDataRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostUpdateRequest
import com.bradetia.FinalSurge.services.SocialWallPostImageUploadService
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.FileUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Helpers.isNetworkConnected
import com.bradetia.FinalSurge.util.Helpers.showNoInternetFoundMessage
import com.bradetia.FinalSurge.util.Helpers.showTopMessage
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.MultiImagesSelectorConstants
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.util.VideoUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_social_wall_add_post.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Implements both dialog listener interfaces, so the discard popup and the agreement modal report
 * their answers back to this activity.
 */
class SocialWallAddPostActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener, ModalDialogFragment.ModalDialogListener {
    /**
     * Kinds of post that getPostType derives from the shared-workout key and from which result
     * views are visible. The type decides which request fields savePostRequest fills and how
     * images are uploaded after the server responds.
     */
    enum class PostType {
        Text, Gallery, URL, Video, SharedWorkout
    }

    /**
     * Client for the user endpoints used here: fetching a workout, updating a post, creating a
     * post and marking a created post as finished.
     */
    private val apiService: UserApiService = ServiceGenerator().userApi
    /**
     * Used only by parseUrl, to have the backend fetch the title, description and thumbnail of a
     * non-video link.
     */
    val basicService: BasicApiService = ServiceGenerator().basicApi
    /**
     * Classifies link URLs as YouTube, Vimeo or another video provider, and fetches video titles
     * for the first two.
     */
    val videoUtils = VideoUtils()

    /**
     * Result of parsing the link box; a parsedSite with no URL means no article or video is
     * attached. Several handlers replace it with a new object rather than clearing its fields, so
     * code should always read the property, not keep an older reference.
     */
    var parsedSite = ParsedSite()
    private var socialWallRepository = SocialWallRepository()
    /**
     * Images currently in the post, both local picks and network URLs such as a workout map or a
     * link thumbnail. The adapter is built over this same list object in onCreate, so each
     * mutation must be followed by notifyDataSetChanged. Assigning a new list after the adapter
     * exists would leave the adapter showing the old one.
     */
    var newPostImages: MutableList<SocialWallAddPostImage>  = mutableListOf<SocialWallAddPostImage>()
    /**
     * Set only in edit mode, loaded from the local repository by the postId extra. A non-null id
     * on it routes savePostRequest to the update call instead of the create call.
     */
    var existingPost: SocialWallPost? = null
    /**
     * Images the edited post had when loaded. onBackPressed compares newPostImages with this list
     * to detect image changes, and so does the shared-workout update path. It stays empty for new
     * posts.
     */
    var oldPostImages: MutableList<SocialWallAddPostImage> = mutableListOf<SocialWallAddPostImage>()
    /**
     * Attachment indexes sent in the update request for deletion. Each removal of an article or
     * video card appends index 0, so repeated removals add 0 again.
     */
    var deleteAttachments: MutableList<Int> = mutableListOf<Int>()
    /**
     * Wall the post is created on or belongs to, read from the wallId extra; it is -1 when the
     * extra is missing.
     */
    var socialWallId = 0
    /**
     * A non-empty key makes getPostType return SharedWorkout whatever else the post contains.
     */
    private var shareWorkoutKey = ""
    private var isEditPost = false
    /**
     * Workout fetched from the server for the key. Once it is non-null, publishing is allowed and
     * the link box is hidden.
     */
    private var shareWorkout: Workout? = null
    var imagesAdapter: SocialWallAddPostImagesAdapter? = null
    /**
     * JSON of the post as loaded in edit mode. Only one of the two original snapshots is set,
     * which tells onBackPressed which mode it is in.
     */
    private var originalEditPostSnapshot: String? = null
    /**
     * JSON of a blank SocialWallPost, set only for new posts. onBackPressed compares it with the
     * form rebuilt in the same shape.
     */
    private var originalNewPostSnapshot: String? = null
    /**
     * Results of the rebuild done in onBackPressed, kept only until onDestroy clears them.
     */
    private var currentEditPostSnapshot: String? = null
    private var currentNewPostSnapshot: String? = null
    /**
     * Request code passed to startActivityForResult when the image selector is opened.
     */
    private val PICK_IMAGE_ID = 999
    /**
     * Upper bound on images in a post. It is shown in the image counter and used to compute the
     * selector's limit.
     */
    private val MAX_GALLERY_IMAGE_COUNT = 4

    companion object {
        /**
         * Opens the screen for a new post when post is null. Otherwise it opens the screen to edit
         * that post, passing only its id; onCreate reloads the full post from the repository. A
         * null sharedWorkoutKey is stored as a null extra and read back as an empty key.
         */
        fun startAddPostScreen(context: Context, post: SocialWallPost?, wallId: Int, sharedWorkoutKey: String?) {
            val intent = Intent(context, SocialWallAddPostActivity::class.java)
            intent.putExtra("wallId", wallId)
            intent.putExtra("shareWorkoutKey", sharedWorkoutKey)
            post?.let {
                intent.putExtra("postId", post.id)
            }
            context.startActivity(intent)
        }
        /**
         * Opens a new, non-workout post that asks for storage permission right away. If permission
         * is granted, onRequestPermissionsResult opens the gallery.
         */
        fun startAddPostScreenWithOpenGallery(context: Context, wallId: Int) {
            val intent = Intent(context, SocialWallAddPostActivity::class.java)
            intent.putExtra("openGallery", true)
            intent.putExtra("wallId", wallId)
            intent.putExtra("shareWorkoutKey", "")
            context.startActivity(intent)
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_social_wall_add_post

    /**
     * Reapplies the localized texts. The title depends on isEditPost, which onCreate sets before
     * calling super.onCreate. In edit mode the length warning is recomputed from the stored post's
     * text.
     */
    override fun updateLocaleStrings() {
        screenTitle.text = if (isEditPost) "msg_edit_post".localized() else "msg_new_post".localized()
        actionPublish.text = "action_publish".localized()
        workout_removed_label.text = "msg_workout_removed".localized()
        postDescription.hint = "msg_anything_to_add".localized()
        postLinkUrl.hint = "msg_add_a_link".localized()
        existingPost?.let {
            updateTextLimitMessage(it.text())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default of -1, or any negative id, means new-post mode.
        val postId = intent.getIntExtra("postId", -1)
        // The post is loaded and isEditPost is set before super.onCreate, so edit mode is already
        // known once the base class starts creating the screen.
        if (postId >= 0) {
            existingPost = socialWallRepository.getSocialWallPost(postId)
            isEditPost = true
        }
        super.onCreate(savedInstanceState)

        // Stays registered until onDestroy; images picked in the selector arrive as MessageEvents
        // in onMessageEvent.
        EventBus.getDefault().register(this)
        // Gallery entry point: storage permission is requested first, and the grant handled under
        // code 102 opens the selector.
        if (intent.getBooleanExtra("openGallery", false)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 102)
        }
        socialWallId = intent.getIntExtra("wallId", -1)


        // The add-link button stays hidden until the link text differs from the last parsed URL.
        postLinkAdd?.visibility = View.GONE
        if (this.isEditPost) {
            // The snapshot is taken before any form field is filled, so it reflects the stored
            // post exactly.
            this.originalEditPostSnapshot = GsonBuilder().create().toJson(this.existingPost)
            existingPost?.let {
                if (it!!.text?.isNotEmpty() == true) {
                    postDescription?.setText(it!!.text?.toString())
                }
                // Shared-workout posts show a progress placeholder while workoutExist checks the
                // workout on the server. The article branch is skipped for these posts.
                if (it!!.sharedWorkout != null) {
                    sharedWorkoutLayoutProgress?.visibility = View.VISIBLE
                    workoutExist(it!!.sharedWorkout!!.key)
                    shareWorkoutKey = it!!.sharedWorkout!!.key ?: ""
                } else if (it!!.isArticle) {
                    parsedSite.title = it!!.title ?: ""
                    parsedSite.description = it!!.description ?: ""
                    parsedSite.thumbnail = it!!.articleImageUrl
                    parsedSite.url = it!!.linkUrl ?: ""
                    postLinkUrl?.setText(parsedSite.url)
                    postLinkAdd?.visibility = View.GONE
                    // Video versus article is decided by the stored article URL, while the link
                    // box shows the stored linkUrl.
                    if (videoUtils.isVideoUrl(it!!.articleUrl)) {
                        parsedSite.type = ParsedSite.ParsedSiteType.VIDEO
                        resultVideo?.visibility = View.VISIBLE
                        videoTitle?.text = it!!.title
                        videoText?.text = it!!.description
                        if (it!!.articleImageUrl.length > 0) {
                            videoImage?.visibility = View.VISIBLE
                            videoImage?.loadImageCenterCrop(it!!.articleImageUrl)
                        } else {
                            videoImage?.visibility = View.GONE
                        }
                    } else {
                        parsedSite.type = ParsedSite.ParsedSiteType.ARTICLE
                        resultArticle?.visibility = View.VISIBLE
                        articleTitle?.text = it!!.title
                        articleText?.text = it!!.description
                        if (it!!.articleImageUrl.length > 0) {
                            articleImage?.visibility = View.VISIBLE
                            articleImage?.loadImageCenterCrop(it!!.articleImageUrl)
                        } else {
                            articleImage?.visibility = View.GONE
                        }
                    }
                }
                // Gallery images are loaded only for non-article posts. The same image objects go
                // into both lists, so an untouched gallery compares equal in onBackPressed.
                if (!it!!.isArticle) {
                    val images = it!!.getImagesMapForEditPost()
                    if (images.isNotEmpty()) {
                        resultImages?.visibility = View.VISIBLE
                        newPostImages = images.toMutableList()
                        oldPostImages.addAll(images.toMutableList())
                    }
                }
                updateTextLimitMessage(it!!.text())
            }
        } else {
            // The new-post baseline is a default SocialWallPost serialised the same way as the
            // form rebuild in onBackPressed.
            this.originalNewPostSnapshot = GsonBuilder().create().toJson(SocialWallPost())
            // An empty key means a plain post. A key starts the workout fetch, whose result fills
            // the workout card and adds the workout's map image.
            shareWorkoutKey = intent.getStringExtra("shareWorkoutKey") ?: ""
            if (shareWorkoutKey.length > 0) {
                sharedWorkoutLayoutProgress.visibility = View.VISIBLE

                getWorkout(shareWorkoutKey)
            }
        }

        // The adapter shares newPostImages. Its removal callback edits that list directly, then
        // refreshes the adapter, the counter and the toolbar.
        imagesAdapter =  SocialWallAddPostImagesAdapter(newPostImages, Helpers.facialDetectionIsActive, { image, _, _ ->
            newPostImages.remove(image)
            imagesAdapter?.notifyDataSetChanged()
            updatePostImagesView()
        })
        postImages?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        postImages?.adapter = imagesAdapter

        // Tapping the link area focuses the URL field only when no images are attached.
        addLinkTapView?.setOnClickListener {
            if (newPostImages.isEmpty()) {
                postLinkUrl?.requestFocus()
                postLinkUrl?.showKeyboard()
            }
        }
        // The first newline is stripped from the input before it is checked against the platform
        // web-URL pattern. A valid URL is parsed without saving, and the button hides until the
        // text changes again.
        postLinkAdd?.setOnClickAction {
            val inputText = postLinkUrl.text.toString()
            val correctText = inputText.replaceFirst("\n", "")
            if (inputText.length > 0 && Patterns.WEB_URL.matcher(correctText).matches()) {
                parseUrl(correctText, false)
                postDescription?.hideKeyboard()
                postLinkAdd?.visibility = View.GONE
            }
        }
        // Every edit to the link throws away the previous parse result and sets an empty ARTICLE,
        // so setResults hides both cards. Example: after "a.com" is parsed, typing "a.comx"
        // differs from parsedSite.url, so the add button appears. Because the reset leaves the URL
        // empty, the next keystroke is compared against an empty URL.
        postLinkUrl?.onChange {
            if (it.isEmpty()) {
                postLinkAdd?.visibility = View.GONE
                actionToolbar?.visibility = View.VISIBLE
                actionAddImage?.isEnabled = true
            } else if (it != parsedSite.url) {
                postLinkAdd?.visibility = View.VISIBLE
            } else {
                postLinkAdd?.visibility = View.GONE
            }
            parsedSite = ParsedSite()
            parsedSite.type = ParsedSite.ParsedSiteType.ARTICLE
            setResults()
            updateSavePostButtonView()
        }
        // Description edits refresh the length warning and the publish button state.
        postDescription?.onChange {
            updateTextLimitMessage(it)
            updateSavePostButtonView()
        }

        // The same rule that enables the button also guards the save itself.
        actionPublish?.setOnClickAction {
            actionPublish?.hideKeyboard()
            if (allowSavePost()) savePost()
        }
        // Images can be added only while no link title is parsed. Permission is requested on every
        // tap, and the grant callback opens the gallery.
        actionAddImage?.setOnClickAction {
            if (allowAddImages()) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 102)
            }
        }
        // Removing the article clears parsedSite and every image, strips the article fields from
        // the stored post, and queues attachment index 0 for deletion. It then re-enables image
        // adding; clearing the link text afterwards fires the onChange reset.
        actionRemoveArticle?.setOnClickAction {
            parsedSite = ParsedSite()
            newPostImages.clear()
            existingPost?.removeArticleData()
            deleteAttachments.add(0)
            resultArticle?.setVisibilityWithAnimation(View.GONE)
            updateAddImagesStatus(true)
            postLinkUrl?.setText("")
        }
        // Same reset as the article removal, applied to the video card.
        actionRemoveVideo?.setOnClickAction {
            parsedSite = ParsedSite()
            newPostImages.clear()
            existingPost?.removeArticleData()
            deleteAttachments.add(0)
            resultVideo?.setVisibilityWithAnimation(View.GONE)
            updateAddImagesStatus(true)
            postLinkUrl?.setText("")
        }
        // The refresh layout serves only as a busy spinner, so its swipe gesture is turned off.
        swipeRefresh.disableSwipe()
        // Sets the counter and toolbar from any images loaded above.
        updatePostImagesView()
        // The agreement notice shows while the shared Helpers flag is set; the flag is then
        // cleared so later visits skip it.
        if (Helpers.showAgreementOnAddPost) {
            showAgreementMessage()
            Helpers.showAgreementOnAddPost = false
        }
    }

    /**
     * Accepting the agreement modal stores showAgreement as false in preferences; any other action
     * does nothing.
     */
    override fun onDialogButtonClick(action: ModalDialogFragment.Action, fragment: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {
        when (action) {
            ModalDialogFragment.Action.Accept -> {
                AppConfig.preferencesService.setKey("showAgreement", false)
            }
            else -> {

            }
        }
    }

    /**
     * Builds the advisory modal with a terms link and registers this activity as its listener, so
     * acceptance reaches onDialogButtonClick.
     */
    private fun showAgreementMessage() {
        ModalDialogFragment.configModal(
                "msg_advisory_on_sharing".localized(),
                "msg_advisory_text".localized(),
                "action_ok".localized(), null)
                .setLink("https://portal.example/app/privacyterms")
                .setListener(this)
                .show(supportFragmentManager)
        
    }

    /**
     * Runs on every start, including a return from the image selector. The focus request and
     * keyboard are posted 500 ms later.
     */
    override fun onStart() {
        super.onStart()
        Handler().postDelayed({
            postDescription.requestFocus()
            postDescription.showKeyboard()
        }, 500L)
    }

    /**
     * Rebuilds a post from the form in the same shape as the stored snapshot. The screen closes
     * directly only when nothing counts as changed; otherwise the discard popup decides.
     */
    override fun onBackPressed() {
        var post = SocialWallPost()
        // Each field is set only when non-empty, leaving the defaults of a fresh SocialWallPost
        // otherwise. This keeps an untouched form equal to the baseline JSON.
        if (postDescription.text.toString().length > 0) {
            post.text = postDescription.text.toString()
        }
        if (parsedSite.title.length > 0) {
            post.title = parsedSite.title
        }
        if (parsedSite.description.length > 0) {
            post.description = parsedSite.description
        }
        if (parsedSite.url.length > 0) {
            post.linkUrl = parsedSite.url
        }
        // Edit mode: every field the form cannot change is copied from the stored post, so only
        // user edits can make the JSON differ.
        if (originalEditPostSnapshot != null) {
            post.id =  intent.getIntExtra("postId", -1)
            post.postDate = existingPost?.postDate
            post.postModifyDate = existingPost?.postModifyDate
            post.hasUserLiked = existingPost?.hasUserLiked
            post.likeCount = existingPost?.likeCount
            post.commentCount = existingPost?.commentCount
            post.canUserEdit = existingPost?.canUserEdit
            post.postingUser = existingPost?.postingUser
            post.latestComment = existingPost?.latestComment
            post.likeUsers = existingPost?.likeUsers
            post.sharedWorkout = existingPost?.sharedWorkout
            // Stored attachments are copied only when the image list still equals the loaded one.
            // When the stored post had attachments, any image change leaves them unset and makes
            // the JSON differ.
            if ((existingPost?.attachments != null) && (newPostImages == oldPostImages) ) {
                post.attachments = existingPost?.attachments
            }
            currentEditPostSnapshot = GsonBuilder().create().toJson(post)
            if (currentEditPostSnapshot == originalEditPostSnapshot) {
                hideKeyboard()
                finishActivityWithAnimation()
            } else {
                showDiscardMessage()
            }
        } else {
            // New mode: any image, any link text or a fetched workout counts as a change without
            // comparing JSON. Because oldPostImages is empty for new posts, a single image makes
            // the lists differ.
            if (newPostImages != oldPostImages || postLinkUrl.text.length > 0 || shareWorkout != null) {
                showDiscardMessage()
            } else {
                // At this point only the description can differ from the blank baseline.
                currentNewPostSnapshot = GsonBuilder().create().toJson(post)
                if (currentNewPostSnapshot == originalNewPostSnapshot) {
                    hideKeyboard()
                    finishActivityWithAnimation()
                } else {
                    showDiscardMessage()
                }
            }
        }
    }

    /**
     * Fetches the workout by key for a new shared-workout post, in athlete scope for the current
     * user. The subscription is bound to the activity lifecycle. On success it fills the card,
     * adds the map image and refreshes the link box and publish button; a response without success
     * changes nothing.
     */
    private fun getWorkout(workoutKey: String) {
        val userKey = AppConfig.preferencesService.currentUserKey
        val scope = Scope.ATHLETE_MODE
        // Offline: shows the message and stops the spinner without calling the API.
        if (!isNetworkConnected(this)) {
            showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks can update views directly.
        apiService.workout(workoutKey, scope, userKey).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val workoutResponse = response
                            if (workoutResponse?.isSuccess == true) {
                                shareWorkout = workoutResponse!!.data
                                setupWorkout(shareWorkout)
                                updatePostLinkContainerView()
                                updateSavePostButtonView()
                            }

                        },
                        { error ->
                            setRefresh(false)
                            if (error is NoConnectivityException) {
                                showNoInternetFoundMessage(swipeRefresh)
                            }
                        },
                        { setRefresh(false) }
                )
    }

    /**
     * Fills the workout card from the workout's first activity. When the workout has a map URL,
     * the map is added as a network image at index 0 with a centred focus point, unless an image
     * with that URL is already listed.
     */
    private fun setupWorkout(workout: Workout?) {
        if (workout?.mapURL != null) {
            // An already listed image with the map URL is only retagged as a network URL, so the
            // upload paths treat it as a remote image.
            val image = newPostImages.find { image -> image.imageUrl == workout!!.mapURL }
            if (image != null) {
                image?.type = SocialWallPostAttachment.AttachmentType.NetworkUrl
            } else {
                newPostImages.add(SocialWallAddPostImage(workout!!.mapURL, true, index = 0, type = SocialWallPostAttachment.AttachmentType.NetworkUrl, focusPoint = SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)))
            }
            resultImages?.visibility = View.VISIBLE
            updatePostImagesView()
        }

        sharedWorkoutLayoutProgress?.visibility = View.GONE
        sharedWorkoutLayout?.visibility = View.VISIBLE
        sharedWorkoutDivider?.visibility = View.VISIBLE
        // Only the first activity of the workout is shown.
        val activity = if (workout != null && workout!!.activities != null) workout!!.activities!![0] else null
        val workoutTypeIcons = resources.obtainTypedArray(R.array.workoutTypeIcons)
        // activityTypeIcon is 1-based: icon 1 reads entry 0 of the icon array, and a resource id
        // of 0 is the fallback when the entry holds none.
        workoutIcon?.setImageDrawable(ContextCompat.getDrawable(this, workoutTypeIcons.getResourceId(activity?.activityTypeIcon!! - 1, 0)))
        workoutTypeIcons.recycle()
        // The separator is added only when a subtype exists. Example: type "Run" with subtype
        // "Easy" gives "Run - Easy completed"; with no subtype it gives "Run completed".
        val workoutTypeSeparator = if (activity?.activitySubTypeName!!.isEmpty()) "" else " - "
        workoutTitle?.text = String.format(
                "%s%s %s",
                activity!!.activityTypeName,
                workoutTypeSeparator + activity!!.activitySubTypeName,
                "completed"
        )
        // The amount is turned into text and parsed back for two-decimal display. Example: 5.0 is
        // shown as 5.00, next to the amountType unit.
        val distanceFormatted = if (activity!!.amount != null) (activity!!.amount).toString() + "" else null
        val distanceDim = activity!!.amountType + ""
        // DateUtils splits the duration in seconds into hours, minutes and seconds parts plus a
        // unit type. The three parts are concatenated exactly as returned.
        val time = if (activity!!.duration != null) DateUtils.convertSecondsToTimeDuration(activity!!.duration!!.toInt()) else null
        val timeText = if (time != null) time["hours"] + time["minutes"] + time["seconds"] else ""
        val timeDim = if (time != null) time["type"].toString() else ""

        // The time section is always made visible. When the time text is empty, only its value
        // view becomes INVISIBLE, which keeps its space in the layout.
        activity_time_info?.visibility = View.VISIBLE
        if (distanceFormatted != null && distanceFormatted!!.isNotEmpty()) {
            activity_distance_view?.visibility = View.VISIBLE
            activity_distance_text?.text = String.format("%.2f", distanceFormatted!!.toDouble())
            activity_distance_dim?.text = distanceDim
        } else activity_distance_view?.visibility = View.GONE

        if (timeText.length > 0) {
            activity_time_view?.visibility = View.VISIBLE
            activity_time_text?.text = timeText
            activity_time_dim?.text = timeDim
        } else activity_time_view?.visibility = View.INVISIBLE

        // Pace is converted with the user's unit preference, defaulting to imperial when no
        // profile is stored.
        if (activity!!.paceDisplay != null) {
            val userProfile = userRepository.user
            val workoutPace = activity!!.workoutPaceConverted(userProfile?.useImperialUnits() ?: true)

            activity_pace_view?.visibility = View.VISIBLE
            activity_pace_text?.text = workoutPace?.amount
            activity_pace_dim?.text = workoutPace?.amountType
        } else {
            activity_pace_view?.visibility = View.GONE
        }
    }

    /**
     * Edit-mode check that the shared workout still exists. On success, the card is drawn from the
     * post's stored summary rather than from the fetched workout. Otherwise an error banner
     * appears and both publishing and image adding are disabled.
     */
    private fun workoutExist(workoutKey: String?) {
        val userKey = AppConfig.preferencesService.currentUserKey
        val scope = Scope.ATHLETE_MODE
        if (!isNetworkConnected(this)) {
            showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        apiService.workout(workoutKey, scope, userKey).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val workoutResponse = response
                            if (workoutResponse?.isSuccess == true) {
                                shareWorkout = workoutResponse!!.data
                                updatePostLinkContainerView()
                                setupSocialWallPostSharedWorkout(existingPost!!.sharedWorkout)
                            } else {
                                errorLayout.visibility = View.VISIBLE
                                actionPublish.isEnabled = false
                                actionAddImage.isEnabled = false
                                // The grey tint makes the image button look disabled to match its
                                // state.
                                actionAddImage.setColorFilter(ContextCompat.getColor(this, R.color.postDisabled), PorterDuff.Mode.SRC_IN)
                            }
                            updateSavePostButtonView()

                        },
                        { error ->
                            setRefresh(false)
                            if (error is NoConnectivityException) {
                                showNoInternetFoundMessage(swipeRefresh)
                            }
                        },
                        { setRefresh(false) }
                )
    }

    /**
     * Draws the card from the stored text summary, splitting each text on spaces into a value and
     * a unit. Example: distanceText "5.00 km" gives 5.00 and km, and paceText "4:30 min/km" gives
     * 4:30 and /km.
     */
    private fun setupSocialWallPostSharedWorkout(workout: SocialWallPostSharedWorkout?) {
        sharedWorkoutLayoutProgress?.visibility = View.GONE
        sharedWorkoutLayout?.visibility = View.VISIBLE
        sharedWorkoutDivider?.visibility = View.VISIBLE
        val workoutTypeIcons = resources.obtainTypedArray(R.array.workoutTypeIcons)
        // A missing workout or icon falls back to array index 0; otherwise the 1-based icon is
        // shifted down by one.
        workoutIcon?.setImageDrawable(ContextCompat.getDrawable(this, workoutTypeIcons.getResourceId(if (workout == null || workout.activityTypeIcon == null) 0 else workout.activityTypeIcon!! - 1, 0)))
        workoutTypeIcons.recycle()
        workoutTitle?.text = workout?.activityTypeName ?: ""
        val distanceInfo = workout?.distanceText?.trim()?.split(" ")
        // Fewer than two parts hides the section. For example, an empty text splits into a single
        // empty part.
        if (distanceInfo != null && distanceInfo.size >= 2) {
            activity_distance_view?.visibility = View.VISIBLE
            activity_distance_text?.text = String.format("%.2f", distanceInfo[0].toDouble())
            activity_distance_dim?.text = distanceInfo[1]
        } else {
            activity_distance_view?.visibility = View.GONE
        }
        val timeInfo = workout?.durationText?.trim()?.split(" ")
        if (timeInfo != null && timeInfo.size >= 2) {
            activity_time_info?.visibility = View.VISIBLE
            activity_time_view?.visibility = View.VISIBLE
            activity_time_text?.text = timeInfo[0]
            activity_time_dim?.text = timeInfo[1]
        } else {
            activity_time_info?.visibility = View.GONE
        }
        val paceInfo = workout?.paceText?.trim()?.split(" ")
        if (paceInfo != null && paceInfo.size >= 2) {
            activity_pace_view?.visibility = View.VISIBLE
            activity_pace_text?.text = paceInfo[0]
            // Only the part after the slash is kept, shown with a leading slash. A unit without a
            // slash is shown unchanged.
            val paceDim = paceInfo[1].trim().split("/")
            if (paceDim.size >= 2) {
                activity_pace_dim?.text = "/" + paceDim[1]
            } else {
                activity_pace_dim?.text = paceInfo[1]
            }
        } else {
            activity_pace_view?.visibility = View.GONE
        }
    }


    /**
     * The publish button's enabled state mirrors allowSavePost.
     */
    private fun updateSavePostButtonView() {
        actionPublish?.isEnabled = allowSavePost()
    }

    /**
     * Any one of these is enough to publish: description text, an image, a parsed link, typed link
     * text or a fetched workout.
     */
    private fun allowSavePost(): Boolean {
        return postDescription.text.length > 0 || newPostImages.isNotEmpty() || !parsedSite.isEmpty()  || postLinkUrl.text.length > 0 || shareWorkout != null
    }

    private fun allowAddArticle(): Boolean {
        return newPostImages.isEmpty()
    }

    /**
     * The link box hides when images are attached without a parsed link, or when a workout is
     * shared. Example: two photos hide it, while an article with its thumbnail image keeps it
     * visible.
     */
    private fun updatePostLinkContainerView() {
        postLinkContainer?.visibility = if ((newPostImages.isNotEmpty() && parsedSite.url.length == 0) || shareWorkout != null) View.GONE else View.VISIBLE
    }

    /**
     * Images are blocked once a link has a parsed title.
     */
    private fun allowAddImages(): Boolean {
        return parsedSite.title.length == 0
    }

    /**
     * The warning appears once the text length reaches the limit constant; shorter text clears it.
     * With a limit of N, N-1 characters show nothing and N characters show the message.
     */
    private fun updateTextLimitMessage(text: String) {
        if (text.length < Constants.SOCIAL_WALL_MESSAGE_TEXT_MAX_LENGTH) {
            postDescriptionCounter.text = ""
        } else {
            postDescriptionCounter.text = "msg_social_wall_counter_text_limit".localized()
        }
    }

    /**
     * Entry point for publishing: checks connectivity and starts the spinner. If the link box is
     * visible and holds text, the link is parsed first with the save flag set, so savePostRequest
     * runs from the parse callbacks. Otherwise the request is sent at once.
     */
    private fun savePost() {
        val isNetworkConnected = isNetworkConnected(this)
        if (!isNetworkConnected) {
            showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        setRefresh(true)

        if (postLinkContainer.visibility == View.VISIBLE) {
            postLinkUrl?.text?.toString()?.let  {
                if (it.length > 0) {
                    parseUrl(it, true)
                    // Returning here means the request is sent only from the parse callback, not
                    // twice.
                    return
                }
            }
        }
        savePostRequest()
    }

    /**
     * Sends the post and then its images. Edit mode calls the update endpoint and new mode the
     * create endpoint, filling fields according to getPostType. The type is read before the call,
     * so the response handlers act on the type at send time even if the form changes meanwhile.
     */
    private fun savePostRequest() {
        // A non-null stored post id selects the update branch; otherwise the run block below
        // creates a new post.
        existingPost?.id?.let { postId ->
            val request = SocialWallPostUpdateRequest()
            request.deleteAttachments = deleteAttachments
            val postType = getPostType()
            when(postType) {
                PostType.SharedWorkout -> {

                    // Workout posts resend the stored summary unchanged.
                    request.sharedWorkout = existingPost!!.sharedWorkout
                }
                // Gallery updates also send the link fields, taken from whatever parsedSite
                // currently holds.
                PostType.URL, PostType.Video, PostType.Gallery -> {
                    request.title = parsedSite.title
                    request.description = parsedSite.description
                    request.linkUrl = parsedSite.url
                }
                else -> {

                }
            }
            request.text = postDescription.text.toString()
            request.socialWallPostId = existingPost?.id
            request.socialWallId = socialWallId
            // Each current image gets one config that pairs its index with its focus point,
            // serialised through SocialWallPostAttachmentConfig.toString.
            var attachmentConfigs = mutableListOf<SocialWallPostUpdateConfig>()
            newPostImages.forEach { image ->
                val index = image.index
                val focusPoint = image.focusPoint
                val attachmentConfig  = SocialWallPostAttachmentConfig(focusPoint).toString()
                val configRequest = SocialWallPostUpdateConfig(index, attachmentConfig)
                attachmentConfigs.add(configRequest)
            }
            request.attachmentConfigs = attachmentConfigs
            apiService.socialWallPostUpdate(request).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                val socialWallResponse = response
                                // After a successful update, images go to the background upload
                                // service and the screen closes without waiting for the uploads.
                                if (socialWallResponse?.isSuccess == true) {
                                    when(postType) {
                                        PostType.Gallery ->  {
                                            if (newPostImages.size  > 0 ) {
                                                // The stored post is asked for indexes not taken by
                                                // the kept images' URLs. The n-th local image gets
                                                // the n-th free index, or its position in
                                                // newPostImages when there are no free indexes.
                                                val freeIndexes = existingPost?.getFreeIndexes(newPostImages.mapNotNull { image -> image.imageUrl })
                                                val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                // Network images are already on the server, so only
                                                // local files are uploaded.
                                                newPostImages.filter { image -> image.type != SocialWallPostAttachment.AttachmentType.NetworkUrl}.forEachIndexed { index, image  ->
                                                    val path = image.imageUrl ?: ""
                                                    // The extension is the text after the last dot. A
                                                    // path without a dot yields the whole path, because
                                                    // lastIndexOf returns -1 and the substring starts at
                                                    // 0.
                                                    val extension = path.substring(path.lastIndexOf(".") + 1)
                                                    val fileIndex = freeIndexes?.get(index) ?: newPostImages.map{it.imageUrl}.indexOf(path)
                                                    uploads.add(SocialWallPostImageUpload(fileIndex, extension, path, false, SocialWallPostAttachmentConfig(image.focusPoint).toString()))

                                                }
                                                if (uploads.isNotEmpty()) {
                                                    SocialWallPostImageUploadService.startImageUpload(this, socialWallId, existingPost!!.id, SocialWallPostImageUploads(uploads))
                                                }
                                                sendUpdateCallAndFinish()
                                            }
                                        }
                                        PostType.Video, PostType.URL ->  {
                                            // Link posts upload the thumbnail URL as attachment 0,
                                            // adding one entry per listed image, with isFromUrl
                                            // set. Without a thumbnail, the screen just closes.
                                            if (parsedSite.thumbnail.length > 0) {
                                                val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                newPostImages.forEachIndexed { index, image  ->
                                                    val path = parsedSite.thumbnail
                                                    val extension = parsedSite.thumbnail.substring(parsedSite.thumbnail.lastIndexOf(".") + 1)
                                                    uploads.add(SocialWallPostImageUpload(0, extension, parsedSite.thumbnail, false, SocialWallPostAttachmentConfig(image.focusPoint).toString()))
                                                }
                                                if (uploads.isNotEmpty()) {
                                                    SocialWallPostImageUploadService.startImageUpload(this, socialWallId, existingPost!!.id, SocialWallPostImageUploads(uploads), isFromUrl = true)
                                                }
                                                sendUpdateCallAndFinish()
                                            } else {
                                                sendUpdateCallAndFinish()
                                            }
                                        }
                                        PostType.SharedWorkout ->  {
                                            // Workout updates upload images only when the list
                                            // differs from the one loaded with the post.
                                            if (oldPostImages != newPostImages) {
                                                if (newPostImages.size  > 0 ) {
                                                    val freeIndexes = existingPost?.getFreeIndexes(newPostImages.mapNotNull { image -> image.imageUrl })
                                                    val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                    newPostImages.filter { image -> image.type != SocialWallPostAttachment.AttachmentType.NetworkUrl}.forEachIndexed { index, image  ->
                                                        val path = image.imageUrl ?: ""
                                                        val extension = path.substring(path.lastIndexOf(".") + 1)
                                                        val fileIndex = freeIndexes?.get(index) ?: newPostImages.map{it.imageUrl}.indexOf(path)
                                                        uploads.add(SocialWallPostImageUpload(fileIndex, extension, path, image.type == SocialWallPostAttachment.AttachmentType.NetworkUrl, SocialWallPostAttachmentConfig(image.focusPoint).toString()))

                                                    }
                                                    if (uploads.isNotEmpty()) {
                                                        SocialWallPostImageUploadService.startImageUpload(this, socialWallId, existingPost!!.id, SocialWallPostImageUploads(uploads))
                                                    }
                                                    sendUpdateCallAndFinish()
                                                } else {
                                                    sendUpdateCallAndFinish()
                                                }
                                            } else {
                                                sendUpdateCallAndFinish()
                                            }
                                        }
                                        else -> {
                                            sendUpdateCallAndFinish()
                                        }
                                    }
                                } else {
                                    // The deleted-post error has its own message. Other errors show the service error.
                                    if (socialWallResponse?.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                                        showTopMessage(swipeRefresh,"msg_selected_post_deleted".localized(), false)
                                        setRefresh(false)
                                    } else {
                                        showTopMessage(swipeRefresh, "error_service_error".localized())
                                        setRefresh(false)
                                    }
                                }
                            },
                            { error ->
                                setRefresh(false)
                                if (error is NoConnectivityException) {
                                    showNoInternetFoundMessage(swipeRefresh)
                                }
                            })
        } ?: kotlin.run {
            // Create branch, used when there is no stored post id.
            val request = SocialWallPostCreateDataRequest()
            val postType = getPostType()
            when(postType) {
                PostType.SharedWorkout -> {
                    // A workout without activities cannot be summarised, so the save stops with a
                    // service error and the spinner is cleared.
                    if (shareWorkout?.activities == null) {
                        setRefresh(false)
                        showTopMessage(swipeRefresh, "error_service_error".localized())
                        return@run
                    }
                    // Builds the stored summary from the first activity. Distance is the rounded
                    // amount and its unit joined by a space, or empty without an amount. Pace
                    // keeps only the part of the pace type after the slash. Example: pace "4:30"
                    // with type "min/km" gives "4:30 /km".
                    val activity = shareWorkout?.activities!![0]
                    val workoutTime = DateUtils.getTimeStringWithType(if (activity?.duration != null) activity?.duration!!.toInt() else 0)
                    val workoutAmount = (if (activity?.amount != null) activity?.amount?.roundTo2DecimalPlaces().toString() else "")
                    val fullDistance = if (workoutAmount.isNotEmpty()) workoutAmount + " " + activity?.amountType else workoutAmount
                    val pace = if (!activity?.paceDisplay.isNullOrEmpty()) {
                        val paceUnitDivider = activity?.paceDisplayType?.trim()?.split("/")
                        activity?.paceDisplay + " " + (if (paceUnitDivider != null && paceUnitDivider.size >= 2) "/" + paceUnitDivider[1] else activity?.paceDisplayType)
                    } else { activity?.paceDisplay }
                    // The time gets its unit type appended after a space, but only when the time
                    // text is non-empty.
                    var time = workoutTime["time"]
                    time = if (time != null && time.isNotEmpty()) time + " " + workoutTime["type"] else time
                    val sw = SocialWallPostSharedWorkout(
                            key = shareWorkoutKey,
                            scopeKey = AppConfig.preferencesService.currentUserKey!!,
                            activityTypeIcon = activity?.activityTypeIcon,
                            activityTypeName = activity?.activityTypeName,
                            durationText = time ?: "",
                            distanceText = fullDistance,
                            paceText = pace ?: "",
                            isRace = shareWorkout?.isRace!!,
                            workoutDate = shareWorkout?.workoutDateString!!
                    )
                    request.sharedWorkout = sw
                }
                // Gallery and text creates send only the description; gallery images follow
                // through the upload service.
                PostType.URL, PostType.Video -> {
                    request.title = parsedSite.title
                    request.description = parsedSite.description
                    request.linkUrl = parsedSite.url
                }
                else -> {

                }
            }
            request.text = postDescription.text.toString()
            request.socialWallId = socialWallId
            apiService.socialWallPostCreateTransaction(request).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response ->
                                val socialWallPostCreateResponse = response
                                // A returned post id means the server created the post. Images
                                // then go to the upload service with isNewPost set. Posts with
                                // nothing to upload are completed through markPostAsCreated
                                // instead of sendUpdateCallAndFinish.
                                if (socialWallPostCreateResponse?.socialWallPostId != null) {
                                    when (postType) {
                                        PostType.Gallery -> {
                                            if (newPostImages.size > 0) {
                                                val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                newPostImages.filter { image -> image.type != SocialWallPostAttachment.AttachmentType.NetworkUrl }.forEachIndexed { index, image ->
                                                    val path = image.imageUrl ?: ""
                                                    val extension = path.substring(path.lastIndexOf(".") + 1)
                                                    // The file index is the image's position in the full
                                                    // list, which counts network images too.
                                                    val fileIndex = newPostImages.map { it.imageUrl }.indexOf(path)
                                                    uploads.add(SocialWallPostImageUpload(fileIndex, extension, path, false, SocialWallPostAttachmentConfig(image.focusPoint).toString()))

                                                }
                                                if (uploads.isNotEmpty()) {
                                                    SocialWallPostImageUploadService.startImageUpload(this, socialWallId, socialWallPostCreateResponse.socialWallPostId!!, SocialWallPostImageUploads(uploads), isNewPost = true)
                                                }
                                                sendUpdateCallAndFinish()
                                            } else {
                                                markPostAsCreated(socialWallPostCreateResponse.socialWallPostId!!)
                                            }
                                        }
                                        PostType.Video, PostType.URL -> {
                                            if (parsedSite.thumbnail.length > 0) {
                                                val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                newPostImages.forEachIndexed { index, image ->
                                                    val path = parsedSite.thumbnail
                                                    val extension = parsedSite.thumbnail.substring(parsedSite.thumbnail.lastIndexOf(".") + 1)
                                                    uploads.add(SocialWallPostImageUpload(0, extension, parsedSite.thumbnail, false, SocialWallPostAttachmentConfig(image.focusPoint).toString()))
                                                }
                                                if (uploads.isNotEmpty()) {
                                                    SocialWallPostImageUploadService.startImageUpload(this, socialWallId, socialWallPostCreateResponse.socialWallPostId!!, SocialWallPostImageUploads(uploads), isFromUrl = true, isNewPost = true)
                                                }
                                                sendUpdateCallAndFinish()
                                            } else {
                                                markPostAsCreated(socialWallPostCreateResponse.socialWallPostId!!)
                                            }
                                        }
                                        PostType.SharedWorkout ->  {
                                            if (newPostImages.size  > 0 ) {
                                                val uploads = mutableListOf<SocialWallPostImageUpload>()
                                                // Workout creates upload every image, including the
                                                // network map image, with isFromUrl set from each
                                                // image's type.
                                                newPostImages.forEachIndexed { index, image  ->
                                                    val path = image.imageUrl ?: ""
                                                    val extension = path.substring(path.lastIndexOf(".") + 1)
                                                    val fileIndex = newPostImages.map{it.imageUrl}.indexOf(path)
                                                    uploads.add(SocialWallPostImageUpload(fileIndex, extension, path, image.type == SocialWallPostAttachment.AttachmentType.NetworkUrl, SocialWallPostAttachmentConfig(image.focusPoint).toString()))

                                                }
                                                if (uploads.isNotEmpty()) {
                                                    SocialWallPostImageUploadService.startImageUpload(this, socialWallId, socialWallPostCreateResponse.socialWallPostId!!, SocialWallPostImageUploads(uploads), isFromUrl = false, isNewPost = true)
                                                }
                                                sendUpdateCallAndFinish()
                                            } else {
                                                markPostAsCreated(socialWallPostCreateResponse.socialWallPostId!!)
                                            }
                                        }
                                        else -> {
                                            markPostAsCreated(socialWallPostCreateResponse.socialWallPostId!!)
                                        }
                                    }
                                } else {
                                    showTopMessage(swipeRefresh, "error_service_error".localized())
                                }
                            },
                            { error ->
                                setRefresh(false)
                                if (error is NoConnectivityException) {
                                    showNoInternetFoundMessage(swipeRefresh)
                                }
                            })
        }
    }

    /**
     * Stops the spinner and tells the wall list either to refresh the edited item or to add a new
     * one. It then closes the screen.
     */
    private fun sendUpdateCallAndFinish() {
        setRefresh(false)
        if (existingPost != null) {
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM, existingPost!!))
        } else {
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM))
        }
        finishActivityWithAnimation()
    }

    /**
     * Tells the server that a new post with no uploads is complete. The wall list is notified and
     * the screen closes only after the server confirms; otherwise the server's error text is shown
     * as a toast.
     */
    private fun markPostAsCreated(postId: Int) {
        apiService.socialWallPostCreateFinished(socialWallId, postId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            if (response.isSuccess) {
                                sendUpdateCallAndFinish()
                            } else {
                                ToastUtil.show(response.errorDescription)
                            }
                        }, { error ->
                    setRefresh(false)
                    if (error is NoConnectivityException) {
                        showNoInternetFoundMessage(swipeRefresh)
                    }
                },{
                    setRefresh(false)
                }
                )
    }

    /**
     * Classifies the URL on a new thread, then continues on the application handler. YouTube and
     * Vimeo links fetch a video title; other links are parsed by the backend. Each path fills
     * parsedSite, updates the images and the result card, and calls savePostRequest when
     * savePostAfterFinish is true. Invalid URLs reset parsedSite and the cards.
     */
    private fun parseUrl(url: String, savePostAfterFinish: Boolean) {
        Thread(Runnable {
            try {
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    val isYoutubeLink = videoUtils.isYouTubeUrl(url)
                    val videoId = videoUtils.getYouTubeVideoId(url)
                    val isVimeoVideoLink = videoUtils.isVimeoUrl(url)

                    AppConfig.applicationHandler.post {
                        when {
                            isYoutubeLink -> {
                                videoUtils.getYouTubeVideoName(url!!, object : VideoUtils.YoutubeVideoNameChecker {
                                    override fun onVideoTitleFetched(title: String?) {
                                        // The result is applied on the UI thread because it
                                        // changes views and the adapter's list.
                                        this@SocialWallAddPostActivity.runOnUiThread {
                                            parsedSite.type = ParsedSite.ParsedSiteType.VIDEO
                                            parsedSite.title = title ?: ""
                                            parsedSite.description = ""
                                            parsedSite.url = url
                                            // The thumbnail is built from the extracted video id
                                            // with a fixed image-URL pattern.
                                            parsedSite.thumbnail = "http://img.youtube.com/vi/$videoId/0.jpg"
                                            // Local images are dropped and network ones kept. The
                                            // video thumbnail is then added as a network image
                                            // with a centred focus point.
                                            newPostImages.removeAll {
                                                if (it.type == SocialWallPostAttachment.AttachmentType.NetworkUrl) {
                                                    return@removeAll false
                                                }
                                                return@removeAll true
                                            }
                                            newPostImages.add(SocialWallAddPostImage(parsedSite.thumbnail, type = SocialWallPostAttachment.AttachmentType.NetworkUrl, focusPoint = SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)))
                                            imagesAdapter?.notifyDataSetChanged()
                                            setResults()
                                            if (savePostAfterFinish) {
                                                savePostRequest()
                                            }
                                        }
                                    }
                                })
                            }
                            isVimeoVideoLink -> {
                                videoUtils.getVimeoVideoName(url!!, object : VideoUtils.VimeoVideoNameChecker {
                                    override fun onVideoTitleFetched(title: String?, imageUrl: String?) {
                                        this@SocialWallAddPostActivity.runOnUiThread {
                                            parsedSite.type = ParsedSite.ParsedSiteType.VIDEO
                                            parsedSite.title = title ?: ""
                                            parsedSite.description = ""
                                            parsedSite.url = url
                                            // Vimeo returns its own thumbnail URL. A missing one
                                            // becomes empty but is still added as an image entry.
                                            parsedSite.thumbnail = imageUrl ?: ""
                                            newPostImages.removeAll {
                                                if (it.type == SocialWallPostAttachment.AttachmentType.NetworkUrl) {
                                                    return@removeAll false
                                                }
                                                return@removeAll true
                                            }
                                            newPostImages.add(SocialWallAddPostImage(parsedSite.thumbnail, type = SocialWallPostAttachment.AttachmentType.NetworkUrl, focusPoint = SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)))
                                            imagesAdapter?.notifyDataSetChanged()
                                            setResults()
                                            if (savePostAfterFinish) {
                                                savePostRequest()
                                            }
                                        }
                                    }
                                })
                            }
                            else -> {
                                // Other sites go to the backend parser. A recognised video
                                // provider sets the VIDEO type and anything else becomes ARTICLE.
                                // The thumbnail is then checked by checkImageUrls before it is
                                // attached.
                                basicService.parseSite(url).
                                        compose(this.bindToLifecycle())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ response ->
                                            if (response != null) {
                                                parsedSite.type = videoUtils.determineVideoProvider(url)?: ParsedSite.ParsedSiteType.ARTICLE
                                                parsedSite.title = response!!.title
                                                parsedSite.description = response!!.description
                                                parsedSite.url = url
                                                parsedSite.thumbnail = response!!.thumbnail
                                                checkImageUrls(savePostAfterFinish)
                                            }
                                        }, { error ->
                                            setRefresh(false)
                                            if (error is NoConnectivityException) {
                                                showNoInternetFoundMessage(swipeRefresh)
                                            } else {
                                                showTopMessage(swipeRefresh, "error_service_error".localized())
                                            }
                                        })
                            }
                        }
                    }
                } else {
                    // The reset leaves the URL empty, so setResults hides both cards.
                    parsedSite = ParsedSite()
                    setResults()
                }
            } catch (e: Exception) {
                parsedSite = ParsedSite()
                setResults()
            }
        }).start()
    }

    /**
     * Checks on a background thread whether the thumbnail URL resolves. Back on the UI thread, it
     * attaches the thumbnail as a network image at index 0, or clears parsedSite.thumbnail. It
     * then redraws the card and continues the save when requested.
     */
    fun checkImageUrls(savePostAfterFinish: Boolean) {
        doAsync {
            val thumbnailExists = parsedSite.thumbnail.length > 0 && FileUtils.imageUrlExists(parsedSite.thumbnail)
            uiThread {
                if (parsedSite.thumbnail.length > 0) {
                    if (thumbnailExists) {
                        newPostImages.add(SocialWallAddPostImage(parsedSite.thumbnail, false, index = 0, type = SocialWallPostAttachment.AttachmentType.NetworkUrl))
                        imagesAdapter?.notifyDataSetChanged()
                    } else {
                        parsedSite.thumbnail = ""
                    }
                }
                setResults()
                if (savePostAfterFinish) {
                    savePostRequest()
                }
            }
        }
    }

    /**
     * Redraws the article or video card from parsedSite on the UI thread and stops the spinner.
     * With no URL, both cards stay hidden and the toolbar is left as it is. When a card shows,
     * adding images is disabled.
     */
    private fun setResults() {
        runOnUiThread {
            setRefresh(false)
            resultArticle?.visibility = View.GONE
            resultVideo?.visibility = View.GONE
            if (parsedSite.url.length > 0) {
                // A listed image matching the thumbnail is tagged as a network URL, so the upload
                // paths treat it as remote.
                val image = newPostImages.find { image -> image.imageUrl == parsedSite.thumbnail }
                if (image != null) {
                    image?.type = SocialWallPostAttachment.AttachmentType.NetworkUrl
                }
                when(parsedSite.type) {
                    ParsedSite.ParsedSiteType.VIDEO -> {
                        resultVideo?.setVisibilityWithAnimation(View.VISIBLE)
                        videoTitle?.text = parsedSite.title
                        videoText?.text = parsedSite.description
                        if (parsedSite.thumbnail.length > 0) {
                            videoImage?.loadImageCenterCrop(parsedSite.thumbnail)
                        } else {
                            videoImage?.setImageResource(0)
                        }
                        updateAddImagesStatus(false)
                    }
                    ParsedSite.ParsedSiteType.ARTICLE -> {
                        resultArticle?.setVisibilityWithAnimation(View.VISIBLE)
                        articleTitle?.text = parsedSite.title
                        articleText?.text = parsedSite.description
                        if (parsedSite.thumbnail.length > 0) {
                            articleImage?.loadImageCenterCrop(parsedSite.thumbnail)
                        } else {
                            articleImage?.setImageResource(0)
                        }
                        updateAddImagesStatus(false)
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the add-image toolbar. It also refreshes the publish button and the link box,
     * which depend on the same state.
     */
    private fun updateAddImagesStatus(enabled: Boolean) {
        if (enabled) {
            actionToolbar?.visibility = View.VISIBLE
        } else {
            actionToolbar?.visibility = View.GONE
        }
        actionAddImage?.isEnabled = enabled
        updateSavePostButtonView()
        updatePostLinkContainerView()
    }

    /**
     * Posts to the UI thread, so callers on worker threads, such as setResults reached from
     * parseUrl, can toggle the spinner.
     */
    fun setRefresh(status: Boolean) {
        runOnUiThread {
            swipeRefresh?.showRefresh(status)
        }
    }

    /**
     * Unregisters from EventBus first, so no image event arrives during teardown. It then detaches
     * the adapter and drops all post state and snapshots.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        imagesAdapter?.clearAdapter()
        postImages?.adapter = null
        imagesAdapter = null
        newPostImages.clear()
        oldPostImages.clear()
        existingPost = null
        deleteAttachments.clear()
        shareWorkout = null
        originalEditPostSnapshot = null
        originalNewPostSnapshot = null
        currentEditPostSnapshot = null
        currentNewPostSnapshot = null
        super.onDestroy()
    }

    /**
     * Code 102 is the storage request made in onCreate and by the add-image button. A denial for
     * which the system no longer offers a rationale shows a toast, and a grant opens the gallery.
     * An empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            102 -> {
                if ((grantResults.isEmpty() == false) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ToastUtil.show("msg_permission_error".localized())
                    }
                } else if ((grantResults.isEmpty() == false) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showGallery()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showGallery() {
        // Example of the limit: a map image plus two local photos gives 4 - 1 = 3, and the two
        // local paths are passed as already selected.
        val intent = Intent(this, ImageSelectActivity::class.java)

        // maximum number of images that can be selected; images that are not local files count against it
        intent.putExtra(MultiImagesSelectorConstants.INTENT_EXTRA_LIMIT, MAX_GALLERY_IMAGE_COUNT - newPostImages.filter { image -> image.type != SocialWallPostAttachment.AttachmentType.LocalFile && image.type != SocialWallPostAttachment.AttachmentType.LocalCamera }.size)
        // local images already attached are passed as pre-selected
        val selected = ArrayList<String>()
        newPostImages.forEach { image ->
            if (image.type == SocialWallPostAttachment.AttachmentType.LocalFile || image.type == SocialWallPostAttachment.AttachmentType.LocalCamera) {
                selected.add(image.imageUrl ?: "")
            }
        }
        intent.putExtra(MultiImagesSelectorConstants.INTENT_EXTRA_SELECTED_IMAGES, selected)
        startActivityForResult(intent, PICK_IMAGE_ID)
    }

    /**
     * Appends a camera photo with a centred focus point. After a 500 ms delay it hides the
     * keyboard and scrolls to the bottom.
     */
    private fun addImageFromPath(path: String) {
        newPostImages.add(SocialWallAddPostImage(path, false, index = 0, type = SocialWallPostAttachment.AttachmentType.LocalCamera, focusPoint = SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)))
        imagesAdapter?.notifyDataSetChanged()
        scrollAddPost.postDelayed({
            postDescription?.hideKeyboard()
            scrollAddPost.fullScroll(View.FOCUS_DOWN)
        }, 500L)
        updatePostImagesView()
    }

    /**
     * Replaces all local images with the selector's result, keeping network images. The focus
     * point of any path already present is carried over, so reopening the selector keeps earlier
     * focus points; new picks start centred.
     */
    private fun addImagesFromIntent(data: Intent?) {
        data?.let {
            val images = data!!.getParcelableArrayListExtra<MultiImageAlbumImage>(MultiImagesSelectorConstants.INTENT_EXTRA_IMAGES)
            images?.let {
                val tmpNewImages = mutableListOf<SocialWallAddPostImage>()
                images.forEach {
                    val focusPoint = newPostImages.find {  image -> image.imageUrl == it.path}?.focusPoint ?: SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)
                    tmpNewImages.add(SocialWallAddPostImage(it.path, false, index = it.index, type = SocialWallPostAttachment.AttachmentType.LocalFile, focusPoint = focusPoint))
                }
                newPostImages.removeAll {
                    if (it.type == SocialWallPostAttachment.AttachmentType.NetworkUrl) {
                        return@removeAll false
                    }
                    return@removeAll true
                }
                newPostImages.addAll(tmpNewImages)
            }
            imagesAdapter?.notifyDataSetChanged()
            updatePostImagesView()
            scrollAddPost.postDelayed({
                postDescription?.hideKeyboard()
                scrollAddPost.fullScroll(View.FOCUS_DOWN)
            }, 500L)
        }
    }

    /**
     * Receives selector results on the main thread: an Intent carries picked images and a String
     * is one camera photo path. Each handled event except an Intent with the camera open is
     * answered with a close-gallery event. That close event is animated only for an Intent sent
     * without the camera open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITHOUT_OPENED_CAMERA && event.`object` is Intent) {
            val result = event.`object` as Intent
            addImagesFromIntent(result)
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_CLOSE_GALLERY_WITH_ANIMATION))
        } else if (event.code == MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITHOUT_OPENED_CAMERA && event.`object` is String) {
            val result = event.`object` as String
            addImageFromPath(result)
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_CLOSE_GALLERY_WITHOUT_ANIMATION))
        } else if (event.code == MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA && event.`object` is Intent) {
            val result = event.`object` as Intent
            addImagesFromIntent(result)
        } else if (event.code == MessageEvent.MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA && event.`object` is String) {
            val result = event.`object` as String
            addImageFromPath(result)
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_CLOSE_GALLERY_WITHOUT_ANIMATION))
        }
    }

    /**
     * Shows the image strip with a count against the maximum, e.g. 3 images gives "3", the
     * localized "of", then "4". Image adding is re-enabled only when parsedSite is empty.
     */
    fun updatePostImagesView() {
        if (newPostImages.isNotEmpty()) {
            resultImages?.visibility = View.VISIBLE
            postDescriptionImageCounter?.text = "${newPostImages.size} ${"msg_of".localized()} $MAX_GALLERY_IMAGE_COUNT"
        } else {
            resultImages?.visibility = View.GONE
            postDescriptionImageCounter?.text = ""
        }
        updateAddImagesStatus(parsedSite.isEmpty())
    }

    /**
     * Choosing cancel in the discard popup closes the screen without saving; accept keeps the user
     * on the screen.
     */
    override fun onPopupAction(action: Int, value: String?) {
        when(action) {
            AppConfig.MENU_CANCEL -> {
                finishActivityWithAnimation()
            }
            AppConfig.MENU_ACCEPT -> {
            }
        }
    }

    /**
     * Bottom popup asking whether to discard changes; the answer comes back through onPopupAction.
     */
    private fun showDiscardMessage() {
        PopupBottomDialogFragment.configModal().setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES).setListener(this).show(supportFragmentManager)
    }

    /**
     * The order of the checks matters: a workout key wins over everything, then visible images,
     * then the video card, then the article card, then typed link text. Example: a workout post
     * with its map image is SharedWorkout, not Gallery.
     */
    private fun getPostType(): PostType {
        if (shareWorkoutKey.length > 0) return PostType.SharedWorkout
        if (resultImages.visibility == View.VISIBLE) return PostType.Gallery
        if (resultVideo.visibility == View.VISIBLE) return PostType.Video
        if (resultArticle.visibility == View.VISIBLE) return PostType.URL
        if (postLinkUrl.text.length > 0) return PostType.URL
        return PostType.Text
    }
}
