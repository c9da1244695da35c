/*
 * Declares accessors for a zone history record: key, type, a Double time, a zone label, activity
 * type key, name and icon Strings, and a RealmList of ZoneHistoryItem entries.
 */
package io.realm;

import com.bradetia.FinalSurge.models.ZoneHistoryItem;

public interface com_bradetia_FinalSurge_models_ZoneHistoryRealmProxyInterface {

    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * time is a Double here while each ZoneHistoryItem holds a Float time, and nothing in these
     * accessors sums the entries or checks them against this total.
     */
    public Double realmGet$time();
    public void realmSet$time(Double value);
    public String realmGet$zoneLabel();
    public void realmSet$zoneLabel(String value);
    public String realmGet$activityTypeKey();
    public void realmSet$activityTypeKey(String value);
    public String realmGet$activityTypeName();
    public void realmSet$activityTypeName(String value);
    public String realmGet$activityTypeIcon();
    public void realmSet$activityTypeIcon(String value);
    public RealmList<ZoneHistoryItem> realmGet$zones();
    public void realmSet$zones(RealmList<ZoneHistoryItem> value);
}
