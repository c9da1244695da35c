/*
 * A Realm-stored social wall post that Gson fills from JSON, plus helpers that turn its raw fields
 * into display values. A post counts as an article when linkUrl is set, and that turns off gallery
 * mode. Most image helpers read the attachment list and pick the low, high or mini URL. The edit
 * helpers link attachment URLs to the attachments' own index fields. Like and comment counters are
 * nullable, so each getter defaults missing values to false, 0 or an empty string.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.capitalizeIfNotStartsWithURL
import com.bradetia.FinalSurge.extensions.convertToSocialWallTime
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.services.PreferencesService
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class SocialWallPost: RealmObject {

    /**
     * This is the primary key, so Realm holds at most one stored post per id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0

    @Expose
    @SerializedName("post_date")
    var postDate: Date? = null

    @Expose
    @SerializedName("post_modify_date")
    var postModifyDate: Date? = null

    @Expose
    @SerializedName("text")
    var text: String? = null

    @Expose
    @SerializedName("has_user_liked")
    var hasUserLiked: Boolean? = null

    @Expose
    @SerializedName("like_count")
    var likeCount: Int? = null

    @Expose
    @SerializedName("comment_count")
    var commentCount: Int? = null

    @Expose
    @SerializedName("can_user_edit")
    var canUserEdit: Boolean? = null

    @Expose
    @SerializedName("posting_user")
    var postingUser: SocialWallPostUser? = null

    @Expose
    @SerializedName("attachment_title")
    var title: String? = null

    @Expose
    @SerializedName("attachment_description")
    var description: String? = null

    @Expose
    @SerializedName("attachment_link_url")
    var linkUrl: String? = null

    @Expose
    @SerializedName("recent_likes")
    var likeUsers: RealmList<SocialWallPostUser>? = null

    @Expose
    @SerializedName("attachments")
    var attachments: RealmList<SocialWallPostAttachment>? = null

    @Expose
    @SerializedName("latest_comment")
    var latestComment: SocialWallPostComment? = null

    @Expose
    @SerializedName("shared_workout")
    var sharedWorkout: SocialWallPostSharedWorkout? = null

    @Expose
    @SerializedName("is_pinned")
    var isPinned: Boolean? = null

    /**
     * A post built without an id gets -1 rather than the field default of 0.
     */
    constructor(): super() {
        this.id = -1
    }

    constructor(id: Int): super() {
        this.id = id
    }

    // region Methods

    val isArticle: Boolean get() {
        // Any non-null linkUrl makes the post an article, even an empty string.
        return this.linkUrl != null
    }

    fun haveGallery(): Boolean {
        // Articles never report a gallery, because their first attachment is used as the article
        // preview image instead.
        return !isArticle && this.attachments != null && this.attachments!!.isNotEmpty()
    }

    val articleUrl: String get() {
        return this.linkUrl ?: ""
    }

    val articleImageUrl: String get() {
        // Only the first attachment's low-resolution URL is used, and the result is an empty
        // string when there are no attachments or the URL is null.
        return if (this.attachments != null && this.attachments!!.size > 0) this.attachments!![0]?.imageUrlLow ?: "" else ""
    }

    val articleImageUrlMini: String get() {
        return if (this.attachments != null && this.attachments!!.size > 0) this.attachments!![0]?.imageUrlMini ?: "" else ""
    }

    val postSignature: String get() {
        // This is Date.toString of the modify date, so its text depends on the default time zone,
        // and it is empty when the post was never modified.
        return if (this.postModifyDate != null) this.postModifyDate!!.toString() else ""
    }

    fun removeArticleData() {
        // Title and description become empty strings while linkUrl becomes null, and null linkUrl
        // is what makes isArticle false afterwards.
        title = ""
        description = ""
        linkUrl = null
    }

    fun hasUserLiked(): Boolean {
        return this.hasUserLiked ?: false
    }

    fun isGpsMap(imagePosition: Int): Boolean {
        // A null attachment list gives false, but a position outside a non-null list throws from
        // get.
        return this.attachments?.get(imagePosition)?.isGpsMap == true
    }

    fun haveGpsMap(): Boolean {
        return this.attachments?.find { attachment -> attachment?.isGpsMap == true } != null
    }

    fun returnUserAsSocialWallPostUser(user: User?): SocialWallPostUser? {

        // The return inside the inline forEach leaves the whole function, giving back the first
        // liker whose key matches the stored current user key. If no liker matches, the user is
        // copied with empty strings for missing fields, and a null user gives null.
        likeUsers?.forEach { likeUser -> if (likeUser.key == PreferencesService.getSharedPreferences().currentUserKey) return likeUser }

        return if (user != null) SocialWallPostUser(user.userKey ?: "", user.firstName ?: "", user.lastName ?: "", user.profileImage ?: "") else null

    }

    /**
     * The new count comes from the argument, not the stored likeCount. On a liked post,
     * toggleLike(5) sets liked to false and the count to 4. On an unliked post it sets liked to
     * true and the count to 6.
     */
    fun toggleLike(likeCount: Int) {
        if (hasUserLiked()) {
            hasUserLiked = false
            this.likeCount = likeCount-1
        } else {
            hasUserLiked = true
            this.likeCount = likeCount+1
        }
    }

    fun getImagesWithoutGpsMap(highRes: Boolean = false): List<String> {
        val imagesUrl: MutableList<String> = mutableListOf()
        // Attachments whose isGpsMap returns null are kept, since only an explicit true filters
        // them out.
        attachments?.filter { attachment -> attachment.isGpsMap != true }?.forEach { attachment -> addAttachmentImage(imagesUrl, attachment, highRes) }
        return imagesUrl
    }

    fun getImages(highRes: Boolean = false): List<String> {
        val imagesUrl: MutableList<String> = mutableListOf()
        // GPS map attachments are included here, and an attachment with no URL adds an empty
        // string rather than being skipped.
        attachments?.forEach { attachment -> addAttachmentImage(imagesUrl, attachment, highRes) }
        return imagesUrl
    }

    val imagesMiniWithoutGpsMap: List<String> get() {
        val imagesUrl: MutableList<String> = mutableListOf()
        attachments?.filter { attachment -> attachment.isGpsMap != true }?.forEach { attachment -> imagesUrl.add(this.getAttachmentUrlMini(attachment)) }
        return imagesUrl
    }

    val imagesMini: List<String> get() {
        val imagesUrl: MutableList<String> = mutableListOf()
        attachments?.forEach { attachment -> imagesUrl.add(this.getAttachmentUrlMini(attachment)) }
        return imagesUrl
    }

    private fun addAttachmentImage(imagesUrl: MutableList<String>, attachment: SocialWallPostAttachment?, highRes: Boolean) {
        imagesUrl.add(getAttachmentUrl(attachment, highRes))
    }

    fun getImagesMapForEditPost(highRes: Boolean = false): List<SocialWallAddPostImage> {
        val imagesUrl: MutableList<SocialWallAddPostImage> = mutableListOf()
        attachments?.forEachIndexed { index, attachment -> addAttachmentImageMap(imagesUrl, attachment, highRes, index) }
        return imagesUrl
    }

    private fun addAttachmentImageMap(imagesUrl: MutableList<SocialWallAddPostImage>, attachment: SocialWallPostAttachment?, highRes: Boolean, index: Int) {

        var url = getAttachmentUrl(attachment, highRes)

        // Attachments with an empty URL are skipped, but index still holds the list position, so
        // skipping leaves gaps in the indexes. A missing focus point defaults to the centre (0.5,
        // 0.5).
        if (url.isNotEmpty()) imagesUrl.add(SocialWallAddPostImage(imageUrl = url, isGpsMap = (attachment?.isGpsMap == true), index = index, type = SocialWallPostAttachment.AttachmentType.NetworkUrl, focusPoint = attachment?.focusPoint ?: SocialWallPostAttachmentFocusPoint(0.5f, 0.5f)))
    }

    /**
     * GPS map attachments always take the high-resolution URL, whatever highRes says.
     */
    private fun getAttachmentUrl(attachment: SocialWallPostAttachment?, highRes: Boolean) = if (highRes || attachment?.isGpsMap == true) attachment?.imageUrlHigh ?: "" else attachment?.imageUrlLow ?: ""

    private fun getAttachmentUrlMini(attachment: SocialWallPostAttachment?) = attachment?.imageUrlMini ?: ""

    val postDateString: String get() {
        return this.postDate?.convertToSocialWallTime() ?: ""
    }

    val shortPostText: String get() {
        // The text is cut to its first 500 characters before capitalizing, so a 600-character text
        // passes only its first 500.
        return if (this.text != null) capitalizeIfNotStartsWithURL(if (this.text!!.length > 500) this.text!!.substring(0,500) else this.text!!) else ""
    }

    fun trimLinkUrl(): String? {
        return when {
            // The !! throws a NullPointerException when linkUrl is null, so call this only when
            // isArticle is true.
            this.linkUrl?.startsWith("http://")!! -> this.linkUrl?.removePrefix("http://")
            this.linkUrl?.startsWith("https://")!! -> this.linkUrl?.removePrefix("https://")
            else -> this.linkUrl
        }
    }

    /**
     * Unlike shortPostText, this passes the whole text with no length limit.
     */
    fun text() = if (this.text != null) capitalizeIfNotStartsWithURL(this.text!!) else ""

    fun title() = this.title ?: ""

    val likesCounterText: String get() {
        val likesCount: Int = this.likeCount ?: 0
        // A null or zero count shows the localized prompt instead of "0".
        return if (likesCount > 0) likesCount.toString() else localized("msg_be_first_to_like")
    }

    val commentCounterText: String get() {
        // The shown count is capped: 150 gives "99+", 99 gives "99", and null gives "0".
        return if ((this.commentCount ?: 0) > 99) "99+" else "${this.commentCount ?: 0}"
    }

    fun getFreeIndexes(urls: List<String>): ArrayList<Int> {

        // Starts from the four indexes 0 to 3. The result keeps those not held by any attachment
        // whose low or high URL appears in urls.
        val numbers: ArrayList<Int> = arrayListOf(0,1,2,3)

        // Removes by value, not by position: index is boxed as an object, so remove(Object)
        // is chosen. An attachment matching a url whose index is 2 leaves [0, 1, 3]; an index
        // outside 0..3 removes nothing.
        this.attachments?.filter { attachment -> urls.contains(attachment.imageUrlLow) or urls.contains(attachment.imageUrlHigh) }?.forEach { attachment -> numbers.remove(attachment.index) }

        return numbers

    }

    fun getImageIndex(url: String): Int? {
        // Matches either resolution and returns the attachment's own index field, not its list
        // position. It gives null when nothing matches or there are no attachments.
        return this.attachments?.find { attachment -> (attachment.imageUrlLow == url) || (attachment.imageUrlHigh == url) }?.index
    }

    // endregion

}
