// Stand-in for the Mapbox Maps SDK's MapView (a native renderer): a plain view that hands its MapboxMap to getMapAsync callers; nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapboxMap map;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The map is handed over on the main thread once the view is ready, never after onDestroy. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(() -> {
            if (destroyed) return;
            if (map == null) map = new MapboxMap();
            callback.onMapReady(map);
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        map = null;
    }
}
