/*
 * Plain holder for Open Graph metadata of a link, with its video details nested in an
 * OpenGraphVideoData object.
 */
package com.bradetia.FinalSurge.models

open class OpenGraphData {

    var Url: String? = null
    var Type: String? = null
    var Title: String? = null
    var Description: String? = null
    var SiteName: String? = null
    var Video: OpenGraphVideoData? = null
    var AppId: String? = null
    var Audio: String? = null
    var Locale: String? = null
    var Image: String? = null

}
