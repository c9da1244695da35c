/*
 * Holds the DevicePoint elements that sit directly under an ArrayOfDevicePoint root; inline = true
 * means there is no extra wrapper element.
 */
package com.bradetia.FinalSurge.models

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "ArrayOfDevicePoint")
data class MapDataPointList(
    @field:ElementList(name = "DevicePoint", required = false, inline = true)
    var dataPoints: MutableList<MapDataPoint>? = null
) {
    /**
     * Does nothing when dataPoints is null.
     */
    fun clear() {
        dataPoints?.clear()
    }
}
