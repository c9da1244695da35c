package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the ColumnInfo for one model class, built from schemaInfo by that class's proxy.
     * There is one branch per model class, and each returns as soon as it matches. A class that
     * gets through checkClass but matches no branch ends at the throw at the bottom. So the method
     * never returns null, and callers don't need a null check on the result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                       OsSchemaInfo schemaInfo)
    {
        // The argument is checked before any comparison runs. If clazz were null and this call
        // returned normally, the first clazz.equals below would throw NullPointerException. That
        // would replace the missing-proxy exception at the end.
        checkClass(clazz);
        // Matching is by exact Class identity through equals, not isAssignableFrom. A subclass of
        // a listed model matches no branch and falls through to the throw, even if its parent is
        // listed. Two distinct Class objects never compare equal, so at most one branch can match.
        // That makes the branch order irrelevant to the result; it only changes how many
        // comparisons run. Branches are sorted by simple name, ignoring case, so Athletes comes
        // before AthleteSportSettings. Keeping that order makes a missing or duplicated entry easy
        // to spot.
        if (clazz.equals(com.bradetia.FinalSurge.models.ActiveLanguage.class)) {
            return com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createColumnInfo(schemaInfo);
        }
        // Each branch pairs a model class with the proxy whose name is that class's fully
        // qualified name, dots turned into underscores, plus RealmProxy. For example,
        // models.Activity pairs with ..._models_ActivityRealmProxy. If a branch is copied and only
        // the class is changed, it still compiles. The old proxy would then supply columns for the
        // wrong table, so change both halves together.
        if (clazz.equals(com.bradetia.FinalSurge.models.Activity.class)) {
            return com_bradetia_FinalSurge_models_ActivityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ActivitySubType.class)) {
            return com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ActivityType.class)) {
            return com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.AthleteConstants.class)) {
            return com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Athletes.class)) {
            return com_bradetia_FinalSurge_models_AthletesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.AthleteSportSettings.class)) {
            return com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.AthleteSportZone.class)) {
            return com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.AthleteSportZoneSetting.class)) {
            return com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.AthleteTargetPreferences.class)) {
            return com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.createColumnInfo(schemaInfo);
        }
        // Adding a model class needs a branch here with its matching proxy. Without one, any call
        // for that class reaches the throw below, even though the class is in the schema.
        if (clazz.equals(com.bradetia.FinalSurge.models.CalendarList.class)) {
            return com_bradetia_FinalSurge_models_CalendarListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Coach.class)) {
            return com_bradetia_FinalSurge_models_CoachRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ComponentUpdate.class)) {
            return com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ComponentUpdating.class)) {
            return com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ConnectedService.class)) {
            return com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.CoolDown.class)) {
            return com_bradetia_FinalSurge_models_CoolDownRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Country.class)) {
            return com_bradetia_FinalSurge_models_CountryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.DailyVital.class)) {
            return com_bradetia_FinalSurge_models_DailyVitalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.DevicePoint.class)) {
            return com_bradetia_FinalSurge_models_DevicePointRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.EmailChange.class)) {
            return com_bradetia_FinalSurge_models_EmailChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Equipment.class)) {
            return com_bradetia_FinalSurge_models_EquipmentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.EquipmentBrand.class)) {
            return com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ExtraData.class)) {
            return com_bradetia_FinalSurge_models_ExtraDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.HealthAppConnection.class)) {
            return com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.KeyName.class)) {
            return com_bradetia_FinalSurge_models_KeyNameRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Language.class)) {
            return com_bradetia_FinalSurge_models_LanguageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Lap.class)) {
            return com_bradetia_FinalSurge_models_LapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxMessage.class)) {
            return com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxMessageDetails.class)) {
            return com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxRecipientClub.class)) {
            return com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxRecipientList.class)) {
            return com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxRecipientUser.class)) {
            return com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxTeam.class)) {
            return com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MailboxTeamGroup.class)) {
            return com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Maintenance.class)) {
            return com_bradetia_FinalSurge_models_MaintenanceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MaintenanceEvent.class)) {
            return com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MaintenanceEventReason.class)) {
            return com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.MobileCarrier.class)) {
            return com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.NotificationBase.class)) {
            return com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.NotificationSource.class)) {
            return com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.PainPoint.class)) {
            return com_bradetia_FinalSurge_models_PainPointRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.PainPointCoordinates.class)) {
            return com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.PainPointRecord.class)) {
            return com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.PainRecordUser.class)) {
            return com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Profile.class)) {
            return com_bradetia_FinalSurge_models_ProfileRealmProxy.createColumnInfo(schemaInfo);
        }
        // This wrapper class goes through the same exact-match lookup as every other model. A list
        // field that stores it still needs this branch for the element class.
        if (clazz.equals(com.bradetia.FinalSurge.models.RealmString.class)) {
            return com_bradetia_FinalSurge_models_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.RestActivity.class)) {
            return com_bradetia_FinalSurge_models_RestActivityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Route.class)) {
            return com_bradetia_FinalSurge_models_RouteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SavedLocation.class)) {
            return com_bradetia_FinalSurge_models_SavedLocationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWall.class)) {
            return com_bradetia_FinalSurge_models_SocialWallRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallManage.class)) {
            return com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPost.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostAttachment.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostAttachmentConfig.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostAttachmentFocusPoint.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostAttachmentInput.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostComment.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostUpdateConfig.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.SocialWallPostUser.class)) {
            return com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.State.class)) {
            return com_bradetia_FinalSurge_models_StateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Teams.class)) {
            return com_bradetia_FinalSurge_models_TeamsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.TimeZone.class)) {
            return com_bradetia_FinalSurge_models_TimeZoneRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.TimeZoneList.class)) {
            return com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Translation.class)) {
            return com_bradetia_FinalSurge_models_TranslationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.User.class)) {
            return com_bradetia_FinalSurge_models_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.VideoInfoVimeo.class)) {
            return com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WarmUp.class)) {
            return com_bradetia_FinalSurge_models_WarmUpRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Workout.class)) {
            return com_bradetia_FinalSurge_models_WorkoutRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutAttachment.class)) {
            return com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutAttachmentInput.class)) {
            return com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutAttachmentTag.class)) {
            return com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutAttachmentType.class)) {
            return com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutBuilder.class)) {
            return com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutBuilderObject.class)) {
            return com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutBuilderStep.class)) {
            return com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutBuilderTarget.class)) {
            return com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutChartGraphData.class)) {
            return com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutComment.class)) {
            return com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutDot.class)) {
            return com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutDotsContainer.class)) {
            return com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutHistory.class)) {
            return com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutHistoryActivityType.class)) {
            return com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutLibrary.class)) {
            return com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutLibraryWorkout.class)) {
            return com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutStatistics.class)) {
            return com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.WorkoutUpdate.class)) {
            return com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.YoutubeVideoInfo.class)) {
            return com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.YoutubeVideoInfoSnippet.class)) {
            return com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnail.class)) {
            return com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.YoutubeVideoInfoThumbnails.class)) {
            return com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.Zone.class)) {
            return com_bradetia_FinalSurge_models_ZoneRealmProxy.createColumnInfo(schemaInfo);
        }
        // ZoneHistory and ZoneHistoryItem, like other prefix pairs here, are told apart by Class
        // identity, not by name. So the shorter name being checked first cannot catch the longer
        // one.
        if (clazz.equals(com.bradetia.FinalSurge.models.ZoneHistory.class)) {
            return com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ZoneHistoryItem.class)) {
            return com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ZoneItem.class)) {
            return com_bradetia_FinalSurge_models_ZoneItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.bradetia.FinalSurge.models.ZoneList.class)) {
            return com_bradetia_FinalSurge_models_ZoneListRealmProxy.createColumnInfo(schemaInfo);
        }
        // This is the only class outside the models package, and it sits after all of them. A new
        // class from this package belongs near here. The same naming rule for the proxy holds:
        // requestModels becomes _requestModels_ in the proxy name.
        if (clazz.equals(com.bradetia.FinalSurge.requestModels.PasswordChange.class)) {
            return com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        // This line is reached only after all 97 branches have failed. The same count is the
        // worst-case number of equals calls: a lookup for the last class listed makes 97
        // comparisons before it returns. getMissingProxyClassException builds the exception and
        // this method throws it. A class missing from the chain therefore fails here with an
        // exception, never with a null ColumnInfo further along.
        throw getMissingProxyClassException(clazz);
    }

}
