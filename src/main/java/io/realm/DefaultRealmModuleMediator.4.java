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

/**
 * Mediator for the default module. Every model it supports, including PasswordChange from the
 * requestModels package, has its own branch in the name lookup below. A model left out of that
 * chain is not resolved by this class.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Maps each model class to its simple Realm class name.
    @SuppressWarnings("cast")
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // This check runs before any comparison, so an argument it rejects never reaches the
        // branch chain or the exception at its end.
        checkClass(clazz);

        // Class.equals compares Class objects by identity, so only the exact model class matches.
        // A subclass or any other type falls through every branch to the exception. Each class can
        // match at most one branch, so the order of the branches does not change the result, only
        // how many comparisons run. A class not listed here is compared 97 times before the throw.
        if (clazz.equals(ActiveLanguage.class)) {
            // Each returned string is the class's simple Java name written out by hand. Renaming a
            // model class does not update it, so a rename needs this literal changed to match, or
            // the method keeps returning the old name.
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
            return "PasswordChange";
        } else {
            // Reached for every class with no branch above. The helper returns the exception and
            // it is thrown here, so this method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

}
