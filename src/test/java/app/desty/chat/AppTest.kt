package app.desty.chat

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import stubserver.StubServer

/**
 * Base of the tests that run the app against the server stand-in: one server per test class on a free port
 * (chat.api.url is set before each test's app is created), and the driver's reset after each test.
 */
abstract class AppTest {

    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("chat.api.url", server.url())
            System.setProperty("chat.socket.host", "127.0.0.1")
            System.setProperty("chat.socket.port", server.socket().port().toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty("chat.api.url")
            System.clearProperty("chat.socket.host")
            System.clearProperty("chat.socket.port")
        }
    }

    @After
    fun closeAll() = AppDriver.closeAll()
}
