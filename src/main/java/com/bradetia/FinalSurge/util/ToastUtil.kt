/*
 * Shows long or short toasts with the application context. The toast is posted to the main looper,
 * so callers on any thread can use it. Null text shows nothing.
 */
package com.bradetia.FinalSurge.util

import android.os.Looper
import android.widget.Toast
import com.bradetia.FinalSurge.App

object ToastUtil {
    fun show(text: String?) {
        if (text != null) {
            android.os.Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    App.context,
                    text,
                    Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    fun showShort(text: String?) {
        if (text != null) {
            android.os.Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    App.context,
                    text,
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
