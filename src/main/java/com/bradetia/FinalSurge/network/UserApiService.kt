/*
 * Declares the client's HTTP contract with its back end as one Retrofit interface. Each method
 * maps to one endpoint path, with arguments bound to query strings, form fields, multipart parts
 * or a request body. Retrofit generates the implementation from the annotations, and the Retrofit
 * instance's converter turns the body and response models into HTTP payloads. Most methods return
 * an RxJava Observable, so that instance needs an RxJava call adapter. changeEmail, getWorkoutList
 * and logout instead return a Retrofit Call that the caller must execute or enqueue. The interface
 * holds no state, and no call depends on another at this level.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.models.CoachSubscriptionInfo
import com.bradetia.FinalSurge.models.Content
import com.bradetia.FinalSurge.models.EmailChange
import com.bradetia.FinalSurge.models.Invite
import com.bradetia.FinalSurge.models.MessageBoard
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.models.Settings
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import com.bradetia.FinalSurge.requestModels.CoachAthlete
import com.bradetia.FinalSurge.requestModels.CommentSaveRequest
import com.bradetia.FinalSurge.requestModels.DailyVitalsUpdateRequest
import com.bradetia.FinalSurge.requestModels.MailboxMessageDeleteRequest
import com.bradetia.FinalSurge.requestModels.MailboxMessageReadRequest
import com.bradetia.FinalSurge.requestModels.MailboxMessageReplyRequest
import com.bradetia.FinalSurge.requestModels.MailboxMessageSendRequest
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.PasswordChange
import com.bradetia.FinalSurge.requestModels.ProfileSave
import com.bradetia.FinalSurge.requestModels.QuickWorkoutCompleteRequest
import com.bradetia.FinalSurge.requestModels.SaveLibraryWorkoutRequest
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCommentCreateDataRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCommentUpdateDataRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCreateDataRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostUpdateRequest
import com.bradetia.FinalSurge.requestModels.SupportRequest
import com.bradetia.FinalSurge.requestModels.TargetPrefUpdateRequest
import com.bradetia.FinalSurge.requestModels.TeamRequest
import com.bradetia.FinalSurge.requestModels.TopicCreateRequest
import com.bradetia.FinalSurge.requestModels.TopicReplyRequest
import com.bradetia.FinalSurge.requestModels.TopicUpdateRequest
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import com.bradetia.FinalSurge.responseModels.ActivityTypeListResponse
import com.bradetia.FinalSurge.responseModels.AthleteSportSettingsResponse
import com.bradetia.FinalSurge.responseModels.AthletesListResponse
import com.bradetia.FinalSurge.responseModels.CoachAthleteResponse
import com.bradetia.FinalSurge.responseModels.CoachDetailsResponse
import com.bradetia.FinalSurge.responseModels.CoachInviteResponse
import com.bradetia.FinalSurge.responseModels.CountriesResponse
import com.bradetia.FinalSurge.responseModels.EmailChangeSaveResponse
import com.bradetia.FinalSurge.responseModels.EquipmentListResponse
import com.bradetia.FinalSurge.responseModels.MailboxMessageDetailsResponse
import com.bradetia.FinalSurge.responseModels.MailboxMessageListResponse
import com.bradetia.FinalSurge.responseModels.MailboxRecipientListResponse
import com.bradetia.FinalSurge.responseModels.MailboxUnReadCountResponse
import com.bradetia.FinalSurge.responseModels.MessageBoardTopicRepliesResponse
import com.bradetia.FinalSurge.responseModels.MessageBoardTopicsResponse
import com.bradetia.FinalSurge.responseModels.MessageBoardUpdateTopicResponse
import com.bradetia.FinalSurge.responseModels.NotificationListResponse
import com.bradetia.FinalSurge.responseModels.PainPointListResponse
import com.bradetia.FinalSurge.responseModels.PainPointRecordAddEditResponse
import com.bradetia.FinalSurge.responseModels.PainPointRecordListResponse
import com.bradetia.FinalSurge.responseModels.PainRecordBulkSaveResponse
import com.bradetia.FinalSurge.responseModels.ProfileListResponse
import com.bradetia.FinalSurge.responseModels.ProfileSaveResponse
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.ResponseData
import com.bradetia.FinalSurge.responseModels.RouteListResponse
import com.bradetia.FinalSurge.responseModels.SaveLibraryWorkoutResponse
import com.bradetia.FinalSurge.responseModels.SaveWorkoutResponse
import com.bradetia.FinalSurge.responseModels.SavedLocationListResponse
import com.bradetia.FinalSurge.responseModels.SettingsResponse
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.responseModels.SocialWallLikeListResponse
import com.bradetia.FinalSurge.responseModels.SocialWallManageListResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostCommentCreateResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostCommentDeleteResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostCommentListResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostCreateResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostDetailsResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostListResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostUploadImageResponse
import com.bradetia.FinalSurge.responseModels.StatesResponse
import com.bradetia.FinalSurge.responseModels.TeamResponse
import com.bradetia.FinalSurge.responseModels.TeamsResponse
import com.bradetia.FinalSurge.responseModels.VitalsListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutAttachmentListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutBuilderResponse
import com.bradetia.FinalSurge.responseModels.WorkoutCalendarListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutCommentsResponse
import com.bradetia.FinalSurge.responseModels.WorkoutDotsResponse
import com.bradetia.FinalSurge.responseModels.WorkoutHistoryResponse
import com.bradetia.FinalSurge.responseModels.WorkoutLibraryListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutLibraryResponse
import com.bradetia.FinalSurge.responseModels.WorkoutListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.responseModels.WorkoutSplitResponse
import com.bradetia.FinalSurge.responseModels.WorkoutStatisticsResponse
import com.bradetia.FinalSurge.responseModels.ZoneHistoryResponse
import com.bradetia.FinalSurge.responseModels.ZoneListResponse

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it against the host root of the base URL, and
 * any path segment in that base URL is dropped. Query and field names are sent exactly as written,
 * and their spelling and casing differ between endpoints, so copy them per endpoint and never
 * normalise them.
 */
