/*
 * Adds an OpenGraphData payload whose setter stays public.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.OpenGraphData

class OpenGraphQueryResponse : Response() {
    var data: OpenGraphData? = null
}
