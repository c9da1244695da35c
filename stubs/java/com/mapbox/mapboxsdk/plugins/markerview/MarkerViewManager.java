// Stand-in for the Mapbox markerview plugin's MarkerViewManager: the app only declares one and destroys it; there are no markers to drop.
package com.mapbox.mapboxsdk.plugins.markerview;

public class MarkerViewManager {

    public void onDestroy() {
    }
}
