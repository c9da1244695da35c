/*
 * Declares accessors for a per-date update record: a String date, a primitive isUpdating flag, a
 * nullable lastSaveToDb Date and an int isError, matching the workout accessors.
 */
package io.realm;

import java.util.Date;

public interface com_bradetia_FinalSurge_models_WorkoutUpdateRealmProxyInterface {

    public String realmGet$date();
    public void realmSet$date(String value);
    public boolean realmGet$isUpdating();
    public void realmSet$isUpdating(boolean value);
    public Date realmGet$lastSaveToDb();
    public void realmSet$lastSaveToDb(Date value);
    public int realmGet$isError();
    public void realmSet$isError(int value);
}
