/*
 * Runs the analytics path end to end on a local JDK HttpServer. The test wires ScreenTracker to a
 * fresh AnalyticsTracker2 and the DaDbManager store, and clears sessions that earlier tests left.
 * It records one screen and reports an internet connection. It then runs
 * JobTrackerService.onStartJob and waits until the store is empty. The server's handler unzips
 * each upload it receives, and the test expects exactly one, holding the screen.
 */
package com.pelsatra.detik_analytics.api.service

import analytics.screen.ScreenTracker
import android.app.job.JobParameters
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.AnalyticsTracker2
import app.net.StubServerInterceptor
import app.storage.DaDbManager
import com.pelsatra.detik_analytics.api.model.Screen
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class JobTrackerServiceTest {
    /**
     * Port 0 lets the system choose a free port, which is read from server.address when the
     * property is set.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler adds bodies on the server's threads while the test reads them, so a
     * copy-on-write list is used.
     */
    private val bodies = CopyOnWriteArrayList<String>()

    @After
    fun stop() {
        System.clearProperty(StubServerInterceptor.PROPERTY)
        // A delay of 0 stops the server without waiting for exchanges still running.
        server.stop(0)
    }

    @Test
    fun aViewedScreenIsStoredThenUploadedAndCleared() {
        server.createContext("/detikanalytic/__dtm.gif") { ex ->
            bodies.add(GZIPInputStream(ex.requestBody).readBytes().toString(Charsets.UTF_8))
            // A length of -1 sends the 200 response with no body.
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        server.start()
        System.setProperty(StubServerInterceptor.PROPERTY, "http://127.0.0.1:" + server.address.port)

        val app = RuntimeEnvironment.getApplication()
        ScreenTracker.appContext = app
        ScreenTracker.appName = "newsapp"
        // The tracker's session and screen listener are set before any screen starts, so the
        // screen below is recorded in the store.
        AnalyticsTracker2.instance = AnalyticsTracker2(app)
        ScreenTracker.session = AnalyticsTracker2.instance
        val store = DaDbManager.getInstance(app)
        // The store is one per process: screens that earlier tests' activities stored are dropped first.
        while (store.loadSessionJson(null) != null) store.deleteSession(store.loadSessionJson(null)!!["session_start"].asLong)
        ScreenTracker.screenListener = store
        // the tracker and its store are process-wide: an open screen and stored sessions that earlier tests
        // left would be uploaded too
        ScreenTracker.currentScreen = null
        // Each pass deletes at most one stored session and does nothing once none is left.
        repeat(100) { store.loadSessionJson(null)?.let { store.deleteSession(it["session_start"].asLong) } }

        ScreenTracker.startScreen(Screen(screenView = "wp newsfeed", kanalId = "2"))
        ScreenTracker.endScreen()
        // Ending the screen stores it, so a session must exist before the upload.
        val stored = store.loadSessionJson(null)!!
        assertEquals("wp newsfeed", stored.getAsJsonArray("screen_view")[0].asJsonObject["screen_view"].asString)

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        // The active network gets the INTERNET capability before the job starts.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val job = Robolectric.buildService(JobTrackerService::class.java).create().get()
        // JobParameters is created with Unsafe.allocateInstance, which runs no constructor, so all
        // of its fields keep default values.
        val params = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").let { it.isAccessible = true; it.get(null) as sun.misc.Unsafe }
            .allocateInstance(JobParameters::class.java) as JobParameters
        job.onStartJob(params)

        // The upload runs off the test thread. The wait polls every 50 ms for up to 10 seconds,
        // until the stored session is deleted.
        val deadline = System.currentTimeMillis() + 10000
        while (store.loadSessionJson(null) != null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertNull(store.loadSessionJson(null))
        // Exactly one upload is expected, so a second session left over from an earlier test would
        // fail here.
        assertEquals(1, bodies.size)
        assertTrue(bodies[0], bodies[0].contains("\"screen_view\":\"wp newsfeed\""))
    }
}
