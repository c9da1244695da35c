package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.repositories.UserRepository
import io.realm.RealmObject
import java.util.Locale

/**
 * Realm-stored notification read from JSON through the Gson names; the getters and setters expose
 * the private fields.
 */
open class NotificationBase : RealmObject() {

    @SerializedName("key_or_id")
    private var keyOrId: String? = null

    @SerializedName("text")
    private var text: String? = null

    @SerializedName("scope")
    private var scope: String? = null

    @SerializedName("scope_key")
    private var scopeKey: String? = null

    @SerializedName("source_workout_key")
    private var sourceWorkoutKey: String? = null

    @SerializedName("type")
    private var type: Int? = null

    @SerializedName("type_name")
    private var typeName: String? = null

    @SerializedName("extra_data")
    private var extraData: ExtraData? = null

    @SerializedName("source")
    private var source: NotificationSource? = null

    @SerializedName("occurred")
    private var occurred: String? = null

    @SerializedName("key")
    private var key: String? = null

    /**
     * Defaults to false when the JSON has no "seen" value.
     */
    @SerializedName("seen")
    private var isSeen: Boolean = false

    @SerializedName("pain_point_id")
    private var painPointId: Int? = null

    @SerializedName("activity_type_icon")
    private var activityTypeIcon: Int? = null

    fun isSeen(): Boolean {
        return isSeen
    }

    fun setSeen(seen: Boolean) {
        isSeen = seen
    }

    fun getOccurred(): String? {
        return occurred
    }

    fun setOccurred(occurred: String?) {
        this.occurred = occurred
    }

    fun getSource(): NotificationSource? {
        return source
    }

    fun setSource(source: NotificationSource?) {
        this.source = source
    }

    fun getType(): Int? {
        return type
    }

    fun setType(type: Int?) {
        this.type = type
    }

    fun getTypeName(): String? {
        return typeName
    }

    fun setTypeName(typeName: String?) {
        this.typeName = typeName
    }

    fun getKeyOrId(): String? {
        return keyOrId
    }

    fun setKeyOrId(keyOrId: String?) {
        this.keyOrId = keyOrId
    }

    fun getText(): String? {
        return text
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun getScope(): String? {
        return scope
    }

    fun setScope(scope: String?) {
        this.scope = scope
    }

    fun getScopeKey(): String? {
        return scopeKey
    }

    fun setScopeKey(scopeKey: String?) {
        this.scopeKey = scopeKey
    }

    fun getSourceWorkoutKey(): String? {
        return sourceWorkoutKey
    }

    fun setSourceWorkoutKey(sourceWorkoutKey: String?) {
        this.sourceWorkoutKey = sourceWorkoutKey
    }

    fun getKey(): String? {
        return key
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun getPainPointId(): Int? {
        return painPointId
    }

    fun setPainPointId(painPointId: Int?) {
        this.painPointId = painPointId
    }

    fun getActivityTypeIcon(): Int? {
        return activityTypeIcon
    }

    fun setActivityTypeIcon(activityTypeIcon: Int?) {
        this.activityTypeIcon = activityTypeIcon
    }

    fun getExtraData(): ExtraData? {
        return extraData
    }

    fun setExtraData(extraData: ExtraData?) {
        this.extraData = extraData
    }

    /**
     * The type checks below compare the raw integer; a null type makes every check false. Types 12
     * to 19 have no check here.
     */
    fun isGpsImportedWorkout(): Boolean {
        return type == 1
    }

    fun isWorkoutSavedOrUpdated(): Boolean {
        return type == 2
    }

    fun isWorkoutComment(): Boolean {
        return type == 3
    }

    fun isAcceptCoachingInvitation(): Boolean {
        return type == 4
    }

    fun isInvitationRejected(): Boolean {
        return type == 5
    }

    fun isInvitationAccepted(): Boolean {
        return type == 6
    }

    fun isCoachingRemoval(): Boolean {
        return type == 7
    }

    fun isMailboxMessageReceived(): Boolean {
        return type == 8
    }

    fun isMailboxMessageReplyReceived(): Boolean {
        return type == 9
    }

    fun isPainPointCreatedReceived(): Boolean {
        return type == 10
    }

    fun isPainPointUpdatedReceived(): Boolean {
        return type == 11
    }

    fun isNewPostReceived(): Boolean {
        return type == 20
    }

    fun isPostLikedReceived(): Boolean {
        return type == 21
    }

    fun isPostCommentedReceived(): Boolean {
        return type == 22
    }

    fun isCommentLikedReceived(): Boolean {
        return type == 23
    }

    /**
     * Never returns null: a missing source or source name yields an empty string.
     */
    fun getUserName(): String {
        return if (source?.getName() == null) "" else source?.getName()!!
    }

    fun getWorkoutKey(): String? {
        // keyOrId is treated as a workout key only for types 1, 2 and 3; any other type gives
        // null.
        return if (isGpsImportedWorkout() || isWorkoutComment() || isWorkoutSavedOrUpdated()) keyOrId else null
    }

    /**
     * keyOrId is a coach key only for type 4.
     */
    fun getCoachKey(): String? {
        return if (isAcceptCoachingInvitation()) keyOrId else null
    }

    /**
     * keyOrId is a mailbox message key only for types 8 and 9.
     */
    fun getMailboxMessageKey(): String? {
        return if (isMailboxMessageReceived() || isMailboxMessageReplyReceived()) keyOrId else null
    }

    /**
     * keyOrId is an athlete key only for types 5, 6 and 7.
     */
    fun getAthleteKey(): String? {
        return if (isInvitationAccepted() || isInvitationRejected() || isCoachingRemoval()) keyOrId else null
    }

    // Upper-case initials of the first two words of the user name
    fun getAbbreviation(): String {
        // Splitting on single spaces leaves empty pieces for runs of spaces, so they are filtered
        // out; "  ann  lee smith" gives ["ann", "lee", "smith"].
        val components =
            getUserName().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                .filter { it.isNotEmpty() }.toTypedArray()
        var abbrev: String? = ""
        if (components.isNotEmpty() && components[0]!!.isNotEmpty()) {
            // Each trimmed component is non-empty, so index 0 exists; "ann lee smith" gives "AL",
            // "ann" gives "A", an empty name gives "".
            abbrev += components[0]!!.trim { it <= ' ' }[0]
        }
        if (components.size > 1 && components[1]!!.isNotEmpty()) {
            abbrev += components[1]!!.trim { it <= ' ' }[0]
        }
        // Case conversion follows the device locale, so results can differ between locales.
        return abbrev!!.uppercase(Locale.getDefault())
    }

    /**
     * True only when the source key matches the user key of one of the current user's coaches; a
     * missing source, key, user or coach list gives false.
     */
    fun isFromCoach(): Boolean {
        if (source == null || source?.getKey() == null) return false

        // A new UserRepository is created on every call, so the lookup runs each time this is
        // checked.
        val coaches = UserRepository().getUser()?.getCoaches()
        return if (coaches == null)
            false
        else
            coaches.stream().filter { coach: Coach -> coach?.getUserKey() == source?.getKey() }
                .findFirst().orElse(null) != null
    }
}
