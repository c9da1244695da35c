// Stand-in for the Samsung Health SDK's HealthData: one record or aggregate row, field name to value.
package com.samsung.android.sdk.healthdata;

import java.util.Map;
import java.util.Set;

public class HealthData {

    private final Map<String, Object> values;

    HealthData(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public Set<String> getKeySet() {
        return values.keySet();
    }
}
