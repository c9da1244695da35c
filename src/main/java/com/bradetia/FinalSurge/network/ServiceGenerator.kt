/*
 * Builds the Retrofit services the app uses and wraps each one in OkHttp interceptors. The basic,
 * user and upload services come from createService, which reconfigures one shared Retrofit builder
 * and OkHttp builder on each call. It picks the base URL and adds, in order, a connectivity and
 * 401 check, the auth headers and a logging interceptor, and the getters cache each result so this
 * happens once per service type. The map-data and YouTube services get a fresh client on every
 * call with only the connectivity check. Responses from the user and upload services also set
 * AppConfig.lastServerDateTime from the body's server_time.
 */
package com.bradetia.FinalSurge.network

import android.os.Build

import com.bradetia.FinalSurge.App
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class ServiceGenerator {

    private var retrofit : Retrofit? = null
    private var basicApiService : BasicApiService? = null
    private var userApiService : UserApiService? = null
    private var uploadApiService: UploadApiService? = null
    private val API_BASE_URL = AppConfig.serverUrl("https://mobileapi.fitness-app.example/")
    private val API_lOG_URL = AppConfig.serverUrl("https://log.fitness-app.example/")
    private val API_YOUTUBE_API_V3_URL = "https://www.googleapis.com/youtube/v3/"
    /**
     * Sent as User-Agent by createService's services, in the form "<application name>/3.5.7
     * (com.finalsurge.runtracker; build:142; Android <device release>)".
     */
    val userAgentString = String.format("%s/%s (%s; build:%s; Android %s)", App.applicationName, "3.5.7", "com.finalsurge.runtracker", 142, Build.VERSION.RELEASE)
    /**
     * Shared by every createService call; each call sets the base URL for the service it creates.
     */
    private val builder : Retrofit.Builder
                            = Retrofit.Builder().baseUrl(API_BASE_URL)
                                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                                .addConverterFactory(GsonConverterFactory.create())
    /**
     * Added last in each createService chain; createService sets its level to NONE before every
     * build.
     */
    private val interceptor : HttpLoggingInterceptor
                            = HttpLoggingInterceptor()
    /**
     * Clients built from httpClient are a newBuilder of this client and share its dispatcher, so
     * cancelAll on it stops their queued and running calls.
     */
    private val client : OkHttpClient
                            = OkHttpClient()
    /**
     * One builder shared across calls; each createService replaces the interceptors set by
     * earlier services.
     */
    private val httpClient : OkHttpClient.Builder
                             = client.newBuilder()




    /**
     * Created on first read and cached; later reads return the same instance without touching the
     * shared builders again.
     */
    val basicApi : BasicApiService
        get() {
            if (basicApiService == null) {
                basicApiService = createService(BasicApiService::class.java)
            }
            return basicApiService!!
        }

    /**
     * Cached like basicApi; its requests carry the stored bearer token and its responses go
     * through the 401 and server-time handling.
     */
    val userApi : UserApiService
        get() {
            if (userApiService == null) {
                userApiService = createService(UserApiService::class.java)
            }
            return userApiService!!
        }

    fun getSimpleService(): SimpleRequestService {
        var retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .client(OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(networkConnectionInterceptor())
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build())
                .build()
        return retrofit.create<SimpleRequestService>(SimpleRequestService::class.java)
    }

    /**
     * Same setup as getSimpleService but with the YouTube Data API base URL and a Gson converter;
     * no key or auth header is added here.
     */
    fun getYoutubeRequestService(): VideoInfoRequestService {
        var retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(API_YOUTUBE_API_V3_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(networkConnectionInterceptor())
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build())
                .build()
        return retrofit.create<VideoInfoRequestService>(VideoInfoRequestService::class.java)
    }

    /**
     * isAssignableFrom is true when serviceClass is UploadApiService or a supertype of it, so only
     * that case uses the log server. Application interceptors run in the order added, so the
     * connectivity check runs before headers are set and logging sees the final request.
     */
    private fun <S> createService(serviceClass: Class<S>): S {
        if (serviceClass.isAssignableFrom(UploadApiService::class.java)) {
            builder.baseUrl(API_lOG_URL)
        } else {
            builder.baseUrl(API_BASE_URL)
        }
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        // Without this, interceptors added for earlier services would stay in the chain and add
        // headers and checks for the wrong service class.
        httpClient.interceptors().clear()
        httpClient.addInterceptor(networkConnectionAndHttpUnauthorizedInterceptor(serviceClass))
          .addInterceptor(authTokenInterceptor(serviceClass))
          .addInterceptor(interceptor)

        // Each call overwrites the retrofit field, so it holds only the most recently built
        // instance.
        retrofit = builder.client(httpClient.connectTimeout(50, TimeUnit.SECONDS)
                                            .writeTimeout(50, TimeUnit.SECONDS)
                                            .readTimeout(50, TimeUnit.SECONDS)
                                            .build())
                            .build()
        return retrofit!!.create<S>(serviceClass)
    }

    private fun authTokenInterceptor(serviceClass: Class<*>): Interceptor {
        // Every request carries User-Agent and client-id; the basic API also sends
        // client-secret, the user and log APIs send the stored bearer token.
        return Interceptor { chain ->
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            requestBuilder.header("User-Agent", userAgentString)
            requestBuilder.header("client-id", "YOUR_CLIENT_ID")

            // True when serviceClass is BasicApiService or one of its supertypes; the same
            // matching applies to the next branch.
            if (serviceClass.isAssignableFrom(BasicApiService::class.java)) {
                requestBuilder.header("client-secret", "YOUR_CLIENT_SECRET")
            } else if (serviceClass.isAssignableFrom(UserApiService::class.java) || serviceClass.isAssignableFrom(UploadApiService::class.java)) {
                // The token is read at request time, so a token saved after the service was
                // created is used; with none stored, the header is "Bearer " with nothing after
                // it.
                requestBuilder.header("Authorization", "Bearer " + XAppToken.sharedAppToken.token)
            }

            requestBuilder.method(original.method, original.body)
            val request = requestBuilder.build()
            var response = chain.proceed(request)
            response
        }
    }

    private fun networkConnectionAndHttpUnauthorizedInterceptor(serviceClass: Class<*>): Interceptor {
        return Interceptor { chain ->
            if (!Helpers.isNetworkConnected(App.context!!)) {
                throw NoConnectivityException()
            } else {
                try {
                    val originalResponse = chain.proceed(chain.request())

                    // Basic API responses skip everything below and are returned exactly as
                    // received.
                    if (serviceClass.isAssignableFrom(UserApiService::class.java) || serviceClass.isAssignableFrom(UploadApiService::class.java)) {
                        // On 401 the login screen is shown only when AppConfig.isFinalSurge, but
                        // the shared dispatcher's calls are cancelled either way, and the response
                        // is still processed and returned below.
                        if (originalResponse.code == 401) {
                            if (AppConfig.isFinalSurge) {
                                App.showLogin()
                            }
                            client.dispatcher.cancelAll()
                        }
                        var bodyString = ""
                        var mediaType: MediaType? = null
                        val body = originalResponse.body
                        if (body != null) {
                            // string() reads the whole body into memory; with a null body,
                            // bodyString stays empty and mediaType stays null.
                            bodyString = body.string()
                            mediaType = body.contentType()
                        }

                        var serverDateTime = DateTime()
                        try {
                            // An empty or non-JSON body, or one without server_time, throws
                            // JSONException; for example, "" leaves the local time in place.
                            serverDateTime = DateTime(JSONObject(bodyString).getString("server_time"))
                        }
                        catch (jex: JSONException) {
                            // no server time in the body, keep the local time
                        }
                        AppConfig.lastServerDateTime = serverDateTime

                        // the body was read above, so it is replaced with a fresh copy
                        return@Interceptor originalResponse.newBuilder()
                                .body(ResponseBody.create(mediaType, bodyString))
                                .build()
                    }
                    return@Interceptor originalResponse
                } catch (e: SocketTimeoutException){
                    // Timeouts are passed on as NoConnectivityException built from the
                    // SocketTimeoutException, so callers handle them like a missing connection.
                    throw NoConnectivityException(e)
                }
            }
        }
    }

    //when network connection is lost, the request will not be sent
    private fun networkConnectionInterceptor() : Interceptor
    {
        return Interceptor{ chain ->
            if (!Helpers.isNetworkConnected(App.context!!)){
                throw NoConnectivityException()
            } else {
                try {
                    return@Interceptor chain.proceed(chain.request())
                } catch (e: SocketTimeoutException){
                    throw NoConnectivityException(e)
                }
            }
        }
    }

    /**
     * Cached like basicApi; createService points it at API_lOG_URL and adds the bearer token.
     */
    fun getGetUploadApiService(): UploadApiService {
        if (uploadApiService == null) {
            uploadApiService = createService<UploadApiService>(UploadApiService::class.java)
        }
        return uploadApiService!!
    }

    companion object {
        private var instance: ServiceGenerator? = null

        // lazily created shared instance
        fun getInstance(): ServiceGenerator {
            if (instance == null)
                instance = ServiceGenerator()
            return instance!!
        }
    }
}
