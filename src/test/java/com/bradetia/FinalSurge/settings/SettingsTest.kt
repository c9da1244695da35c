package com.bradetia.FinalSurge.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.shawnlin.numberpicker.NumberPicker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Base of the settings jobs' tests: taps rows by the text a user reads on them. */
abstract class SettingsTest : ServerTest() {

    /** A new address each test, as the app keeps the consent of the addresses it saw. */
    protected val email = "ann${System.nanoTime()}@example.com"

    /** Opens the More tab and taps the row titled by the language key. */
    protected fun more(main: MainActivity, key: String) {
        main.findViewById<View>(R.id.action_more).performClick()
        tap(main, key.localized())
    }

    /** Lays the screen out, then taps the first view showing the text (or its clickable parent) under the given view. */
    protected fun tap(activity: Activity, text: String, under: Int = android.R.id.content) {
        var view: View? = shown(activity, text, under) ?: throw AssertionError("No view shows \"$text\" in " + texts(activity.findViewById(under)))
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    /** Lays the screen out and returns the first view under the given one that shows the text, or null. */
    protected fun shown(activity: Activity, text: String, under: Int = android.R.id.content): View? {
        val root = activity.window.decorView
        // Twice, every view afresh: lists laid out the first time bind their rows on the next pass.
        repeat(2) {
            idle()
            forceLayout(root)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, root.measuredHeight)
        }
        return find(activity.findViewById(under), text)
    }

    private fun forceLayout(v: View) {
        v.forceLayout()
        if (v is ViewGroup) for (i in 0 until v.childCount) forceLayout(v.getChildAt(i))
    }

    private fun texts(v: View): List<String> = if (v is TextView && v.isShown) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf()

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Picks the value in the open list picker and taps Done. */
    protected fun pick(value: String) {
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.time_display_picker)
        picker.value = picker.displayedValues.indexOf(value)
        dialog.findViewById<View>(R.id.action_done).performClick()
        idle()
    }

    /** The user's settings as the server stand-in holds them. */
    protected fun serverSettings() = ServiceGenerator().userApi.settings().blockingFirst().data!!

    protected fun text(key: String) = key.localized()

    /** Like waitFor, while the main looper's clock moves on too (delayed clicks, animations). */
    protected fun until(condition: () -> Boolean) = waitFor { idle(); condition() }

    /** Runs what is due on the main looper, and what a delayed click posts. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
