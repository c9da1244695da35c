/*
 * Builds the Gson body for creating a social wall post. It can hold text, a shared workout, a
 * single link attachment (URL, title and description) and a list of attachment inputs, all as
 * public nullable properties.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentInput
import com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout

class SocialWallPostCreateDataRequest {
    @SerializedName("social_wall_id")
    var socialWallId: Int? = null

    /**
     * The key here is delete_attachments, while SocialWallPostUpdateRequest sends its list under
     * attachment_delete.
     */
    @SerializedName("delete_attachments")
    var deleteAttachments: List<Int>? = null

    @SerializedName("shared_workout")
    var sharedWorkout: SocialWallPostSharedWorkout? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("attachment_link_url")
    var linkUrl: String? = null

    @SerializedName("attachment_description")
    var description: String? = null

    @SerializedName("attachment_title")
    var title: String? = null

    @SerializedName("attachments")
    var attachments: List<SocialWallPostAttachmentInput>? = null

    /**
     * No args constructor for use in serialization
     */
    constructor()

    /**
     * Sets only the wall id, shared workout and text. The link, attachment and delete-list
     * properties stay null unless assigned afterwards.
     */
    constructor(
        socialWallId: Int,
        sharedWorkout: SocialWallPostSharedWorkout?,
        text: String?
    ) {
        this.socialWallId = socialWallId
        this.sharedWorkout = sharedWorkout
        this.text = text
    }
}
