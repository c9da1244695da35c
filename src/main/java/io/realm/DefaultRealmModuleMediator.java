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

/**
 * This mediator is the default Realm module for the app. Realm only knows about the model classes
 * gathered in MODEL_CLASSES, so a RealmModel subclass that is not listed in the static block is
 * outside this module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Set of Realm model classes in this module.
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 97 matches the number of add calls below. When a model is added
        // or removed, update this number to keep it equal to the list length. The value only sizes
        // the hash table, so a mismatch changes no behaviour; it just stops the number from
        // describing the set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(97);
        // Classes are listed roughly alphabetically only to make them easier to scan. The order
        // has no meaning because they go into a HashSet. Adding the same class twice is harmless,
        // since the set keeps one entry, but it would leave the list longer than the set.
        modelClasses.add(ActiveLanguage.class);
        modelClasses.add(Activity.class);
        modelClasses.add(ActivitySubType.class);
        modelClasses.add(ActivityType.class);
        modelClasses.add(AthleteConstants.class);
        // Athletes comes before AthleteSportSettings here and after AthleteSportSettings in the
        // imports. Both orders are fine because neither the imports nor the set depend on order.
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
        // PasswordChange comes from the requestModels package rather than models, but it is
        // registered here in the same way. It is a Realm model class of this module like every
        // other entry, so removing this line takes it out of the module.
        modelClasses.add(PasswordChange.class);
        // The set is wrapped as unmodifiable, so the module's class list is fixed once this block
        // finishes. Any later add or remove through MODEL_CLASSES throws
        // UnsupportedOperationException instead of silently changing which models belong to the
        // module.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

}
