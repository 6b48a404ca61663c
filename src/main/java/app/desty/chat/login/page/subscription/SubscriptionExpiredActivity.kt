/*
 * Shown when the subscription has expired. On start it connects the socket, binds push and shows
 * text for the previous subscription level. A main-thread handler then loads the user info,
 * retrying until it arrives, and only after that observes the user-info LiveData. Each update
 * either routes home, when the subscription is back within limits, or refreshes the expired text.
 */
package app.desty.chat.login.page.subscription

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import app.binding.ItemBinder
import app.chat.util.DeviceIdProvider as DeviceUtil
import app.chat.util.PushBinder
import app.chat.util.SessionManager
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.SubscriptionLevel
import app.push.PushClient
import app.desty.chat.BR
import app.desty.chat.R
import app.settings.AppConfig
import app.settings.AppSettings
import app.settings.UserSession
import util.ResourceHelper
import bean.UserInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import socket.SocketUtil
import subscription.SubscriptionViewModel

@Route(path = "/login/subscriptionExpired")
class SubscriptionExpiredActivity : BaseVmActivity<SubscriptionViewModel>() {
    /**
     * Handler message codes: checkMessage starts observing, initialMessage (re)loads the user
     * info.
     */
    private val checkMessage = 1001
    private val initialMessage = 1002

    override fun getBindingConfig(): ItemBinder
        = ItemBinder(R.layout.activity_subscription_expired, BR.viewModel, viewModel)
            .putIfAbsent(BR.click, ClickProxy())

    override fun initData(savedInstanceState: Bundle?) {
        SocketUtil.connect(
            UserSession.token,
            AppSettings.socketHost(),
            AppSettings.socketPort(),
            DeviceUtil.getDeviceId(),
            AppConfig.currentLanguage.apiType,
        )
        PushBinder.bindPush(PushClient.clientId(this))

        val currentUserInfo = UserSession.userInfo
        val subscriptionInfo = currentUserInfo?.subscriptionInfo
        applySubscriptionText(subscriptionInfo?.beforeLevel)
    }

    override fun initViewModel() {
        // Starts the load-then-observe sequence only once the view model is ready.
        expiryHandler.sendEmptyMessage(initialMessage)
    }

    // Fetches the user info, retrying after a failure, then watches it for subscription changes
    private val expiryHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // On success, observing starts 200 ms later; on failure the load is retried every 3 s.
            // If both the info and the error are null, nothing further is scheduled.
            if (msg.what == initialMessage) {
                UserSession.fetchUserInfo(false) { userInfo: UserInfo?, tr: Throwable? ->
                    if (userInfo != null) {
                        sendEmptyMessageDelayed(checkMessage, 200L)
                    } else if (tr != null) {
                        sendEmptyMessageDelayed(initialMessage, 3000L)
                    }
                }
            } else if (msg.what == checkMessage) {
                // Removing first leaves a single registration even if a check message is handled
                // more than once.
                UserSession.userInfoLiveData.removeObserver(subscriptionObserver)
                UserSession.userInfoLiveData.observe(this@SubscriptionExpiredActivity, subscriptionObserver)
            }
        }
    }

    private val subscriptionObserver = Observer { userInfo: UserInfo? ->
        userInfo?.let { onSubscriptionChanged(this@SubscriptionExpiredActivity, it) }
    }

    inner class ClickProxy {
        fun onBackClick(view: View) {
            SessionManager.sendLogoutBroadcast(true)
        }

        fun onUpgradeClick(view: View) {
            // The refreshed info reaches subscriptionObserver once it is registered, which then
            // decides whether to leave this page.
            UserSession.fetchUserInfo(false)
        }
    }

    private fun applySubscriptionText(beforeLevel: SubscriptionLevel?) {
        // Only Advance gets the advance text; a null or any other level falls back to the free
        // text.
        if (beforeLevel === SubscriptionLevel.Advance) {
            viewModel.title.setValue(
                ResourceHelper.getString(R.string.subscription_expired_advance_title),
            )
            viewModel.content.setValue(
                ResourceHelper.getString(R.string.subscription_expired_advance_content),
            )
        } else {
            viewModel.title.setValue(
                ResourceHelper.getString(R.string.subscription_expired_free_title),
            )
            viewModel.content.setValue(
                ResourceHelper.getString(R.string.subscription_expired_free_content),
            )
        }
    }

    private fun onSubscriptionChanged(activity: SubscriptionExpiredActivity, userInfo: UserInfo) {
        // Updates without subscription info are ignored, so the page stays as it is.
        val subscriptionInfo = userInfo.subscriptionInfo ?: return
        if (subscriptionInfo.isWithinLimits()) {
            // Clearing the task makes home the new root, so back cannot return to this page.
            ARouter.getInstance()
                .build("/home/home")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
            activity.finish()
        } else {
            activity.applySubscriptionText(subscriptionInfo.beforeLevel)
        }
    }
}
