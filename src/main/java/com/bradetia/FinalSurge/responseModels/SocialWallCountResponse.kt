/*
 * Holds a nullable Int in data, so callers must handle null before use.
 */
package com.bradetia.FinalSurge.responseModels

class SocialWallCountResponse: Response() {
    var data: Int? = null
        private set
}
