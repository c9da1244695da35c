/*
 * Holds one nullable SocialWallPost that code outside the class can read but not reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallPost

class SocialWallPostDetailsResponse : Response() {
    var data: SocialWallPost? = null
        private set
}
