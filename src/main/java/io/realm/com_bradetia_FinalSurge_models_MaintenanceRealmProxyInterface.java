/*
 * Declares accessor pairs for an Integer key and a RealmList of MaintenanceEvent objects, each of
 * which holds its own list of reasons.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MaintenanceEvent;

public interface com_bradetia_FinalSurge_models_MaintenanceRealmProxyInterface {
    public RealmList<MaintenanceEvent> realmGet$events();
    public Integer realmGet$key();
    public void realmSet$events(RealmList<MaintenanceEvent> value);
    public void realmSet$key(Integer value);
}
