/*
 * Runs the launcher start chain in Robolectric against the test server: the launcher intent, the
 * page it hands over to, then the dialogs and pages that follow. The tests cover paged
 * announcement dialogs and their read ids, a tapped chat notification routing HomeActivity to a
 * conversation, a page resumed after logout, backing out of the route page, and a forced upgrade.
 * Read ids and the session are cleared before each test, and the latest release is reset after
 * each one.
 */
package app.desty.chat.splash

import android.content.Intent
import app.desty.chat.AppDriver
import app.desty.chat.AppTest
import app.desty.chat.SignIn
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import app.desty.chat.home.HomeActivity
import app.desty.chat.login.page.onboarding.CompleteUserInfoActivity
import app.settings.UserSession
import bean.HomeRouteBean
import app.desty.chat.welcome.WelcomeActivity
import app.settings.AnnouncementConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppVersion

/** The launcher's start chain (ChatApplication, the manifest's initializers, the route page) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest : AppTest() {

    @Before
    fun cleanState() { // these stores outlive the test's app
        AnnouncementConfig.clearReadIds()
        UserSession.logout()
    }

    @After
    fun restoreRelease() {
        // Puts the default latest release back after each test, so the newer release set by the
        // upgrade test does not reach the others.
        server.data().setLatestVersion(AppVersion("1.5.3", AppVersion.APP_VERSION_CODE, 10500000L, "Version 1.5.3", "", ""))
    }

    /**
     * Creates providers, launches the launcher intent, then launches the intent it started and
     * returns that page. nextStarted()!! fails if the launcher started nothing.
     */
    private fun startRoutePage() = AppDriver.run {
        createProviders()
        launch(launcherIntent())
        launch(nextStarted()!!) // RouteActivity hands over to RealRouteActivity
    }

    private fun tapLastButton() {
        val dialog = AppDriver.shownDialog()!!
        // Waits up to 5 s for the showing dialog's last button to be enabled, and only then clicks
        // it.
        assertTrue(AppDriver.idleUntil(5000) { AppDriver.lastButton(dialog.window!!.decorView)!!.isEnabled })
        AppDriver.lastButton(dialog.window!!.decorView)!!.performClick()
    }

    @Test
    fun cleanLaunchShowsTheUnreadAnnouncementsThenTheWelcomePage() {
        startRoutePage()
        assertTrue(AppDriver.idleUntil(5000) { AppDriver.shownDialog() != null })
        val first = AppDriver.texts(AppDriver.shownDialog()!!.window!!.decorView)
        // Two unread announcements are shown as pages. The first page must carry the maintenance
        // title and the counter 1/2.
        assertTrue(first.toString(), "Scheduled maintenance" in first && "1/2" in first)
        tapLastButton()
        AppDriver.idle(300)
        assertTrue("2/2" in AppDriver.texts(AppDriver.shownDialog()!!.window!!.decorView))
        tapLastButton()
        val next = AppDriver.awaitStarted()
        assertEquals(WelcomeActivity::class.java.name, next?.component?.className)
        // both were seen: kept as read until the server is told
        assertEquals(setOf(1, 2), AnnouncementConfig.readIdList.toSet())
    }

    @Test
    fun aTappedChatNotificationOpensTheHomePageForTheConversation() {
        AppDriver.createProviders()
        SignIn.asAccount(server.data(), "100001")
        // Both announcement ids are marked read first, so no announcement is left pending when the
        // notification is tapped.
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        // The launcher intent with the notify action and its channel and payload extras. The
        // payload's sessionId s-42 must come out as SessionId in the HomeRouteBean bundle, with
        // routePath /message/sessionDetail.
        val tap = AppDriver.launcherIntent().setAction("app.desty.chat.NOTIFY")
            .putExtra("channelId", ChatNotificationEnum.NewMessage.apiType)
            .putExtra("payload", "{\"sessionId\":\"s-42\"}")
        AppDriver.launch(tap)
        val home = AppDriver.run { launch(nextStarted()!!); awaitStarted(8000) }
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        val route = home!!.getParcelableExtra<HomeRouteBean>("HomeRouteBean")!!
        assertEquals("/message/sessionDetail", route.routePath)
        assertEquals("s-42", route.bundle?.getString("SessionId"))
    }

    @Test
    fun aPageResumedAfterTheSessionEndedGoesToTheWelcomePage() {
        AppDriver.createProviders()
        SignIn.asAccount(server.data(), "100002") // onboarding step 1: a signed-in page
        val page = AppDriver.launch(Intent(AppDriver.app, CompleteUserInfoActivity::class.java))
        AppDriver.idle(300)
        AppDriver.nextStarted()
        UserSession.logout() // as the socket's account event does, behind the page's back
        AppDriver.pauseAndResume(page)
        assertEquals(WelcomeActivity::class.java.name, AppDriver.awaitStarted()?.component?.className)
    }

    @Test
    fun announcementsAlreadyReadHereAreNotShownAgain() {
        AppDriver.createProviders()
        AnnouncementConfig.addReadId(1)
        // Launches whatever was already started, or the launcher intent when nothing was, then
        // launches the page that it hands over to.
        AppDriver.launch(AppDriver.nextStarted() ?: AppDriver.launcherIntent())
        AppDriver.launch(AppDriver.nextStarted()!!)
        assertTrue(AppDriver.idleUntil(5000) { AppDriver.shownDialog() != null })
        val texts = AppDriver.texts(AppDriver.shownDialog()!!.window!!.decorView)
        // With id 1 marked read, the dialog must show the terms announcement and not the
        // maintenance one.
        assertTrue(texts.toString(), "New terms of service" in texts && "Scheduled maintenance" !in texts)
    }

    @Test
    fun leavingTheRoutePageEndsItsChain() {
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        val page = startRoutePage()
        page.onBackPressed() // before its first step
        assertTrue(page.isFinishing)
        // awaitStarted waits up to 3 s here. A null result means backing out ended the chain
        // before it started another page.
        assertNull("no page opens after the user left", AppDriver.awaitStarted(3000))
    }

    @Test
    fun aNewerReleaseIsOfferedAndAForcedOneCannotBeDismissed() {
        // One more than the app's own version code, used in both numeric fields, makes this
        // release newer than the running app.
        val next = AppVersion.APP_VERSION_CODE + 1
        server.data().setLatestVersion(AppVersion("9.0.0", next, next, "Version 9.0.0", "https://www.chat.example/download", ""))
        AnnouncementConfig.addReadId(1)
        AnnouncementConfig.addReadId(2)
        val page = startRoutePage()
        assertTrue(AppDriver.idleUntil(5000) { AppDriver.shownDialog()?.let { "Version 9.0.0" in AppDriver.texts(it.window!!.decorView) } == true })
        val dialog = AppDriver.shownDialog()!!
        assertNotNull(AppDriver.viewWithText(dialog.window!!.decorView, "Update now"))
        // Back on the dialog must neither dismiss it nor finish the route page behind it.
        dialog.onBackPressed()
        AppDriver.idle(300)
        assertTrue("a forced upgrade stays on screen", dialog.isShowing)
        assertFalse(page.isFinishing)
    }
}
