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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Mediator that routes model insertion and update calls to the generated proxy for each model type.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes every element of the collection through the generated proxy for the model type of its
     * first element. A null first element makes getClass throw NullPointerException before
     * anything is written.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator serves the first element and is then handed to the proxy for the rest.
        // It must not be reset or replaced between the two steps, or the first element would be
        // handed to the proxy a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map is passed to every proxy call in this invocation, so whatever the single-object
        // call records in it is still there when the rest of the collection is written. Sizing it
        // to the collection gives room for one entry per top-level element without resizing;
        // entries added for referenced objects can grow it further. An empty collection gives a
        // capacity of zero, which HashMap accepts.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips all routing, so nothing is written and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The chain uses equals, so only an exact class matches. Only a proxy is unwrapped to
            // its superclass. An unmanaged instance of a subclass of a model class therefore
            // matches no branch and reaches the exception at the end of the chain.
            if (clazz.equals(ActiveLanguage.class)) {
                // The first element is written on its own before the bulk call. The cast holds
                // because clazz is exactly this model class: either the object's own class or the
                // superclass of its proxy.
                com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.insertOrUpdate(realm, (ActiveLanguage) object, cache);
            } else if (clazz.equals(Activity.class)) {
                com_bradetia_FinalSurge_models_ActivityRealmProxy.insertOrUpdate(realm, (Activity) object, cache);
            } else if (clazz.equals(ActivitySubType.class)) {
                com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.insertOrUpdate(realm, (ActivitySubType) object, cache);
            } else if (clazz.equals(ActivityType.class)) {
                com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.insertOrUpdate(realm, (ActivityType) object, cache);
            } else if (clazz.equals(AthleteConstants.class)) {
                com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.insertOrUpdate(realm, (AthleteConstants) object, cache);
            } else if (clazz.equals(Athletes.class)) {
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
                com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfo) object, cache);
            } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
                com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoSnippet) object, cache);
            } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
                com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoThumbnail) object, cache);
            } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
                com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.insertOrUpdate(realm, (YoutubeVideoInfoThumbnails) object, cache);
            } else if (clazz.equals(Zone.class)) {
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
                // Proxy class names join the model's package and class name with underscores.
                // PasswordChange lives in the requestModels package, so its proxy name carries
                // requestModels rather than models.
                com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, (PasswordChange) object, cache);
            } else {
                // Reached when the first element's class is not one of the model classes listed in
                // this chain; nothing has been written at that point.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the bulk call below
            // receives only the remaining elements. For a single-element collection this check
            // skips the bulk call. No element after the first is checked here: every remaining
            // element goes to the proxy chosen from the first element's class, so the collection
            // is expected to hold objects of one model type.
            if (iterator.hasNext()) {
                if (clazz.equals(ActiveLanguage.class)) {
                    // Adding a model class needs a branch in this chain as well as in the one
                    // above. A class present only in the first chain would have its first element
                    // written and would then throw here whenever the collection holds two or more
                    // elements.
                    com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Activity.class)) {
                    com_bradetia_FinalSurge_models_ActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ActivitySubType.class)) {
                    com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ActivityType.class)) {
                    com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AthleteConstants.class)) {
                    com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Athletes.class)) {
                    com_bradetia_FinalSurge_models_AthletesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportSettings.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportZone.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportZoneSetting.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AthleteTargetPreferences.class)) {
                    com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CalendarList.class)) {
                    com_bradetia_FinalSurge_models_CalendarListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Coach.class)) {
                    com_bradetia_FinalSurge_models_CoachRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ComponentUpdate.class)) {
                    com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ComponentUpdating.class)) {
                    com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ConnectedService.class)) {
                    com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CoolDown.class)) {
                    com_bradetia_FinalSurge_models_CoolDownRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_bradetia_FinalSurge_models_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DailyVital.class)) {
                    com_bradetia_FinalSurge_models_DailyVitalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DevicePoint.class)) {
                    com_bradetia_FinalSurge_models_DevicePointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EmailChange.class)) {
                    com_bradetia_FinalSurge_models_EmailChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Equipment.class)) {
                    com_bradetia_FinalSurge_models_EquipmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EquipmentBrand.class)) {
                    com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExtraData.class)) {
                    com_bradetia_FinalSurge_models_ExtraDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HealthAppConnection.class)) {
                    com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KeyName.class)) {
                    com_bradetia_FinalSurge_models_KeyNameRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Language.class)) {
                    com_bradetia_FinalSurge_models_LanguageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Lap.class)) {
                    com_bradetia_FinalSurge_models_LapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxMessage.class)) {
                    com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxMessageDetails.class)) {
                    com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientClub.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientList.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientUser.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxTeam.class)) {
                    com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MailboxTeamGroup.class)) {
                    com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Maintenance.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MaintenanceEvent.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MaintenanceEventReason.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileCarrier.class)) {
                    com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationBase.class)) {
                    com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationSource.class)) {
                    com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PainPoint.class)) {
                    com_bradetia_FinalSurge_models_PainPointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PainPointCoordinates.class)) {
                    com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PainPointRecord.class)) {
                    com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PainRecordUser.class)) {
                    com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    com_bradetia_FinalSurge_models_ProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_bradetia_FinalSurge_models_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RestActivity.class)) {
                    com_bradetia_FinalSurge_models_RestActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Route.class)) {
                    com_bradetia_FinalSurge_models_RouteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SavedLocation.class)) {
                    com_bradetia_FinalSurge_models_SavedLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWall.class)) {
                    com_bradetia_FinalSurge_models_SocialWallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallManage.class)) {
                    com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPost.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachment.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostComment.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostUser.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(State.class)) {
                    com_bradetia_FinalSurge_models_StateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Teams.class)) {
                    com_bradetia_FinalSurge_models_TeamsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    com_bradetia_FinalSurge_models_TimeZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimeZoneList.class)) {
                    com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Translation.class)) {
                    com_bradetia_FinalSurge_models_TranslationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_bradetia_FinalSurge_models_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoInfoVimeo.class)) {
                    com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WarmUp.class)) {
                    com_bradetia_FinalSurge_models_WarmUpRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Workout.class)) {
                    com_bradetia_FinalSurge_models_WorkoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachment.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentInput.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentTag.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentType.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilder.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderObject.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderStep.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderTarget.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutChartGraphData.class)) {
                    com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutComment.class)) {
                    com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutDot.class)) {
                    com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutDotsContainer.class)) {
                    com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutHistory.class)) {
                    com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
                    com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutLibrary.class)) {
                    com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
                    com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutStatistics.class)) {
                    com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkoutUpdate.class)) {
                    com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfo.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    com_bradetia_FinalSurge_models_ZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ZoneHistory.class)) {
                    com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ZoneHistoryItem.class)) {
                    com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ZoneItem.class)) {
                    com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ZoneList.class)) {
                    com_bradetia_FinalSurge_models_ZoneListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PasswordChange.class)) {
                    // Same naming rule as the single-object branch above: the proxy name follows
                    // the requestModels package of PasswordChange.
                    com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reached only if this chain lacks a class that the first chain handles. In
                    // that case the first element has already been written when the exception is
                    // thrown.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
