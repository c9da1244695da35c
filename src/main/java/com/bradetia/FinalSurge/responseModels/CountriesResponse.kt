/*
 * Adds a Country list, left to deserialization by its private setter.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.Country

class CountriesResponse : Response() {
    var data: List<Country>? = null
        private set
}
