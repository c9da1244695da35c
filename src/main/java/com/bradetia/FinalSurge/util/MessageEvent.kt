/*
 * Pairs an integer message code with an optional payload and defines the known codes as
 * companion-object values to compare against `code`. A receiver checks `code` first to learn what
 * the message means. It should read `object` only for codes whose sender used the two-argument
 * constructor.
 */
package com.bradetia.FinalSurge.util

class MessageEvent {

    /**
     * Set once by whichever constructor runs and never changed afterwards.
     */
    val code: Int
    /**
     * Only the two-argument constructor sets this, unless it is assigned later. Reading it on an
     * event built with the one-argument constructor throws UninitializedPropertyAccessException.
     * Its type is non-null Any, so a null payload cannot be stored.
     */
    lateinit var `object`: Any

    /**
     * Payload-less form: for example, MessageEvent(MESSAGE_TYPE_CLOSE_MODALS) carries code 46 and
     * leaves `object` unset.
     */
    constructor(code: Int) {
        this.code = code
    }

    /**
     * Sets both fields, so `object` is readable on events made this way.
     */
    constructor(code: Int, obj: Any) {
        this.code = code
        this.`object` = obj
    }

    /**
     * These are plain val, not const, so Java callers reach them through getters on
     * MessageEvent.Companion. They cannot serve as Java switch case labels.
     */
    companion object {
        /**
         * Every value below is distinct; a new code must not reuse any listed value, or two
         * message kinds would share one code.
         */
        val MESSAGE_TYPE_UPDATE_TEAMS = 1
        val MESSAGE_TYPE_UPDATE_ATHLETES_AND_CALENDARS = 2
        val MESSAGE_UPDATE_USER_MODE_TO_COACH = 3
        val MESSAGE_TYPE_UPDATE_CONNECTED_APPS = 4
        val MESSAGE_TYPE_UPDATE_CALENDARS_VIEW = 5
        val MESSAGE_TYPE_UPDATE_MEASUREMENTS_RELATED_DATA = 6
        val MESSAGE_TYPE_UPDATE_SETTINGS = 7
        val MESSAGE_TYPE_UPDATE_WORKOUTS = 8
        val MESSAGE_TYPE_UPDATE_MAILBOX_COUNTER = 9
        val MESSAGE_MENU_VIEW_VITALS = 10
        val MESSAGE_MENU_VIEW_HISTORY = 11
        val MESSAGE_MENU_VIEW_CALENDAR = 12
        val MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM = 13
        val MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM = 14
        /**
         * Numbering skips 15 here, so the codes are not a dense range and cannot be treated as
         * contiguous indices.
         */
        val MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_LIST = 16
        val MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS = 17
        val MESSAGE_TYPE_SOCIAL_WALL_POST_LIKE = 18
        val MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE = 19
        val MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE = 20
        val MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD = 21
        val MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE_FROM_LIST = 22
        val MESSAGE_TYPE_SOCIAL_WALL_EDIT_COMMENT = 23
        val MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM = 24
        val MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM = 25
        val MESSAGE_TYPE_SOCIAL_WALL_SELECT = 26
        val MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITHOUT_OPENED_CAMERA = 27
        val MESSAGE_TYPE_ADD_IMAGE_TO_POST_WITH_OPENED_CAMERA = 28
        val MESSAGE_TYPE_CLOSE_GALLERY_WITH_ANIMATION = 29
        val MESSAGE_TYPE_CLOSE_GALLERY_WITHOUT_ANIMATION = 30
        val MESSAGE_TYPE_UPDATE_SOCIAL_WALL = 31
        val MESSAGE_TYPE_START_SOCIAL_WALL_IMAGE_UPLOAD = 32
        val MESSAGE_TYPE_STOP_SOCIAL_WALL_IMAGE_UPLOAD = 33
        val MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST = 34
        val MESSAGE_TYPE_UPDATE_DATA_IN_WALL_IF_NOT_EQUAL_TO_SERVER = 35
        val MESSAGE_TYPE_UPDATE_DATA_IN_COMMENTS_IF_NOT_EQUAL_TO_SERVER = 36
        val MESSAGE_TYPE_UPDATE_SOCIAL_WALL_ON_REFRESH = 37
        val MESSAGE_TYPE_UPDATE_QUICK_COMPLETE_PAIN_POINTS = 38
        val MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_UPDATE = 39
        val MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_REMOVE = 40
        val MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_RECORDS = 41
        val MESSAGE_TYPE_UPDATE_CHOOSEN_DAY_DOTS = 42
        val MESSAGE_TYPE_UPDATE_SETTINGS_COACHES = 43
        val MESSAGE_TYPE_UPDATE_SCREEN_SETTINGS_COACHES = 44
        val MESSAGE_TYPE_UPDATE_ATHLETES_SCREEN = 45
        val MESSAGE_TYPE_CLOSE_MODALS = 46
        val MESSAGE_TYPE_WORKOUT_MERGED = 47
        val MESSAGE_TYPE_WORKOUT_UNMERGED = 48
        val MESSAGE_TYPE_REFRESH_SOCIAL_WALLS = 49
        val MESSAGE_TYPE_SOCIAL_WALLS_SCROLL_TOP = 50
        val MESSAGE_TYPE_UPDATE_HISTORY = 51
        val MESSAGE_TYPE_UPDATE_PROFILE_IMAGE = 52
        val MESSAGE_TYPE_SETTINGS_UPDATED = 53
        val MESSAGE_TYPE_SETTINGS_GET = 54
        val MESSAGE_TYPE_SUBSCRIPTION_DATE_UPDATED = 55
        /**
         * Numbering jumps from 55 to 60 here, leaving 56 to 59 unassigned.
         */
        val MESSAGE_TYPE_MESSAGE_BOARD_ADD_TOPIC = 60
        val MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC = 61
        val MESSAGE_TYPE_MESSAGE_BOARD_ADD_POST = 62
        val MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_POST = 63
        val MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_LIST_TOPIC = 64
        val MESSAGE_TYPE_CLOSE_FINALSURGE = 65
        val MESSAGE_TYPE_UPDATE_VITALS = 66
        val MESSAGE_TYPE_BROWSER_CLOSE = 67
        val MESSAGE_TYPE_REFRESH_CHARTS = 68
        val MESSAGE_TYPE_OPEN_CONNECTED_APPS = 69
        /**
         * 70 is the highest code in use, so a value above it stays distinct from all the others.
         */
        val MESSAGE_TYPE_OPENED_CONNECTED_APPS = 70
    }
}
