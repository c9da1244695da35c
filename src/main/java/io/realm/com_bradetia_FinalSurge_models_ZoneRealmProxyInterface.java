/*
 * Pairs getters and setters for one zone's name, number, time, bounds and label.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_ZoneRealmProxyInterface {
    String realmGet$name();
    /**
     * number is a primitive int, so unlike the Float fields it cannot be null.
     */
    int realmGet$number();
    Float realmGet$time();
    Float realmGet$unitHigh();
    Float realmGet$unitLow();
    String realmGet$unityLabel();
    void realmSet$name(String value);
    void realmSet$number(int value);
    void realmSet$time(Float value);
    void realmSet$unitHigh(Float value);
    void realmSet$unitLow(Float value);
    void realmSet$unityLabel(String value);
}
