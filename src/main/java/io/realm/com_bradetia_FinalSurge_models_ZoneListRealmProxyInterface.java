/*
 * Declares paired realmGet$ and realmSet$ accessors for a Realm zone-list record. Its properties
 * are string identifiers and labels, a modification date, ten fixed zone slots and a list of
 * ZoneItem entries. Each slot holds a low bound, a high bound and a name. Every property appears
 * once as a getter and once as a setter of the same type.
 */
package io.realm;

import com.bradetia.FinalSurge.models.ZoneItem;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_ZoneListRealmProxyInterface {
    /**
     * Text identifiers and labels are plain String references, so any of them may be null.
     */
    String realmGet$activityTypeKey();
    String realmGet$activityTypeName();
    String realmGet$key();
    String realmGet$metricLabel();
    String realmGet$metricType();
    String realmGet$type();
    Date realmGet$lastModified();
    /**
     * Zone bounds use boxed Float, so a slot can report null for an unset limit instead of zero.
     * Nothing here requires low to be at most high or keeps the slots in order.
     */
    Float realmGet$zone01High();
    Float realmGet$zone01Low();
    String realmGet$zone01Name();
    Float realmGet$zone02High();
    Float realmGet$zone02Low();
    String realmGet$zone02Name();
    Float realmGet$zone03High();
    Float realmGet$zone03Low();
    String realmGet$zone03Name();
    Float realmGet$zone04High();
    Float realmGet$zone04Low();
    String realmGet$zone04Name();
    Float realmGet$zone05High();
    Float realmGet$zone05Low();
    String realmGet$zone05Name();
    Float realmGet$zone06High();
    Float realmGet$zone06Low();
    String realmGet$zone06Name();
    Float realmGet$zone07High();
    Float realmGet$zone07Low();
    String realmGet$zone07Name();
    Float realmGet$zone08High();
    Float realmGet$zone08Low();
    String realmGet$zone08Name();
    Float realmGet$zone09High();
    Float realmGet$zone09Low();
    String realmGet$zone09Name();
    Float realmGet$zone10High();
    Float realmGet$zone10Low();
    String realmGet$zone10Name();
    /**
     * The zones list exists alongside the ten fixed slots, and this interface does not link the
     * two, so keeping them consistent is up to callers.
     */
    RealmList<ZoneItem> realmGet$zones();
    /**
     * Setters mirror the getters above in the same order and types, so adding a property means
     * adding both halves.
     */
    void realmSet$activityTypeKey(String value);
    void realmSet$activityTypeName(String value);
    void realmSet$key(String value);
    void realmSet$metricLabel(String value);
    void realmSet$metricType(String value);
    void realmSet$type(String value);
    void realmSet$lastModified(Date value);
    void realmSet$zone01High(Float value);
    void realmSet$zone01Low(Float value);
    void realmSet$zone01Name(String value);
    void realmSet$zone02High(Float value);
    void realmSet$zone02Low(Float value);
    void realmSet$zone02Name(String value);
    void realmSet$zone03High(Float value);
    void realmSet$zone03Low(Float value);
    void realmSet$zone03Name(String value);
    void realmSet$zone04High(Float value);
    void realmSet$zone04Low(Float value);
    void realmSet$zone04Name(String value);
    void realmSet$zone05High(Float value);
    void realmSet$zone05Low(Float value);
    void realmSet$zone05Name(String value);
    void realmSet$zone06High(Float value);
    void realmSet$zone06Low(Float value);
    void realmSet$zone06Name(String value);
    void realmSet$zone07High(Float value);
    void realmSet$zone07Low(Float value);
    void realmSet$zone07Name(String value);
    void realmSet$zone08High(Float value);
    void realmSet$zone08Low(Float value);
    void realmSet$zone08Name(String value);
    void realmSet$zone09High(Float value);
    void realmSet$zone09Low(Float value);
    void realmSet$zone09Name(String value);
    void realmSet$zone10High(Float value);
    void realmSet$zone10Low(Float value);
    void realmSet$zone10Name(String value);
    void realmSet$zones(RealmList<ZoneItem> value);
}
