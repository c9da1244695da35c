// Stand-in for the Samsung Health SDK's HealthDataStore (the phone's health app): connects at once and holds the records and permissions, empty at start; put and setConnectionError let a test fill it or make it fail.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HealthDataStore {

    private static final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private static final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
    private static HealthConnectionErrorResult connectionError;

    private final ConnectionListener listener;
    private Handler handler;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** The outcome reaches the listener on the calling thread's looper. */
    public void connectService() {
        final HealthConnectionErrorResult error;
        synchronized (HealthDataStore.class) {
            error = connectionError;
        }
        handler = callerHandler();
        handler.post(() -> {
            if (error == null) listener.onConnected();
            else listener.onConnectionFailed(error);
        });
    }

    /** Drops a connection still under way; the listener hears nothing more. */
    public void disconnectService() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    /** Adds a record of the given data type, e.g. "com.samsung.health.step_count" with its "start_time", "count" and other fields. */
    public static synchronized void put(String dataType, Map<String, Object> record) {
        records.computeIfAbsent(dataType, key -> new ArrayList<>()).add(new HashMap<>(record));
    }

    /** Makes every later connection fail with this error; null lets them succeed again. */
    public static synchronized void setConnectionError(HealthConnectionErrorResult error) {
        connectionError = error;
    }

    /** Back to the state of a fresh install: no records, no permissions granted, connections succeed. */
    public static synchronized void reset() {
        records.clear();
        granted.clear();
        connectionError = null;
    }

    static synchronized List<Map<String, Object>> records(String dataType) {
        return new ArrayList<>(records.getOrDefault(dataType, new ArrayList<>()));
    }

    static synchronized void grant(Set<HealthPermissionManager.PermissionKey> keys) {
        granted.addAll(keys);
    }

    static synchronized boolean isGranted(HealthPermissionManager.PermissionKey key) {
        return granted.contains(key);
    }

    static Handler callerHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
