/*
 * Declares the accessor pairs for a workout kept in a library: its identity and text fields, the
 * library key wlibKey, activity type and subtype details, planned duration and amounts, content
 * flags, an optional structured workout and a modification Date.
 */
package io.realm;

import com.bradetia.FinalSurge.models.WorkoutBuilder;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_WorkoutLibraryWorkoutRealmProxyInterface {

    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$wlibKey();
    public void realmSet$wlibKey(String value);
    public String realmGet$activityTypeKey();
    public void realmSet$activityTypeKey(String value);
    public String realmGet$activityTypeName();
    public void realmSet$activityTypeName(String value);
    /**
     * activityTypeIcon is a nullable Integer here, while the zone history accessors hold the same
     * name as a String.
     */
    public Integer realmGet$activityTypeIcon();
    public void realmSet$activityTypeIcon(Integer value);
    public String realmGet$activitySubTypeKey();
    public void realmSet$activitySubTypeKey(String value);
    public String realmGet$activitySubTypeNam();
    public void realmSet$activitySubTypeNam(String value);
    public Float realmGet$plannedDuration();
    public void realmSet$plannedDuration(Float value);
    /**
     * plannedAmount and plannedAmountNormalized are separate Float fields with separate setters,
     * and nothing in these accessors derives one from the other; plannedAmountType is a free
     * String beside them.
     */
    public Float realmGet$plannedAmount();
    public void realmSet$plannedAmount(Float value);
    public Float realmGet$plannedAmountNormalized();
    public void realmSet$plannedAmountNormalized(Float value);
    public String realmGet$plannedAmountType();
    public void realmSet$plannedAmountType(String value);
    public Boolean realmGet$hasStructuredWorkout();
    public void realmSet$hasStructuredWorkout(Boolean value);
    public Boolean realmGet$hasAttachments();
    public void realmSet$hasAttachments(Boolean value);
    public Boolean realmGet$mine();
    public void realmSet$mine(Boolean value);
    /**
     * structuredWorkout is a single WorkoutBuilder link rather than a list, and
     * hasStructuredWorkout is stored on its own, so these accessors do not keep the two in step.
     */
    public WorkoutBuilder realmGet$structuredWorkout();
    public void realmSet$structuredWorkout(WorkoutBuilder value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Date realmGet$lastModified();
    public void realmSet$lastModified(Date value);
}
