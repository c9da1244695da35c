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
import java.util.Set;

/**
 * The module annotation takes no arguments here. What this mediator can handle is limited to the
 * classes that have a branch in copyOrUpdate.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * A static final field, so a single set is shared by every instance of this mediator.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Lists the model classes that this mediator reports to Realm. Each class that copyOrUpdate
     * should dispatch also needs its own equality branch below; having it in this set alone does
     * not route it to a proxy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same set object on every call and to every caller, with no copy. If the set
        // is mutable, a change made through one caller's reference is seen by all callers and by
        // this mediator.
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

        // A null obj never gets this far: the instanceof test is false for null, so obj.getClass()
        // above throws NullPointerException before any branch runs. Each test below is exact Class
        // equality, not instanceof. A plain subclass of a model that is not itself a listed model
        // matches no branch and reaches the throw at the end. Only a generated proxy is unwrapped,
        // and only by one level, to its superclass.
        if (clazz.equals(ActiveLanguage.class)) {
            // Every branch follows the same three steps. It fetches the column info that the
            // schema keeps for the exact model class. It casts that to the proxy's own ColumnInfo
            // subtype, which throws ClassCastException if the schema holds a different type for
            // that class. It passes realm, obj, update, cache and flags through unchanged.
            // clazz.cast then checks that the proxy's result is an instance of E before it is
            // returned.
            return clazz.cast(com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActiveLanguageRealmProxy.ActiveLanguageColumnInfo) realm.getSchema().getColumnInfo(ActiveLanguage.class), (ActiveLanguage) obj, update, cache, flags));
        } else if (clazz.equals(Activity.class)) {
            // The update flag, the cache map and the import flags are forwarded as received. This
            // method makes no choice between copying and updating; that choice belongs to each
            // proxy's copyOrUpdate.
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivityRealmProxy.ActivityColumnInfo) realm.getSchema().getColumnInfo(Activity.class), (Activity) obj, update, cache, flags));
        } else if (clazz.equals(ActivitySubType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivitySubTypeRealmProxy.ActivitySubTypeColumnInfo) realm.getSchema().getColumnInfo(ActivitySubType.class), (ActivitySubType) obj, update, cache, flags));
        } else if (clazz.equals(ActivityType.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ActivityTypeRealmProxy.ActivityTypeColumnInfo) realm.getSchema().getColumnInfo(ActivityType.class), (ActivityType) obj, update, cache, flags));
        } else if (clazz.equals(AthleteConstants.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_AthleteConstantsRealmProxy.AthleteConstantsColumnInfo) realm.getSchema().getColumnInfo(AthleteConstants.class), (AthleteConstants) obj, update, cache, flags));
        } else if (clazz.equals(Athletes.class)) {
            // The order of the branches does not change the result. Each class appears in exactly
            // one test, and equality cannot match two of them. That is why Athletes can sit ahead
            // of AthleteSportSettings and a new model can go anywhere in the chain.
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
            // RealmString is matched in the same way as any other model. Strings to be stored must
            // be wrapped in this model type, because only RealmModel instances can reach this
            // method.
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
            return clazz.cast(com_bradetia_FinalSurge_models_UserRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(VideoInfoVimeo.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_VideoInfoVimeoRealmProxy.VideoInfoVimeoColumnInfo) realm.getSchema().getColumnInfo(VideoInfoVimeo.class), (VideoInfoVimeo) obj, update, cache, flags));
        } else if (clazz.equals(WarmUp.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_WarmUpRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_WarmUpRealmProxy.WarmUpColumnInfo) realm.getSchema().getColumnInfo(WarmUp.class), (WarmUp) obj, update, cache, flags));
        } else if (clazz.equals(Workout.class)) {
            // Workout and the Workout* classes after it are separate models, each with its own
            // proxy and ColumnInfo type. A Workout test does not cover them, because the match is
            // on the exact class.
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
            // Zone, ZoneHistory, ZoneHistoryItem, ZoneItem and ZoneList are likewise distinct
            // exact matches. Each one casts to its own proxy's ColumnInfo subtype and never to a
            // shared one.
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), (Zone) obj, update, cache, flags));
        } else if (clazz.equals(ZoneHistory.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneHistoryRealmProxy.ZoneHistoryColumnInfo) realm.getSchema().getColumnInfo(ZoneHistory.class), (ZoneHistory) obj, update, cache, flags));
        } else if (clazz.equals(ZoneHistoryItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxy.ZoneHistoryItemColumnInfo) realm.getSchema().getColumnInfo(ZoneHistoryItem.class), (ZoneHistoryItem) obj, update, cache, flags));
        } else if (clazz.equals(ZoneItem.class)) {
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneItemRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneItemRealmProxy.ZoneItemColumnInfo) realm.getSchema().getColumnInfo(ZoneItem.class), (ZoneItem) obj, update, cache, flags));
        } else if (clazz.equals(ZoneList.class)) {
            // This is the last branch for the models package. PasswordChange follows because it
            // comes from requestModels. Any new model still has to be added before the final else,
            // or it falls through to the exception.
            return clazz.cast(com_bradetia_FinalSurge_models_ZoneListRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_models_ZoneListRealmProxy.ZoneListColumnInfo) realm.getSchema().getColumnInfo(ZoneList.class), (ZoneList) obj, update, cache, flags));
        } else if (clazz.equals(PasswordChange.class)) {
            // PasswordChange is the only model here outside the models package. Its proxy name
            // follows its own package path, so it is com_bradetia_FinalSurge_requestModels_..., not
            // com_bradetia_FinalSurge_models_.... A model added from another package needs a proxy
            // name that follows that package the same way.
            return clazz.cast(com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.copyOrUpdate(realm, (com_bradetia_FinalSurge_requestModels_PasswordChangeRealmProxy.PasswordChangeColumnInfo) realm.getSchema().getColumnInfo(PasswordChange.class), (PasswordChange) obj, update, cache, flags));
        } else {
            // This is reached by any class with no branch above, including a model that was added
            // to the project without a matching branch here. The inherited helper only builds the
            // exception; the throw happens on this line, so the method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }
}
