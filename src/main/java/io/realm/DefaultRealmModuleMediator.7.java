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

/**
 * Maps each model class of this module to its generated proxy. Every class handled here needs its
 * own branch in insert, and a model class with no branch is rejected at run time, not at compile
 * time.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes one object into the realm by handing it to the proxy for its exact class. The object
     * must not be null: instanceof is false for null, so the call falls through to
     * object.getClass() and throws NullPointerException before any branch runs. The cache map goes
     * to the chosen proxy as is, and this method neither reads nor writes it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Managed objects are proxy subclasses, so the model class is their superclass.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Matching uses equals on the class, not instanceof. A subclass of a model that is not a
        // generated proxy therefore matches no branch and reaches the final throw. Each class can
        // match only one branch, so branch order only changes how many comparisons run. The scan
        // is linear: PasswordChange, the 97th branch, takes 97 equals checks.
        if (clazz.equals(ActiveLanguage.class)) {
            // The cast cannot fail here. clazz equals ActiveLanguage either because object is an
            // ActiveLanguage or because it is a proxy whose superclass is ActiveLanguage, and both
            // are assignable. The same holds for every branch below.
            com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.insert(realm, (ActiveLanguage) object, cache);
        } else if (clazz.equals(Activity.class)) {
            com_bradetia_FinalSurge_models_ActivityRealmProxy.insert(realm, (Activity) object, cache);
        } else if (clazz.equals(ActivitySubType.class)) {
            com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.insert(realm, (ActivitySubType) object, cache);
        } else if (clazz.equals(ActivityType.class)) {
            com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.insert(realm, (ActivityType) object, cache);
        } else if (clazz.equals(AthleteConstants.class)) {
            com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.insert(realm, (AthleteConstants) object, cache);
        } else if (clazz.equals(Athletes.class)) {
            // Athletes sits ahead of AthleteSportSettings and the other Athlete classes. Because
            // equals is exact, that placement has no effect on which proxy is chosen.
            com_bradetia_FinalSurge_models_AthletesRealmProxy.insert(realm, (Athletes) object, cache);
        } else if (clazz.equals(AthleteSportSettings.class)) {
            com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.insert(realm, (AthleteSportSettings) object, cache);
        } else if (clazz.equals(AthleteSportZone.class)) {
            com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.insert(realm, (AthleteSportZone) object, cache);
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.insert(realm, (AthleteSportZoneSetting) object, cache);
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.insert(realm, (AthleteTargetPreferences) object, cache);
        } else if (clazz.equals(CalendarList.class)) {
            com_bradetia_FinalSurge_models_CalendarListRealmProxy.insert(realm, (CalendarList) object, cache);
        } else if (clazz.equals(Coach.class)) {
            com_bradetia_FinalSurge_models_CoachRealmProxy.insert(realm, (Coach) object, cache);
        } else if (clazz.equals(ComponentUpdate.class)) {
            com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.insert(realm, (ComponentUpdate) object, cache);
        } else if (clazz.equals(ComponentUpdating.class)) {
            com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.insert(realm, (ComponentUpdating) object, cache);
        } else if (clazz.equals(ConnectedService.class)) {
            com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.insert(realm, (ConnectedService) object, cache);
        } else if (clazz.equals(CoolDown.class)) {
            com_bradetia_FinalSurge_models_CoolDownRealmProxy.insert(realm, (CoolDown) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_bradetia_FinalSurge_models_CountryRealmProxy.insert(realm, (Country) object, cache);
        } else if (clazz.equals(DailyVital.class)) {
            com_bradetia_FinalSurge_models_DailyVitalRealmProxy.insert(realm, (DailyVital) object, cache);
        } else if (clazz.equals(DevicePoint.class)) {
            com_bradetia_FinalSurge_models_DevicePointRealmProxy.insert(realm, (DevicePoint) object, cache);
        } else if (clazz.equals(EmailChange.class)) {
            com_bradetia_FinalSurge_models_EmailChangeRealmProxy.insert(realm, (EmailChange) object, cache);
        } else if (clazz.equals(Equipment.class)) {
            com_bradetia_FinalSurge_models_EquipmentRealmProxy.insert(realm, (Equipment) object, cache);
        } else if (clazz.equals(EquipmentBrand.class)) {
            com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insert(realm, (EquipmentBrand) object, cache);
        } else if (clazz.equals(ExtraData.class)) {
            com_bradetia_FinalSurge_models_ExtraDataRealmProxy.insert(realm, (ExtraData) object, cache);
        } else if (clazz.equals(HealthAppConnection.class)) {
            com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.insert(realm, (HealthAppConnection) object, cache);
        } else if (clazz.equals(KeyName.class)) {
            com_bradetia_FinalSurge_models_KeyNameRealmProxy.insert(realm, (KeyName) object, cache);
        } else if (clazz.equals(Language.class)) {
            com_bradetia_FinalSurge_models_LanguageRealmProxy.insert(realm, (Language) object, cache);
        } else if (clazz.equals(Lap.class)) {
            com_bradetia_FinalSurge_models_LapRealmProxy.insert(realm, (Lap) object, cache);
        } else if (clazz.equals(MailboxMessage.class)) {
            com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.insert(realm, (MailboxMessage) object, cache);
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.insert(realm, (MailboxMessageDetails) object, cache);
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, (MailboxRecipientClub) object, cache);
        } else if (clazz.equals(MailboxRecipientList.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.insert(realm, (MailboxRecipientList) object, cache);
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, (MailboxRecipientUser) object, cache);
        } else if (clazz.equals(MailboxTeam.class)) {
            com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insert(realm, (MailboxTeam) object, cache);
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insert(realm, (MailboxTeamGroup) object, cache);
        } else if (clazz.equals(Maintenance.class)) {
            com_bradetia_FinalSurge_models_MaintenanceRealmProxy.insert(realm, (Maintenance) object, cache);
        } else if (clazz.equals(MaintenanceEvent.class)) {
            com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.insert(realm, (MaintenanceEvent) object, cache);
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.insert(realm, (MaintenanceEventReason) object, cache);
        } else if (clazz.equals(MobileCarrier.class)) {
            com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.insert(realm, (MobileCarrier) object, cache);
        } else if (clazz.equals(NotificationBase.class)) {
            com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.insert(realm, (NotificationBase) object, cache);
        } else if (clazz.equals(NotificationSource.class)) {
            com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.insert(realm, (NotificationSource) object, cache);
        } else if (clazz.equals(PainPoint.class)) {
            com_bradetia_FinalSurge_models_PainPointRealmProxy.insert(realm, (PainPoint) object, cache);
        } else if (clazz.equals(PainPointCoordinates.class)) {
            com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.insert(realm, (PainPointCoordinates) object, cache);
        } else if (clazz.equals(PainPointRecord.class)) {
            com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.insert(realm, (PainPointRecord) object, cache);
        } else if (clazz.equals(PainRecordUser.class)) {
            com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.insert(realm, (PainRecordUser) object, cache);
        } else if (clazz.equals(Profile.class)) {
            com_bradetia_FinalSurge_models_ProfileRealmProxy.insert(realm, (Profile) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_bradetia_FinalSurge_models_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(RestActivity.class)) {
            com_bradetia_FinalSurge_models_RestActivityRealmProxy.insert(realm, (RestActivity) object, cache);
        } else if (clazz.equals(Route.class)) {
            com_bradetia_FinalSurge_models_RouteRealmProxy.insert(realm, (Route) object, cache);
        } else if (clazz.equals(SavedLocation.class)) {
            com_bradetia_FinalSurge_models_SavedLocationRealmProxy.insert(realm, (SavedLocation) object, cache);
        } else if (clazz.equals(SocialWall.class)) {
            com_bradetia_FinalSurge_models_SocialWallRealmProxy.insert(realm, (SocialWall) object, cache);
        } else if (clazz.equals(SocialWallManage.class)) {
            com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.insert(realm, (SocialWallManage) object, cache);
        } else if (clazz.equals(SocialWallPost.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.insert(realm, (SocialWallPost) object, cache);
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.insert(realm, (SocialWallPostAttachment) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.insert(realm, (SocialWallPostAttachmentConfig) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.insert(realm, (SocialWallPostAttachmentFocusPoint) object, cache);
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.insert(realm, (SocialWallPostAttachmentInput) object, cache);
        } else if (clazz.equals(SocialWallPostComment.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.insert(realm, (SocialWallPostComment) object, cache);
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.insert(realm, (SocialWallPostSharedWorkout) object, cache);
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.insert(realm, (SocialWallPostUpdateConfig) object, cache);
        } else if (clazz.equals(SocialWallPostUser.class)) {
            com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insert(realm, (SocialWallPostUser) object, cache);
        } else if (clazz.equals(State.class)) {
            com_bradetia_FinalSurge_models_StateRealmProxy.insert(realm, (State) object, cache);
        } else if (clazz.equals(Teams.class)) {
            com_bradetia_FinalSurge_models_TeamsRealmProxy.insert(realm, (Teams) object, cache);
        } else if (clazz.equals(TimeZone.class)) {
            com_bradetia_FinalSurge_models_TimeZoneRealmProxy.insert(realm, (TimeZone) object, cache);
        } else if (clazz.equals(TimeZoneList.class)) {
            com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.insert(realm, (TimeZoneList) object, cache);
        } else if (clazz.equals(Translation.class)) {
            com_bradetia_FinalSurge_models_TranslationRealmProxy.insert(realm, (Translation) object, cache);
        } else if (clazz.equals(User.class)) {
            com_bradetia_FinalSurge_models_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.insert(realm, (VideoInfoVimeo) object, cache);
        } else if (clazz.equals(WarmUp.class)) {
            com_bradetia_FinalSurge_models_WarmUpRealmProxy.insert(realm, (WarmUp) object, cache);
        } else if (clazz.equals(Workout.class)) {
            com_bradetia_FinalSurge_models_WorkoutRealmProxy.insert(realm, (Workout) object, cache);
        } else if (clazz.equals(WorkoutAttachment.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.insert(realm, (WorkoutAttachment) object, cache);
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.insert(realm, (WorkoutAttachmentInput) object, cache);
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.insert(realm, (WorkoutAttachmentTag) object, cache);
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.insert(realm, (WorkoutAttachmentType) object, cache);
        } else if (clazz.equals(WorkoutBuilder.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insert(realm, (WorkoutBuilder) object, cache);
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insert(realm, (WorkoutBuilderObject) object, cache);
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.insert(realm, (WorkoutBuilderStep) object, cache);
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.insert(realm, (WorkoutBuilderTarget) object, cache);
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.insert(realm, (WorkoutChartGraphData) object, cache);
        } else if (clazz.equals(WorkoutComment.class)) {
            com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.insert(realm, (WorkoutComment) object, cache);
        } else if (clazz.equals(WorkoutDot.class)) {
            com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.insert(realm, (WorkoutDot) object, cache);
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.insert(realm, (WorkoutDotsContainer) object, cache);
        } else if (clazz.equals(WorkoutHistory.class)) {
            com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.insert(realm, (WorkoutHistory) object, cache);
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.insert(realm, (WorkoutHistoryActivityType) object, cache);
        } else if (clazz.equals(WorkoutLibrary.class)) {
            com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.insert(realm, (WorkoutLibrary) object, cache);
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.insert(realm, (WorkoutLibraryWorkout) object, cache);
        } else if (clazz.equals(WorkoutStatistics.class)) {
            com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.insert(realm, (WorkoutStatistics) object, cache);
        } else if (clazz.equals(WorkoutUpdate.class)) {
            com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.insert(realm, (WorkoutUpdate) object, cache);
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.insert(realm, (YoutubeVideoInfo) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.insert(realm, (YoutubeVideoInfoSnippet) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.insert(realm, (YoutubeVideoInfoThumbnail) object, cache);
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.insert(realm, (YoutubeVideoInfoThumbnails) object, cache);
        } else if (clazz.equals(Zone.class)) {
            com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, (Zone) object, cache);
        } else if (clazz.equals(ZoneHistory.class)) {
            com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.insert(realm, (ZoneHistory) object, cache);
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.insert(realm, (ZoneHistoryItem) object, cache);
        } else if (clazz.equals(ZoneItem.class)) {
            com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insert(realm, (ZoneItem) object, cache);
        } else if (clazz.equals(ZoneList.class)) {
            com_bradetia_FinalSurge_models_ZoneListRealmProxy.insert(realm, (ZoneList) object, cache);
        } else if (clazz.equals(PasswordChange.class)) {
            com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insert(realm, (PasswordChange) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
