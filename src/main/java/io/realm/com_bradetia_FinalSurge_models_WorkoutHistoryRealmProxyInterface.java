/*
 * Declares the get and set pair that Realm's proxy uses for each stored field of a workout history
 * entry. The date is a String, the boxed numbers may be null, and typeData is a RealmList of
 * WorkoutHistoryActivityType links.
 */
package io.realm;

import com.bradetia.FinalSurge.models.WorkoutHistoryActivityType;

public interface com_bradetia_FinalSurge_models_WorkoutHistoryRealmProxyInterface {

    public String realmGet$date();
    public void realmSet$date(String value);
    public Integer realmGet$calories();
    public void realmSet$calories(Integer value);
    public Float realmGet$amount();
    public void realmSet$amount(Float value);
    public Float realmGet$duration();
    public void realmSet$duration(Float value);
    public Integer realmGet$count();
    public void realmSet$count(Integer value);
    public RealmList<WorkoutHistoryActivityType> realmGet$typeData();
    public void realmSet$typeData(RealmList<WorkoutHistoryActivityType> value);
}
