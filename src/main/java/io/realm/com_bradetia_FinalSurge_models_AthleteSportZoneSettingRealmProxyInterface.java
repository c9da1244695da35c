/*
 * Declares realmGet$ and realmSet$ pairs for a sport zone setting: a target string and a RealmList
 * of AthleteSportZone entries.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_AthleteSportZoneSettingRealmProxyInterface {

    public String realmGet$target();
    public RealmList<com.bradetia.FinalSurge.models.AthleteSportZone> realmGet$zones();
    public void realmSet$target(String value);
    public void realmSet$zones(RealmList<com.bradetia.FinalSurge.models.AthleteSportZone> value);
}