interface UserApiService {

    /**
     * Mixes both channels: user_key and sport go in the URL and the request object goes in the
     * body. Both query values are non-null, so both are always sent.
     */
    @POST("/ActivityTargetPreferenceUpdate")
    fun activityTargetPreferenceUpdate(
        @Query("user_key") userKey: String, @Query("sport") sport: String,
        @Body request: TargetPrefUpdateRequest
    ): Observable<Response>

    /**
     * All three arguments are nullable, and Retrofit leaves a query parameter out when its value
     * is null. For example, activityTypeList("U", null, null) requests
     * /ActivityTypeList?user_key=U.
     */
    @GET("/ActivityTypeList")
    fun activityTypeList(@Query("user_key") userKey: String?, @Query("force_activity_type_key") forceActivityTypeKey: String?, @Query("force_activity_sub_type_key") forceActivitySubTypeKey: String?): Observable<ActivityTypeListResponse>

    @GET("/AthleteBuilderSettings")
    fun athleteBuilderSettings(@Query("user_key") userKey: String): Observable<AthleteSportSettingsResponse>

    /**
     * Writes settings through a GET with every value in the query string. All nine parameters are
     * non-null Strings, so each is always sent and the caller formats the numbers as text.
     */
    @GET("/AthleteBuilderSettingsUpdate")
    fun athleteBuilderSettingsUpdate(
        @Query("user_key") userKey: String,
        @Query("sport") sport: String,
        @Query("hr_threshold") hrThreshold: String,
        @Query("hr_max") hrMax: String,
        @Query("speed_threshold") speedThreshold: String,
        @Query("speed_threshold_type") speedThresholdType: String,
        @Query("power_threshold") powerThreshold: String,
        @Query("default_track_length") defaultTrackLength: String,
        @Query("default_track_length_type") defaultTrackLengthType: String
    ): Observable<Response>

    /**
     * Shares the CoachAthlete body and CoachAthleteResponse type with athleteCoachSave below; only
     * the path differs.
     */
    @POST("/CoachAthleteDelete")
    fun athleteCoachDelete(
            @Body coachAthleteDelete: CoachAthlete
    ): Observable<CoachAthleteResponse>

    @POST("/CoachAthleteSave")
    fun athleteCoachSave(
            @Body coachAthleteSave: CoachAthlete
    ): Observable<CoachAthleteResponse>

    /**
     * Pairs with boardUnsubscribe: the same board_key is sent to the opposite path.
     */
    @GET("/MessageBoardSubscribe")
    fun boardSubscribe(@Query("board_key") key: String): Observable<Response>

    /**
     * The default of 50 is Kotlin-only, and Retrofit always receives a concrete Int. For example,
     * boardTopicList("B", 1, 2) requests ?board_key=B&order_by=1&page=2&number_per_page=50.
     * Because the type is non-null Int, the parameter can never be left out.
     */
    @GET("/MessageBoardTopicList")
    fun boardTopicList(@Query("board_key") boardKey: String,
                       @Query("order_by") orderBy: Int,
                       @Query("page") page: Int,
                       @Query("number_per_page") numberPerPage: Int = 50
    ): Observable<ResponseData<MessageBoardTopicsResponse>>

    @GET("/MessageBoardUnSubscribe")
    fun boardUnsubscribe(@Query("board_key") key: String): Observable<Response>

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller runs execute()
     * or enqueue(). A Call runs only once, and a retry needs clone().
     */
    @POST("/EmailChange")
    fun changeEmail(@Body request: EmailChange): Call<EmailChangeSaveResponse>

    @POST("/PasswordChange")
    fun changePassword(@Body request: PasswordChange): Observable<Response>

    /**
     * coachAccept, coachReject and coachRemove all take only coach_user_key and change state
     * through a GET; they differ only by path.
     */
    @GET("/CoachAccept")
    fun coachAccept(
            @Query("coach_user_key") coachKey: String
    ): Observable<Response>

    @GET("/CoachDetails")
    fun coachDetails(
        @Query("coach_user_key") coachKey: String
    ): Observable<CoachDetailsResponse>

    @POST("/CoachInvite")
    fun coachInvite(@Body request: Invite): Observable<CoachInviteResponse>

    @GET("/CoachReject")
    fun coachReject(
            @Query("coach_user_key") coachKey: String
    ): Observable<Response>

    @GET("/CoachRemove")
    fun coachRemove(
        @Query("coach_user_key") coachKey: String
    ): Observable<Response>

    /**
     * Takes no arguments and returns the subscription info inside the generic ResponseData
     * wrapper, like the message-board reads.
     */
    @GET("/CoachStatusCheck")
    fun coachStatusCheck(): Observable<ResponseData<CoachSubscriptionInfo>>

    /**
     * Supplies the countries whose keys feed the country_key argument of states().
     */
    @GET("/CountryList")
        fun countries(): Observable<CountriesResponse>

