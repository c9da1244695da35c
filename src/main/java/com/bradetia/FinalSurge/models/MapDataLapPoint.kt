package com.bradetia.FinalSurge.models

import com.mapbox.mapboxsdk.geometry.LatLng

// This is a class to hold simple information about a gps point
class MapDataLapPoint(var lapNumber: Int, var coordinate: LatLng)
