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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;

/**
 * Registers this class as a Realm module. Every model class this module serves needs its own
 * branch in newInstance below, or creating that type ends in the exception at the end of the
 * chain.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Creates the Realm proxy instance matching the given model class.
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Realm keeps this context per thread, so concurrent object creation on other threads does
        // not touch it. Proxy construction on this thread reads its Realm, row and column info
        // from here, not from constructor arguments.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // This must run before any proxy constructor in the chain below. Each proxy picks up
            // the Realm, row, column info, default-value flag and excluded fields from the context
            // as it is built. Moving this after construction would leave the new object bound to
            // whatever the context held before, or to nothing.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This sits inside the try, after the context is filled. If it throws, for example on
            // a null class, the finally block still empties the context.
            checkClass(clazz);

            // Matching uses exact Class equality, not isAssignableFrom. A subclass of a model
            // class matches no branch and falls through to the exception. Branch order does not
            // matter, because at most one equality can hold. A new model class needs its own
            // branch with its matching proxy. Any branch must return straight away so the finally
            // block runs once per call.
            if (clazz.equals(ActiveLanguage.class)) {
                // The cast checks at runtime that the new proxy is an instance of the requested
                // type, and returns it typed as E. A proxy paired with the wrong model class fails
                // here with a ClassCastException, and the context is still cleared.
                return clazz.cast(new com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy());
            } else if (clazz.equals(Activity.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ActivityRealmProxy());
            } else if (clazz.equals(ActivitySubType.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy());
            } else if (clazz.equals(ActivityType.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ActivityTypeRealmProxy());
            } else if (clazz.equals(AthleteConstants.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy());
            } else if (clazz.equals(Athletes.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthletesRealmProxy());
            } else if (clazz.equals(AthleteSportSettings.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy());
            } else if (clazz.equals(AthleteSportZone.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy());
            } else if (clazz.equals(AthleteSportZoneSetting.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy());
            } else if (clazz.equals(AthleteTargetPreferences.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy());
            } else if (clazz.equals(CalendarList.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_CalendarListRealmProxy());
            } else if (clazz.equals(Coach.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_CoachRealmProxy());
            } else if (clazz.equals(ComponentUpdate.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy());
            } else if (clazz.equals(ComponentUpdating.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy());
            } else if (clazz.equals(ConnectedService.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy());
            } else if (clazz.equals(CoolDown.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_CoolDownRealmProxy());
            } else if (clazz.equals(Country.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_CountryRealmProxy());
            } else if (clazz.equals(DailyVital.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_DailyVitalRealmProxy());
            } else if (clazz.equals(DevicePoint.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_DevicePointRealmProxy());
            } else if (clazz.equals(EmailChange.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_EmailChangeRealmProxy());
            } else if (clazz.equals(Equipment.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_EquipmentRealmProxy());
            } else if (clazz.equals(EquipmentBrand.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy());
            } else if (clazz.equals(ExtraData.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ExtraDataRealmProxy());
            } else if (clazz.equals(HealthAppConnection.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy());
            } else if (clazz.equals(KeyName.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_KeyNameRealmProxy());
            } else if (clazz.equals(Language.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_LanguageRealmProxy());
            } else if (clazz.equals(Lap.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_LapRealmProxy());
            } else if (clazz.equals(MailboxMessage.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxMessageRealmProxy());
            } else if (clazz.equals(MailboxMessageDetails.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy());
            } else if (clazz.equals(MailboxRecipientClub.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy());
            } else if (clazz.equals(MailboxRecipientList.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy());
            } else if (clazz.equals(MailboxRecipientUser.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy());
            } else if (clazz.equals(MailboxTeam.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxTeamRealmProxy());
            } else if (clazz.equals(MailboxTeamGroup.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy());
            } else if (clazz.equals(Maintenance.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MaintenanceRealmProxy());
            } else if (clazz.equals(MaintenanceEvent.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy());
            } else if (clazz.equals(MaintenanceEventReason.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy());
            } else if (clazz.equals(MobileCarrier.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_MobileCarrierRealmProxy());
            } else if (clazz.equals(NotificationBase.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_NotificationBaseRealmProxy());
            } else if (clazz.equals(NotificationSource.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_NotificationSourceRealmProxy());
            } else if (clazz.equals(PainPoint.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_PainPointRealmProxy());
            } else if (clazz.equals(PainPointCoordinates.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy());
            } else if (clazz.equals(PainPointRecord.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_PainPointRecordRealmProxy());
            } else if (clazz.equals(PainRecordUser.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_PainRecordUserRealmProxy());
            } else if (clazz.equals(Profile.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ProfileRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_RealmStringRealmProxy());
            } else if (clazz.equals(RestActivity.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_RestActivityRealmProxy());
            } else if (clazz.equals(Route.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_RouteRealmProxy());
            } else if (clazz.equals(SavedLocation.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SavedLocationRealmProxy());
            } else if (clazz.equals(SocialWall.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallRealmProxy());
            } else if (clazz.equals(SocialWallManage.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallManageRealmProxy());
            } else if (clazz.equals(SocialWallPost.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostRealmProxy());
            } else if (clazz.equals(SocialWallPostAttachment.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy());
            } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy());
            } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy());
            } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy());
            } else if (clazz.equals(SocialWallPostComment.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy());
            } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy());
            } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy());
            } else if (clazz.equals(SocialWallPostUser.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy());
            } else if (clazz.equals(State.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_StateRealmProxy());
            } else if (clazz.equals(Teams.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_TeamsRealmProxy());
            } else if (clazz.equals(TimeZone.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_TimeZoneRealmProxy());
            } else if (clazz.equals(TimeZoneList.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_TimeZoneListRealmProxy());
            } else if (clazz.equals(Translation.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_TranslationRealmProxy());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_UserRealmProxy());
            } else if (clazz.equals(VideoInfoVimeo.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy());
            } else if (clazz.equals(WarmUp.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WarmUpRealmProxy());
            } else if (clazz.equals(Workout.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutRealmProxy());
            } else if (clazz.equals(WorkoutAttachment.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy());
            } else if (clazz.equals(WorkoutAttachmentInput.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy());
            } else if (clazz.equals(WorkoutAttachmentTag.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy());
            } else if (clazz.equals(WorkoutAttachmentType.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy());
            } else if (clazz.equals(WorkoutBuilder.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy());
            } else if (clazz.equals(WorkoutBuilderObject.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy());
            } else if (clazz.equals(WorkoutBuilderStep.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy());
            } else if (clazz.equals(WorkoutBuilderTarget.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy());
            } else if (clazz.equals(WorkoutChartGraphData.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy());
            } else if (clazz.equals(WorkoutComment.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy());
            } else if (clazz.equals(WorkoutDot.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutDotRealmProxy());
            } else if (clazz.equals(WorkoutDotsContainer.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy());
            } else if (clazz.equals(WorkoutHistory.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy());
            } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy());
            } else if (clazz.equals(WorkoutLibrary.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy());
            } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy());
            } else if (clazz.equals(WorkoutStatistics.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy());
            } else if (clazz.equals(WorkoutUpdate.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy());
            } else if (clazz.equals(YoutubeVideoInfo.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy());
            } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy());
            } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy());
            } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy());
            } else if (clazz.equals(Zone.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ZoneRealmProxy());
            } else if (clazz.equals(ZoneHistory.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy());
            } else if (clazz.equals(ZoneHistoryItem.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy());
            } else if (clazz.equals(ZoneItem.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ZoneItemRealmProxy());
            } else if (clazz.equals(ZoneList.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_models_ZoneListRealmProxy());
            } else if (clazz.equals(PasswordChange.class)) {
                return clazz.cast(new com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy());
            } else {
                // The exception is thrown, not returned, so callers never receive a null instance
                // from this method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit: after a successful return, after a failed cast, after a failing
            // class check, and after the missing-proxy exception. If the context were left filled,
            // the next object created on this thread could inherit a stale Realm and row. Clearing
            // it after each call means every creation starts from the values that call set.
            objectContext.clear();
        }
    }
}
