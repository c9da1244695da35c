// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory: fits a camera to bounds in Web Mercator.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private static final double TILE_SIZE = 256;

    private CameraUpdateFactory() {
    }

    /** Centres on the bounds with the largest zoom at which they fit in the view less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return map -> {
            double width = Math.max(1, map.getWidth() - 2 * padding);
            double height = Math.max(1, map.getHeight() - 2 * padding);
            // At zoom z the whole world is TILE_SIZE * 2^z pixels wide and high.
            double lngFraction = (bounds.getLonEast() - bounds.getLonWest()) / 360;
            double latFraction = (mercatorY(bounds.getLatNorth()) - mercatorY(bounds.getLatSouth())) / (2 * Math.PI);
            double zoom = Math.min(log2(width / TILE_SIZE / lngFraction), log2(height / TILE_SIZE / latFraction));
            zoom = Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom));
            return new CameraPosition.Builder().target(bounds.getCenter()).zoom(zoom).build();
        };
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