    /**
     * Sends dates as opaque strings under the lowercase names startdate and enddate, so the caller
     * owns the format. Each null argument is left out.
     */
    @GET("/DailyVitalsList")
    fun dailyVitalsList(@Query("user_key") userKey: String?, @Query("startdate") startDate: String?, @Query("enddate") endDate: String?): Observable<VitalsListResponse>

    /**
     * Sends user_key in the query and the vitals in the body, and both are required.
     */
    @POST("/DailyVitalsUpdate")
    fun dailyVitalsUpdate(
        @Query("user_key") userKey: String,
        @Body request: DailyVitalsUpdateRequest
    ): Observable<Response>

    /**
     * Each of the three filters is optional, and a null one is dropped from the URL.
     */
    @GET("/EquipmentList")
    fun equipmentList(@Query("user_key") userKey: String?, @Query("activity_type_key") activityTypeKey: String?, @Query("equipment_key_filter") equipmentKeyFilter: String?): Observable<EquipmentListResponse>


    /**
     * Takes no parameters; the call alone records the acceptance.
     */
    @GET("/GDPRAccept")
    fun GDPRAccept(): Observable<Response>

    /**
     * Keys the sync by workout_key and wcal_key, and any null key is omitted.
     */
    @GET("/GarminSyncWorkouts")
    fun garminSyncWorkouts(@Query("user_key") userKey: String?, @Query("workout_key") workoutKey: String?, @Query("wcal_key") wCalKey: String?): Observable<Response>

    /**
     * A Boolean? query is sent as "true" or "false", and null omits mine_only entirely, so null
     * and false can reach the server differently.
     */
    @GET("/AthleteList")
        fun getTeamAthletes(
                @Query("team_key") teamKey: String,
                @Query("mine_only") mineOnly: Boolean?
        ): Observable<AthletesListResponse>

    @GET("/TeamList")
        fun getTeams(
                @Query("mine_only") mineOnly: Boolean?
        ): Observable<TeamsResponse>

    /**
     * Reads the profile through GET /Profile; saveProfile writes it through POST on the same path.
     */
    @GET("/Profile")
    fun getUserProfileRx(@Query("user_key") userKey: String): Observable<ProfileListResponse>

    /**
     * mine_only follows the same rule as in getTeams: null leaves it out.
     */
    @GET("/WorkoutCalendarList")
    fun getWorkoutCalendarList(@Query("mine_only") mineOnly: Boolean?): Observable<WorkoutCalendarListResponse>

    /**
     * The Call-based twin of getWorkoutListRx below. It hits the same path but has no
     * completedonly parameter.
     */
    @GET("/WorkoutList")
    fun getWorkoutList(@Query("scope") scope: String, @Query("scopekey") scopeKey: String, @Query("startdate") startDate: String, @Query("enddate") endDate: String, @Query("ishistory") isHistory: Boolean?): Call<WorkoutListResponse>

    /**
     * Adds completedonly to the getWorkoutList parameters. The four date and scope strings are
     * required, while the two Boolean? flags are dropped when null.
     */
    @GET("/WorkoutList")
    fun getWorkoutListRx(@Query("scope") scope: String, @Query("scopekey") scopeKey: String, @Query("startdate") startDate: String, @Query("enddate") endDate: String, @Query("ishistory") isHistory: Boolean?, @Query("completedonly") isCompletedOnly: Boolean?): Observable<WorkoutListResponse>

    @FormUrlEncoded
    @POST("/Logout")
        fun logout(@Field("token") token: String) : Call<Content>

    /**
     * Deletion goes through a POST whose body names the messages.
     */
    @POST("/MailboxMessageDelete")
    fun mailboxMessageDelete(@Body request: MailboxMessageDeleteRequest): Observable<Response>

    /**
     * The mailbox endpoints use PascalCase names (SentItems, MessageKey) rather than the
     * snake_case used elsewhere. A null sentItems omits that parameter.
     */
    @GET("/MailboxMessageDetails")
    fun mailboxMessageDetails(@Query("SentItems") sentItems: Boolean?,
                              @Query("MessageKey") messageKey: String
    ): Observable<MailboxMessageDetailsResponse>

    /**
     * Every filter is optional. For example, mailboxMessageList(true, null, null, null) requests
     * ?SentItems=true.
     */
    @GET("/MailboxMessageList")
    fun mailboxMessageList(@Query("SentItems") sentItems: Boolean?,
                           @Query("ReadFilter") readFilter: Boolean?,
                           @Query("AfterTime") afterTime: String?,
                           @Query("BeforeTime") beforeTime: String?
    ): Observable<MailboxMessageListResponse>


    /**
     * Marks messages read through the request body, not through query keys.
     */
    @POST("/MailboxMessageRead")
    fun mailboxMessageRead(@Body request: MailboxMessageReadRequest): Observable<Response>

    /**
     * Carries the reply content in MailboxMessageReplyRequest; mailboxMessageSend below uses its
     * own request type.
     */
    @POST("/MailboxMessageReply")
    fun mailboxMessageReply(@Body request: MailboxMessageReplyRequest): Observable<Response>

    /**
     * A null SearchUserKey is left out of the query, which searches without a user filter.
     */
    @GET("/MailboxMessageSearch")
    fun mailboxMessageSearch(@Query("SearchTerm") searchTerm: String,
                             @Query("SentItems") sentItems: Boolean?,
                             @Query("AfterTime") afterTime: String?,
                             @Query("BeforeTime") beforeTime: String?,
                             @Query("SearchUserKey") searchUserKey: String?
    ): Observable<MailboxMessageListResponse>

