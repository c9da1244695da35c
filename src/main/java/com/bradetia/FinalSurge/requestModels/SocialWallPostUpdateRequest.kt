/*
 * Builds the Gson body for editing a social wall post. Besides the new text and shared workout, it
 * can carry per-attachment configs, new attachment inputs, link details and a list of attachment
 * ids to delete.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentInput
import com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout
import com.bradetia.FinalSurge.models.SocialWallPostUpdateConfig

class SocialWallPostUpdateRequest {
    @SerializedName("social_wall_id")
    var socialWallId: Int? = null

    @SerializedName("attachment_configs")
    var attachmentConfigs: List<SocialWallPostUpdateConfig>? = null

    @SerializedName("attachment_title")
    var title: String? = null

    @SerializedName("attachment_link_url")
    var linkUrl: String? = null

    @SerializedName("attachment_description")
    var description: String? = null

    @SerializedName("attachments")
    var attachments: List<SocialWallPostAttachmentInput>? = null

    @SerializedName("attachment_delete")
    var deleteAttachments: List<Int>? = null

    @SerializedName("social_wall_post_id")
    var socialWallPostId: Int? = null

    @SerializedName("shared_workout")
    var sharedWorkout: SocialWallPostSharedWorkout? = null

    @SerializedName("text")
    var text: String? = null


    /**
     * No args constructor for use in serialization
     */
    constructor()

    /**
     * The constructor leaves socialWallId, attachmentConfigs, attachments and the link fields
     * null. The caller has to assign any of them the edit needs.
     */
    constructor(
        socialWallPostId: Int,
        sharedWorkout: SocialWallPostSharedWorkout?,
        text: String?,
        deleteAttachments: MutableList<Int>
    ) {
        this.socialWallPostId = socialWallPostId
        this.sharedWorkout = sharedWorkout
        this.text = text
        // The caller's list is stored by reference, so changing it later also changes what this
        // request sends.
        this.deleteAttachments = deleteAttachments
    }
}
