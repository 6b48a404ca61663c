/*
 * Splash trampoline for /main/splash. It installs the splash screen and hides the system bars. It
 * then starts RealRouteActivity with the launching intent's extras, action and data, and finishes
 * itself so it does not stay on the back stack.
 */
package app.desty.chat.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

@Route(path = "/main/splash")
class RouteActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the AndroidX splash screen API expects.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        val intent = Intent()
        intent.setClass(this, RealRouteActivity::class.java)
        // Only the extras are copied here. Action and data are set separately below, and the
        // original intent's flags are not carried over.
        intent.replaceExtras(getIntent())
        intent.action = getIntent().action
        intent.data = getIntent().data
        startActivity(intent)
        finish()
    }
}
