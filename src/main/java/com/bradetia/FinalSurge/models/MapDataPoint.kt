/*
 * Maps one DevicePoint XML element to an object through Simple XML field annotations, giving one
 * sample of lap, time, position, altitude, distance, speed and sensor readings.
 */
package com.bradetia.FinalSurge.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * With strict = false, child elements not listed here are skipped instead of failing the parse.
 * Every field is required = false, so an absent element keeps its default: lapNumber and
 * startSeconds read 0, and the rest stay null. A sample without heart rate therefore has hr ==
 * null rather than 0.
 */
@Root(name = "DevicePoint", strict = false)
data class MapDataPoint(
    @field:Element(name = "LapNumber", required = false)
    var lapNumber: Int = 0,
    @field:Element(name = "StartSeconds", required = false)
    var startSeconds: Int = 0,
    @field:Element(name = "Latitude", required = false)
    var latitude: Double? = null,
    @field:Element(name = "Longitude", required = false)
    var longitude: Double? = null,
    @field:Element(name = "AltitudeOriginal", required = false)
    var altitudeOriginal: Float? = null,
    @field:Element(name = "Altitude", required = false)
    var altitude: Float? = null,
    @field:Element(name = "Distance", required = false)
    var distance: Float? = null,
    @field:Element(name = "Speed", required = false)
    var speed: Float? = null,
    @field:Element(name = "HR", required = false)
    var hr: Int? = null,
    @field:Element(name = "RPM", required = false)
    var rpm: Int? = null,
    @field:Element(name = "CAD", required = false)
    var cadence: Int? = null,
    @field:Element(name = "Watts", required = false)
    var watts: Int? = null,
    @field:Element(name = "Calories", required = false)
    var calories: Int? = null,
    @field:Element(name = "Temp", required = false)
    var temp: Int? = null,
    @field:Element(name = "GroundContact", required = false)
    var groundContact: Float? = null,
    @field:Element(name = "VerticalOscillation", required = false)
    var verticalOscillation: Float? = null
)
