// Stand-in for the Samsung Health SDK's HealthPermissionManager: the user grants every permission asked for; grants last until HealthDataStore.reset.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        for (PermissionKey key : keys) result.put(key, HealthDataStore.isGranted(key));
        return result;
    }

    /**
     * The activity is not used and no permission screen is shown here; the SDK asks the user
     * through Samsung Health's own screen, where any permission may be refused.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        HealthDataStore.grant(keys);
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(keys)), HealthDataStore.callerHandler());
    }

    /**
     * Only READ exists here; the SDK also has WRITE.
     */
    public enum PermissionType {
        READ
    }

    public static class PermissionKey {

        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PermissionKey
                && dataType.equals(((PermissionKey) other).dataType)
                && permissionType == ((PermissionKey) other).permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult {

        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
