/*
 * Video part of Open Graph metadata, with every field kept as a nullable string.
 */
package com.bradetia.FinalSurge.models

open class OpenGraphVideoData {

    var Width: String? = null
    var Height: String? = null
    var Type: String? = null
    var Content: String? = null
    var SecureUrl: String? = null
    var Tag: String? = null

}
