// Stand-in for the Mapbox Maps SDK's Mapbox entry point: no account service or native file source.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            // The token is ignored; the real SDK stores it.
            instance = new Mapbox();
        }
        return instance;
    }
}
