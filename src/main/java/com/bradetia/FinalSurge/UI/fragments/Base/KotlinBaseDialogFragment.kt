package com.bradetia.FinalSurge.UI.fragments.Base

import android.content.Context
import android.os.Bundle
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import com.bradetia.FinalSurge.managers.LocaleManager
import com.trello.rxlifecycle2.components.support.RxDialogFragment

/**
 * Base of the app's dialog fragments: requests can be bound to the dialog's lifecycle, and
 * onLocaleChange runs once the view exists and again whenever the language changes while it does.
 */
abstract class KotlinBaseDialogFragment : RxDialogFragment(), LocaleChangeListener.LocaleListener {

    private var localeChangeListener: LocaleChangeListener? = null

    override fun getContext(): Context {
        // Falls back to the host activity so that callers after detach still get a Context.
        return super.getContext() ?: activity ?: throw IllegalStateException("Fragment $this not attached to a context.")
    }

    override fun onAttach(context: Context) {
        super.onAttach(LocaleManager(context).setLocale())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created after the view, since subclasses look up their labels in onLocaleChange.
        localeChangeListener = LocaleChangeListener().apply {
            setListener(this@KotlinBaseDialogFragment)
        }
    }

    override fun onLocaleChange(isInit: Boolean) {

    }

    override fun onDestroyView() {
        // A fragment kept on the back stack loses its view but stays; its labels go with the view.
        localeChangeListener?.destroy()
        localeChangeListener = null
        super.onDestroyView()
    }

    override fun onDetach() {
        localeChangeListener?.destroy()
        localeChangeListener = null
        super.onDetach()
    }

    override fun onDestroy() {
        localeChangeListener?.destroy()
        localeChangeListener = null
        super.onDestroy()
    }
}
