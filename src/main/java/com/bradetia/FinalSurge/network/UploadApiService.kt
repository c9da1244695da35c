/*
 * Declares the multipart profile picture upload, made of an extension part and a file part, and
 * the profile picture deletion. createService serves both from the log server with the bearer
 * token.
 */
package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.responseModels.ProfilePictureResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UploadApiService {
    @Multipart
    @POST("/app/ProfilePicUpload")
    abstract fun profilePicUpload(@Part("extension") extension: RequestBody, @Part file: MultipartBody.Part): Observable<ProfilePictureResponse>

    @POST("/app/ProfilePicDelete")
    abstract fun profilePicDelete(): Observable<ProfilePictureResponse>
}
