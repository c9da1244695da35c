package com.bradetia.FinalSurge

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (surefire runs it only when asked: mvn -q test -Dtest=StartApp).
 * Starts the server stand-in, launches the app from its launcher activity, reports the screen it
 * reaches and saves a screenshot of it (-Dscreenshot=FILE, default target/start-screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ServerTest() {

    @Test
    fun start() {
        // Built with no intent, as the launcher would start it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // On a fresh start the launcher loads the language file before it moves on.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Idles the main looper once so work the new screen posted runs before it is drawn.
        waitFor { true }

        val view = screen.window.decorView
        val metrics = screen.resources.displayMetrics
        // The window is sized exactly to the display so the picture matches a device screen. The
        // native graphics mode is what makes drawing produce real pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot", "target/start-screen.png")).absoluteFile
        // Makes the default target folder when it is missing. The path is absolute, so it always
        // has a parent.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The app reached ${screen.javaClass.simpleName} (server stand-in at ${System.getProperty("app.server.url")}); screenshot: $file")
    }
}
