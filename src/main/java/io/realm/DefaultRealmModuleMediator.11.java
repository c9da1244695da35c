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
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator that maps each Realm model class to its generated proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates or updates a model instance from a JSON object by dispatching on the requested class.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // This check runs before any branch, so an argument it rejects fails here. It never falls
        // through the whole chain to the missing-proxy exception at the end.
        checkClass(clazz);
        // Matching uses exact class equality, not assignability. A subclass of a model never
        // matches a branch and ends in the missing-proxy exception below.
        if (clazz.equals(ActiveLanguage.class)) {
            // Each model class must appear in exactly one branch. A second branch for the same
            // class would never run. A model left out of this chain cannot be created from JSON
            // through this mediator, even if its proxy class exists.
            return clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Activity.class)) {
            // Proxy names follow a fixed pattern. The dots of the model's full class name become
            // underscores and RealmProxy is appended. So models.Activity maps to a proxy ending in
            // models_ActivityRealmProxy.
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActivitySubType.class)) {
            // The update flag goes to the proxy unchanged. How an existing row is handled is
            // decided there, not in this method.
            return clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActivityType.class)) {
            // Any JSONException thrown by the proxy is not caught here. It reaches the caller
            // through the throws clause of this method.
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteConstants.class)) {
            // Class.cast checks the proxy's result at run time against the same class this branch
            // matched. A null result passes through the cast as null.
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Athletes.class)) {
            // Branches are listed in case-insensitive alphabetical order, which is why Athletes
            // sits before AthleteSportSettings. Keep that order when inserting a model so a branch
            // is easy to find or spot as missing.
            return clazz.cast(com_bradetia_FinalSurge_models_AthletesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteSportSettings.class)) {
            // Branch order never changes which proxy is called, since at most one equality test
            // can succeed. It only sets how many comparisons a class further down costs.
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteSportZone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CalendarList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CalendarListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Coach.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CoachRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ComponentUpdate.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ComponentUpdating.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ConnectedService.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CoolDown.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CoolDownRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DailyVital.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_DailyVitalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DevicePoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_DevicePointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EmailChange.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EmailChangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EquipmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EquipmentBrand.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExtraData.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ExtraDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HealthAppConnection.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KeyName.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_KeyNameRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Language.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_LanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Lap.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_LapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxMessage.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxRecipientList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxTeam.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Maintenance.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MaintenanceEvent.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileCarrier.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotificationBase.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NotificationSource.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PainPoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PainPointCoordinates.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PainPointRecord.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PainRecordUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Profile.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RestActivity.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_RestActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Route.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_RouteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SavedLocation.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SavedLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWall.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallManage.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPost.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostComment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SocialWallPostUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(State.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_StateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Teams.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TeamsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TimeZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimeZoneList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TranslationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            // The chain has 97 branches. A class near the end, such as User, is compared against
            // most of the models above it before it is reached.
            return clazz.cast(com_bradetia_FinalSurge_models_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WarmUp.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WarmUpRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutAttachment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutBuilder.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutComment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutDot.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutHistory.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutLibrary.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutStatistics.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkoutUpdate.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ZoneHistory.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ZoneItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ZoneList.class)) {
            // This is the last model from the models package. Anything added to that package
            // belongs above this point in alphabetical order, not after PasswordChange.
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PasswordChange.class)) {
            // PasswordChange comes from the requestModels package, so its proxy name carries
            // requestModels_ instead of models_. It is listed after every models entry and is
            // reached only after 96 failed equality tests.
            return clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Any class without a branch above ends here, including subclasses of listed models.
            // The method throws instead of returning null, so a caller never gets a null result
            // just because the class is unknown.
            throw getMissingProxyClassException(clazz);
        }
    }

}
