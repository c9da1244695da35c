/*
 * Routes every per-model Realm operation to the proxy class of the matching model. A fixed set of
 * 97 model classes is registered once in a static block and handed out read-only. Every operation
 * tests a model class against the same list, in the same order, with Class.equals, and calls the
 * static helper of the matching proxy. The operations cover schema and column lookups, instance
 * creation, copying, inserting, JSON import and detached copies. Methods that start from an object
 * first resolve its model class, taking the superclass when the object is already a proxy. A class
 * that matches no branch ends in the exception from getMissingProxyClassException, so a new model
 * needs a branch in every chain as well as an entry in the set and in the schema map.
 */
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
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import io.realm.internal.OsObjectSchemaInfo;
import java.util.HashMap;
import java.util.Map;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import java.util.List;
import io.realm.internal.RealmObjectProxy;
import java.util.Collection;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.JsonReader;
import java.io.IOException;

/**
 * This mediator is the default Realm module for the app. Realm only knows about the model classes
 * gathered in MODEL_CLASSES, so a RealmModel subclass that is not listed in the static block is
 * outside this module.
 *
 * The annotation marks this class as a Realm module covering the model classes registered in the
 * map below. The class is package-private, so only code in io.realm can reach it directly.
 *
 * Mediator for the default module. Every model it supports, including PasswordChange from the
 * requestModels package, has its own branch in the name lookup below. A model left out of that
 * chain is not resolved by this class.
 *
 * Registers this class as a Realm module. Every model class this module serves needs its own
 * branch in newInstance below, or creating that type ends in the exception at the end of the
 * chain.
 *
 * The module annotation takes no arguments here. What this mediator can handle is limited to the
 * classes that have a branch in copyOrUpdate.
 *
 * Maps each model class of this module to its generated proxy. Every class handled here needs its
 * own branch in insert, and a model class with no branch is rejected at run time, not at compile
 * time.
 *
 * Routes bulk inserts for every model class in this module to the matching per-class proxy helper.
 * Each model class needs one branch in each of the two if/else chains in insert, and both chains
 * must list the same classes. A class present only in the first chain would have its first object
 * inserted and would then fail on the rest of the collection.
 *
 * Mediator that maps each Realm model class to its generated proxy.
 *
 * The annotation marks this mediator as the module for the model classes listed in the dispatch
 * chain below. The class is package-private, so only code in io.realm can reach it directly.
 *
 * Every model class listed in the imports must have a matching branch in createDetachedCopy below.
 * A class that is added to the schema but not given a branch reaches the final else and throws,
 * even though the class itself is valid.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Set of Realm model classes in this module.
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 97 equals the number of add calls below, one per model class.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(97);
        // HashSet ignores a repeated add, so listing a class twice would not grow the set. Each
        // class appears once here, so the set ends with 97 entries.
        modelClasses.add(ActiveLanguage.class);
        modelClasses.add(Activity.class);
        modelClasses.add(ActivitySubType.class);
        modelClasses.add(ActivityType.class);
        modelClasses.add(AthleteConstants.class);
        // The classes follow case-insensitive order of their simple names, which is why Athletes
        // comes before AthleteSportSettings here while the imports list them the other way round.
        // Set membership does not depend on this order.
        modelClasses.add(Athletes.class);
        modelClasses.add(AthleteSportSettings.class);
        modelClasses.add(AthleteSportZone.class);
        modelClasses.add(AthleteSportZoneSetting.class);
        modelClasses.add(AthleteTargetPreferences.class);
        modelClasses.add(CalendarList.class);
        modelClasses.add(Coach.class);
        modelClasses.add(ComponentUpdate.class);
        modelClasses.add(ComponentUpdating.class);
        modelClasses.add(ConnectedService.class);
        modelClasses.add(CoolDown.class);
        modelClasses.add(Country.class);
        modelClasses.add(DailyVital.class);
        modelClasses.add(DevicePoint.class);
        modelClasses.add(EmailChange.class);
        modelClasses.add(Equipment.class);
        modelClasses.add(EquipmentBrand.class);
        modelClasses.add(ExtraData.class);
        modelClasses.add(HealthAppConnection.class);
        modelClasses.add(KeyName.class);
        modelClasses.add(Language.class);
        modelClasses.add(Lap.class);
        modelClasses.add(MailboxMessage.class);
        modelClasses.add(MailboxMessageDetails.class);
        modelClasses.add(MailboxRecipientClub.class);
        modelClasses.add(MailboxRecipientList.class);
        modelClasses.add(MailboxRecipientUser.class);
        modelClasses.add(MailboxTeam.class);
        modelClasses.add(MailboxTeamGroup.class);
        modelClasses.add(Maintenance.class);
        modelClasses.add(MaintenanceEvent.class);
        modelClasses.add(MaintenanceEventReason.class);
        modelClasses.add(MobileCarrier.class);
        modelClasses.add(NotificationBase.class);
        modelClasses.add(NotificationSource.class);
        modelClasses.add(PainPoint.class);
        modelClasses.add(PainPointCoordinates.class);
        modelClasses.add(PainPointRecord.class);
        modelClasses.add(PainRecordUser.class);
        modelClasses.add(Profile.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(RestActivity.class);
        modelClasses.add(Route.class);
        modelClasses.add(SavedLocation.class);
        modelClasses.add(SocialWall.class);
        modelClasses.add(SocialWallManage.class);
        modelClasses.add(SocialWallPost.class);
        modelClasses.add(SocialWallPostAttachment.class);
        modelClasses.add(SocialWallPostAttachmentConfig.class);
        modelClasses.add(SocialWallPostAttachmentFocusPoint.class);
        modelClasses.add(SocialWallPostAttachmentInput.class);
        modelClasses.add(SocialWallPostComment.class);
        modelClasses.add(SocialWallPostSharedWorkout.class);
        modelClasses.add(SocialWallPostUpdateConfig.class);
        modelClasses.add(SocialWallPostUser.class);
        modelClasses.add(State.class);
        modelClasses.add(Teams.class);
        // This TimeZone is the imported model class, not java.util.TimeZone. The java.util types
        // in this file are imported one by one, and TimeZone is not among them. The same holds for
        // State, Profile, Activity, User, Route, Language and Zone, which resolve to the model
        // imports.
        modelClasses.add(TimeZone.class);
        modelClasses.add(TimeZoneList.class);
        modelClasses.add(Translation.class);
        modelClasses.add(User.class);
        modelClasses.add(VideoInfoVimeo.class);
        modelClasses.add(WarmUp.class);
        modelClasses.add(Workout.class);
        modelClasses.add(WorkoutAttachment.class);
        modelClasses.add(WorkoutAttachmentInput.class);
        modelClasses.add(WorkoutAttachmentTag.class);
        modelClasses.add(WorkoutAttachmentType.class);
        modelClasses.add(WorkoutBuilder.class);
        modelClasses.add(WorkoutBuilderObject.class);
        modelClasses.add(WorkoutBuilderStep.class);
        modelClasses.add(WorkoutBuilderTarget.class);
        modelClasses.add(WorkoutChartGraphData.class);
        modelClasses.add(WorkoutComment.class);
        modelClasses.add(WorkoutDot.class);
        modelClasses.add(WorkoutDotsContainer.class);
        modelClasses.add(WorkoutHistory.class);
        modelClasses.add(WorkoutHistoryActivityType.class);
        modelClasses.add(WorkoutLibrary.class);
        modelClasses.add(WorkoutLibraryWorkout.class);
        modelClasses.add(WorkoutStatistics.class);
        modelClasses.add(WorkoutUpdate.class);
        modelClasses.add(YoutubeVideoInfo.class);
        modelClasses.add(YoutubeVideoInfoSnippet.class);
        modelClasses.add(YoutubeVideoInfoThumbnail.class);
        modelClasses.add(YoutubeVideoInfoThumbnails.class);
        modelClasses.add(Zone.class);
        modelClasses.add(ZoneHistory.class);
        modelClasses.add(ZoneHistoryItem.class);
        modelClasses.add(ZoneItem.class);
        modelClasses.add(ZoneList.class);
        // PasswordChange comes from the requestModels package while every other entry comes from
        // models. Membership depends only on the Class object, so the package makes no difference
        // to the set.
        modelClasses.add(PasswordChange.class);
        // The wrapper throws UnsupportedOperationException on add or remove, so callers of
        // getModelClasses cannot change which classes the module reports. The modifiable local set
        // is never stored anywhere else, so nothing can change it after the static block ends.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call rather than keeping one. It holds one entry per registered
     * class, pairing the model class with the schema description its proxy reports. The keys must
     * stay the same 97 classes as MODEL_CLASSES, so that the schema and the reported model set
     * describe the same classes.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized to 97 for the 97 put calls that follow.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(97);
        // Each value comes from the static getExpectedObjectSchemaInfo of that class's proxy. This
        // method only collects the values and never reads their contents.
        map.put(ActiveLanguage.class, com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Activity.class, com_bradetia_FinalSurge_models_ActivityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActivitySubType.class, com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActivityType.class, com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AthleteConstants.class, com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.getExpectedObjectSchemaInfo());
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
        // The PasswordChange entry takes its schema from the requestModels proxy and sits last
        // here, as it does in the set.
        map.put(PasswordChange.class, com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.getExpectedObjectSchemaInfo());
        // The caller gets the HashMap itself and can change it, unlike getModelClasses, which
        // returns a read-only wrapper. A later call still builds a new map, so changes to an
        // earlier result do not show up in it.
        return map;
    }

    /**
     * Returns the column description for one model class, built by that class's proxy from the
     * given OsSchemaInfo. The branches are separate if statements rather than an else-if chain.
     * This behaves the same because every branch returns, so at most one body runs.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz,
                                       OsSchemaInfo schemaInfo)
    {
        // The inherited checkClass runs before any comparison, so only a class that passes it
        // reaches the tests below.
        checkClass(clazz);
        // Classes are written with fully qualified names here, while the other methods use the
        // imported simple names. Both forms denote the same Class objects, so the matches are
        // identical.
        if (clazz.equals(com.bradetia.FinalSurge.models.ActiveLanguage.class)) {
            // The whole OsSchemaInfo goes to the proxy's static createColumnInfo. This method does
            // not filter it or pick out a table.
            return com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createColumnInfo(schemaInfo);
        }
        // For Activity.class the first test fails and this one matches, so two comparisons run. A
        // class further down pays one comparison per branch above it: ZoneList is the 96th test
        // and PasswordChange the 97th.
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
        // A class from the requestModels package matches the same way as the models classes above,
        // by exact Class equality.
        if (clazz.equals(com.bradetia.FinalSurge.requestModels.PasswordChange.class)) {
            return com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only by a class that none of the 97 tests matched. The inherited
        // getMissingProxyClassException builds the exception, and it is thrown here rather than
        // returned.
        throw getMissingProxyClassException(clazz);
    }

    // Maps each model class to its simple Realm class name.
    @SuppressWarnings("cast")
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before the lookup, as it does in createColumnInfo. A class that passes
        // it but has no branch still ends in the exception at the bottom.
        checkClass(clazz);

        // Each returned literal equals the class's Java simple name. For example,
        // AthleteSportZoneSetting.class yields "AthleteSportZoneSetting". No package appears in
        // the result, so the returned name alone does not show which package a class came from.
        if (clazz.equals(ActiveLanguage.class)) {
            return "ActiveLanguage";
        } else if (clazz.equals(Activity.class)) {
            return "Activity";
        } else if (clazz.equals(ActivitySubType.class)) {
            return "ActivitySubType";
        } else if (clazz.equals(ActivityType.class)) {
            return "ActivityType";
        } else if (clazz.equals(AthleteConstants.class)) {
            return "AthleteConstants";
        } else if (clazz.equals(Athletes.class)) {
            return "Athletes";
        } else if (clazz.equals(AthleteSportSettings.class)) {
            return "AthleteSportSettings";
        } else if (clazz.equals(AthleteSportZone.class)) {
            return "AthleteSportZone";
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            return "AthleteSportZoneSetting";
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            return "AthleteTargetPreferences";
        } else if (clazz.equals(CalendarList.class)) {
            return "CalendarList";
        } else if (clazz.equals(Coach.class)) {
            return "Coach";
        } else if (clazz.equals(ComponentUpdate.class)) {
            return "ComponentUpdate";
        } else if (clazz.equals(ComponentUpdating.class)) {
            return "ComponentUpdating";
        } else if (clazz.equals(ConnectedService.class)) {
            return "ConnectedService";
        } else if (clazz.equals(CoolDown.class)) {
            return "CoolDown";
        } else if (clazz.equals(Country.class)) {
            return "Country";
        } else if (clazz.equals(DailyVital.class)) {
            return "DailyVital";
        } else if (clazz.equals(DevicePoint.class)) {
            return "DevicePoint";
        } else if (clazz.equals(EmailChange.class)) {
            return "EmailChange";
        } else if (clazz.equals(Equipment.class)) {
            return "Equipment";
        } else if (clazz.equals(EquipmentBrand.class)) {
            return "EquipmentBrand";
        } else if (clazz.equals(ExtraData.class)) {
            return "ExtraData";
        } else if (clazz.equals(HealthAppConnection.class)) {
            return "HealthAppConnection";
        } else if (clazz.equals(KeyName.class)) {
            return "KeyName";
        } else if (clazz.equals(Language.class)) {
            return "Language";
        } else if (clazz.equals(Lap.class)) {
            return "Lap";
        } else if (clazz.equals(MailboxMessage.class)) {
            return "MailboxMessage";
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            return "MailboxMessageDetails";
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            return "MailboxRecipientClub";
        } else if (clazz.equals(MailboxRecipientList.class)) {
            return "MailboxRecipientList";
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            return "MailboxRecipientUser";
        } else if (clazz.equals(MailboxTeam.class)) {
            return "MailboxTeam";
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            return "MailboxTeamGroup";
        } else if (clazz.equals(Maintenance.class)) {
            return "Maintenance";
        } else if (clazz.equals(MaintenanceEvent.class)) {
            return "MaintenanceEvent";
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            return "MaintenanceEventReason";
        } else if (clazz.equals(MobileCarrier.class)) {
            return "MobileCarrier";
        } else if (clazz.equals(NotificationBase.class)) {
            return "NotificationBase";
        } else if (clazz.equals(NotificationSource.class)) {
            return "NotificationSource";
        } else if (clazz.equals(PainPoint.class)) {
            return "PainPoint";
        } else if (clazz.equals(PainPointCoordinates.class)) {
            return "PainPointCoordinates";
        } else if (clazz.equals(PainPointRecord.class)) {
            return "PainPointRecord";
        } else if (clazz.equals(PainRecordUser.class)) {
            return "PainRecordUser";
        } else if (clazz.equals(Profile.class)) {
            return "Profile";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(RestActivity.class)) {
            return "RestActivity";
        } else if (clazz.equals(Route.class)) {
            return "Route";
        } else if (clazz.equals(SavedLocation.class)) {
            return "SavedLocation";
        } else if (clazz.equals(SocialWall.class)) {
            return "SocialWall";
        } else if (clazz.equals(SocialWallManage.class)) {
            return "SocialWallManage";
        } else if (clazz.equals(SocialWallPost.class)) {
            return "SocialWallPost";
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            return "SocialWallPostAttachment";
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            return "SocialWallPostAttachmentConfig";
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            return "SocialWallPostAttachmentFocusPoint";
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            return "SocialWallPostAttachmentInput";
        } else if (clazz.equals(SocialWallPostComment.class)) {
            return "SocialWallPostComment";
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            return "SocialWallPostSharedWorkout";
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            return "SocialWallPostUpdateConfig";
        } else if (clazz.equals(SocialWallPostUser.class)) {
            return "SocialWallPostUser";
        } else if (clazz.equals(State.class)) {
            return "State";
        } else if (clazz.equals(Teams.class)) {
            return "Teams";
        } else if (clazz.equals(TimeZone.class)) {
            return "TimeZone";
        } else if (clazz.equals(TimeZoneList.class)) {
            return "TimeZoneList";
        } else if (clazz.equals(Translation.class)) {
            return "Translation";
        } else if (clazz.equals(User.class)) {
            // The match uses User.class, while the value returned is the fixed text "User". The
            // two are tied only by this branch, not by a call to getSimpleName.
            return "User";
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return "VideoInfoVimeo";
        } else if (clazz.equals(WarmUp.class)) {
            return "WarmUp";
        } else if (clazz.equals(Workout.class)) {
            return "Workout";
        } else if (clazz.equals(WorkoutAttachment.class)) {
            return "WorkoutAttachment";
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            return "WorkoutAttachmentInput";
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            return "WorkoutAttachmentTag";
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            return "WorkoutAttachmentType";
        } else if (clazz.equals(WorkoutBuilder.class)) {
            return "WorkoutBuilder";
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            return "WorkoutBuilderObject";
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            return "WorkoutBuilderStep";
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            return "WorkoutBuilderTarget";
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            return "WorkoutChartGraphData";
        } else if (clazz.equals(WorkoutComment.class)) {
            return "WorkoutComment";
        } else if (clazz.equals(WorkoutDot.class)) {
            return "WorkoutDot";
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            return "WorkoutDotsContainer";
        } else if (clazz.equals(WorkoutHistory.class)) {
            return "WorkoutHistory";
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            return "WorkoutHistoryActivityType";
        } else if (clazz.equals(WorkoutLibrary.class)) {
            return "WorkoutLibrary";
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            return "WorkoutLibraryWorkout";
        } else if (clazz.equals(WorkoutStatistics.class)) {
            return "WorkoutStatistics";
        } else if (clazz.equals(WorkoutUpdate.class)) {
            return "WorkoutUpdate";
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            return "YoutubeVideoInfo";
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            return "YoutubeVideoInfoSnippet";
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            return "YoutubeVideoInfoThumbnail";
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            return "YoutubeVideoInfoThumbnails";
        } else if (clazz.equals(Zone.class)) {
            return "Zone";
        } else if (clazz.equals(ZoneHistory.class)) {
            return "ZoneHistory";
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return "ZoneHistoryItem";
        } else if (clazz.equals(ZoneItem.class)) {
            return "ZoneItem";
        } else if (clazz.equals(ZoneList.class)) {
            return "ZoneList";
        } else if (clazz.equals(PasswordChange.class)) {
            // The result for PasswordChange carries no requestModels prefix. It has the same form
            // as every name above.
            return "PasswordChange";
        } else {
            // A class outside this chain gets no name even though Java could report its simple
            // name. Names come only from the literals above.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Creates the Realm proxy instance matching the given model class.
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once per call and filled before any proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default-value flag and list of excluded fields are all
            // stored before checkClass and before any constructor runs. The proxy constructors
            // below take no arguments, so this method passes those values to the proxy only
            // through the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so if it throws, the finally block still clears the
            // context that was just set.
            checkClass(clazz);

            // Each branch creates a proxy with new and casts it to E. The cast succeeds because
            // each proxy class is a subclass of the model it serves, which is also why other
            // methods take getSuperclass of a managed object.
            if (clazz.equals(ActiveLanguage.class)) {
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
                // For Workout.class, 68 tests fail before this 69th one matches. The finally block
                // then clears the context after the new proxy is returned.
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
                // The PasswordChange proxy comes from the requestModels package but is built
                // through the same context as every other class.
                return clazz.cast(new com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy());
            } else {
                // Throwing from inside the try still runs the finally below, so a rejected class
                // leaves nothing behind in the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // The context is cleared on every exit, whether a proxy was returned or an exception
            // was thrown. Values set for one call therefore do not remain for the next caller of
            // the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared read-only set built in the static block. Every call returns the same
     * instance, and no copy is made.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /*
     * Finds the model's real class and hands the copy or update to the
     * matching generated proxy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call runs here; the class comes from obj itself. A null obj fails the
        // instanceof test and then throws NullPointerException at obj.getClass(), before any
        // branch is tested.
        if (clazz.equals(ActiveLanguage.class)) {
            // Each branch looks up the column info for the model in the realm's schema and casts
            // it to that proxy's own ColumnInfo subclass, here ActiveLanguageColumnInfo. It then
            // passes obj, the update flag, the cache and the import flags on unchanged.
            return clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.ActiveLanguageColumnInfo) realm.getSchema().getColumnInfo(ActiveLanguage.class), (ActiveLanguage) obj, update, cache, flags));
        } else if (clazz.equals(Activity.class)) {
            // The schema lookup uses the model class Activity.class, not the proxy class. That is
            // why clazz must already be resolved to the superclass when obj is managed.
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivityRealmProxy.ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class), (Activity) obj, update, cache, flags));
        } else if (clazz.equals(ActivitySubType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.ActivitySubTypeColumnInfo) realm.getSchema().getColumnInfo(ActivitySubType.class), (ActivitySubType) obj, update, cache, flags));
        } else if (clazz.equals(ActivityType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.ActivityTypeColumnInfo) realm.getSchema().getColumnInfo(ActivityType.class), (ActivityType) obj, update, cache, flags));
        } else if (clazz.equals(AthleteConstants.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class), (AthleteConstants) obj, update, cache, flags));
        } else if (clazz.equals(Athletes.class)) {
            // Worked case: an Athletes object already managed by a realm is an instance of the
            // Athletes proxy class. getSuperclass gives Athletes.class, so this branch is taken,
            // and the proxy's copyOrUpdate receives the managed object as it is.
            return clazz.cast(com_bradetia_FinalSurge_models_AthletesRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthletesRealmProxy.AthletesColumnInfo) realm.getSchema().getColumnInfo(Athletes.class), (Athletes) obj, update, cache, flags));
        } else if (clazz.equals(AthleteSportSettings.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteSportSettingsRealmProxy.AthleteSportSettingsColumnInfo) realm.getSchema().getColumnInfo(AthleteSportSettings.class), (AthleteSportSettings) obj, update, cache, flags));
        } else if (clazz.equals(AthleteSportZone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxy.AthleteSportZoneColumnInfo) realm.getSchema().getColumnInfo(AthleteSportZone.class), (AthleteSportZone) obj, update, cache, flags));
        } else if (clazz.equals(AthleteSportZoneSetting.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxy.AthleteSportZoneSettingColumnInfo) realm.getSchema().getColumnInfo(AthleteSportZoneSetting.class), (AthleteSportZoneSetting) obj, update, cache, flags));
        } else if (clazz.equals(AthleteTargetPreferences.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxy.AthleteTargetPreferencesColumnInfo) realm.getSchema().getColumnInfo(AthleteTargetPreferences.class), (AthleteTargetPreferences) obj, update, cache, flags));
        } else if (clazz.equals(CalendarList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CalendarListRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_CalendarListRealmProxy.CalendarListColumnInfo) realm.getSchema().getColumnInfo(CalendarList.class), (CalendarList) obj, update, cache, flags));
        } else if (clazz.equals(Coach.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CoachRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_CoachRealmProxy.CoachColumnInfo) realm.getSchema().getColumnInfo(Coach.class), (Coach) obj, update, cache, flags));
        } else if (clazz.equals(ComponentUpdate.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ComponentUpdateRealmProxy.ComponentUpdateColumnInfo) realm.getSchema().getColumnInfo(ComponentUpdate.class), (ComponentUpdate) obj, update, cache, flags));
        } else if (clazz.equals(ComponentUpdating.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxy.ComponentUpdatingColumnInfo) realm.getSchema().getColumnInfo(ComponentUpdating.class), (ComponentUpdating) obj, update, cache, flags));
        } else if (clazz.equals(ConnectedService.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ConnectedServiceRealmProxy.ConnectedServiceColumnInfo) realm.getSchema().getColumnInfo(ConnectedService.class), (ConnectedService) obj, update, cache, flags));
        } else if (clazz.equals(CoolDown.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CoolDownRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_CoolDownRealmProxy.CoolDownColumnInfo) realm.getSchema().getColumnInfo(CoolDown.class), (CoolDown) obj, update, cache, flags));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_CountryRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), (Country) obj, update, cache, flags));
        } else if (clazz.equals(DailyVital.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_DailyVitalRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_DailyVitalRealmProxy.DailyVitalColumnInfo) realm.getSchema().getColumnInfo(DailyVital.class), (DailyVital) obj, update, cache, flags));
        } else if (clazz.equals(DevicePoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_DevicePointRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_DevicePointRealmProxy.DevicePointColumnInfo) realm.getSchema().getColumnInfo(DevicePoint.class), (DevicePoint) obj, update, cache, flags));
        } else if (clazz.equals(EmailChange.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EmailChangeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_EmailChangeRealmProxy.EmailChangeColumnInfo) realm.getSchema().getColumnInfo(EmailChange.class), (EmailChange) obj, update, cache, flags));
        } else if (clazz.equals(Equipment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EquipmentRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_EquipmentRealmProxy.EquipmentColumnInfo) realm.getSchema().getColumnInfo(Equipment.class), (Equipment) obj, update, cache, flags));
        } else if (clazz.equals(EquipmentBrand.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_EquipmentBrandRealmProxy.EquipmentBrandColumnInfo) realm.getSchema().getColumnInfo(EquipmentBrand.class), (EquipmentBrand) obj, update, cache, flags));
        } else if (clazz.equals(ExtraData.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ExtraDataRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ExtraDataRealmProxy.ExtraDataColumnInfo) realm.getSchema().getColumnInfo(ExtraData.class), (ExtraData) obj, update, cache, flags));
        } else if (clazz.equals(HealthAppConnection.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_HealthAppConnectionRealmProxy.HealthAppConnectionColumnInfo) realm.getSchema().getColumnInfo(HealthAppConnection.class), (HealthAppConnection) obj, update, cache, flags));
        } else if (clazz.equals(KeyName.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_KeyNameRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_KeyNameRealmProxy.KeyNameColumnInfo) realm.getSchema().getColumnInfo(KeyName.class), (KeyName) obj, update, cache, flags));
        } else if (clazz.equals(Language.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_LanguageRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_LanguageRealmProxy.LanguageColumnInfo) realm.getSchema().getColumnInfo(Language.class), (Language) obj, update, cache, flags));
        } else if (clazz.equals(Lap.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_LapRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_LapRealmProxy.LapColumnInfo) realm.getSchema().getColumnInfo(Lap.class), (Lap) obj, update, cache, flags));
        } else if (clazz.equals(MailboxMessage.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxMessageRealmProxy.MailboxMessageColumnInfo) realm.getSchema().getColumnInfo(MailboxMessage.class), (MailboxMessage) obj, update, cache, flags));
        } else if (clazz.equals(MailboxMessageDetails.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxMessageDetailsRealmProxy.MailboxMessageDetailsColumnInfo) realm.getSchema().getColumnInfo(MailboxMessageDetails.class), (MailboxMessageDetails) obj, update, cache, flags));
        } else if (clazz.equals(MailboxRecipientClub.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientClubRealmProxy.MailboxRecipientClubColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientClub.class), (MailboxRecipientClub) obj, update, cache, flags));
        } else if (clazz.equals(MailboxRecipientList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientListRealmProxy.MailboxRecipientListColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientList.class), (MailboxRecipientList) obj, update, cache, flags));
        } else if (clazz.equals(MailboxRecipientUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxRecipientUserRealmProxy.MailboxRecipientUserColumnInfo) realm.getSchema().getColumnInfo(MailboxRecipientUser.class), (MailboxRecipientUser) obj, update, cache, flags));
        } else if (clazz.equals(MailboxTeam.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxTeamRealmProxy.MailboxTeamColumnInfo) realm.getSchema().getColumnInfo(MailboxTeam.class), (MailboxTeam) obj, update, cache, flags));
        } else if (clazz.equals(MailboxTeamGroup.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MailboxTeamGroupRealmProxy.MailboxTeamGroupColumnInfo) realm.getSchema().getColumnInfo(MailboxTeamGroup.class), (MailboxTeamGroup) obj, update, cache, flags));
        } else if (clazz.equals(Maintenance.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MaintenanceRealmProxy.MaintenanceColumnInfo) realm.getSchema().getColumnInfo(Maintenance.class), (Maintenance) obj, update, cache, flags));
        } else if (clazz.equals(MaintenanceEvent.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MaintenanceEventRealmProxy.MaintenanceEventColumnInfo) realm.getSchema().getColumnInfo(MaintenanceEvent.class), (MaintenanceEvent) obj, update, cache, flags));
        } else if (clazz.equals(MaintenanceEventReason.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MaintenanceEventReasonRealmProxy.MaintenanceEventReasonColumnInfo) realm.getSchema().getColumnInfo(MaintenanceEventReason.class), (MaintenanceEventReason) obj, update, cache, flags));
        } else if (clazz.equals(MobileCarrier.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_MobileCarrierRealmProxy.MobileCarrierColumnInfo) realm.getSchema().getColumnInfo(MobileCarrier.class), (MobileCarrier) obj, update, cache, flags));
        } else if (clazz.equals(NotificationBase.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_NotificationBaseRealmProxy.NotificationBaseColumnInfo) realm.getSchema().getColumnInfo(NotificationBase.class), (NotificationBase) obj, update, cache, flags));
        } else if (clazz.equals(NotificationSource.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_NotificationSourceRealmProxy.NotificationSourceColumnInfo) realm.getSchema().getColumnInfo(NotificationSource.class), (NotificationSource) obj, update, cache, flags));
        } else if (clazz.equals(PainPoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_PainPointRealmProxy.PainPointColumnInfo) realm.getSchema().getColumnInfo(PainPoint.class), (PainPoint) obj, update, cache, flags));
        } else if (clazz.equals(PainPointCoordinates.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_PainPointCoordinatesRealmProxy.PainPointCoordinatesColumnInfo) realm.getSchema().getColumnInfo(PainPointCoordinates.class), (PainPointCoordinates) obj, update, cache, flags));
        } else if (clazz.equals(PainPointRecord.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_PainPointRecordRealmProxy.PainPointRecordColumnInfo) realm.getSchema().getColumnInfo(PainPointRecord.class), (PainPointRecord) obj, update, cache, flags));
        } else if (clazz.equals(PainRecordUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_PainRecordUserRealmProxy.PainRecordUserColumnInfo) realm.getSchema().getColumnInfo(PainRecordUser.class), (PainRecordUser) obj, update, cache, flags));
        } else if (clazz.equals(Profile.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ProfileRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ProfileRealmProxy.ProfileColumnInfo) realm.getSchema().getColumnInfo(Profile.class), (Profile) obj, update, cache, flags));
        } else if (clazz.equals(RealmString.class)) {
            // The cache maps original objects to proxies. This method only passes it on and never
            // reads or writes an entry itself.
            return clazz.cast(com_bradetia_FinalSurge_models_RealmStringRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(RealmString.class), (RealmString) obj, update, cache, flags));
        } else if (clazz.equals(RestActivity.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_RestActivityRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_RestActivityRealmProxy.RestActivityColumnInfo) realm.getSchema().getColumnInfo(RestActivity.class), (RestActivity) obj, update, cache, flags));
        } else if (clazz.equals(Route.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_RouteRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_RouteRealmProxy.RouteColumnInfo) realm.getSchema().getColumnInfo(Route.class), (Route) obj, update, cache, flags));
        } else if (clazz.equals(SavedLocation.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SavedLocationRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SavedLocationRealmProxy.SavedLocationColumnInfo) realm.getSchema().getColumnInfo(SavedLocation.class), (SavedLocation) obj, update, cache, flags));
        } else if (clazz.equals(SocialWall.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallRealmProxy.SocialWallColumnInfo) realm.getSchema().getColumnInfo(SocialWall.class), (SocialWall) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallManage.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallManageRealmProxy.SocialWallManageColumnInfo) realm.getSchema().getColumnInfo(SocialWallManage.class), (SocialWallManage) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPost.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostRealmProxy.SocialWallPostColumnInfo) realm.getSchema().getColumnInfo(SocialWallPost.class), (SocialWallPost) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostAttachment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostAttachmentRealmProxy.SocialWallPostAttachmentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostAttachment.class), (SocialWallPostAttachment) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostAttachmentConfig.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostAttachmentConfigRealmProxy.SocialWallPostAttachmentConfigColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostAttachmentConfig.class), (SocialWallPostAttachmentConfig) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostAttachmentFocusPoint.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostAttachmentFocusPointRealmProxy.SocialWallPostAttachmentFocusPointColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostAttachmentFocusPoint.class), (SocialWallPostAttachmentFocusPoint) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostAttachmentInput.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostAttachmentInputRealmProxy.SocialWallPostAttachmentInputColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostAttachmentInput.class), (SocialWallPostAttachmentInput) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostComment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostCommentRealmProxy.SocialWallPostCommentColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostComment.class), (SocialWallPostComment) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostSharedWorkout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostSharedWorkoutRealmProxy.SocialWallPostSharedWorkoutColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostSharedWorkout.class), (SocialWallPostSharedWorkout) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostUpdateConfig.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostUpdateConfigRealmProxy.SocialWallPostUpdateConfigColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostUpdateConfig.class), (SocialWallPostUpdateConfig) obj, update, cache, flags));
        } else if (clazz.equals(SocialWallPostUser.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_SocialWallPostUserRealmProxy.SocialWallPostUserColumnInfo) realm.getSchema().getColumnInfo(SocialWallPostUser.class), (SocialWallPostUser) obj, update, cache, flags));
        } else if (clazz.equals(State.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_StateRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_StateRealmProxy.StateColumnInfo) realm.getSchema().getColumnInfo(State.class), (State) obj, update, cache, flags));
        } else if (clazz.equals(Teams.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TeamsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_TeamsRealmProxy.TeamsColumnInfo) realm.getSchema().getColumnInfo(Teams.class), (Teams) obj, update, cache, flags));
        } else if (clazz.equals(TimeZone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TimeZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_TimeZoneRealmProxy.TimeZoneColumnInfo) realm.getSchema().getColumnInfo(TimeZone.class), (TimeZone) obj, update, cache, flags));
        } else if (clazz.equals(TimeZoneList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_TimeZoneListRealmProxy.TimeZoneListColumnInfo) realm.getSchema().getColumnInfo(TimeZoneList.class), (TimeZoneList) obj, update, cache, flags));
        } else if (clazz.equals(Translation.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_TranslationRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_TranslationRealmProxy.TranslationColumnInfo) realm.getSchema().getColumnInfo(Translation.class), (Translation) obj, update, cache, flags));
        } else if (clazz.equals(User.class)) {
            // update is forwarded as given. This method never chooses between copying and
            // updating; it only picks the proxy and the column info.
            return clazz.cast(com_bradetia_FinalSurge_models_UserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.VideoInfoVimeoColumnInfo) realm.getSchema().getColumnInfo(VideoInfoVimeo.class), (VideoInfoVimeo) obj, update, cache, flags));
        } else if (clazz.equals(WarmUp.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WarmUpRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WarmUpRealmProxy.WarmUpColumnInfo) realm.getSchema().getColumnInfo(WarmUp.class), (WarmUp) obj, update, cache, flags));
        } else if (clazz.equals(Workout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutRealmProxy.WorkoutColumnInfo) realm.getSchema().getColumnInfo(Workout.class), (Workout) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutAttachment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutAttachmentRealmProxy.WorkoutAttachmentColumnInfo) realm.getSchema().getColumnInfo(WorkoutAttachment.class), (WorkoutAttachment) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutAttachmentInput.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutAttachmentInputRealmProxy.WorkoutAttachmentInputColumnInfo) realm.getSchema().getColumnInfo(WorkoutAttachmentInput.class), (WorkoutAttachmentInput) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutAttachmentTag.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutAttachmentTagRealmProxy.WorkoutAttachmentTagColumnInfo) realm.getSchema().getColumnInfo(WorkoutAttachmentTag.class), (WorkoutAttachmentTag) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutAttachmentType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutAttachmentTypeRealmProxy.WorkoutAttachmentTypeColumnInfo) realm.getSchema().getColumnInfo(WorkoutAttachmentType.class), (WorkoutAttachmentType) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutBuilder.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderRealmProxy.WorkoutBuilderColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilder.class), (WorkoutBuilder) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutBuilderObject.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderObjectRealmProxy.WorkoutBuilderObjectColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilderObject.class), (WorkoutBuilderObject) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutBuilderStep.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderStepRealmProxy.WorkoutBuilderStepColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilderStep.class), (WorkoutBuilderStep) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutBuilderTarget.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxy.WorkoutBuilderTargetColumnInfo) realm.getSchema().getColumnInfo(WorkoutBuilderTarget.class), (WorkoutBuilderTarget) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutChartGraphData.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutChartGraphDataRealmProxy.WorkoutChartGraphDataColumnInfo) realm.getSchema().getColumnInfo(WorkoutChartGraphData.class), (WorkoutChartGraphData) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutComment.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutCommentRealmProxy.WorkoutCommentColumnInfo) realm.getSchema().getColumnInfo(WorkoutComment.class), (WorkoutComment) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutDot.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutDotRealmProxy.WorkoutDotColumnInfo) realm.getSchema().getColumnInfo(WorkoutDot.class), (WorkoutDot) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutDotsContainer.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutDotsContainerRealmProxy.WorkoutDotsContainerColumnInfo) realm.getSchema().getColumnInfo(WorkoutDotsContainer.class), (WorkoutDotsContainer) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutHistory.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxy.WorkoutHistoryColumnInfo) realm.getSchema().getColumnInfo(WorkoutHistory.class), (WorkoutHistory) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutHistoryActivityType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutHistoryActivityTypeRealmProxy.WorkoutHistoryActivityTypeColumnInfo) realm.getSchema().getColumnInfo(WorkoutHistoryActivityType.class), (WorkoutHistoryActivityType) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutLibrary.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxy.WorkoutLibraryColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibrary.class), (WorkoutLibrary) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutLibraryWorkout.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxy.WorkoutLibraryWorkoutColumnInfo) realm.getSchema().getColumnInfo(WorkoutLibraryWorkout.class), (WorkoutLibraryWorkout) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutStatistics.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxy.WorkoutStatisticsColumnInfo) realm.getSchema().getColumnInfo(WorkoutStatistics.class), (WorkoutStatistics) obj, update, cache, flags));
        } else if (clazz.equals(WorkoutUpdate.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxy.WorkoutUpdateColumnInfo) realm.getSchema().getColumnInfo(WorkoutUpdate.class), (WorkoutUpdate) obj, update, cache, flags));
        } else if (clazz.equals(YoutubeVideoInfo.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_YoutubeVideoInfoRealmProxy.YoutubeVideoInfoColumnInfo) realm.getSchema().getColumnInfo(YoutubeVideoInfo.class), (YoutubeVideoInfo) obj, update, cache, flags));
        } else if (clazz.equals(YoutubeVideoInfoSnippet.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_YoutubeVideoInfoSnippetRealmProxy.YoutubeVideoInfoSnippetColumnInfo) realm.getSchema().getColumnInfo(YoutubeVideoInfoSnippet.class), (YoutubeVideoInfoSnippet) obj, update, cache, flags));
        } else if (clazz.equals(YoutubeVideoInfoThumbnail.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailRealmProxy.YoutubeVideoInfoThumbnailColumnInfo) realm.getSchema().getColumnInfo(YoutubeVideoInfoThumbnail.class), (YoutubeVideoInfoThumbnail) obj, update, cache, flags));
        } else if (clazz.equals(YoutubeVideoInfoThumbnails.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_YoutubeVideoInfoThumbnailsRealmProxy.YoutubeVideoInfoThumbnailsColumnInfo) realm.getSchema().getColumnInfo(YoutubeVideoInfoThumbnails.class), (YoutubeVideoInfoThumbnails) obj, update, cache, flags));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), (Zone) obj, update, cache, flags));
        } else if (clazz.equals(ZoneHistory.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.ZoneHistoryColumnInfo) realm.getSchema().getColumnInfo(ZoneHistory.class), (ZoneHistory) obj, update, cache, flags));
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.ZoneHistoryItemColumnInfo) realm.getSchema().getColumnInfo(ZoneHistoryItem.class), (ZoneHistoryItem) obj, update, cache, flags));
        } else if (clazz.equals(ZoneItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneItemRealmProxy.ZoneItemColumnInfo) realm.getSchema().getColumnInfo(ZoneItem.class), (ZoneItem) obj, update, cache, flags));
        } else if (clazz.equals(ZoneList.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneListRealmProxy.ZoneListColumnInfo) realm.getSchema().getColumnInfo(ZoneList.class), (ZoneList) obj, update, cache, flags));
        } else if (clazz.equals(PasswordChange.class)) {
            // PasswordChange is the only model here outside the models package. Its proxy name
            // follows its own package path, so it is com_bradetia_FinalSurge_requestModels_..., not
            // com_bradetia_FinalSurge_models_.... A model added from another package needs a proxy
            // name that follows that package the same way.
            return clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.PasswordChangeColumnInfo) realm.getSchema().getColumnInfo(PasswordChange.class), (PasswordChange) obj, update, cache, flags));
        } else {
            // Reached when the resolved model class has no branch. For an unmanaged object, clazz
            // is the object's own class, so that class is the one the exception reports.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the proxy for its model class and passes the caller's cache
     * along. Unlike copyOrUpdate it returns nothing, so the caller gets no managed object back.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Managed objects are proxy subclasses, so the model class is their superclass.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // This method makes no checkClass call, so a class outside the chain is reported only by
        // the final exception.
        if (clazz.equals(ActiveLanguage.class)) {
            // The cache maps each RealmModel to a Long and belongs to the caller. This method
            // neither creates it nor clears it, so entries from earlier calls that reuse the same
            // map stay visible to the proxy.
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
            // Reached only when the object's resolved class matches none of the 97 tests. Nothing
            // has been inserted at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The first element chooses the proxy and is inserted alone. The
     * same iterator, now at the second element, then goes to the proxy's iterator-based insert for
     * the rest.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps, so no element is visited twice and none is skipped
        // between the two calls.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // object stays null only when the collection is empty, and in that case it is never read.
        RealmModel object = null;
        // The cache is created here and shared by both steps, with initial capacity
        // objects.size(): 3 for a list of three Lap objects. Entries recorded while inserting the
        // first element are visible when the rest are inserted.
        HashMap<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything below: no class is resolved, no proxy is called and
        // no exception is thrown.
        if (iterator.hasNext()) {
            // Only this first element decides which proxy handles the whole collection.
            object = iterator.next();
            Class clazz;
            // This is the same resolution as in the single-object insert, written as an if/else
            // instead of a conditional expression.
            if (object instanceof RealmObjectProxy) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }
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
                // If the first element's class is unknown, this throws before anything is inserted
                // and before the iterator moves past the first element.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element, hasNext is false here and the second chain is skipped.
            // With three Lap objects it is true, and the Lap proxy's iterator-based insert
            // receives the iterator with two elements left.
            if (iterator.hasNext()) {
                // This chain repeats the classes of the first chain but calls the iterator
                // overload, so the remaining elements are handled inside the proxy rather than one
                // by one here.
                if (clazz.equals(ActiveLanguage.class)) {
                    // The iterator is passed on as it is. The proxy reads the remaining elements
                    // from it, and this method does not check their classes.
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
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    // Maps model classes to their Realm proxies.
    // insertOrUpdate dispatches each model to its matching proxy.
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same resolution as in insert: a managed proxy yields its superclass, and an unmanaged
        // model object yields its own class.
        Class clazz = (object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass();

        // Each branch calls the proxy's insertOrUpdate instead of insert. Otherwise the dispatch,
        // the casts and the handling of the cache match the single-object insert.
        if (clazz.equals(ActiveLanguage.class)) {
            // The caller's cache is passed through unchanged, as in insert, so the same map can be
            // reused across calls.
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
            // PasswordChange is the only class here from the requestModels package, which is why
            // its branch sits after the alphabetical run. Proxy names follow the class's full name
            // with dots replaced by underscores and "RealmProxy" appended. For example,
            // com.bradetia.FinalSurge.requestModels.PasswordChange gives
            // com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy. A model moved to
            // another package needs its proxy name here changed to match.
            com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, (PasswordChange) object, cache);
        } else {
            // Reached only when no branch matches. At that point no row has been inserted or
            // updated for this object.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Mediator that routes model insertion and update calls to the generated proxy for each model type.
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // Follows the same two-step plan as the collection insert. The first element chooses the
        // proxy and is handled alone, and the rest go through the proxy's iterator overload.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Declared as Map but created as a HashMap with initial capacity objects.size(). For an
        // empty collection that is 0, and the map is never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without calling any proxy, exactly as in the collection
        // insert.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(ActiveLanguage.class)) {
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
                com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, (PasswordChange) object, cache);
            } else {
                // A first element of an unknown class throws here, before any element of the
                // collection is inserted or updated.
                throw getMissingProxyClassException(clazz);
            }
            // With a single element the collection is finished here. Otherwise the proxy matched
            // by the first element receives the iterator at the second element.
            if (iterator.hasNext()) {
                if (clazz.equals(ActiveLanguage.class)) {
                    // The cache given to the first element's insertOrUpdate is the same one passed
                    // here, so both steps share one map.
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
                    com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates a model instance from a JSON object by dispatching on the requested class.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs first because the class comes from the caller rather than from an
        // object. After it, the requested class picks the proxy.
        checkClass(clazz);
        // The JSONObject and the update flag go to the proxy unchanged. The proxy reads the fields
        // and applies the update flag, and a JSONException it throws reaches the caller.
        if (clazz.equals(ActiveLanguage.class)) {
            // The result is cast to the requested class, so the caller receives an ActiveLanguage
            // typed as E.
            return clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Activity.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActivitySubType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActivityType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteConstants.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Athletes.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthletesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AthleteSportSettings.class)) {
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
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PasswordChange.class)) {
            return clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A requested class with no branch throws here without the JSON being read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of the requested class from the JsonReader, with no update flag. An
     * IOException raised while reading passes from the proxy to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // checkClass runs before the reader is handed to any proxy, so a class it rejects leaves
        // the reader unread by this method.
        checkClass(clazz);

        // Matching uses equals on the Class object, so only the exact model class is accepted. A
        // subclass of a listed model fails every test and ends in the exception at the bottom.
        // That includes a generated proxy class such as
        // com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy. The tests cannot overlap, so
        // branch order never changes the result. Order only sets how many comparisons run before a
        // match.
        if (clazz.equals(ActiveLanguage.class)) {
            // Both the (E) cast and clazz.cast target E; clazz.cast is the one that checks the
            // object at run time against the requested class.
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
            // A class with no branch throws before any proxy reads from the reader.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a realm object through its proxy. It passes 0 as the starting
     * depth and maxDepth as given, together with the caller's cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without an instanceof check, so realmObject is expected to be a
        // proxy instance, whose superclass is the model class tested below.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(ActiveLanguage.class)) {
            // 0 is passed as the current depth for the object given here, and maxDepth and the
            // cache are passed as received. This method does not read maxDepth itself.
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
            // For a managed Workout, getSuperclass yields Workout.class, and the 69th test here
            // matches.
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
            // PasswordChange is copied by its requestModels proxy with the same 0 starting depth
            // as every other class.
            return (E) clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.createDetachedCopy((PasswordChange) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject matches none of the 97 model classes. The
            // exception reports that superclass.
            throw getMissingProxyClassException(clazz);
        }
    }

}
