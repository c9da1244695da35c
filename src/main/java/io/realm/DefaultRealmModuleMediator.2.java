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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;

/**
 * The annotation marks this class as a Realm module covering the model classes registered in the
 * map below. The class is package-private, so only code in io.realm can reach it directly.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns one expected schema description per model class, keyed by the class itself. Each
     * value comes from the proxy whose name joins the model's package (dots turned into
     * underscores), its simple name and "RealmProxy". A model and its proxy must therefore be
     * renamed or moved together, or this method stops compiling.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 97 equals the number of entries put below. Change it along with the list
        // when a model class is added or removed.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(97);
        // A HashMap keeps no insertion order, so the order of these puts does not affect the
        // result. The entries are grouped by package and sorted by simple name within it, ignoring
        // case, only to make them easier to scan. Each class must appear exactly once. A second
        // put for the same class would silently replace the first, leaving one entry fewer than
        // the list suggests.
        map.put(ActiveLanguage.class, com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Activity.class, com_bradetia_FinalSurge_models_ActivityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActivitySubType.class, com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActivityType.class, com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteConstants.class, com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.getExpectedObjectSchemaInfo());
        // Athletes comes before AthleteSportSettings because the sort ignores case, and "athletes"
        // is a prefix of "athletesportsettings".
        map.put(Athletes.class, com_bradetia_FinalSurge_models_AthletesRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteSportSettings.class, com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteSportZone.class, com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteSportZoneSetting.class, com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteTargetPreferences.class, com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CalendarList.class, com_bradetia_FinalSurge_models_CalendarListRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Coach.class, com_bradetia_FinalSurge_models_CoachRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ComponentUpdate.class, com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ComponentUpdating.class, com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ConnectedService.class, com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CoolDown.class, com_bradetia_FinalSurge_models_CoolDownRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Country.class, com_bradetia_FinalSurge_models_CountryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DailyVital.class, com_bradetia_FinalSurge_models_DailyVitalRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DevicePoint.class, com_bradetia_FinalSurge_models_DevicePointRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EmailChange.class, com_bradetia_FinalSurge_models_EmailChangeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Equipment.class, com_bradetia_FinalSurge_models_EquipmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(EquipmentBrand.class, com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ExtraData.class, com_bradetia_FinalSurge_models_ExtraDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(HealthAppConnection.class, com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(KeyName.class, com_bradetia_FinalSurge_models_KeyNameRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Language.class, com_bradetia_FinalSurge_models_LanguageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Lap.class, com_bradetia_FinalSurge_models_LapRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxMessage.class, com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxMessageDetails.class, com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxRecipientClub.class, com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxRecipientList.class, com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxRecipientUser.class, com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxTeam.class, com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MailboxTeamGroup.class, com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Maintenance.class, com_bradetia_FinalSurge_models_MaintenanceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MaintenanceEvent.class, com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MaintenanceEventReason.class, com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MobileCarrier.class, com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NotificationBase.class, com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NotificationSource.class, com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PainPoint.class, com_bradetia_FinalSurge_models_PainPointRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PainPointCoordinates.class, com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PainPointRecord.class, com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PainRecordUser.class, com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Profile.class, com_bradetia_FinalSurge_models_ProfileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmString.class, com_bradetia_FinalSurge_models_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RestActivity.class, com_bradetia_FinalSurge_models_RestActivityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Route.class, com_bradetia_FinalSurge_models_RouteRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SavedLocation.class, com_bradetia_FinalSurge_models_SavedLocationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWall.class, com_bradetia_FinalSurge_models_SocialWallRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallManage.class, com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPost.class, com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostAttachment.class, com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostAttachmentConfig.class, com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostAttachmentFocusPoint.class, com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostAttachmentInput.class, com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostComment.class, com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostSharedWorkout.class, com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostUpdateConfig.class, com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SocialWallPostUser.class, com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(State.class, com_bradetia_FinalSurge_models_StateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Teams.class, com_bradetia_FinalSurge_models_TeamsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TimeZone.class, com_bradetia_FinalSurge_models_TimeZoneRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TimeZoneList.class, com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Translation.class, com_bradetia_FinalSurge_models_TranslationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(User.class, com_bradetia_FinalSurge_models_UserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(VideoInfoVimeo.class, com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WarmUp.class, com_bradetia_FinalSurge_models_WarmUpRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Workout.class, com_bradetia_FinalSurge_models_WorkoutRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutAttachment.class, com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutAttachmentInput.class, com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutAttachmentTag.class, com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutAttachmentType.class, com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutBuilder.class, com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutBuilderObject.class, com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutBuilderStep.class, com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutBuilderTarget.class, com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutChartGraphData.class, com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutComment.class, com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutDot.class, com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutDotsContainer.class, com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutHistory.class, com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutHistoryActivityType.class, com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutLibrary.class, com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutLibraryWorkout.class, com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutStatistics.class, com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkoutUpdate.class, com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(YoutubeVideoInfo.class, com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(YoutubeVideoInfoSnippet.class, com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.getExpectedObjectSchemaInfo());
        map.put(YoutubeVideoInfoThumbnail.class, com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.getExpectedObjectSchemaInfo());
        map.put(YoutubeVideoInfoThumbnails.class, com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Zone.class, com_bradetia_FinalSurge_models_ZoneRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ZoneHistory.class, com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ZoneHistoryItem.class, com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ZoneItem.class, com_bradetia_FinalSurge_models_ZoneItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ZoneList.class, com_bradetia_FinalSurge_models_ZoneListRealmProxy.getExpectedObjectSchemaInfo());
        // PasswordChange is the only class here from requestModels rather than models, which is
        // why it sits apart at the end. Its proxy name carries that package, so moving the class
        // into models means switching to the proxy named for models.
        map.put(PasswordChange.class, com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.getExpectedObjectSchemaInfo());
        // A fresh map is built on every call, so changes a caller makes to one result never reach
        // the next call's result.
        return map;
    }

}
