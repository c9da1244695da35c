/*
 * Holds one Realm-stored notification and derives its behaviour from the numeric type code.
 * Boolean predicates test that code, and the key accessors return keyOrId only for matching types.
 * Display helpers build the sender's name and initials from source. isFromCoach also asks
 * UserRepository for the current user's coaches and compares their keys with the sender key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.repositories.UserRepository
import io.realm.RealmObject
import java.util.Locale

/**
 * Realm-stored notification read from JSON through the Gson names.
 */
open class NotificationBase : RealmObject() {

    @SerializedName("key_or_id")
    var keyOrId: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("scope")
    var scope: String? = null

    @SerializedName("scope_key")
    var scopeKey: String? = null

    @SerializedName("source_workout_key")
    var sourceWorkoutKey: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("type_name")
    var typeName: String? = null

    @SerializedName("extra_data")
    var extraData: ExtraData? = null

    @SerializedName("source")
    var source: NotificationSource? = null

    @SerializedName("occurred")
    var occurred: String? = null

    @SerializedName("key")
    var key: String? = null

    @SerializedName("seen")
    var isSeen: Boolean = false

    @SerializedName("pain_point_id")
    var painPointId: Int? = null

    @SerializedName("activity_type_icon")
    var activityTypeIcon: Int? = null

    /**
     * Each predicate compares type with one fixed code (1 to 11, then 20 to 23); a null type
     * matches none of them, so every predicate is then false.
     */
    val isGpsImportedWorkout: Boolean get() {
        return type == 1
    }

    val isWorkoutSavedOrUpdated: Boolean get() {
        return type == 2
    }

    val isWorkoutComment: Boolean get() {
        return type == 3
    }

    val isAcceptCoachingInvitation: Boolean get() {
        return type == 4
    }

    val isInvitationRejected: Boolean get() {
        return type == 5
    }

    val isInvitationAccepted: Boolean get() {
        return type == 6
    }

    val isCoachingRemoval: Boolean get() {
        return type == 7
    }

    val isMailboxMessageReceived: Boolean get() {
        return type == 8
    }

    val isMailboxMessageReplyReceived: Boolean get() {
        return type == 9
    }

    val isPainPointCreatedReceived: Boolean get() {
        return type == 10
    }

    val isPainPointUpdatedReceived: Boolean get() {
        return type == 11
    }

    val isNewPostReceived: Boolean get() {
        return type == 20
    }

    val isPostLikedReceived: Boolean get() {
        return type == 21
    }

    val isPostCommentedReceived: Boolean get() {
        return type == 22
    }

    val isCommentLikedReceived: Boolean get() {
        return type == 23
    }

    /**
     * Falls back to an empty string when source or its name is null, so abbreviation always has a
     * string to split.
     */
    val userName: String get() {
        return if (source?.name == null) "" else source?.name!!
    }

    /**
     * keyOrId is read as a workout key only for codes 1, 2 and 3 and is null otherwise; the coach,
     * mailbox and athlete accessors below follow the same pattern with their own codes.
     */
    val workoutKey: String? get() {
        return if (isGpsImportedWorkout || isWorkoutComment || isWorkoutSavedOrUpdated) keyOrId else null
    }

    val coachKey: String? get() {
        return if (isAcceptCoachingInvitation) keyOrId else null
    }

    val mailboxMessageKey: String? get() {
        return if (isMailboxMessageReceived || isMailboxMessageReplyReceived) keyOrId else null
    }

    val athleteKey: String? get() {
        return if (isInvitationAccepted || isInvitationRejected || isCoachingRemoval) keyOrId else null
    }

    // Upper-case initials of the first two words of the user name
    val abbreviation: String get() {
        // Splitting on single spaces leaves empty pieces where spaces repeat, and the filter drops
        // them; for example "road  runner club" gives road, runner, club and then "RR", while an
        // empty name gives "".
        val components =
            userName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                .filter { it.isNotEmpty() }.toTypedArray()
        var abbrev: String? = ""
        if (components.isNotEmpty() && components[0]!!.isNotEmpty()) {
            abbrev += components[0]!!.trim { it <= ' ' }[0]
        }
        if (components.size > 1 && components[1]!!.isNotEmpty()) {
            abbrev += components[1]!!.trim { it <= ' ' }[0]
        }
        // Upper-casing uses the device's default locale, so some letters can come out differently
        // from one locale to another.
        return abbrev!!.uppercase(Locale.getDefault())
    }

    val isFromCoach: Boolean get() {
        // Without a sender key there is nothing to match against, so the notification counts as
        // not from a coach.
        if (source == null || source?.key == null) return false

        // A new UserRepository is built on each read. A missing user or coach list gives false;
        // otherwise the result is true if any coach's userKey equals the source key.
        val coaches = UserRepository().user?.coaches
        return if (coaches == null)
            false
        else
            coaches.stream().filter { coach: Coach -> coach?.userKey == source?.key }
                .findFirst().orElse(null) != null
    }
}
