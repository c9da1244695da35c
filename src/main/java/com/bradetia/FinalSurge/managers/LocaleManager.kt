package com.bradetia.FinalSurge.managers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager

import com.bradetia.FinalSurge.models.ActiveLanguage
import com.bradetia.FinalSurge.models.AppLanguage
import com.bradetia.FinalSurge.models.Language
import com.bradetia.FinalSurge.models.Translation
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Handles updating the resources object when a new locale is set in the
 * app. This changes the Locale object attached to the app's resources
 */
class LocaleManager(val context: Context) {

    private var prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Falls back to English both when nothing is stored and when the stored value is null.
     */
    val language: String
        get() =  prefs.getString(LANGUAGE_KEY, AppLanguage.English.value) ?: AppLanguage.English.value

    /**
     * Setup the locale on initial load
     */
    fun setLocale(): Context {
        // The returned context carries the locale; callers must use it, as the given context is
        // not changed.
        return updateResources(language)
    }

    /**
     * Sets a new locale and saves in to shared prefs
     * @param language String
     */
    fun setNewLocale(language:String?) {
        if (language != null) {
            persistLanguage(language)
            // The context built here is discarded, so only the default Locale changes.
            updateResources(language)
        }
    }

    /**
     * Add the newly selected locale to our shared preferences
     * @param language String
     */
    private fun persistLanguage(language: String) {
        // commit writes synchronously, so the value is stored before resources are rebuilt.
        prefs.edit().putString(LANGUAGE_KEY, language).commit()
    }

    /**
     * Update the app resources
     * @param language String
     * @return Context
     */
    private fun updateResources(language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val res = context.resources
        // Copies the configuration so the shared resources object is not modified in place.
        val config = Configuration(res.configuration)

        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Check if the provided language is the default English language
     * @return Boolean
     */
    fun isEnglishLanguage(lang: String?): Boolean {
        return lang == AppLanguage.English.value
    }

    /**
     * Get the primary locale of the given resources configuration
     * @param res Resources
     * @return Locale
     */
    fun getLocale(res: Resources): Locale {
        val config = res.configuration
        // From API 24 the configuration holds a locale list; the first entry is the primary one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(
            0
        ) else config.locale
    }

    /**
     * Load a language json mapping file from the server
     * @param lang Language
     * @param onError Function1<Throwable, Unit>? called when the file can't be had; without it the
     * error goes to RxJavaPlugins
     * @param onComplete Function0<Unit>?
     */
    fun loadLanguageFile(lang: Language, onError: ((Throwable) -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        val service = ServiceGenerator()
        val apiService = service.basicApi
        // Throws if the language lacks a key, abbreviation or name.
        val language = ActiveLanguage(lang.key!!, lang.abbreviation!!, lang.name!!)

        val apiCall = apiService.languageFile(language.locale, "android")

        // The request runs on the io scheduler and the response is handled on the main thread.
        apiCall.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Consumer<ResponseBody> {
                override fun accept(response: ResponseBody) {
                    val jsonBody = JSONObject(response.string())
                    val mappedTranslations: ArrayList<Translation> = ArrayList()
                    val db = BaseDataRepository()

                    // Old translations are removed first so keys missing from the new file do not
                    // survive.
                    db.clearResults(Translation::class.java)

                    val keys = jsonBody.keys().iterator()
                    while(keys.hasNext()) {
                        val key = keys.next()

                        // Both "%@" and "% @" placeholders become "%s", for example "Hi %@"
                        // becomes "Hi %s".
                        val value = jsonBody.getString(key)
                            .replace("% @", "%s")
                            .replace("%@", "%s")
                        val translation = Translation(key, value)
                        mappedTranslations.add(translation)
                    }

                    db.saveResults(mappedTranslations)
                    // The locale is applied before the active language is saved, so listeners on
                    // the active language see the new locale already set.
                    setNewLocale(language.locale)
                    db.saveActiveLanguage(language)
                    db.removeAllWorkoutUpdates()

                    onComplete?.invoke()
                }
            }, Consumer<Throwable> { e -> if (onError != null) onError(e) else RxJavaPlugins.onError(OnErrorNotImplementedException(e)) })
    }

    companion object {
        const val LANGUAGE_KEY = "language_key"
    }
}
