/*
 * Watches the stored active language through a Realm change listener and tells one LocaleListener
 * when it changes. setListener fetches the results and registers the Realm listener, so it has to
 * run before destroy, which closes the repository and unregisters.
 */
package com.bradetia.FinalSurge.managers

import com.bradetia.FinalSurge.models.ActiveLanguage
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import io.realm.RealmChangeListener
import io.realm.RealmResults

open class LocaleChangeListener() {

    interface LocaleListener {
        fun onLocaleChange(isInit: Boolean = true)
    }

    private var mListener: LocaleListener? = null
    private var translations: RealmResults<ActiveLanguage>? = null
    private var db: BaseDataRepository? = BaseDataRepository()
    private var lastLanguage: String = ""
    private var localeChangeListener: RealmChangeListener<RealmResults<ActiveLanguage>>? = null

    private fun createLocaleListener() {
        translations = this.db?.getActiveLanguage()

        localeChangeListener = object : RealmChangeListener<RealmResults<ActiveLanguage>> {
            override fun onChange(item: RealmResults<ActiveLanguage>) {
                // Empty results are ignored, and lastLanguage keeps its value.
                if (item.isEmpty()) return
                val newLanguage = item.firstOrNull()?.key ?: ""
                // isInit is true on the first non-empty notification, while lastLanguage is still
                // empty, and when the key is unchanged; a different key gives false.
                mListener?.onLocaleChange(lastLanguage.isEmpty() || newLanguage == lastLanguage)
                lastLanguage = newLanguage
            }
        }

        translations?.addChangeListener(localeChangeListener!!)
    }

    fun setListener(listener: LocaleListener) {
        mListener = listener
        createLocaleListener()
    }

    fun destroy() {
        this.db?.close()
        translations?.removeChangeListener(localeChangeListener!!)
    }
}