    /**
     * Sends a new message whose content and addressing travel entirely in the body.
     */
    @POST("/MailboxMessageSend")
    fun mailboxMessageSend(@Body request: MailboxMessageSendRequest): Observable<Response>

    /**
     * Returns MailboxUnReadCountResponse, and notificationUnReadCount reuses the same response
     * type.
     */
    @GET("/MailboxMessageUnReadCount")
    fun mailboxMessageUnReadCount(): Observable<MailboxUnReadCountResponse>

    @GET("/MailboxRecipientList")
    fun mailboxRecipientList(): Observable<MailboxRecipientListResponse>

    /**
     * Wraps the whole board list in ResponseData, so callers unwrap a List<MessageBoard>.
     */
    @GET("/MessageBoardList")
    fun messageBoardList(): Observable<ResponseData<List<MessageBoard>>>

    @POST("/NotificationAllRead")
    fun notificationAllRead(): Observable<Response>

    /**
     * All four values are non-null Strings and are always sent, so the caller chooses their
     * textual form.
     */
    @GET("/NotificationAthletePushSetting")
    fun notificationAthletePushSetting(@Query("athlete_key") athleteKey: String,
                                       @Query("workout_save_notifications") workoutSaveNotifications: String,
                                       @Query("workout_comment_notifications") workoutCommentNotifications: String,
                                       @Query("workout_gps_import_notifications") workoutGpsImportNotifications: String): Observable<Response>

    @GET("/NotificationList")
    fun notificationList(): Observable<NotificationListResponse>

    /**
     * A POST whose only input is the notification_key query; the body is empty.
     */
    @POST("/NotificationRead")
    fun notificationRead(@Query("notification_key") notificationKey: String): Observable<Response>

    @GET("/NotificationUnReadCount")
    fun notificationUnReadCount(): Observable<MailboxUnReadCountResponse>

    /**
     * ReturnDevelopment is a non-null Boolean and is always sent as "true" or "false".
     */
    @GET("/PainPointList")
    fun painPointList(@Query("ReturnDevelopment") returnDevelopment: Boolean): Observable<PainPointListResponse>

    /**
     * Add and painPointRecordUpdate share the PainPointRecordSave body and the response type; only
     * the path tells them apart.
     */
    @POST("/PainRecordAdd")
    fun painPointRecordAdd(
            @Body painRecordSave: PainPointRecordSave
    ): Observable<PainPointRecordAddEditResponse>

    /**
     * Saves several pain records in one request body and returns PainRecordBulkSaveResponse rather
     * than the single-record response type.
     */
    @POST("/PainRecordBulkSave")
    fun painPointRecordBulkSave(
        @Body request: PainPointsBulkSaveRequest
    ): Observable<PainRecordBulkSaveResponse>

    /**
     * Deletes through a GET with the record in a parameter named simply key.
     */
    @GET("/PainRecordDelete")
    fun painPointRecordDelete(
            @Query("key") key: String
    ): Observable<Response>

    /**
     * Lists the pain records attached to one workout_key.
     */
    @GET("/PainRecordListWorkout")
    fun painPointRecordListWorkout(
            @Query("workout_key") workoutKey: String
    ): Observable<PainPointRecordListResponse>

    /**
     * Same body and response as painPointRecordAdd, posted to the update path.
     */
    @POST("/PainRecordUpdate")
    fun painPointRecordUpdate(
            @Body painRecordSave: PainPointRecordSave
    ): Observable<PainPointRecordAddEditResponse>

    /**
     * All three filters are optional and are dropped when null.
     */
    @GET("/RouteList")
    fun routeList(@Query("user_key") userKey: String?, @Query("activity_type_key") activityTypeKey: String?, @Query("route_key_filter") routeKeyFilter: String?): Observable<RouteListResponse>

    /**
     * Writes to the same /Profile path that getUserProfileRx reads, using POST with a JSON-style
     * body.
     */
    @POST("/Profile")
    fun saveProfile(@Body request: ProfileSave): Observable<ProfileSaveResponse>

    /**
     * POST /Settings writes and settings() GETs the same path; both return SettingsResponse.
     */
    @POST("/Settings")
    fun saveSettings(@Body settings: Settings): Observable<SettingsResponse>

    /**
     * Uses scope_key with an underscore, unlike the scopekey of most workout endpoints. The
     * nullable scope arguments are omitted when null, while the body is always sent.
     */
    @POST("/WorkoutSave")
    fun saveWorkout(
            @Query("scope") scope: String?,
            @Query("scope_key") scopeKey: String?,
            @Body request: SaveWorkoutRequest
    ): Observable<SaveWorkoutResponse>

    /**
     * Takes no parameters.
     */
    @GET("/SavedLocationList")
    fun savedLocationList(): Observable<SavedLocationListResponse>

    /**
     * The support message travels wholly in the request body.
     */
    @POST("/SendSupportRequest")
    fun sendSupportRequest(@Body request: SupportRequest): Observable<Response>

    /**
     * Reads the settings that saveSettings writes.
     */
    @GET("/Settings")
    fun settings(): Observable<SettingsResponse>
    
    /**
     * Takes Any?, and Retrofit sends its toString() form or nothing when it is null. The query
     * name here is social_wall_id, unlike the SocialWallID used by the other social wall
     * endpoints.
     */
    @GET("/SocialWallManageList")
    fun socialWallManageList(@Query("social_wall_id") social_wall_id: Any?): Observable<SocialWallManageListResponse>

    /**
     * Creates a comment from the body and returns a comment-specific response.
     */
    @POST("/SocialWallPostCommentCreate")
    fun socialWallPostCommentCreate(@Body socialWallData: SocialWallPostCommentCreateDataRequest
                                                ): Observable<SocialWallPostCommentCreateResponse>

