/*
 * Tests the push set-up: notification channels made at start-up, a push client id from the push
 * SDK's services, and the device binding on the server. Robolectric does not run started services
 * on its own, so runStartedServices runs them, including any they start. The device is bound only
 * once the home page opens after login, and it is unbound on logout. A push-notification event
 * posts a chat notification; tapping it leads to HomeActivity with the event's session id.
 */
package push

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import app.chat.util.DeviceIdProvider
import app.chat.util.EventDispatcher
import app.chat.util.SessionManager
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.R
import app.desty.chat.SignIn
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.core.bean.Event
import app.desty.chat.core.bean.EventWithStatus
import app.desty.chat.home.HomeActivity
import app.desty.chat.login.page.LoginActivity
import app.settings.AnnouncementConfig
import app.settings.UserSession
import bean.HomeRouteBean
import com.igexin.sdk.PushManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push start-up, the device's binding to the account, and the local chat notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    @Before
    fun start() {
        UserSession.logout() // its store outlives the test's app
        AppDriver.createProviders()
    }

    /** Runs the services the app started (as the system would), and those they start in turn. */
    private fun runStartedServices() {
        // Keeps taking the next started service, because a service can start another; stops once
        // the queue is empty.
        while (true) {
            val intent = shadowOf(AppDriver.app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Service>
            // Creates the service from its intent's component class, then delivers one start
            // command, with flags 0 and start id 1.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1)
        }
        // Gives the background work the services began time to finish.
        AppDriver.idle(300)
    }

    private val notifications get() = AppDriver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun startUpMakesTheChatChannelsAndThePushServiceGivesAClientId() {
        val channels = notifications.notificationChannels.associateBy { it.id }
        // Each enum entry that needs a channel must have one with its id and with its priority as
        // the importance.
        for (e in ChatNotificationEnum.values().filter { it.needChannel }) {
            assertEquals(e.priority, channels[e.apiType]?.importance)
        }
        assertNotNull(channels[ChatNotificationEnum.NewMessage.apiType]!!.sound)
        runStartedServices()
        // The client id exists only after the push services have run.
        assertNotNull(PushManager.getInstance().getClientid(AppDriver.app))
    }

    @Test
    fun theDeviceIsBoundOnTheHomePageAfterLoginAndUnboundOnLogout() {
        runStartedServices() // the client id arrives before sign-in: nothing to bind yet
        val device = DeviceIdProvider.getDeviceId()
        val clientId = PushManager.getInstance().getClientid(AppDriver.app)!!
        // Before login, the server has no push id for this device.
        assertNull(server.data().boundPushId(device))
        // the login page resumes signed out (its logout clears the id last reported), then home binds
        UserSession.loginPageType = LoginPageType.LoginWithEmail
        val login = AppDriver.launch(Intent(AppDriver.app, LoginActivity::class.java))
        // The email page has two edit fields, email then password, in that order.
        val (email, password) = AppDriver.edits(login.window.decorView)
        email.setText("owner@shop.test")
        password.setText("owner123")
        AppDriver.viewWithText(login.window.decorView, login.getString(R.string.login_button))!!.performClick()
        // Waits up to 10 seconds for the next activity start and returns its intent.
        val home = AppDriver.awaitStarted(10000)!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        AppDriver.launch(home)
        // Binding happens in the background after home opens, so this polls the server for the
        // client id.
        assertTrue(AppDriver.idleUntil(10000) { server.data().boundPushId(device) == clientId })
        // Logging out this way must remove the device's binding on the server.
        SessionManager.logout(true)
        assertTrue(AppDriver.idleUntil(10000) { server.data().boundPushId(device) == null })
    }

    @Test
    fun aNotificationEventPostsAChatNotificationWhoseTapOpensTheConversation() {
        SignIn.asAccount(server.data(), "100001")
        // notificationId 7 becomes the posted notification's id, and the new_message channel maps
        // to the NewMessage channel.
        val content = """{"notificationId":7,"msgId":"m-7","sessionId":"s-7","title":"Budi","content":"Is it in stock?","ttl":0,"channel":"new_message"}"""
        val event = Event(msgId = "e-7", eventName = "EVN:PushNotification", content = content)
        // The event is dispatched with a null status, then flushStatuses pushes the pending
        // statuses out.
        EventDispatcher.dispatch(listOf(EventWithStatus(event, null)))
        EventDispatcher.flushStatuses()
        assertTrue(AppDriver.idleUntil(5000) { shadowOf(notifications).getNotification(7) != null })
        val posted = shadowOf(notifications).getNotification(7)
        assertEquals(ChatNotificationEnum.NewMessage.apiType, posted.channelId)
        assertEquals("Is it in stock?", shadowOf(posted).contentText)
        // Takes the intent saved in the notification's PendingIntent, the one that would start on
        // a tap.
        val tap = shadowOf(posted.contentIntent).savedIntent
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        AppDriver.launch(tap)
        // The tap opens an activity that starts another one; that one is launched, then the next
        // start, HomeActivity, is awaited.
        val home = AppDriver.run { launch(nextStarted()!!); awaitStarted(8000) }
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        // Home gets the session id from the event inside its route bundle.
        val route = home!!.getParcelableExtra<HomeRouteBean>("HomeRouteBean")!!
        assertEquals("s-7", route.bundle?.getString("SessionId"))
    }
}
