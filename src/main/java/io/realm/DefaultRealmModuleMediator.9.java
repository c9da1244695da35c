package io.realm;

import com.bradetia.FinalSurge.models.ActiveLanguage;
import com.bradetia.FinalSurge.models.Activity;
import com.bradetia.FinalSurge.models.ActivitySubType;
import com.bradetia.FinalSurge.models.ActivityType;
import com.bradetia.FinalSurge.models.AthleteConstants;
import com.bradetia.FinalSurge.models.AthleteSportSettings;
import com.bradetia.FinalSurge.models.AthleteSportZone;
import com.bradetia.FinalSurge.models.AthleteSportZoneSetting;
import com.bradetia.FinalSurge.models.AthleteTargetPreferences;
import com.bradetia.FinalSurge.models.Athletes;
import com.bradetia.FinalSurge.models.CalendarList;
import com.bradetia.FinalSurge.models.Coach;
import com.bradetia.FinalSurge.models.ComponentUpdate;
import com.bradetia.FinalSurge.models.ComponentUpdating;
import com.bradetia.FinalSurge.models.ConnectedService;
import com.bradetia.FinalSurge.models.CoolDown;
import com.bradetia.FinalSurge.models.Country;
import com.bradetia.FinalSurge.models.DailyVital;
import com.bradetia.FinalSurge.models.DevicePoint;
import com.bradetia.FinalSurge.models.EmailChange;
import com.bradetia.FinalSurge.models.Equipment;
import com.bradetia.FinalSurge.models.EquipmentBrand;
import com.bradetia.FinalSurge.models.ExtraData;
import com.bradetia.FinalSurge.models.HealthAppConnection;
import com.bradetia.FinalSurge.models.KeyName;
import com.bradetia.FinalSurge.models.Language;
import com.bradetia.FinalSurge.models.Lap;
import com.bradetia.FinalSurge.models.MailboxMessage;
import com.bradetia.FinalSurge.models.MailboxMessageDetails;
import com.bradetia.FinalSurge.models.MailboxRecipientClub;
import com.bradetia.FinalSurge.models.MailboxRecipientList;
import com.bradetia.FinalSurge.models.MailboxRecipientUser;
import com.bradetia.FinalSurge.models.MailboxTeam;
import com.bradetia.FinalSurge.models.MailboxTeamGroup;
import com.bradetia.FinalSurge.models.Maintenance;
import com.bradetia.FinalSurge.models.MaintenanceEvent;
import com.bradetia.FinalSurge.models.MaintenanceEventReason;
import com.bradetia.FinalSurge.models.MobileCarrier;
import com.bradetia.FinalSurge.models.NotificationBase;
import com.bradetia.FinalSurge.models.NotificationSource;
import com.bradetia.FinalSurge.models.PainPoint;
import com.bradetia.FinalSurge.models.PainPointCoordinates;
import com.bradetia.FinalSurge.models.PainPointRecord;
import com.bradetia.FinalSurge.models.PainRecordUser;
import com.bradetia.FinalSurge.models.Profile;
import com.bradetia.FinalSurge.models.RealmString;
import com.bradetia.FinalSurge.models.RestActivity;
import com.bradetia.FinalSurge.models.Route;
import com.bradetia.FinalSurge.models.SavedLocation;
import com.bradetia.FinalSurge.models.SocialWall;
import com.bradetia.FinalSurge.models.SocialWallManage;
import com.bradetia.FinalSurge.models.SocialWallPost;
import com.bradetia.FinalSurge.models.SocialWallPostAttachment;
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentConfig;
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint;
import com.bradetia.FinalSurge.models.SocialWallPostAttachmentInput;
import com.bradetia.FinalSurge.models.SocialWallPostComment;
import com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout;
import com.bradetia.FinalSurge.models.SocialWallPostUpdateConfig;
import com.bradetia.FinalSurge.models.SocialWallPostUser;
import com.bradetia.FinalSurge.models.State;
import com.bradetia.FinalSurge.models.Teams;
import com.bradetia.FinalSurge.models.TimeZone;
import com.bradetia.FinalSurge.models.TimeZoneList;
import com.bradetia.FinalSurge.models.Translation;
import com.bradetia.FinalSurge.models.User;
import com.bradetia.FinalSurge.models.VideoInfoVimeo;
import com.bradetia.FinalSurge.models.WarmUp;
import com.bradetia.FinalSurge.models.Workout;
import com.bradetia.FinalSurge.models.WorkoutAttachment;
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput;
import com.bradetia.FinalSurge.models.WorkoutAttachmentTag;
import com.bradetia.FinalSurge.models.WorkoutAttachmentType;
import com.bradetia.FinalSurge.models.WorkoutBuilder;
import com.bradetia.FinalSurge.models.WorkoutBuilderObject;
import com.bradetia.FinalSurge.models.WorkoutBuilderStep;
import com.bradetia.FinalSurge.models.WorkoutBuilderTarget;
import com.bradetia.FinalSurge.models.WorkoutChartGraphData;
import com.bradetia.FinalSurge.models.WorkoutComment;
import com.bradetia.FinalSurge.models.WorkoutDot;
import com.bradetia.FinalSurge.models.WorkoutDotsContainer;
import com.bradetia.FinalSurge.models.WorkoutHistory;
import com.bradetia.FinalSurge.models.WorkoutHistoryActivityType;
import com.bradetia.FinalSurge.models.WorkoutLibrary;
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout;
import com.bradetia.FinalSurge.models.WorkoutStatistics;
import com.bradetia.FinalSurge.models.WorkoutUpdate;
import com.bradetia.FinalSurge.models.YoutubeVideoInfo;
import com.bradetia.FinalSurge.models.YoutubeVideoInfoSnippet;
import com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnail;
import com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnails;
import com.bradetia.FinalSurge.models.Zone;
import com.bradetia.FinalSurge.models.ZoneHistory;
import com.bradetia.FinalSurge.models.ZoneHistoryItem;
import com.bradetia.FinalSurge.models.ZoneItem;
import com.bradetia.FinalSurge.models.ZoneList;
import com.bradetia.FinalSurge.requestModels.PasswordChange;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

