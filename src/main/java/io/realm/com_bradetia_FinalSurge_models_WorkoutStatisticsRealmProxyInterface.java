/*
 * Declares accessors for a workout's statistics: three RealmList<Zone> lists named for heart rate,
 * pace and power, a trackpointsUrl String, and a RealmList of DevicePoint links.
 */
package io.realm;

import com.bradetia.FinalSurge.models.DevicePoint;
import com.bradetia.FinalSurge.models.Zone;

public interface com_bradetia_FinalSurge_models_WorkoutStatisticsRealmProxyInterface {

    public RealmList<Zone> realmGet$zoneHeartrate();
    public void realmSet$zoneHeartrate(RealmList<Zone> value);
    public RealmList<Zone> realmGet$zonePace();
    public void realmSet$zonePace(RealmList<Zone> value);
    public RealmList<Zone> realmGet$zonePower();
    public void realmSet$zonePower(RealmList<Zone> value);
    /**
     * trackpointsUrl is a plain String stored apart from the points list, and these accessors keep
     * no link between the two.
     */
    public String realmGet$trackpointsUrl();
    public void realmSet$trackpointsUrl(String value);
    public RealmList<DevicePoint> realmGet$points();
    public void realmSet$points(RealmList<DevicePoint> value);
}
