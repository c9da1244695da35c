// Stand-in for the Mapbox Maps SDK's MapboxMap: holds the camera; camera moves are applied at once.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;

public final class MapboxMap {

    private CameraPosition cameraPosition = new CameraPosition.Builder().build();

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        setStyle(new Style.Builder().fromUri(uri), callback);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style style = builder.build();
        // The callback runs before setStyle returns here, while the library calls it later, once
        // the style has loaded.
        if (callback != null) callback.onStyleLoaded(style);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    public double getMaxZoomLevel() {
        return 22;
    }

    public double getMinZoomLevel() {
        return 0;
    }
}
