/*
 * Declares accessor pairs for a per-user update record: a user key, four boolean flags for
 * settings, workout library and athlete-settings updates, and a timestamp of the last database
 * save.
 */
package io.realm;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_ComponentUpdateRealmProxyInterface {

    public String realmGet$userKey();
    public boolean realmGet$isUpdatingUserSettings();
    public boolean realmGet$isUpdatingWorkoutLibraries();
    public boolean realmGet$isUpdatingWorkoutLibrariesWorkouts();
    public boolean realmGet$isUpdatingAthleteSettings();
    /**
     * Date is the only reference type here besides the String key, so lastSaveToDb can be null
     * while the four flags cannot.
     */
    public Date realmGet$lastSaveToDb();
    public void realmSet$userKey(String value);
    public void realmSet$isUpdatingUserSettings(boolean value);
    public void realmSet$isUpdatingWorkoutLibraries(boolean value);
    public void realmSet$isUpdatingWorkoutLibrariesWorkouts(boolean value);
    public void realmSet$isUpdatingAthleteSettings(boolean value);
    public void realmSet$lastSaveToDb(Date value);
}
