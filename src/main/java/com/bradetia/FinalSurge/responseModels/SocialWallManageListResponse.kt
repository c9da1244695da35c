/*
 * Holds a nullable SocialWallManage list whose setter is private to this class.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallManage

class SocialWallManageListResponse: Response() {
    var data: List<SocialWallManage>? = null
        private set
}
