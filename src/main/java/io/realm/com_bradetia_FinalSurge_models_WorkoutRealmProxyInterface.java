/*
 * Declares the accessor pairs for a full workout record. It covers identity, owner and schedule
 * strings, permission and merge flags, coach and status details, post-workout feedback, and links
 * to warm-up, cool-down, activities, attachments and pain point records. It also covers race
 * results, weather and location. Primitive int and boolean fields always hold a value, while the
 * boxed Integer, Boolean and Date fields may be null. Each list getter returns a RealmList of
 * linked objects, and each single-object getter returns one linked object or null.
 */
package io.realm;

import com.bradetia.FinalSurge.models.Activity;
import com.bradetia.FinalSurge.models.CoolDown;
import com.bradetia.FinalSurge.models.PainPointRecord;
import com.bradetia.FinalSurge.models.WarmUp;
import com.bradetia.FinalSurge.models.WorkoutAttachment;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_WorkoutRealmProxyInterface {

    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$workoutUserKey();
    public void realmSet$workoutUserKey(String value);
    public String realmGet$workoutUserName();
    public void realmSet$workoutUserName(String value);
    public String realmGet$workoutUserPicUrl();
    public void realmSet$workoutUserPicUrl(String value);
    /**
     * The workout date and time are kept as two Strings, not as a Date, so sorting or comparing
     * them depends on their text format.
     */
    public String realmGet$workoutDateString();
    public void realmSet$workoutDateString(String value);
    public String realmGet$workoutTimeString();
    public void realmSet$workoutTimeString(String value);
    /**
     * commentCount is a primitive int and cannot be null, unlike commentCountNew further down,
     * which is a boxed Integer.
     */
    public int realmGet$commentCount();
    public void realmSet$commentCount(int value);
    public boolean realmGet$hasMap();
    public void realmSet$hasMap(boolean value);
    public boolean realmGet$hasAttachments();
    public void realmSet$hasAttachments(boolean value);
    /**
     * hasStructuredWorkout, hasAttachments and hasPainPointRecords are flags stored apart from the
     * data they describe, and nothing in these accessors updates them when that data changes.
     */
    public boolean realmGet$hasStructuredWorkout();
    public void realmSet$hasStructuredWorkout(boolean value);
    public String realmGet$wcalKey();
    public void realmSet$wcalKey(String value);
    public String realmGet$wcalLabel();
    public void realmSet$wcalLabel(String value);
    public boolean realmGet$canDelete();
    public void realmSet$canDelete(boolean value);
    public boolean realmGet$canMove();
    public void realmSet$canMove(boolean value);
    public boolean realmGet$canSplit();
    public void realmSet$canSplit(boolean value);
    public boolean realmGet$isRace();
    public void realmSet$isRace(boolean value);
    public boolean realmGet$coachAssigned();
    public void realmSet$coachAssigned(boolean value);
    public boolean realmGet$isTeamWorkout();
    public void realmSet$isTeamWorkout(boolean value);
    /**
     * order is a boxed Integer, so an unset order reads back as null rather than zero.
     */
    public Integer realmGet$order();
    public void realmSet$order(Integer value);
    /**
     * isError is an int rather than a boolean, so the field itself allows values other than zero
     * and one.
     */
    public int realmGet$isError();
    public void realmSet$isError(int value);
    /**
     * validMergeSource and validMergeTarget are separate flags, so a workout may be marked as
     * either, both or neither.
     */
    public boolean realmGet$validMergeSource();
    public void realmSet$validMergeSource(boolean value);
    public boolean realmGet$validMergeTarget();
    public void realmSet$validMergeTarget(boolean value);
    public String realmGet$coachName();
    public void realmSet$coachName(String value);
    public String realmGet$coachUserKey();
    public void realmSet$coachUserKey(String value);
    public Integer realmGet$commentCountNew();
    public void realmSet$commentCountNew(Integer value);
    public Integer realmGet$workoutCompletion();
    public void realmSet$workoutCompletion(Integer value);
    public Integer realmGet$workoutStatusIndicator();
    public void realmSet$workoutStatusIndicator(Integer value);
    public String realmGet$workoutStatusText();
    public void realmSet$workoutStatusText(String value);
    public String realmGet$workoutStatusColor();
    public void realmSet$workoutStatusColor(String value);
    public Integer realmGet$planDay();
    public void realmSet$planDay(Integer value);
    /**
     * The sync availability flag is a nullable Boolean, and its time is kept as a String, not a
     * Date.
     */
    public Boolean realmGet$garminSyncAvailable();
    public void realmSet$garminSyncAvailable(Boolean value);
    public String realmGet$garminSyncTime();
    public void realmSet$garminSyncTime(String value);
    public boolean realmGet$hasPainPointRecords();
    public void realmSet$hasPainPointRecords(boolean value);
    /**
     * lastSaveToDb is a boxed Date, so it may read back as null and callers must check before
     * using it.
     */
    public Date realmGet$lastSaveToDb();
    public void realmSet$lastSaveToDb(Date value);
    public Integer realmGet$felt();
    public void realmSet$felt(Integer value);
    public Integer realmGet$effort();
    public void realmSet$effort(Integer value);
    public String realmGet$postWorkoutNotes();
    public void realmSet$postWorkoutNotes(String value);
    /**
     * warmUp and coolDown each link a single object, so setting a new one replaces the previous
     * link.
     */
    public WarmUp realmGet$warmUp();
    public void realmSet$warmUp(WarmUp value);
    public CoolDown realmGet$coolDown();
    public void realmSet$coolDown(CoolDown value);
    /**
     * activities and attachments are RealmList links, and the getter hands back the list itself,
     * so on a managed object adding or removing items changes the stored list and must happen
     * inside a write transaction.
     */
    public RealmList<Activity> realmGet$activities();
    public void realmSet$activities(RealmList<Activity> value);
    public RealmList<WorkoutAttachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<WorkoutAttachment> value);
    public Integer realmGet$racePlaceOverall();
    public void realmSet$racePlaceOverall(Integer value);
    public Integer realmGet$raceAgeGroup();
    public void realmSet$raceAgeGroup(Integer value);
    /**
     * The seven weather condition flags are independent nullable Booleans, so nothing here limits
     * a workout to one condition.
     */
    public Boolean realmGet$weatherSunny();
    public void realmSet$weatherSunny(Boolean value);
    public Boolean realmGet$weatherPartlySunny();
    public void realmSet$weatherPartlySunny(Boolean value);
    public Boolean realmGet$weatherCloudy();
    public void realmSet$weatherCloudy(Boolean value);
    public Boolean realmGet$weatherLightRain();
    public void realmSet$weatherLightRain(Boolean value);
    public Boolean realmGet$weatherHeavyRain();
    public void realmSet$weatherHeavyRain(Boolean value);
    public Boolean realmGet$weatherSnow();
    public void realmSet$weatherSnow(Boolean value);
    public Boolean realmGet$weatherWindy();
    public void realmSet$weatherWindy(Boolean value);
    /**
     * weatherTemperature and weatherHumidity are nullable whole numbers, and weatherIsCelsius is
     * stored as a separate field beside them.
     */
    public Integer realmGet$weatherTemperature();
    public void realmSet$weatherTemperature(Integer value);
    public Integer realmGet$weatherHumidity();
    public void realmSet$weatherHumidity(Integer value);
    public Boolean realmGet$weatherIsCelsius();
    public void realmSet$weatherIsCelsius(Boolean value);
    public RealmList<PainPointRecord> realmGet$painPointRecords();
    public void realmSet$painPointRecords(RealmList<PainPointRecord> value);
    public Boolean realmGet$hasStats();
    public void realmSet$hasStats(Boolean value);
    public Boolean realmGet$hasIntervals();
    public void realmSet$hasIntervals(Boolean value);
    public Boolean realmGet$hasActualData();
    public void realmSet$hasActualData(Boolean value);
    public String realmGet$mapURL();
    public void realmSet$mapURL(String value);
    /**
     * The location is split into six nullable Strings rather than held as one linked object.
     */
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public String realmGet$locationStreet();
    public void realmSet$locationStreet(String value);
    public String realmGet$locationCity();
    public void realmSet$locationCity(String value);
    public String realmGet$locationState();
    public void realmSet$locationState(String value);
    public String realmGet$locationZip();
    public void realmSet$locationZip(String value);
    public String realmGet$locationCountry();
    public void realmSet$locationCountry(String value);
}
