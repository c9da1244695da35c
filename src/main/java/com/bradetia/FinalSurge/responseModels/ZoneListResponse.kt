/*
 * Holds a nullable ZoneList list whose setter is private to this class.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.ZoneList

class ZoneListResponse: Response() {
    var data: List<ZoneList>? = null
        private set
}
