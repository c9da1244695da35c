/*
 * Models a comment on a social-wall post, stored in Realm under its id and mapped from JSON by
 * Gson. Nullable server fields are read through helpers that substitute defaults: likesCount and
 * likesCounterText for likeCount, hasUserLiked() for the flag, commentText for text and
 * getDateString for postDate. toggleLike changes the flag and the count locally.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.capitalizeIfNotStartsWithURL
import com.bradetia.FinalSurge.extensions.convertToSocialWallTime
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
open class SocialWallPostComment : RealmObject {
    /**
     * Defaults to -1 until it is set from JSON or by the Int constructor.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    var id: Int = -1

    @SerializedName("post_id")
    @Expose
    var postId: Int = -1

    @SerializedName("post_date")
    @Expose
    var postDate: Date? = null

    @SerializedName("time_ago")
    @Expose
    var timeAgo: String = ""

    @SerializedName("text")
    @Expose
    var text: String? = ""

    @SerializedName("text_html")
    @Expose
    var textHtml: String? = ""

    @SerializedName("can_user_edit")
    @Expose
    var canUserEdit: Boolean? = null

    @SerializedName("has_user_liked")
    @Expose
    var hasUserLiked: Boolean? = false

    @SerializedName("highlighted")
    @Expose
    var highlighted: Boolean? = null

    @SerializedName("posting_user")
    @Expose
    var postingUser: SocialWallPostUser? = null

    @SerializedName("new_comment_count")
    @Expose
    var newCommentCount: Int? = null

    @SerializedName("like_count")
    @Expose
    var likeCount: Int? = null

    constructor() : super() {
        this.id = -1
        this.postId = -1
        this.timeAgo = ""
        this.text = ""
        this.textHtml = ""
        this.hasUserLiked = false
    }

    constructor(id: Int) : this(){
        this.id = id
    }

    val likesCount: Int get() {
        val count = likeCount
        if (count != null)
            return count
        return 0
    }

    /**
     * Reads as false when the flag is null. As a function it does not clash with the property's
     * JVM getter, getHasUserLiked.
     */
    fun hasUserLiked(): Boolean{
        val likedFlag = hasUserLiked
        if (likedFlag != null)
            return likedFlag
        return false
    }

    fun getDateString(): String {
        return this.postDate?.convertToSocialWallTime() ?: ""
    }

    /**
     * Blank for null or any count below 1, so zero likes shows no number, while 3 gives "3".
     */
    val likesCounterText: String get() {
        val likesCount = likeCount ?: 0
        return if (likesCount > 0) "$likesCount" else ""
    }

    /**
     * Bases the new count on the caller's currentLikeCount, not on the stored likeCount. Example:
     * liked with 5 becomes unliked with 4, and not liked with 5 becomes liked with 6.
     */
    fun toggleLike(currentLikeCount: Int) {
        if (hasUserLiked()) {
            hasUserLiked = false
            likeCount = currentLikeCount -1
        } else {
            hasUserLiked = true
            likeCount = currentLikeCount + 1
        }
    }

    /**
     * Gives an empty string when text is null.
     */
    val commentText: String get() {
        return this.text?.capitalizeIfNotStartsWithURL() ?: ""
    }
}
