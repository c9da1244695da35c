/*
 * Declares one GET that fetches map data points from a URL the caller supplies and returns them as
 * an Observable.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.models.MapDataPointList

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

interface SimpleRequestService {
    @GET
    fun getMapData(@Url url: String): Observable<MapDataPointList>
}
