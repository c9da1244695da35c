/*
 * Holds one nullable ZoneHistory object that callers read but cannot reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.ZoneHistory

class ZoneHistoryResponse: Response() {
    var data: ZoneHistory? = null
        private set
}
