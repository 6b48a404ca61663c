/*
 * Keeps the backend's push binding in step with the login state. Each bindPush call cancels any
 * running bind or unbind job and any in-flight request tagged "PushingBind", stores pushId and
 * then picks an action. Only the latest call's outcome is pursued. Binding and unbinding each run
 * on IO and retry with a doubling delay until the request succeeds.
 */
package app.chat.util

import android.content.Context
import android.text.TextUtils
import app.net.CallUtils
import app.push.PushClient
import app.settings.UserSession
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers

object PushBinder {
    private var bindScope: AndroidScope? = null
    private var unbindScope: AndroidScope? = null
    private var pushId: String? = null
    /**
     * Because everything is cancelled before the action is chosen, a call that does nothing (type
     * 0) still stops earlier jobs.
     */
    fun bindPush(pushId: String?) {
        bindScope?.cancel()
        bindScope = null
        unbindScope?.cancel()
        unbindScope = null
        CallUtils.cancelCalls("PushingBind")
        // Stored so that dispatchBindState can pass it to startBinding.
        this.pushId = pushId
        val type = checkBindState(pushId)
        dispatchBindState(type)
    }

    /**
     * Binds this install's push client id to the user now signed in (a logout before sign-in
     * cleared the id last reported). [context] is the application context.
     */
    fun bindAlias(context: Context) = bindPush(PushClient.clientId(context))

    private fun startBinding(pushId: String?) {
        // The scope is kept so that the next bindPush can cancel this loop, even while it is
        // waiting in delay.
        bindScope = scope(Dispatchers.IO) {
            // 失败后按指数退避重试，直到成功
            var delayTime: Long = 1000
            var success = false
            while (!success) {
                try {
                    // The tag matches cancelCalls in bindPush, so a pending request is cancelled
                    // too.
                    CallUtils.post("/platform/push/push/device/info/binding") {
                        tag("PushingBind")
                        json(
                            "bizType" to 2,
                            "appId" to AppUtils.getAppPackageName(),
                            "deviceId" to DeviceIdProvider.getDeviceId(),
                            "userId" to UserSession.userId,
                            "token" to pushId
                        )
                    }.execute<String>()
                    success = true
                } catch (e: Exception) {
                    delay(delayTime)
                    delayTime *= 2
                }
            }
        }
    }

    // 返回 0 不处理，1 绑定，2 解绑
    private fun checkBindState(pushId: String?): Int {
        // The session token is checked first, so a signed-out user is unbound even when pushId is
        // valid. A null or empty pushId while signed in gives 0.
        return if (TextUtils.isEmpty(UserSession.token)) {
            2
        } else if (pushId == null) {
            0
        } else if (TextUtils.isEmpty(pushId)) {
            0
        } else {
            1
        }
    }

    private fun dispatchBindState(type: Int) {
        when (type) {
            0 -> {
            }

            1 -> {
                startBinding(pushId)
            }

            2 -> {
                startUnbinding()
            }
        }
    }

    private fun startUnbinding() {
        // Unbinding sends no userId or token. It identifies only the app and device.
        unbindScope = scope(Dispatchers.IO) {
            // 失败后按指数退避重试，直到成功
            var delayTime: Long = 1000
            var success = false
            while (!success) {
                try {
                    CallUtils.post("/platform/push/push/device/info/unbinding") {
                        tag("PushingBind")
                        json(
                            "bizType" to 2,
                            "appId" to AppUtils.getAppPackageName(),
                            "deviceId" to DeviceIdProvider.getDeviceId()
                        )
                    }.execute<String>()
                    success = true
                } catch (e: Exception) {
                    delay(delayTime)
                    delayTime *= 2
                }
            }
        }
    }
}
