package app.desty.chat

import app.settings.UserSession
import stubserver.StubData

/** A signed-in state as the app keeps one: a token the server issued, and the account it answers for it. */
object SignIn {

    /** Signs [account] in: token from the server's data, then the app's own fetch of the seller info. */
    fun asAccount(data: StubData, account: String) {
        UserSession.token = data.issueToken(data.account(account)!!)
        UserSession.isLoggedIn = true
        var done = false
        UserSession.fetchUserInfo(false) { _, _ -> done = true }
        check(AppDriver.idleUntil(10000) { done } && UserSession.userInfo?.account == account) { "no seller info for $account" }
    }
}