    /**
     * Deletes through a GET. All three IDs are Int? and any null one is left out of the URL.
     */
    @GET("/SocialWallPostCommentDelete")
    fun socialWallPostCommentDelete(
        @Query("SocialWallID") soocialWallID: Int?,
        @Query("SocialWallPostID") socialWallPostID: Int?,
        @Query("SocialWallPostCommentID") socialWallPostCommentID: Int?
    ): Observable<SocialWallPostCommentDeleteResponse>

    /**
     * The like create and delete endpoints both return SocialWallCountResponse, so the caller gets
     * a count back after toggling.
     */
    @GET("/SocialWallPostCommentLikeCreate")
    fun socialWallPostCommentLikeCreate(@Query("SocialWallID") soocialWallID: Int?,
                                     @Query("SocialWallPostID") socialWallPostID: Int?,
                                     @Query("SocialWallPostCommentID") socialWallPostCommentID: Int?): Observable<SocialWallCountResponse>

    /**
     * Mirrors socialWallPostCommentLikeCreate with the same three IDs.
     */
    @GET("/SocialWallPostCommentLikeDelete")
    fun socialWallPostCommentLikeDelete(@Query("SocialWallID") soocialWallID: Int?,
                                     @Query("SocialWallPostID") socialWallPostID: Int?,
                                     @Query("SocialWallPostCommentID") socialWallPostCommentID: Int?): Observable<SocialWallCountResponse>

    /**
     * Lists who liked one comment, identified by wall, post and comment IDs.
     */
    @GET("/SocialWallPostCommentLikeList")
    fun socialWallPostCommentLikeList(@Query("SocialWallID") soocialWallID: Int?,
                                   @Query("SocialWallPostID") socialWallPostID: Int?,
                                   @Query("SocialWallPostCommentID") socialWallPostCommentID: Int?): Observable<SocialWallLikeListResponse>

    /**
     * Needs only the wall and post IDs, since it lists every comment of that post.
     */
    @GET("/SocialWallPostCommentList")
    fun socialWallPostCommentList(@Query("SocialWallID") soocialWallID: Int?,
                                  @Query("SocialWallPostID") socialWallPostID: Int?
                                                   ): Observable<SocialWallPostCommentListResponse>

    /**
     * Reports a comment by the same three IDs and returns a plain Response.
     */
    @GET("/SocialWallPostCommentReport")
    fun socialWallPostCommentReport(@Query("SocialWallID") soocialWallID: Int?,
                                    @Query("SocialWallPostID") socialWallPostID: Int?,
                                    @Query("SocialWallPostCommentID") socialWallPostCommentID: Int?): Observable<Response>

    /**
     * Edits a comment through the body and returns only a plain Response.
     */
    @POST("/SocialWallPostCommentUpdate")
    fun socialWallPostCommentUpdate(@Body socialWallData: SocialWallPostCommentUpdateDataRequest
    ): Observable<Response>

    /**
     * socialWallPostCreate and socialWallPostCreateTransaction take the same request type and
     * return the same response type; only their paths differ.
     */
    @POST("/SocialWallPostCreate")
    fun socialWallPostCreate(@Body socialWallData: SocialWallPostCreateDataRequest
                                                ): Observable<SocialWallPostCreateResponse>

    /**
     * Takes only the wall and post IDs and returns a plain Response.
     */
    @GET("/SocialWallPostCreateFinished")
    fun socialWallPostCreateFinished(@Query("SocialWallID") soocialWallID: Int?,
                                  @Query("SocialWallPostID") socialWallPostID: Int?,
                                                ): Observable<Response>

    /**
     * Same types as socialWallPostCreate, posted to the Transaction path.
     */
    @POST("/SocialWallPostCreateTransaction")
    fun socialWallPostCreateTransaction(@Body socialWallData: SocialWallPostCreateDataRequest
                                                ): Observable<SocialWallPostCreateResponse>

    /**
     * Deletes a post through a GET keyed by wall and post IDs.
     */
    @GET("/SocialWallPostDelete")
    fun socialWallPostDelete(@Query("SocialWallID") soocialWallID: Int?,
                             @Query("SocialWallPostID") socialWallPostID: Int?
    ): Observable<Response>

    /**
     * Fetches one post by wall and post IDs.
     */
    @GET("/SocialWallPostDetails")
    fun socialWallPostDetails(@Query("SocialWallID") soocialWallID: Int?,
                             @Query("SocialWallPostID") socialWallPostID: Int?
                                                   ): Observable<SocialWallPostDetailsResponse>

    /**
     * Likes a post and returns the resulting count type, like socialWallPostLikeDelete.
     */
    @GET("/SocialWallPostLikeCreate")
    fun socialWallPostLikeCreate(@Query("SocialWallID") soocialWallID: Int?,
                                     @Query("SocialWallPostID") socialWallPostID: Int?
    ): Observable<SocialWallCountResponse>

    /**
     * Unlikes a post by wall and post IDs, returning SocialWallCountResponse like the create call.
     */
    @GET("/SocialWallPostLikeDelete")
    fun socialWallPostLikeDelete(@Query("SocialWallID") soocialWallID: Int?,
                                     @Query("SocialWallPostID") socialWallPostID: Int?
    ): Observable<SocialWallCountResponse>

