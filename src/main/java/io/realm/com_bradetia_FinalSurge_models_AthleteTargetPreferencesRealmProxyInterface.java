/*
 * Declares the get and set pair for the targets string list that the AthleteTargetPreferences
 * proxy implements.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_AthleteTargetPreferencesRealmProxyInterface {

    public RealmList<String> realmGet$targets();
    public void realmSet$targets(RealmList<String> value);
}
