/*
 * Declares realmGet$ and realmSet$ pairs for an athlete record. The fields are a coach-athlete key
 * and user key, name, email, profile picture URL, status, a last-active display string, and a
 * RealmList of Teams. It also has a boxed updated-workout count and three boxed Boolean flags.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_AthletesRealmProxyInterface {

    public String realmGet$coachAthleteKey();
    public String realmGet$userKey();
    public String realmGet$firstName();
    public String realmGet$lastName();
    public String realmGet$profilePicUrl();
    public String realmGet$email();
    public String realmGet$status();
    public String realmGet$lastActiveDisplay();
    public RealmList<com.bradetia.FinalSurge.models.Teams> realmGet$teams();
    /**
     * Integer and Boolean are boxed types, so these four getters can return null, and their
     * setters accept null, unlike primitive fields.
     */
    public Integer realmGet$updatedWorkoutCount();
    public Boolean realmGet$canEdit();
    public Boolean realmGet$teamLocked();
    public Boolean realmGet$isActiveNow();
    public void realmSet$coachAthleteKey(String value);
    public void realmSet$userKey(String value);
    public void realmSet$firstName(String value);
    public void realmSet$lastName(String value);
    public void realmSet$profilePicUrl(String value);
    public void realmSet$email(String value);
    public void realmSet$status(String value);
    public void realmSet$lastActiveDisplay(String value);
    public void realmSet$teams(RealmList<com.bradetia.FinalSurge.models.Teams> value);
    public void realmSet$updatedWorkoutCount(Integer value);
    public void realmSet$canEdit(Boolean value);
    public void realmSet$teamLocked(Boolean value);
    public void realmSet$isActiveNow(Boolean value);
}
