package app.chat.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.desty.chat.login.page.LoginActivity
import app.desty.chat.splash.RealRouteActivity
import app.desty.chat.welcome.WelcomeActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Receives the "Logout" broadcast of [SessionManager.sendLogoutBroadcast] (declared in the manifest, limited
 * to this package): clears the session, then leaves a signed-in page for the welcome page. The pages shown
 * before a session exists (the route page, welcome, login) stay where they are.
 */
class LogoutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SessionManager.logout(intent.getBooleanExtra("Manual", false))
        val top = AppStack.getInstance().topActivity
        if (top != null && top !is RealRouteActivity && top !is WelcomeActivity && top !is LoginActivity) {
            ARouter.getInstance().build("/main/welcome").withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).navigation()
        }
    }
}