// Maps model classes to their Realm proxies.
// insertOrUpdate dispatches each model to its matching proxy.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes one object through the proxy generated for its model class. If a row with the
     * object's primary key already exists, that row is updated; otherwise a new row is inserted.
     * The cache is handed unchanged to the chosen proxy, so one map is shared by all proxy calls
     * in a single write. Callers that write several objects in one operation should pass the same
     * map each time rather than a new one.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A managed object arrives as an instance of the generated proxy, which extends the model
        // directly, so stepping up one superclass gives the model class. Without this, every
        // managed object would miss every branch below and end in the missing-proxy exception. A
        // null object throws NullPointerException here, before any proxy is called.
        Class clazz = (object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass();

        // Each branch uses equals, not instanceof, so at most one branch can match and the order
        // of branches never changes the result. The list runs alphabetically by class name,
        // ignoring case, within the models package. That is why Athletes comes before
        // AthleteSportSettings. Every new model class needs its own branch here with the matching
        // proxy, or its objects reach the exception at the end. The chain is tested top to bottom,
        // so a class near the end is compared against every earlier class first.
        if (clazz.equals(ActiveLanguage.class)) {
            // The cast to the branch's class always succeeds, because either the object's own
            // class or its proxy's direct superclass equals that class.
            com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.insertOrUpdate(realm, (ActiveLanguage) object, cache);
        } else if (clazz.equals(Activity.class)) {
            // Activity, ActivitySubType and ActivityType are compared by exact class, so the
            // shorter name placed first never catches the longer ones.
            com_bradetia_FinalSurge_models_ActivityRealmProxy.insertOrUpdate(realm, (Activity) object, cache);
        } else if (clazz.equals(ActivitySubType.class)) {
            com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.insertOrUpdate(realm, (ActivitySubType) object, cache);
        } else if (clazz.equals(ActivityType.class)) {
            com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.insertOrUpdate(realm, (ActivityType) object, cache);
        } else if (clazz.equals(AthleteConstants.class)) {
            com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.insertOrUpdate(realm, (AthleteConstants) object, cache);
        } else if (clazz.equals(Athletes.class)) {
            // Athletes, with the trailing s, is its own model and is not the same class as the
            // Athlete-prefixed settings and zone classes that follow.
            com_bradetia_FinalSurge_models_AthletesRealmProxy.insertOrUpdate(realm, (Athletes) object, cache);
        } else if (clazz.equals(AthleteSportSettings.class)) {
            com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.insertOrUpdate(realm, (AthleteSportSettings) object, cache);
        } else if (clazz.equals(AthleteSportZone.class)) {
            com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.insertOrUpdate(realm, (AthleteSportZone) object, cache);
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.insertOrUpdate(realm, (AthleteSportZoneSetting) object, cache);
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.insertOrUpdate(realm, (AthleteTargetPreferences) object, cache);
        } else if (clazz.equals(CalendarList.class)) {
            com_bradetia_FinalSurge_models_CalendarListRealmProxy.insertOrUpdate(realm, (CalendarList) object, cache);
        } else if (clazz.equals(Coach.class)) {
            com_bradetia_FinalSurge_models_CoachRealmProxy.insertOrUpdate(realm, (Coach) object, cache);
        } else if (clazz.equals(ComponentUpdate.class)) {
            com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.insertOrUpdate(realm, (ComponentUpdate) object, cache);
        } else if (clazz.equals(ComponentUpdating.class)) {
            com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.insertOrUpdate(realm, (ComponentUpdating) object, cache);
        } else if (clazz.equals(ConnectedService.class)) {
            com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.insertOrUpdate(realm, (ConnectedService) object, cache);
        } else if (clazz.equals(CoolDown.class)) {
            com_bradetia_FinalSurge_models_CoolDownRealmProxy.insertOrUpdate(realm, (CoolDown) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_bradetia_FinalSurge_models_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
        } else if (clazz.equals(DailyVital.class)) {
            com_bradetia_FinalSurge_models_DailyVitalRealmProxy.insertOrUpdate(realm, (DailyVital) object, cache);
        } else if (clazz.equals(DevicePoint.class)) {
            com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, (DevicePoint) object, cache);
        } else if (clazz.equals(EmailChange.class)) {
            com_bradetia_FinalSurge_models_EmailChangeRealmProxy.insertOrUpdate(realm, (EmailChange) object, cache);
        } else if (clazz.equals(Equipment.class)) {
            com_bradetia_FinalSurge_models_EquipmentRealmProxy.insertOrUpdate(realm, (Equipment) object, cache);
        } else if (clazz.equals(EquipmentBrand.class)) {
            com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insertOrUpdate(realm, (EquipmentBrand) object, cache);
        } else if (clazz.equals(ExtraData.class)) {
            com_bradetia_FinalSurge_models_ExtraDataRealmProxy.insertOrUpdate(realm, (ExtraData) object, cache);
        } else if (clazz.equals(HealthAppConnection.class)) {
            com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.insertOrUpdate(realm, (HealthAppConnection) object, cache);
        } else if (clazz.equals(KeyName.class)) {
            // KeyName is dispatched like any other model; its proxy receives the same realm and
            // cache as every branch.
            com_bradetia_FinalSurge_models_KeyNameRealmProxy.insertOrUpdate(realm, (KeyName) object, cache);
        } else if (clazz.equals(Language.class)) {
            com_bradetia_FinalSurge_models_LanguageRealmProxy.insertOrUpdate(realm, (Language) object, cache);
        } else if (clazz.equals(Lap.class)) {
            com_bradetia_FinalSurge_models_LapRealmProxy.insertOrUpdate(realm, (Lap) object, cache);
        } else if (clazz.equals(MailboxMessage.class)) {
            com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.insertOrUpdate(realm, (MailboxMessage) object, cache);
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.insertOrUpdate(realm, (MailboxMessageDetails) object, cache);
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, (MailboxRecipientClub) object, cache);
        } else if (clazz.equals(MailboxRecipientList.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.insertOrUpdate(realm, (MailboxRecipientList) object, cache);
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, (MailboxRecipientUser) object, cache);
        } else if (clazz.equals(MailboxTeam.class)) {
            com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, (MailboxTeam) object, cache);
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, (MailboxTeamGroup) object, cache);
        } else if (clazz.equals(Maintenance.class)) {
            com_bradetia_FinalSurge_models_MaintenanceRealmProxy.insertOrUpdate(realm, (Maintenance) object, cache);
        } else if (clazz.equals(MaintenanceEvent.class)) {
            com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.insertOrUpdate(realm, (MaintenanceEvent) object, cache);
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.insertOrUpdate(realm, (MaintenanceEventReason) object, cache);
        } else if (clazz.equals(MobileCarrier.class)) {
            com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.insertOrUpdate(realm, (MobileCarrier) object, cache);
        } else if (clazz.equals(NotificationBase.class)) {
            // Only the exact class NotificationBase matches here. An object of a class that
            // extends it and has no branch of its own falls through to the exception at the end.
            com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.insertOrUpdate(realm, (NotificationBase) object, cache);
        } else if (clazz.equals(NotificationSource.class)) {
            com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.insertOrUpdate(realm, (NotificationSource) object, cache);
        } else if (clazz.equals(PainPoint.class)) {
            com_bradetia_FinalSurge_models_PainPointRealmProxy.insertOrUpdate(realm, (PainPoint) object, cache);
        } else if (clazz.equals(PainPointCoordinates.class)) {
            com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.insertOrUpdate(realm, (PainPointCoordinates) object, cache);
        } else if (clazz.equals(PainPointRecord.class)) {
            com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.insertOrUpdate(realm, (PainPointRecord) object, cache);
        } else if (clazz.equals(PainRecordUser.class)) {
            com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.insertOrUpdate(realm, (PainRecordUser) object, cache);
        } else if (clazz.equals(Profile.class)) {
            com_bradetia_FinalSurge_models_ProfileRealmProxy.insertOrUpdate(realm, (Profile) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            // RealmString goes through its own proxy like any other model class, with the same
            // realm and cache.
            com_bradetia_FinalSurge_models_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
        } else if (clazz.equals(RestActivity.class)) {
            com_bradetia_FinalSurge_models_RestActivityRealmProxy.insertOrUpdate(realm, (RestActivity) object, cache);
        } else if (clazz.equals(Route.class)) {
            com_bradetia_FinalSurge_models_RouteRealmProxy.insertOrUpdate(realm, (Route) object, cache);
        } else if (clazz.equals(SavedLocation.class)) {
            com_bradetia_FinalSurge_models_SavedLocationRealmProxy.insertOrUpdate(realm, (SavedLocation) object, cache);
        } else if (clazz.equals(SocialWall.class)) {
            com_bradetia_FinalSurge_models_SocialWallRealmProxy.insertOrUpdate(realm, (SocialWall) object, cache);
        } else if (clazz.equals(SocialWallManage.class)) {
            com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.insertOrUpdate(realm, (SocialWallManage) object, cache);
        } else if (clazz.equals(SocialWallPost.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.insertOrUpdate(realm, (SocialWallPost) object, cache);
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.insertOrUpdate(realm, (SocialWallPostAttachment) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.insertOrUpdate(realm, (SocialWallPostAttachmentConfig) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.insertOrUpdate(realm, (SocialWallPostAttachmentFocusPoint) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.insertOrUpdate(realm, (SocialWallPostAttachmentInput) object, cache);
        } else if (clazz.equals(SocialWallPostComment.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.insertOrUpdate(realm, (SocialWallPostComment) object, cache);
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.insertOrUpdate(realm, (SocialWallPostSharedWorkout) object, cache);
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.insertOrUpdate(realm, (SocialWallPostUpdateConfig) object, cache);
        } else if (clazz.equals(SocialWallPostUser.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insertOrUpdate(realm, (SocialWallPostUser) object, cache);
        } else if (clazz.equals(State.class)) {
            com_bradetia_FinalSurge_models_StateRealmProxy.insertOrUpdate(realm, (State) object, cache);
        } else if (clazz.equals(Teams.class)) {
            com_bradetia_FinalSurge_models_TeamsRealmProxy.insertOrUpdate(realm, (Teams) object, cache);
        } else if (clazz.equals(TimeZone.class)) {
            com_bradetia_FinalSurge_models_TimeZoneRealmProxy.insertOrUpdate(realm, (TimeZone) object, cache);
        } else if (clazz.equals(TimeZoneList.class)) {
            com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.insertOrUpdate(realm, (TimeZoneList) object, cache);
        } else if (clazz.equals(Translation.class)) {
            com_bradetia_FinalSurge_models_TranslationRealmProxy.insertOrUpdate(realm, (Translation) object, cache);
        } else if (clazz.equals(User.class)) {
            com_bradetia_FinalSurge_models_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.insertOrUpdate(realm, (VideoInfoVimeo) object, cache);
        } else if (clazz.equals(WarmUp.class)) {
            com_bradetia_FinalSurge_models_WarmUpRealmProxy.insertOrUpdate(realm, (WarmUp) object, cache);
        } else if (clazz.equals(Workout.class)) {
            // Workout and the Workout-prefixed classes below each need their own branch. A nested
            // model reached from a Workout is written by the proxies, not dispatched again from
            // this chain.
            com_bradetia_FinalSurge_models_WorkoutRealmProxy.insertOrUpdate(realm, (Workout) object, cache);
        } else if (clazz.equals(WorkoutAttachment.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.insertOrUpdate(realm, (WorkoutAttachment) object, cache);
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.insertOrUpdate(realm, (WorkoutAttachmentInput) object, cache);
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.insertOrUpdate(realm, (WorkoutAttachmentTag) object, cache);
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.insertOrUpdate(realm, (WorkoutAttachmentType) object, cache);
        } else if (clazz.equals(WorkoutBuilder.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insertOrUpdate(realm, (WorkoutBuilder) object, cache);
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, (WorkoutBuilderObject) object, cache);
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.insertOrUpdate(realm, (WorkoutBuilderStep) object, cache);
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.insertOrUpdate(realm, (WorkoutBuilderTarget) object, cache);
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.insertOrUpdate(realm, (WorkoutChartGraphData) object, cache);
        } else if (clazz.equals(WorkoutComment.class)) {
            com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.insertOrUpdate(realm, (WorkoutComment) object, cache);
        } else if (clazz.equals(WorkoutDot.class)) {
            com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.insertOrUpdate(realm, (WorkoutDot) object, cache);
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.insertOrUpdate(realm, (WorkoutDotsContainer) object, cache);
        } else if (clazz.equals(WorkoutHistory.class)) {
            com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.insertOrUpdate(realm, (WorkoutHistory) object, cache);
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.insertOrUpdate(realm, (WorkoutHistoryActivityType) object, cache);
        } else if (clazz.equals(WorkoutLibrary.class)) {
            com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.insertOrUpdate(realm, (WorkoutLibrary) object, cache);
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.insertOrUpdate(realm, (WorkoutLibraryWorkout) object, cache);
        } else if (clazz.equals(WorkoutStatistics.class)) {
            com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.insertOrUpdate(realm, (WorkoutStatistics) object, cache);
        } else if (clazz.equals(WorkoutUpdate.class)) {
            com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.insertOrUpdate(realm, (WorkoutUpdate) object, cache);
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            // The YoutubeVideoInfo family follows the same rule: four distinct classes, four
            // proxies, and no branch covers another.
            com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfo) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoSnippet) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoThumbnail) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoThumbnails) object, cache);
        } else if (clazz.equals(Zone.class)) {
            // Zone, ZoneHistory, ZoneHistoryItem, ZoneItem and ZoneList are separate models, each
            // with its own proxy, and exact matching keeps them apart.
            com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, (Zone) object, cache);
        } else if (clazz.equals(ZoneHistory.class)) {
            com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.insertOrUpdate(realm, (ZoneHistory) object, cache);
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.insertOrUpdate(realm, (ZoneHistoryItem) object, cache);
        } else if (clazz.equals(ZoneItem.class)) {
            com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, (ZoneItem) object, cache);
        } else if (clazz.equals(ZoneList.class)) {
            com_bradetia_FinalSurge_models_ZoneListRealmProxy.insertOrUpdate(realm, (ZoneList) object, cache);
        } else if (clazz.equals(PasswordChange.class)) {
            // PasswordChange is the only class here from the requestModels package, which is why
            // its branch sits after the alphabetical run. Proxy names follow the class's full name
            // with dots replaced by underscores and "RealmProxy" appended. For example,
            // com.bradetia.FinalSurge.requestModels.PasswordChange gives
            // com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy. A model moved to
            // another package needs its proxy name here changed to match.
            com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, (PasswordChange) object, cache);
        } else {
            // This is reached for any class with no branch: a model left out of this chain, a
            // subclass of a listed model, or a non-model RealmModel. The helper only builds the
            // exception, and this line throws it, so nothing is written for that object.
            throw getMissingProxyClassException(clazz);
        }
    }
}
