package io.realm;

import android.util.JsonReader;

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

import java.io.IOException;

/**
 * The annotation marks this mediator as the module for the model classes listed in the dispatch
 * chain below. The class is package-private, so only code in io.realm can reach it directly.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Builds one managed object of type clazz in realm from the JSON read through reader. Realm
     * creates managed objects only inside a write transaction on that realm, so the caller must
     * have one open first. An IOException from the reader is not caught here and goes straight to
     * the caller. Tokens the proxy had already read stay consumed from the stream.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The base mediator's argument check runs before the chain. This must stay first: with a
        // null clazz, the first clazz.equals call below would otherwise fail with a bare
        // NullPointerException.
        checkClass(clazz);

        // Matching uses equals on the Class object, so only the exact model class is accepted. A
        // subclass of a listed model fails every test and ends in the exception at the bottom.
        // That includes a generated proxy class such as
        // com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy. The tests cannot overlap, so
        // branch order never changes the result. Order only sets how many comparisons run before a
        // match.
        if (clazz.equals(ActiveLanguage.class)) {
            // clazz.cast checks at runtime that the proxy's result really is an instance of clazz
            // and throws ClassCastException if it is not. The (E) cast is unchecked because of
            // erasure and adds no check of its own. A branch that pairs a class with the wrong
            // proxy therefore fails here rather than later at the caller.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Activity.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActivitySubType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActivityType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AthleteConstants.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Athletes.class)) {
            // Within the models package, branches follow the simple class names alphabetically
            // without regard to case, which is why Athletes comes before AthleteSportSettings.
            // Keeping that order makes a missing model easy to spot, though correctness does not
            // depend on it.
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthletesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AthleteSportSettings.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AthleteSportZone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CalendarList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CalendarListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Coach.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CoachRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ComponentUpdate.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ComponentUpdating.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ConnectedService.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CoolDown.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CoolDownRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Country.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_CountryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DailyVital.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_DailyVitalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DevicePoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_DevicePointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EmailChange.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EmailChangeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Equipment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EquipmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EquipmentBrand.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExtraData.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ExtraDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HealthAppConnection.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KeyName.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_KeyNameRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Language.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_LanguageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Lap.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_LapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxMessage.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxRecipientList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxTeam.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Maintenance.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MaintenanceEvent.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileCarrier.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotificationBase.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NotificationSource.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PainPoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PainPointCoordinates.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PainPointRecord.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PainRecordUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Profile.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RestActivity.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RestActivityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Route.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_RouteRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SavedLocation.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SavedLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWall.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallManage.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPost.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostComment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SocialWallPostUser.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(State.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_StateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Teams.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TeamsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimeZone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TimeZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimeZoneList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Translation.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_TranslationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WarmUp.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WarmUpRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Workout.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutAttachment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutBuilder.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutComment.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutDot.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutHistory.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutLibrary.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutStatistics.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkoutUpdate.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Zone.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ZoneHistory.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ZoneItem.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ZoneList.class)) {
            return (E) clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PasswordChange.class)) {
            // Each proxy name is the model's fully qualified name with dots turned into
            // underscores, plus "RealmProxy". For
            // com.bradetia.FinalSurge.requestModels.PasswordChange that gives
            // com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy, so requestModels
            // appears here where every other branch carries models. As the last of 97 branches,
            // this class matches only after 96 failed equality tests.
            return (E) clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached only for a class with no branch above. The helper returns the exception
            // instead of throwing it, so this throw is what ends the call. As a result the method
            // never returns null. Adding a model means adding its import and a matching branch
            // here, or creating it from JSON lands in this branch.
            throw getMissingProxyClassException(clazz);
        }
    }

}