    /**
     * Lists the likes on one post, unlike socialWallPostCommentLikeList, which works on a comment.
     */
    @GET("/SocialWallPostLikeList")
    fun socialWallPostLikeList(@Query("SocialWallID") soocialWallID: Int?,
                                   @Query("SocialWallPostID") socialWallPostID: Int?
    ): Observable<SocialWallLikeListResponse>

    /**
     * PostingUserKey, AfterTime and BeforeTime are optional, and each null one is omitted. The
     * time strings are passed through as given.
     */
    @GET("/SocialWallPostList")
    fun socialWallPostList(@Query("SocialWallID") soocialWallID: Int?,
                           @Query("PostingUserKey") postingUserKey: String?,
                           @Query("AfterTime") afterTime: String?,
                           @Query("BeforeTime") beforeTime: String?
    ): Observable<SocialWallPostListResponse>

    /**
     * Pin, unpin and report all take the same two IDs through a GET; only the path differs.
     */
    @GET("/SocialWallPostPin")
    fun socialWallPostPin(@Query("SocialWallID") soocialWallID: Int?,
                              @Query("SocialWallPostID") socialWallPostID: Int?): Observable<Response>

    @GET("/SocialWallPostReport")
    fun socialWallPostReport(@Query("SocialWallID") soocialWallID: Int?,
                              @Query("SocialWallPostID") socialWallPostID: Int?): Observable<Response>

    @GET("/SocialWallPostUnPin")
    fun socialWallPostUnPin(@Query("SocialWallID") soocialWallID: Int?,
                          @Query("SocialWallPostID") socialWallPostID: Int?): Observable<Response>

    /**
     * Updates a post through the body, not through the query IDs the other post calls use.
     */
    @POST("/SocialWallPostUpdate")
    fun socialWallPostUpdate(
        @Body request: SocialWallPostUpdateRequest
    ): Observable<Response>

    @Multipart
    @POST("/SocialWallPostUploadImage")
    fun socialWallPostUploadImage(@Query("SocialWallID") soocialWallID: Int?,
                                  @Query("SocialWallPostID") socialWallPostID: Int?,
                                                @Part files: List<MultipartBody.Part>, @Part filesExt: List<MultipartBody.Part>, @Part filesGPS: List<MultipartBody.Part>, @Part filesConfig: List<MultipartBody.Part>): Observable<SocialWallPostUploadImageResponse>

    /**
     * country_key is required, and its values come from countries().
     */
    @GET("/StateList")
        fun states(
                @Query("country_key") countryKey: String
        ): Observable<StatesResponse>

    /**
     * teamDelete and teamSave share TeamRequest and TeamResponse; only the path differs.
     */
    @POST("/TeamDelete")
    fun teamDelete(
        @Body request: TeamRequest
    ): Observable<TeamResponse>

    @POST("/TeamSave")
    fun teamSave(
        @Body request: TeamRequest
    ): Observable<TeamResponse>

    /**
     * Creates a topic from the body and returns a plain Response.
     */
    @POST("/MessageBoardTopicCreate")
    fun topicCreate(@Body request: TopicCreateRequest): Observable<Response>

    /**
     * Deletes a topic by board_key and topic_key through a GET.
     */
    @GET("/MessageBoardTopicDelete")
    fun topicDelete(@Query("board_key") boardKey: String, @Query("topic_key") topicKey: String): Observable<Response>

    /**
     * Returns a single MessageBoardTopic inside ResponseData.
     */
    @GET("/MessageBoardTopicDetails")
    fun topicDetails(@Query("board_key") boardKey: String, @Query("topic_key") topicKey: String): Observable<ResponseData<MessageBoardTopic>>

    /**
     * Unlike boardTopicList, this takes an Int? defaulting to 50. Passing null explicitly drops
     * number_per_page from the URL, and omitting the argument sends 50.
     */
    @GET("/MessageBoardTopicReplies")
    fun topicRepliesList(@Query("board_key") boardKey: String,
                         @Query("topic_key") topicKey: String,
                         @Query("order_by") orderBy: Int,
                         @Query("page") page: Int,
                         @Query("number_per_page") numberPerPage: Int? = 50
    ): Observable<ResponseData<MessageBoardTopicRepliesResponse>>

    /**
     * Posts a reply from the body and returns a plain Response.
     */
    @POST("/MessageBoardTopicReply")
    fun topicReply(@Body request: TopicReplyRequest): Observable<Response>

    /**
     * The report, pin, subscribe, unsubscribe and update topic calls return
     * MessageBoardUpdateTopicResponse. Create, delete and reply return a plain Response.
     */
    @GET("/MessageBoardTopicReport")
    fun topicReport(@Query("board_key") boardKey: String, @Query("topic_key") topicKey: String): Observable<MessageBoardUpdateTopicResponse>

    /**
     * Like boardTopicList, this always sends number_per_page, with 50 when the argument is left
     * out, and always sends the search text.
     */
    @GET("/MessageBoardTopicSearch")
    fun topicSearch(@Query("board_key") boardKey: String,
                    @Query("search") search: String,
                    @Query("order_by") orderBy: Int,
                    @Query("page") page: Int,
                    @Query("number_per_page") numberPerPage: Int = 50
    ): Observable<ResponseData<MessageBoardTopicsResponse>>

    /**
     * pinned is a non-null Boolean and is always sent as "true" or "false", so the same call both
     * pins and unpins.
     */
    @GET("/MessageBoardTopicSetPinned")
    fun topicSetPinned(
        @Query("board_key") boardKey: String,
        @Query("topic_key") topicKey: String,
        @Query("pinned") pinned: Boolean
    ): Observable<MessageBoardUpdateTopicResponse>

