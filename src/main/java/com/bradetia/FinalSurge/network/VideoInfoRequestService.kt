package com.bradetia.FinalSurge.network

import com.bradetia.FinalSurge.models.VideoInfoVimeo
import com.bradetia.FinalSurge.responseModels.YoutubeVideosResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Video title lookups, called with the absolute URLs AppConfig.YOUTUBE_API_URL and
 * AppConfig.VIDEO_API_URL (Vimeo answers with a list of one video).
 */
interface VideoInfoRequestService {
    @GET
    fun getYoutubeVideoInfo(@Url url: String): Observable<YoutubeVideosResponse>

    @GET
    fun getVimeoVideoInfo(@Url url: String): Observable<List<VideoInfoVimeo>>
}
