/*
 * Puts one pin on a Mapbox map at the given address once the map is ready. onMapReady builds a
 * point feature from the address and loads a streets style that registers the pin drawable and a
 * GeoJSON source holding that feature. Only in the style-loaded callback does it add the symbol
 * layer that draws the pin and centre the camera on the address.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.location.Address
import android.util.Log
import android.util.Pair
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.bradetia.FinalSurge.R

internal class UpdateDetailsMapCallback(
    val fragment: DetailsFragment,
    val address: Address,
) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        Log.d("MapBox", "Map is ready")
        // GeoJSON points take longitude first, whereas the LatLng below takes latitude first.
        val feature = arrayOf(
            Feature.fromGeometry(
                Point.fromLngLat(
                    address.longitude,
                    address.latitude
                )
            ).apply {
                addStringProperty("ICON_ID", "PIN")
            }
        )
        mapboxMap.setStyle(
            Style.Builder()
                .fromUri("mapbox://styles/mapbox/streets-v11")
                .withDrawableImages(
                    Pair(
                        "PIN",
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.workout_map_lap_pin
                        )
                    )
                )
                .withSource(
                    GeoJsonSource(
                        "SOURCE_ID",
                        FeatureCollection.fromFeatures(arrayListOf(*feature))
                    )
                ),
            Style.OnStyleLoaded { style ->
                val latLang = LatLng(address.latitude, address.longitude)
                // The layer reads from SOURCE_ID and draws the image registered as PIN, so both
                // ids must match those given to the style builder. The offset of -10 on the y axis
                // lifts the icon upward.
                style.addLayer(
                    SymbolLayer("ICON_LAYER_ID", "SOURCE_ID").withProperties(
                        PropertyFactory.iconImage("PIN"),
                        PropertyFactory.iconOffset(arrayOf(0.0f, -10.0f))
                    )
                )
                // Zoom is the midpoint of the map's zoom range, e.g. limits of 0 and 22 give 11.
                val zoom = (mapboxMap.maxZoomLevel + mapboxMap.minZoomLevel) / 2
                mapboxMap.cameraPosition = (CameraPosition.Builder()
                    .target(latLang)
                    .zoom(
                        zoom
                    )
                    .build())
            }
        )
    }

}
