/*
 * Opens server-hosted pages in the in-app browser after trading the current auth token for a login
 * token. showWebView posts to the login-token endpoint. On success it wraps the token and the
 * target in a redirect URL and launches BrowserActivity. The zone helpers only build target URLs
 * for the zone pages and pass them to showWebView. The result callback runs whether the request
 * succeeds or fails.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.XAppToken
import org.json.JSONException
import org.json.JSONObject

object WebViewHelper {

    // Fetches a one-time login token and opens the redirect URL in the in-app browser
    fun showWebView(
        context: Context,
        redirectUrl: String,
        title: String,
        onResultAction: () -> Unit = {}
    ) {
        AndroidNetworking.post(AppConfig.serverUrl("https://log.service.example/mobileapi//GetLoginToken.ashx"))
            .addBodyParameter(
                "apptoken",
                "YOUR_APP_TOKEN"
            )
            .addBodyParameter("authtoken", XAppToken.sharedAppToken.token)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(jsonObject: JSONObject) {
                    try {

                        // This runs before parsing, so the callback fires even when the response
                        // has no Results or LoginToken.
                        onResultAction.invoke()
                        val loginToken = jsonObject.getJSONObject("Results")
                            .getString("LoginToken")

                        // The token goes in the t parameter and the target page in r.
                        val url: String =
                            String.format("https://log.service.example/mredir?t=%s&r=%s",
                                loginToken,
                                redirectUrl)

                        BrowserActivity.launchBrowserScreen(context, title, url)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // On a network or server error nothing opens and only the callback runs.
                override fun onError(error: ANError) {
                    onResultAction.invoke()
                }
            })
    }


    fun openWorkoutZonesEdit(
        context: Context,
        zoneType: String?,
        zoneKey: String,
        onResultAction: () -> Unit = {}){

        // The key is appended as given, for example ".../zones-pace?key=K".
        showWebView(context, getZonesWebViewUrl(zoneType) + "?key=" + zoneKey,
            "action_edit_zone", {onResultAction.invoke()})
    }

    fun openWorkoutZonesAdd(
        context: Context,
        zoneType: String?,
        onResultAction: () -> Unit = {}){

        // Power maps to PW, pace to PC, and anything else, null included, to HR; a pace type gives
        // ".../zones-pace?add=1&zonetype=PC".
        showWebView(context, getZonesWebViewUrl(zoneType) + "?add=1&zonetype=" +
                    if (zoneType == ZoneList.ZONE_TYPE_POWER)
                        "PW"
                    else if (zoneType == ZoneList.ZONE_TYPE_PACE)
                        "PC"
                    else
                        "HR",
            "action_add_zone", {onResultAction.invoke()})
    }

    /**
     * Null or unmatched types fall back to the general zones page.
     */
    fun getZonesWebViewUrl(zoneType: String?): String{
        return if (zoneType == ZoneList.ZONE_TYPE_POWER)
            "https://log.service.example/app/zones-power"
        else if (zoneType == ZoneList.ZONE_TYPE_PACE)
            "https://log.service.example/app/zones-pace"
        else
            "https://log.service.example/app/zones"
    }

}
