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
 * Every model class listed in the imports must have a matching branch in createDetachedCopy below.
 * A class that is added to the schema but not given a branch reaches the final else and throws,
 * even though the class itself is valid.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds an unmanaged copy of a managed Realm object, following references up to maxDepth. The
     * argument must not be null, because getClass() is called on it right away. The cache map is
     * passed unchanged to every proxy call. An object reached twice through different references
     * is therefore copied once, and reference cycles stop instead of recursing without end.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The argument is a managed proxy, and each proxy extends its model class. The superclass
        // is what names the model, so ActiveLanguage is found this way and not through the proxy
        // type. An unmanaged model instance has a different superclass, matches no branch, and
        // ends in the exception at the bottom.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // Each test uses exact class equality, not instanceof, so at most one branch can match.
        // The order of the branches therefore carries no meaning, and new entries can go anywhere
        // in the chain. A subclass of a listed model class would not match its parent's branch and
        // would fall through to the exception. The chain is linear: a class near the end pays for
        // every failed comparison before it.
        if (clazz.equals(ActiveLanguage.class)) {
            // The 0 is the current depth, so the root object counts as depth 0 and maxDepth counts
            // reference hops from it. References lying beyond that depth are left unset in the
            // copy. clazz.cast checks at run time that the copy really is an instance of the model
            // class. The unchecked (E) cast then relies on the superclass found above being the
            // caller's element type.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createDetachedCopy((ActiveLanguage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Activity.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.createDetachedCopy((Activity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActivitySubType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.createDetachedCopy((ActivitySubType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ActivityType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.createDetachedCopy((ActivityType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AthleteConstants.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.createDetachedCopy((AthleteConstants) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Athletes.class)) {
            // Athletes sits before AthleteSportSettings although a plain character sort would
            // place it later. This is harmless, because only exact equality decides which branch
            // runs.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthletesRealmProxy.createDetachedCopy((Athletes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AthleteSportSettings.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.createDetachedCopy((AthleteSportSettings) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AthleteSportZone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.createDetachedCopy((AthleteSportZone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.createDetachedCopy((AthleteSportZoneSetting) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.createDetachedCopy((AthleteTargetPreferences) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CalendarList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CalendarListRealmProxy.createDetachedCopy((CalendarList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Coach.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CoachRealmProxy.createDetachedCopy((Coach) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ComponentUpdate.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.createDetachedCopy((ComponentUpdate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ComponentUpdating.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.createDetachedCopy((ComponentUpdating) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ConnectedService.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.createDetachedCopy((ConnectedService) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CoolDown.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CoolDownRealmProxy.createDetachedCopy((CoolDown) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Country.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DailyVital.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_DailyVitalRealmProxy.createDetachedCopy((DailyVital) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DevicePoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_DevicePointRealmProxy.createDetachedCopy((DevicePoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EmailChange.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EmailChangeRealmProxy.createDetachedCopy((EmailChange) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Equipment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EquipmentRealmProxy.createDetachedCopy((Equipment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EquipmentBrand.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createDetachedCopy((EquipmentBrand) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExtraData.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ExtraDataRealmProxy.createDetachedCopy((ExtraData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HealthAppConnection.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.createDetachedCopy((HealthAppConnection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KeyName.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_KeyNameRealmProxy.createDetachedCopy((KeyName) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Language.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_LanguageRealmProxy.createDetachedCopy((Language) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Lap.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_LapRealmProxy.createDetachedCopy((Lap) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxMessage.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.createDetachedCopy((MailboxMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.createDetachedCopy((MailboxMessageDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createDetachedCopy((MailboxRecipientClub) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxRecipientList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.createDetachedCopy((MailboxRecipientList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createDetachedCopy((MailboxRecipientUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxTeam.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createDetachedCopy((MailboxTeam) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createDetachedCopy((MailboxTeamGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Maintenance.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceRealmProxy.createDetachedCopy((Maintenance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MaintenanceEvent.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.createDetachedCopy((MaintenanceEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.createDetachedCopy((MaintenanceEventReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileCarrier.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.createDetachedCopy((MobileCarrier) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationBase.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.createDetachedCopy((NotificationBase) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NotificationSource.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.createDetachedCopy((NotificationSource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PainPoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointRealmProxy.createDetachedCopy((PainPoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PainPointCoordinates.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.createDetachedCopy((PainPointCoordinates) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PainPointRecord.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.createDetachedCopy((PainPointRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PainRecordUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.createDetachedCopy((PainRecordUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Profile.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ProfileRealmProxy.createDetachedCopy((Profile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            // Each branch pairs three names that must agree: the class in the equality test, the
            // cast on the argument, and the proxy whose name is built from that class. If the cast
            // named a different model than the test, the branch would throw ClassCastException
            // instead of copying.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RestActivity.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RestActivityRealmProxy.createDetachedCopy((RestActivity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Route.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RouteRealmProxy.createDetachedCopy((Route) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SavedLocation.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SavedLocationRealmProxy.createDetachedCopy((SavedLocation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWall.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallRealmProxy.createDetachedCopy((SocialWall) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallManage.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.createDetachedCopy((SocialWallManage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPost.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.createDetachedCopy((SocialWallPost) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.createDetachedCopy((SocialWallPostAttachment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.createDetachedCopy((SocialWallPostAttachmentConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.createDetachedCopy((SocialWallPostAttachmentFocusPoint) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.createDetachedCopy((SocialWallPostAttachmentInput) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostComment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.createDetachedCopy((SocialWallPostComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.createDetachedCopy((SocialWallPostSharedWorkout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.createDetachedCopy((SocialWallPostUpdateConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SocialWallPostUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createDetachedCopy((SocialWallPostUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(State.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_StateRealmProxy.createDetachedCopy((State) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Teams.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TeamsRealmProxy.createDetachedCopy((Teams) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimeZone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TimeZoneRealmProxy.createDetachedCopy((TimeZone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TimeZoneList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.createDetachedCopy((TimeZoneList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Translation.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TranslationRealmProxy.createDetachedCopy((Translation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.createDetachedCopy((VideoInfoVimeo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WarmUp.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WarmUpRealmProxy.createDetachedCopy((WarmUp) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Workout.class)) {
            // Workout and its attachment, builder, dot, history, library and statistics types each
            // have a branch of their own. Copying a Workout hands its referenced objects to their
            // own proxies through the shared cache. It does not come back through this method for
            // them.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutRealmProxy.createDetachedCopy((Workout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutAttachment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.createDetachedCopy((WorkoutAttachment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.createDetachedCopy((WorkoutAttachmentInput) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.createDetachedCopy((WorkoutAttachmentTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.createDetachedCopy((WorkoutAttachmentType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutBuilder.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createDetachedCopy((WorkoutBuilder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createDetachedCopy((WorkoutBuilderObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.createDetachedCopy((WorkoutBuilderStep) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.createDetachedCopy((WorkoutBuilderTarget) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.createDetachedCopy((WorkoutChartGraphData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutComment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.createDetachedCopy((WorkoutComment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutDot.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.createDetachedCopy((WorkoutDot) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.createDetachedCopy((WorkoutDotsContainer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutHistory.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.createDetachedCopy((WorkoutHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.createDetachedCopy((WorkoutHistoryActivityType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutLibrary.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.createDetachedCopy((WorkoutLibrary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.createDetachedCopy((WorkoutLibraryWorkout) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutStatistics.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.createDetachedCopy((WorkoutStatistics) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkoutUpdate.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.createDetachedCopy((WorkoutUpdate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.createDetachedCopy((YoutubeVideoInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.createDetachedCopy((YoutubeVideoInfoSnippet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.createDetachedCopy((YoutubeVideoInfoThumbnail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.createDetachedCopy((YoutubeVideoInfoThumbnails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Zone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneRealmProxy.createDetachedCopy((Zone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ZoneHistory.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.createDetachedCopy((ZoneHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.createDetachedCopy((ZoneHistoryItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ZoneItem.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createDetachedCopy((ZoneItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ZoneList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.createDetachedCopy((ZoneList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PasswordChange.class)) {
            // PasswordChange lives in a second package, and its proxy name carries that package
            // path with dots turned into underscores. It is the last of the 97 branches, so
            // reaching it costs 96 failed equality checks first. Moving it into the models package
            // would change its proxy name, and this line would need to follow.
            return (E) clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createDetachedCopy((PasswordChange) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any class that this module does not list, including unmanaged instances
            // whose superclass is not a model. The copy fails outright here rather than returning
            // null or a partial object.
            throw getMissingProxyClassException(clazz);
        }
    }

}
