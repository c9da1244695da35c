/*
 * Declares one realmGet$ and realmSet$ pair for each stored field of a workout library: its name,
 * owner details, ordering, workout count, modification Date, key and four permission flags, which
 * Realm's proxy for the model implements.
 */
package io.realm;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_WorkoutLibraryRealmProxyInterface {

    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$ownerUserKey();
    public void realmSet$ownerUserKey(String value);
    public String realmGet$ownerFirstName();
    public void realmSet$ownerFirstName(String value);
    public String realmGet$ownerLastName();
    public void realmSet$ownerLastName(String value);
    public String realmGet$ownerProfilePicUrl();
    public void realmSet$ownerProfilePicUrl(String value);
    /**
     * orderBy and workoutCount are boxed Integer, so null is a legal stored value distinct from
     * zero.
     */
    public Integer realmGet$orderBy();
    public void realmSet$orderBy(Integer value);
    public Integer realmGet$workoutCount();
    public void realmSet$workoutCount(Integer value);
    public Date realmGet$lastModified();
    public void realmSet$lastModified(Date value);
    public String realmGet$key();
    public void realmSet$key(String value);
    /**
     * The permission flags are boxed Boolean, so each can be true, false or null, and callers that
     * unbox them must handle null.
     */
    public Boolean realmGet$isMine();
    public void realmSet$isMine(Boolean value);
    public Boolean realmGet$canEdit();
    public void realmSet$canEdit(Boolean value);
    public Boolean realmGet$canEditLibrary();
    public void realmSet$canEditLibrary(Boolean value);
    public Boolean realmGet$canDeleteLibrary();
    public void realmSet$canDeleteLibrary(Boolean value);
}
