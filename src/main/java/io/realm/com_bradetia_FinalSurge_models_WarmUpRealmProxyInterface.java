/*
 * Declares Realm accessor pairs for a warm-up record: a String amount type, a nullable Double
 * amount and duration, and a single linked Equipment object rather than a list.
 */
package io.realm;

import com.bradetia.FinalSurge.models.Equipment;

public interface com_bradetia_FinalSurge_models_WarmUpRealmProxyInterface {
    public String realmGet$amountType();
    public void realmSet$amountType(String value);
    public Double realmGet$amount();
    public void realmSet$amount(Double value);
    public Equipment realmGet$equipment();
    public void realmSet$equipment(Equipment value);
    public Double realmGet$duration();
    public void realmSet$duration(Double value);
}
