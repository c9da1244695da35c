/*
 * Groups app-wide constants: timing values, text length limits, an image size, and error strings
 * compared with server replies. The enums map to numeric or string codes through value.
 * WorkoutStatus and Status build localized description text on every read. Their companion lookups
 * return a default instead of throwing when nothing matches.
 */
package com.bradetia.FinalSurge.util

import com.bradetia.FinalSurge.extensions.localized

object Constants {
    val FADE_MIN_TIME = 0L
    val DURATION_LONG = 7000L
    val DURATION_MEDIUM = 4000L
    val DURATION_SHORT = 1000L

    val MESSAGE_SUBJECT_MAX_LENGTH = 300

    val MESSAGE_TEXT_MAX_LENGTH = 3000

    val WORKOUT_NAME_LENGHT = 200

    val WORKOUT_DESCRIPTION_LENGHT = 4000

    val SOCIAL_WALL_MESSAGE_TEXT_MAX_LENGTH = 4000

    val FADE_DEFAULT_TIME = 400L

    val MOVE_DEFAULT_TIME = 1000L

    val SOCIAL_WALL_IMAGE_UPLOAD_SIZE = 1440;

    val SOCIAL_WALL_IMAGE_PAGE_NOT_FOUND = "404 Page Not Found"

    val ERROR_INVALID_POSTCOMMENT = "ERROR-INVALID-POSTCOMMENT";
    val ERROR_INVALID_COMMENT = "ERROR-INVALID-COMMENT";
    val SOCIAL_WALL_POST_INVALID = "ERROR-INVALID-POST";


    class WorkoutBuilderTypes {
        enum class SportType {
            Running,
            Cycling,
            Swimming,
            Undefined
        }

        enum class TargetType(val value: String) {
            Pace("pace"),
            Speed("speed"),
            Power("power"),
            HeartRate("hr"),
            /**
             * Undefined carries an empty code.
             */
            Undefined("");
        }
    }

    enum class WorkoutErrors(val value: Int) {
        NoError(0),
        ConnectionError(1),
        ServerError(2)
    }

    enum class WorkoutStatus(val value: Int) {
        Planned(0),
        CompletedEmpty(1),
        CompletedPartially(2),
        Completed(3),
        CompletedManual(4);

        val description: String
            get() =
                when (this) {
                    Planned -> "msg_planned".localized()
                    // CompletedManual has no label. CompletedEmpty, CompletedPartially and
                    // Completed all share the same completed message.
                    CompletedManual -> ""
                    else -> "msg_completed".localized()
                }

        companion object {
            /**
             * This takes an Int, so it is an overload beside the generated valueOf(String). An
             * unknown code such as 7 falls back to Planned.
             */
            fun valueOf(value: Int): WorkoutStatus {
                return values().firstOrNull { it.value == value } ?: Planned
            }
        }
    }

    enum class Status {
        All,
        Invite,
        Active,
        Inactive,
        Assistant;

        val description: String
            get() =
                when (this) {
                    All -> "msg_status_all".localized()
                    Invite -> "msg_status_invite".localized()
                    Active -> "msg_status_active".localized()
                    Inactive -> "msg_status_inactive".localized()
                    Assistant -> "msg_status_assistant".localized()
                }

        companion object {

            fun allValues(): Array<String> {
                // The array follows declaration order, so index i matches values()[i].
                return values().map { it.description }.toTypedArray()
            }

            fun nameOf(value: String?) : Status {
                // A null or unrecognised name gives All.
                return values().firstOrNull { it.name == value } ?: All
            }

            fun descriptionOf(value: String) : Status {
                // This matches against localized text, so it only finds strings made in the
                // current locale, such as entries from allValues(). If two descriptions are equal,
                // the first one declared wins.
                return values().firstOrNull { it.description == value } ?: All
            }
        }
    }
}
