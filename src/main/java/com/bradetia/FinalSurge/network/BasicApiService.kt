/*
 * Declares Retrofit endpoints for time zones, languages and language files, password reset,
 * registration, login, maintenance and supported-version data, Open Graph lookup and mobile
 * carriers. Each returns an RxJava Observable. Paths that begin with "/" replace the path part of
 * the Retrofit base URL. The parseSite extension wraps openGraphQuery and maps its response into a
 * ParsedSite.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.models.ParsedSite
import com.bradetia.FinalSurge.models.SupportedVersion
import com.bradetia.FinalSurge.models.TimeZoneList
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.responseModels.LanguageResponse
import com.bradetia.FinalSurge.responseModels.LoginResponse
import com.bradetia.FinalSurge.responseModels.MobileCarrierResponse
import com.bradetia.FinalSurge.responseModels.OpenGraphQueryResponse
import com.bradetia.FinalSurge.responseModels.Response

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

//Api with login and some other
interface BasicApiService {

    @GET("/TimeZone")
    fun timeZones(): Observable<TimeZoneList>

    @GET("/Language")
    fun languages(): Observable<LanguageResponse>

    /**
     * The body comes back raw as a ResponseBody, so the caller reads it in whatever format it
     * asked for.
     */
    @GET("/LanguageFile")
    fun languageFile(@Query("languageCode") langCode: String, @Query("format") format: String): Observable<ResponseBody>

    /**
     * Sends email as a form field, whereas registerUser and login serialize their whole request
     * object through the configured converter.
     */
    @FormUrlEncoded
    @POST("/PasswordReset")
    fun passwordReset(@Field("email") email: String): Observable<Response>

    @POST("/RegisterUser")
    fun registerUser(@Body user: RegisterUser): Observable<Response>

    @POST("/login")
    fun login(@Body login: LoginUser): Observable<LoginResponse>

    /**
     * Takes the full URL per call instead of a fixed path; a relative value resolves against the
     * base URL.
     */
    @GET
    fun getMaintenanceData(@Url url: String): Observable<Maintenance>

    @GET
    fun getSupportedAppVersions(@Url url: String): Observable<SupportedVersion>

    @GET("/OpenGraphQuery")
    fun openGraphQuery(@Query("url") url: String): Observable<OpenGraphQueryResponse>

    @GET("/MobileCarrier")
    fun mobileCarrier(): Observable<MobileCarrierResponse>

}

/**
 * The page's Open Graph title, description and image (empty strings when missing), read through
 * openGraphQuery.
 */
fun BasicApiService.parseSite(url: String): Observable<ParsedSite> = openGraphQuery(url).map { response ->
    ParsedSite().apply {
        title = response.data?.Title ?: ""
        description = response.data?.Description ?: ""
        thumbnail = response.data?.Image ?: ""
    }
}
