/*
 * Sends requests through the app's real network set-up, with NetConfig pointed at a StubServer
 * that is started anew for each test. Successful envelopes become beans such as UpgradeBean. Error
 * codes come back as ResponseException, with the API error as the cause. When the server's latest
 * version is raised above this build, the next call fails with ForceUpgradeException. Bodies that
 * are not JSON, such as raw bytes, are read by the default converter.
 */
package network

import android.app.Application
import api.error.ApiException
import api.error.ForceUpgradeException
import app.desty.chat.common.initializer.HttpClientConfig
import app.net.NetConfig
import bean.UpgradeBean
import com.drake.net.Net
import com.drake.net.exception.ResponseException
import com.tencent.mmkv.MMKV
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.AppVersion
import stubserver.MediaRoutes
import stubserver.StubServer

/** Backend calls through the app's network set-up (NetInitializer's HttpClientConfig) and response converter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendCallsTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        // A new stub server for each test, so version changes made in one test do not leak into
        // another.
        server = StubServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app) // as ConfigInitializer does before the network is set up
        // Points every Net call at the stub server's URL and applies the app's own HTTP client
        // settings.
        NetConfig.initialize(server.url(), app, HttpClientConfig(app))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun envelopeDataBecomesTheBeanAndItsUpgradeRules() {
        // With the server's default data, this build counts as the latest.
        val latest = Net.get("/chat/seller/appVersion/getLastest") { param("channel", "android") }.execute<UpgradeBean>()
        assertTrue(latest.isLatest())
        // Both numeric version fields are set to one above this build's code, which puts the build
        // below the server's version; the assertions show it must then upgrade and is forced to.
        val next = UpgradeBean.APP_VERSION_CODE + 1
        server.data().setLatestVersion(AppVersion("2.0.0", next, next, "Update", "", ""))
        val forced = Net.get("/chat/seller/appVersion/getLastest") { param("channel", "android") }.execute<UpgradeBean>()
        assertTrue(forced.needUpgrade() && forced.isForce())
    }

    @Test
    fun errorCodesArriveAsResponseExceptionsCarryingTheApiError() {
        try {
            Net.post("/chat/seller/accountToken/login") { json("unionId" to "owner@shop.test", "password" to "wrong", "clientType" to 2) }
                .execute<String>()
            fail("a wrong password must fail")
        } catch (e: ResponseException) {
            // The converter raises a ResponseException whose cause holds the server's error code,
            // 10002 here.
            assertEquals(10002, (e.cause as ApiException).code)
        }
        // a build below the minimum version gets the force-upgrade error on any other path
        val next = UpgradeBean.APP_VERSION_CODE + 1
        server.data().setLatestVersion(AppVersion("2.0.0", next, next, "Update", "", ""))
        try {
            Net.post("/chat/seller/accountToken/login") { json("unionId" to "owner@shop.test", "password" to "owner123", "clientType" to 2) }
                .execute<String>()
            fail("an outdated build must be refused")
        } catch (e: ResponseException) {
            // With the raised version, even a correct login is refused, and the cause is
            // ForceUpgradeException.
            assertTrue(e.cause is ForceUpgradeException)
        }
    }

    @Test
    fun aBinaryBodyIsReadByTheDefaultConverter() {
        val bytes = byteArrayOf(-119, 80, 78, 71, 0, -1)
        // Stores raw bytes in the stub's media route so the request below can fetch them by URL.
        server.media.objects["chat/1.png"] = MediaRoutes.StoredObject(bytes, "image/png")
        // Reading the body as a ByteString returns it as is, with no envelope parsing.
        assertArrayEquals(bytes, Net.get(server.media.url("chat/1.png")).execute<ByteString>().toByteArray())
    }
}
