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

/**
 * Routes bulk inserts for every model class in this module to the matching per-class proxy helper.
 * Each model class needs one branch in each of the two if/else chains in insert, and both chains
 * must list the same classes. A class present only in the first chain would have its first object
 * inserted and would then fail on the rest of the collection.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts every object of the collection through the proxy of one model class, chosen from the
     * first element only. Precondition: all elements share that class, because the remaining
     * elements are handed on without being examined here. An empty collection inserts nothing and
     * returns normally. A null collection fails with a NullPointerException at the iterator call.
     * A null first element fails the same way at getClass, before anything is inserted.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps below. The first element is consumed here, so the proxy's
        // iterator overload only ever sees the elements after it.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null for an empty collection, in which case the whole body below is skipped.
        RealmModel object = null;
        // One map serves the whole batch and is passed to both the single-object call and the
        // iterator call. Entries recorded while the first object is inserted are therefore still
        // present while the rest are inserted. The size argument is only a starting capacity and
        // HashMap grows past it as needed. For example, with 4 objects the table starts at 4
        // buckets and, under the default 0.75 load factor, resizes when the 4th entry is added.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no first element there is no class to dispatch on, so no proxy is looked up and no
        // exception is thrown.
        if (iterator.hasNext()) {
            // next() is only called after hasNext() has confirmed an element, so an empty
            // collection never raises NoSuchElementException.
            object = iterator.next();
            // Declared raw so it can hold either the object's own class or its superclass. It is
            // fixed once here and reused by both chains.
            Class clazz;
            // An object implementing RealmObjectProxy is an instance of a subclass of its model
            // class. Its own class would therefore match none of the branches below and would end
            // in the missing-proxy exception. Stepping up one level gives the model class the
            // branches compare against.
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                // Objects that are not proxies are plain model instances and are matched by their
                // own class. A non-proxy subclass of a model would match no branch, because the
                // comparisons use equals rather than isAssignableFrom.
                clazz = object.getClass();
            }
            // Every comparison is an exact class match and each model class appears once, so
            // branch order affects only how many checks run, never which proxy is chosen. The cast
            // in each branch cannot fail because the class was just compared for equality (or is
            // the superclass of a proxy instance).
            if (clazz.equals(ActiveLanguage.class)) {
                // Each proxy helper is named after the model's full class name with dots replaced
                // by underscores, followed by RealmProxy. For example,
                // com.bradetia.FinalSurge.models.Zone maps to
                // com_bradetia_FinalSurge_models_ZoneRealmProxy.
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
                // Reached when the first element's class is not part of this module. The exception
                // is thrown before any insert call, so nothing from this collection has been
                // inserted by this method yet.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the single insert above. Otherwise the
            // remaining elements go through the same proxy's iterator overload.
            if (iterator.hasNext()) {
                // Must mirror the first chain branch for branch. clazz is still the first
                // element's class and is not recomputed, so a later element of another class is
                // not rerouted to its own proxy here.
                if (clazz.equals(ActiveLanguage.class)) {
                    // The iterator is already past the first element, so that object is not
                    // inserted a second time. The same cache map is passed, so this call sees the
                    // entries left by the first insert.
                    com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Activity.class)) {
                    com_bradetia_FinalSurge_models_ActivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActivitySubType.class)) {
                    com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActivityType.class)) {
                    com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AthleteConstants.class)) {
                    com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Athletes.class)) {
                    com_bradetia_FinalSurge_models_AthletesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportSettings.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportZone.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AthleteSportZoneSetting.class)) {
                    com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AthleteTargetPreferences.class)) {
                    com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CalendarList.class)) {
                    com_bradetia_FinalSurge_models_CalendarListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Coach.class)) {
                    com_bradetia_FinalSurge_models_CoachRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ComponentUpdate.class)) {
                    com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ComponentUpdating.class)) {
                    com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ConnectedService.class)) {
                    com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CoolDown.class)) {
                    com_bradetia_FinalSurge_models_CoolDownRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_bradetia_FinalSurge_models_CountryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DailyVital.class)) {
                    com_bradetia_FinalSurge_models_DailyVitalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DevicePoint.class)) {
                    com_bradetia_FinalSurge_models_DevicePointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EmailChange.class)) {
                    com_bradetia_FinalSurge_models_EmailChangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Equipment.class)) {
                    com_bradetia_FinalSurge_models_EquipmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EquipmentBrand.class)) {
                    com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExtraData.class)) {
                    com_bradetia_FinalSurge_models_ExtraDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HealthAppConnection.class)) {
                    com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KeyName.class)) {
                    com_bradetia_FinalSurge_models_KeyNameRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Language.class)) {
                    com_bradetia_FinalSurge_models_LanguageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Lap.class)) {
                    com_bradetia_FinalSurge_models_LapRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxMessage.class)) {
                    com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxMessageDetails.class)) {
                    com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientClub.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientList.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxRecipientUser.class)) {
                    com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxTeam.class)) {
                    com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MailboxTeamGroup.class)) {
                    com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Maintenance.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MaintenanceEvent.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MaintenanceEventReason.class)) {
                    com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileCarrier.class)) {
                    com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationBase.class)) {
                    com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationSource.class)) {
                    com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PainPoint.class)) {
                    com_bradetia_FinalSurge_models_PainPointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PainPointCoordinates.class)) {
                    com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PainPointRecord.class)) {
                    com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PainRecordUser.class)) {
                    com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Profile.class)) {
                    com_bradetia_FinalSurge_models_ProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_bradetia_FinalSurge_models_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RestActivity.class)) {
                    com_bradetia_FinalSurge_models_RestActivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Route.class)) {
                    com_bradetia_FinalSurge_models_RouteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SavedLocation.class)) {
                    com_bradetia_FinalSurge_models_SavedLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWall.class)) {
                    com_bradetia_FinalSurge_models_SocialWallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallManage.class)) {
                    com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPost.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachment.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostComment.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialWallPostUser.class)) {
                    com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(State.class)) {
                    com_bradetia_FinalSurge_models_StateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Teams.class)) {
                    com_bradetia_FinalSurge_models_TeamsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimeZone.class)) {
                    com_bradetia_FinalSurge_models_TimeZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimeZoneList.class)) {
                    com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Translation.class)) {
                    com_bradetia_FinalSurge_models_TranslationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    com_bradetia_FinalSurge_models_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VideoInfoVimeo.class)) {
                    com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WarmUp.class)) {
                    com_bradetia_FinalSurge_models_WarmUpRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Workout.class)) {
                    com_bradetia_FinalSurge_models_WorkoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachment.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentInput.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentTag.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutAttachmentType.class)) {
                    com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilder.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderObject.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderStep.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutBuilderTarget.class)) {
                    com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutChartGraphData.class)) {
                    com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutComment.class)) {
                    com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutDot.class)) {
                    com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutDotsContainer.class)) {
                    com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutHistory.class)) {
                    com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
                    com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutLibrary.class)) {
                    com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
                    com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutStatistics.class)) {
                    com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkoutUpdate.class)) {
                    com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfo.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
                    com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    com_bradetia_FinalSurge_models_ZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ZoneHistory.class)) {
                    com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ZoneHistoryItem.class)) {
                    com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ZoneItem.class)) {
                    com_bradetia_FinalSurge_models_ZoneItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ZoneList.class)) {
                    com_bradetia_FinalSurge_models_ZoneListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PasswordChange.class)) {
                    com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Reachable only if this chain lacks a class that the first chain accepted. In
                    // that case the first object has already been inserted when the exception is
                    // thrown, unlike the throw in the first chain.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
