/*
 * Declares paired get and set accessors for the fields of a workout builder target, so a Realm
 * object can read and write each stored value through one uniform interface.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_WorkoutBuilderTargetRealmProxyInterface {
    String realmGet$targetHigh();

    boolean realmGet$targetIsTimeBased();

    String realmGet$targetLow();

    String realmGet$targetOption();

    String realmGet$targetType();

    int realmGet$zone();

    boolean realmGet$zoneBased();

    void realmSet$targetHigh(String value);

    void realmSet$targetIsTimeBased(boolean value);

    void realmSet$targetLow(String value);

    void realmSet$targetOption(String value);

    void realmSet$targetType(String value);

    void realmSet$zone(int value);

    void realmSet$zoneBased(boolean value);
}
