package com.bradetia.FinalSurge

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the tests that run the app against the server stand-in, started on a free port for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    protected val server = LocalServer()

    @Before
    fun startServer() {
        System.setProperty("app.server.url", server.start(0))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
        // The next test's App starts its own WorkManager.
        WorkManagerImpl.setDelegate(null)
    }

    /** Runs the main looper until the condition holds, while the app's background calls answer. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not reached in 10 s")
            Thread.sleep(20)
        }
    }
}
