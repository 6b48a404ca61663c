package app.desty.chat.core.service

import android.content.Intent
import android.view.View
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.core.enum_bean.SocketStatues
import app.desty.chat.home.HomeActivity
import app.settings.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.SocketUtil

/** Jobs 59-61: the live socket from the home page through SocketService and its Netty pipeline to the stand-in's socket. */
@RunWith(RobolectricTestRunner::class)
class SocketServiceTest : AppTest() {

    @Before
    fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        AppDriver.createProviders()
        UserSession.logout()
        server.socket().answering = true
        server.socket().start()
    }

    @After
    fun stop() {
        SocketUtil.stop()
        AppDriver.idle(2000)
    }

    private fun openHome(): HomeActivity {
        SignIn.asAccount(server.data(), "100001")
        AppDriver.serveBinding(SocketService::class.java)
        return AppDriver.launch(Intent(AppDriver.app, HomeActivity::class.java)) as HomeActivity
    }

    private fun banner(home: HomeActivity): List<String> =
        home.findViewById<View>(R.id.fragment_container)?.let { AppDriver.texts(it) } ?: emptyList()

    @Test
    fun homeConnectsBindsAndReconnectsAfterTheServerWentAway() {
        val home = openHome()
        assertTrue("bound", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
        assertEquals(1, server.socket().binds())
        println("[test] " + banner(home))
        server.socket().stop()
        assertTrue("inactive", AppDriver.idleUntil(10000) { SocketUtil.status == SocketStatues.Inactive })
        AppDriver.idle(4000)
        println("[test] " + banner(home))
        server.socket().start()
        assertTrue("bound again", AppDriver.idleUntil(20000) { SocketUtil.status == SocketStatues.Active })
        AppDriver.idle(1000)
        println("[test] " + banner(home))
    }
}
