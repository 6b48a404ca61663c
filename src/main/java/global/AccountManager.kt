package global

import app.settings.UserSession

/** The signed-in seller's account, as messages are sent from it. */
object AccountManager {

    /** The seller's IM account id; empty when nobody is signed in. */
    fun currentAccount(): String = UserSession.imAccount
}
