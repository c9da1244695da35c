/*
 * Declares accessor pairs for an update-progress record keyed by type and user key. It holds an
 * isUpdating flag, int totals and completed counts for progress, and a lastUpdated Date.
 */
package io.realm;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_ComponentUpdatingRealmProxyInterface {

    public String realmGet$type();
    public String realmGet$userKey();
    public boolean realmGet$isUpdating();
    public int realmGet$progressTotal();
    public int realmGet$progressCompleted();
    public Date realmGet$lastUpdated();
    public void realmSet$type(String value);
    public void realmSet$userKey(String value);
    public void realmSet$isUpdating(boolean value);
    public void realmSet$progressTotal(int value);
    public void realmSet$progressCompleted(int value);
    public void realmSet$lastUpdated(Date value);
}
