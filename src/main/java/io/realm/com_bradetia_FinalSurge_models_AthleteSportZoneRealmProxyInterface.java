/*
 * Declares the realmGet$ and realmSet$ method pairs for a sport zone: an int index, a description
 * string, and float low and high bounds.
 */
package io.realm;

public interface com_bradetia_FinalSurge_models_AthleteSportZoneRealmProxyInterface {

    public int realmGet$index();
    public String realmGet$description();
    public float realmGet$low();
    public float realmGet$high();
    public void realmSet$index(int value);
    public void realmSet$description(String value);
    public void realmSet$low(float value);
    public void realmSet$high(float value);
}
