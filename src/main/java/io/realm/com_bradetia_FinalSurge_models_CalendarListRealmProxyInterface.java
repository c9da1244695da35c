/*
 * Declares getter and setter pairs for a calendar list entry: key, name, team name, and a boxed
 * Boolean shared flag that can be null.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_CalendarListRealmProxyInterface {

    public String realmGet$wcalKey();
    public String realmGet$wcalName();
    public Boolean realmGet$isShared();
    public String realmGet$teamName();
    public void realmSet$wcalKey(String value);
    public void realmSet$wcalName(String value);
    public void realmSet$isShared(Boolean value);
    public void realmSet$teamName(String value);
}
