/*
 * Opens the third-party bind page through a route and gets its result back in a callback. That
 * callback sends the returned query parameters and platform to the bind API inside a network
 * scope. On success it shows a success dialog, runs onBindSucceeded and asks the view model for
 * its tour guide. On failure with a non-blank parsed message it shows a failure dialog and runs
 * onBindFailed. Subclasses call launchBindPage and may override the two hooks.
 */
package app.desty.chat.setting.page.bind.base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import auth.PlatformAuthApi
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.common.widget.GlobalDialog
import app.desty.chat.core.enum_bean.Platform
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.utils.scopeNetLife
import crash.CrashReporter
import app.chat.guide.TourGuideViewModel
import router.RouteLauncher
import app.chat.util.AppStack
import app.chat.util.DialogLauncher

abstract class BaseConnectStoreActivity<T : TourGuideViewModel> : BaseVmActivity<T>() {

    /**
     * Only a RESULT_OK result does anything; a cancelled or other result calls neither hook.
     */
    private val resultLauncher = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Handle the successful result here
            var params = mutableMapOf<String, String?>()
            var platform = Platform.Unknown

            // The keys "params" and "platform" match what Connect3rdPartActivity puts in its
            // result; with no extras, params stays empty and platform stays Unknown.
            result?.data?.extras?.let {
                it.getBundle("params")?.let { bundle ->
                    bundle.keySet()?.forEach { key ->
                        params[key] = bundle.getString(key)
                    }
                }

                // A missing "platform" int falls back to Unknown's apiType, so fromApiType gets
                // Unknown's own code.
                platform = Platform.fromApiType(it.getInt("platform",Platform.Unknown.apiType))
            }

            scopeNetLife {
                val bindResult = PlatformAuthApi.bindShop(this, platform, params)

                // A null or false result shows nothing and calls no hook.
                if (bindResult?.await() == true) {
                    DialogLauncher.showGlobalDialog(
                        dialogEnum = GlobalDialogEnum.Bind3rdPartSuccess,
                        context =this@BaseConnectStoreActivity,
                    ) {
                        // The positive button navigates by user info with null; the hooks below
                        // run at once and do not wait for this tap.
                        setPositiveListener {
                            app.chat.util.SessionManager.navigateByUserInfo(null)
                        }
                    }
                    onBindSucceeded()
                    viewModel.showTourGuideIfNeeded()
                }
            }.catch { error ->
                // Handle error
                var errorMsg = CrashReporter.parse(error)
                // A blank parsed message shows no dialog and skips onBindFailed.
                if (errorMsg.isNotBlank()) {
                    DialogLauncher.showGlobalDialog(
                        dialogEnum = GlobalDialogEnum.Bind3rdPartFailure,
                        context = this@BaseConnectStoreActivity,
                        config = GlobalDialog.DialogData(content = errorMsg)
                    )
                    onBindFailed()
                }
            }
        }
    }

    /**
     * Launch the platform bind page
     * @param platform The platform to bind
     */
    protected fun launchBindPage(platform: Platform) {
        // The path and the "Platform" key must match Connect3rdPartActivity's @Route and its
        // intentExtra key.
        ARouter.getInstance().build("/setting/bind3rdPart")
            .withSerializable(
                "Platform",
                platform
            ).let {
                // Passing resultLauncher makes the bind page's setResult come back to the callback
                // above.
                RouteLauncher.navigate(it, this, resultLauncher)
            }
    }

    /**
     * Called when binding is successful
     */
    protected open fun onBindSucceeded() {
        // Default implementation does nothing
    }

    /**
     * Called when binding fails
     */
    protected open fun onBindFailed() {
        // Default implementation does nothing
    }
}
