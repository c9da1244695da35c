// Stand-in for the Mapbox annotation plugin's LineOptions: nothing is drawn, so the points, colour and width given are not kept.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class LineOptions {

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        return this;
    }
}
