/*
 * Declares accessor pairs for a maintenance event: an id, a from date, an expected duration, an
 * emergency flag, an info URL and a RealmList of reasons.
 */
package io.realm;

import com.bradetia.FinalSurge.models.MaintenanceEventReason;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_MaintenanceEventRealmProxyInterface {
    public Boolean realmGet$emergency();
    /**
     * Integer and Boolean are boxed types, so these fields can hold null, and callers that unbox
     * them must check first.
     */
    public Integer realmGet$expectedDuration();
    public Date realmGet$from();
    public Integer realmGet$id();
    public String realmGet$maintenanceInfoUrl();
    public RealmList<MaintenanceEventReason> realmGet$reason();
    public void realmSet$emergency(Boolean value);
    public void realmSet$expectedDuration(Integer value);
    public void realmSet$from(Date value);
    public void realmSet$id(Integer value);
    public void realmSet$maintenanceInfoUrl(String value);
    public void realmSet$reason(RealmList<MaintenanceEventReason> value);
}