    /**
     * Subscribes to one topic through a GET taking board_key and topic_key.
     */
    @GET("/MessageBoardTopicSubscribe")
    fun topicSubscribe(@Query("board_key") boardKey: String,
                       @Query("topic_key") topicKey: String
    ): Observable<MessageBoardUpdateTopicResponse>

    /**
     * Mirrors topicSubscribe with the same two keys and response type.
     */
    @GET("/MessageBoardTopicUnSubscribe")
    fun topicUnSubscribe(@Query("board_key") boardKey: String,
                         @Query("topic_key") topicKey: String
    ): Observable<MessageBoardUpdateTopicResponse>

    /**
     * Topic edits go in the body and return the update-topic response.
     */
    @POST("/MessageBoardTopicUpdate")
    fun topicUpdate(
        @Body request: TopicUpdateRequest
    ): Observable<MessageBoardUpdateTopicResponse>

    /**
     * Uses camel-case scopeKey in the query, unlike the lowercase scopekey of workoutComment and
     * workoutDelete.
     */
    @GET("/WorkoutPlannedCompleted")
    fun workout(@Query("key") workoutKey: String?, @Query("scope") scope: String?, @Query("scopeKey") scopeKey: String?): Observable<WorkoutResponse>

    /**
     * Reuses WorkoutAttachmentListResponse with workoutLibraryWorkoutAttachmentList, so both
     * attachment sources parse alike.
     */
    @GET("/AttachmentListWorkout")
    fun workoutAttachmentList(@Query("key") key: String?, @Query("scope") scope: String?, @Query("scopeKey") scopekey: String?): Observable<WorkoutAttachmentListResponse>

    @GET("/WorkoutBuilderGet?array=true&newobject=true")
        fun workoutBuilder(
                @Query("workout_key") workoutKey: String?,
                @Query("scope") scope: String?,
                @Query("scopeKey") scopeKey: String?): Observable<WorkoutBuilderResponse>

    /**
     * Sends lowercase scopekey, whereas workoutBuilder reads with scopeKey. The workout key and
     * scope go in the query and the built workout goes in the body.
     */
    @POST("/WorkoutBuilderSave")
    fun workoutBuilderSave(@Query("workout_key") workoutKey: String?, @Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Body request: WorkoutBuilderSaveRequest): Observable<Response>

    /**
     * Reads comments with scope, scopekey and key, each omitted when null.
     */
    @GET("/WorkoutComment")
        fun workoutComment(@Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Query("key") key: String?): Observable<WorkoutCommentsResponse>

    /**
     * Saves a comment entirely from the body.
     */
    @POST("/WorkoutCommentSave")
    fun workoutCommentSave(@Body request: CommentSaveRequest): Observable<Response>

    /**
     * Returns SaveWorkoutResponse, the same type as saveWorkout, and user_key is omitted when
     * null.
     */
    @POST("/WorkoutCompletion")
    fun workoutCompletion(
        @Query("user_key") userKey: String?,
        @Body request: QuickWorkoutCompleteRequest
    ): Observable<SaveWorkoutResponse>

    /**
     * encoded = true stops Retrofit from percent-encoding new_date, so the caller must pass an
     * already URL-safe value; a raw '&' would split the parameter. workoutMove uses the same rule.
     */
    @GET("/WorkoutCopy")
    fun workoutCopy(@Query("scope") scope: String, @Query("scopekey") scopeKey: String, @Query(value = "new_date", encoded = true) newDate: String, @Query("workout_key") workoutKey: String): Observable<Response>

    /**
     * Deletes through a GET, and each null key is left out.
     */
    @GET("/WorkoutDelete")
    fun workoutDelete(@Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Query("workout_key") workoutKey: String?): Observable<Response>

    /**
     * Takes the same scope and date-range arguments as the workout lists, with each null one
     * omitted.
     */
    @GET("/WorkoutDots")
    fun workoutDots(@Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Query("startdate") startdate: String?, @Query("enddate") enddate: String?): Observable<WorkoutDotsResponse>

    /**
     * Uses userkey without an underscore, as zoneHistory does, in contrast to user_key elsewhere.
     */
    @GET("/WorkoutHistory")
        fun workoutHistory(@Query("userkey") userKey: String?,
                        @Query("startdate") startDate: String?,
                           @Query("enddate") endDate: String?
    ): Observable<WorkoutHistoryResponse>

    @POST("/WorkoutLibraryBuilderSave")
    fun workoutLibraryBuilderRemove(@Query("wlib_workout_key") workoutKey: String?, @Query("scope") scope: String?, @Query("scopekey") scopeKey: String?): Observable<Response>

    /**
     * The body supplies the built workout, and the query selects the library workout by
     * wlib_workout_key.
     */
    @POST("/WorkoutLibraryBuilderSave")
    fun workoutLibraryBuilderSave(@Query("wlib_workout_key") workoutKey: String?, @Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Body request: WorkoutBuilderSaveRequest): Observable<Response>

    /**
     * Both activity keys are non-null and are always sent.
     */
    @GET("/WorkoutLibraryList")
        fun workoutLibraryList(
                @Query("activity_type_key") activityTypeKey: String,
                @Query("activity_sub_type_key") activitySubTypeKey: String): Observable<WorkoutLibraryResponse>

    /**
     * mine_only is omitted when null, as in getTeams.
     */
    @GET("/WorkoutLibraryListEx")
    fun workoutLibraryListEx(@Query("mine_only") mineOnly: Boolean?) : Observable<WorkoutLibraryListResponse>

