/*
 * Declares accessors for one zone entry: a name, low and high values kept as Strings rather than
 * numbers, and a nullable Float time.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_ZoneHistoryItemRealmProxyInterface {

    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$low();
    public void realmSet$low(String value);
    public String realmGet$high();
    public void realmSet$high(String value);
    public Float realmGet$time();
    public void realmSet$time(Float value);
}