    /**
     * workoutLibraryWorkoutAdd and workoutLibraryWorkoutUpdate share SaveLibraryWorkoutRequest and
     * SaveLibraryWorkoutResponse; only the path differs.
     */
    @POST("/WorkoutLibraryWorkoutAdd")
    fun workoutLibraryWorkoutAdd(
        @Body request: SaveLibraryWorkoutRequest
    ): Observable<SaveLibraryWorkoutResponse>

    /**
     * Lists attachments for a library workout by wlib_key and wlib_workout_key, both optional.
     */
    @GET("/AttachmentListWorkoutLibraryWorkout")
    fun workoutLibraryWorkoutAttachmentList(@Query("wlib_key") wLibKey: String?, @Query("wlib_workout_key") wLibWorkoutKey: String?): Observable<WorkoutAttachmentListResponse>

    /**
     * The query name WLib_Workout_key uses this exact casing, which differs from the other library
     * calls.
     */
    @GET("/WorkoutLibraryWorkoutDelete")
    fun workoutLibraryWorkoutDelete(@Query("WLib_Workout_key") workoutKey: String): Observable<Response>

    /**
     * A null wlib_key is omitted from the URL.
     */
    @GET("/WorkoutLibraryWorkoutList")
        fun workoutLibraryWorkoutList(
                @Query("wlib_key") wlibKey: String?): Observable<WorkoutLibraryResponse>

    /**
     * Note the casing wLib_workout_key. The attachment list is sent as the whole request body, so
     * an empty list still sends an empty collection.
     */
    @POST("/WorkoutLibraryWorkoutSetAttachments")
    fun workoutLibraryWorkoutSetAttachments(@Query("wlib_key") wLibKey: String,
                                            @Query("wLib_workout_key") wLibWorkoutKey: String,
                                     @Body attachments: ArrayList<WorkoutAttachmentInput>
                                            ): Observable<Response>

    @POST("/WorkoutLibraryWorkoutUpdate")
    fun workoutLibraryWorkoutUpdate(
        @Body request: SaveLibraryWorkoutRequest
    ): Observable<SaveLibraryWorkoutResponse>

    /**
     * Returns WorkoutSplitResponse, the same type as workoutSplit, and each of the four keys is
     * optional.
     */
    @GET("/WorkoutMerge")
    fun workoutMerge(@Query("scopekey") scopeKey: String?, @Query("merge_source_key") mergeSourceKey: String?,
        @Query("merge_target_key") mergeTargetKey: String?, @Query("merge_target_wcal_key") mergeTargetWcalKey: String?): Observable<WorkoutSplitResponse>

    /**
     * new_date is sent unencoded, as in workoutCopy, and all four arguments are required.
     */
    @GET("/WorkoutMove")
    fun workoutMove(@Query("scope") scope: String, @Query("scopekey") scopeKey: String, @Query(value = "new_date", encoded = true) newDate: String, @Query("workout_key") workoutKey: String) : Observable<Response>

    /**
     * Creates a calendar workout from a library entry through a GET, using scope_key with an
     * underscore as saveWorkout does.
     */
    @GET("/WorkoutSaveFromLibrary")
    fun workoutSaveFromLibrary(
            @Query("scope") scope: String?,
            @Query("scope_key") scopeKey: String?,
            @Query("wlib_key") wLibKey: String?,
            @Query("wlib_workout_key") wLibWorkoutKey: String?,
            @Query("workout_date") workoutDate: String?): Observable<SaveWorkoutResponse>

    /**
     * Uses capitalised Scope and ScopeKey here. The attachment list is the request body.
     */
    @POST("/WorkoutSetAttachments")
    fun workoutSetAttachments(@Query("key") key: String?, @Query("Scope") scope: String?, @Query("ScopeKey") scopeKey: String?,
                              @Body attachments: ArrayList<WorkoutAttachmentInput>): Observable<Response>

    /**
     * Both keys are required non-null Strings.
     */
    @GET("/WorkoutSplit")
    fun workoutSplit(@Query("scopekey") scopeKey: String, @Query("workout_key") workoutKey: String): Observable<WorkoutSplitResponse>

    /**
     * includejson is Boolean? and disappears from the URL when null.
     */
    @GET("/WorkoutStatistics")
    fun workoutStatistics(@Query("scope") scope: String?, @Query("scopekey") scopeKey: String?, @Query("key") key: String?,
                          @Query("includejson") includejson: Boolean?): Observable<WorkoutStatisticsResponse>

    /**
     * A POST with only query parameters and an empty body. workout_keys is a single String, so the
     * caller joins the keys. Retrofit percent-encodes that String because encoded is not set.
     */
    @POST("/WorkoutUpdateDayOrder")
    fun workoutUpdateDayOrder(@Query("scope") scope: String, @Query("scopekey") scopeKey: String,
                              @Query("the_date") date: String, @Query("workout_keys") keys: String): Observable<Response>

    /**
     * All four filters are optional, and userkey and zonekey have no underscore.
     */
    @GET("/ZoneHistory")
    fun zoneHistory(@Query("userkey") userKey: String?, @Query("zonekey") zoneKey: String?, @Query("startdate") startDate: String?, @Query("enddate") endDate: String?): Observable<ZoneHistoryResponse>

    /**
     * Each of the four filters is omitted when null, so zoneList(null, null, null, null) requests
     * plain /ZoneList.
     */
    @GET("/ZoneList")
    fun zoneList(@Query("user_key") userKey: String?, @Query("activity_type_key") activityTypeKey: String?, @Query("zone_type") zoneType: String?, @Query("zone_key") zoneKey: String?): Observable<ZoneListResponse>
}
