/*
 * Decides where to send the user at launch by running a fixed chain of steps through a main-looper
 * Handler: load data, then the announcement, then the upgrade prompt, then the route. Each step
 * posts the next one as a delayed message, and a dialog's dismiss callback continues the chain
 * when a dialog is shown. The version and notification requests fill upgradeInfo and announcement,
 * which the later steps read. A request failure other than ForceUpgradeException shows one
 * no-network dialog whose buttons restart loading. Every step returns early once the activity is
 * finishing or destroyed, and onDestroy clears the queue.
 */
package app.desty.chat.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.desty.chat.BR
import app.desty.chat.R
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.ChatNotificationEnum
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.common.widget.AnnouncementDialog
import app.desty.chat.common.widget.UpgradeDialog
import app.desty.sdk.logcat.Logger2
import app.binding.ItemBinder
import app.chat.util.AppStack
import app.chat.util.DialogLauncher
import app.chat.util.NotificationHelper
import app.chat.util.SessionManager
import app.filter.AppConfig
import app.settings.AnnouncementConfig
import app.settings.UserSession
import route.RouteBinding
import bean.AnnouncementResponse
import bean.UpgradeBean
import bean.UserInfo
import api.error.ForceUpgradeException
import tools.ThrowableHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference

class RealRouteActivity : BaseVmActivity<RouteBinding>() {

    /**
     * Set by the loadDataCode step and read by the upgradeCode step. It stays null until the
     * version request succeeds.
     */
    var upgradeInfo: UpgradeBean? = null

    var announcement: AnnouncementResponse? = null

    /**
     * The numbers only need to be distinct `what` values. The steps run as loadDataCode(1), then
     * announcementCode(3), then upgradeCode(4), then routeCode(2).
     */
    private val loadDataCode = 1
    private val routeCode = 2
    private val announcementCode = 3
    private val upgradeCode = 4

    var noInternetPopup: WeakReference<BasePopupView>? = null

    /**无网络定制处理：系统设置后，回调*/
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Coming back from Wi-Fi settings restarts loading, whatever the result. Removing
            // pending messages first keeps a queued retry from running twice.
            handler.removeMessages(loadDataCode)
            handler.sendEmptyMessageDelayed(loadDataCode, 100L)
        }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages can still arrive after finish(), for example from a dialog callback or the
            // request scope. This guard stops them from showing dialogs or navigating.
            if (isFinishing || isDestroyed) return
            if (msg.what == announcementCode) {
                // 1. 展示公告
                val hasAnnouncement = announcement?.unReadList?.isNotEmpty() == true
                if (hasAnnouncement) {
                    AnnouncementDialog.show(announcement) { // 消失处理：下一个展示更新
                        this.sendEmptyMessageDelayed(upgradeCode, 100L)
                    }
                } else {
                    this.sendEmptyMessageDelayed(upgradeCode, 100L)
                }
            } else if (msg.what == upgradeCode) {
                // 2. 是否有版本更新
                if (upgradeInfo != null && upgradeInfo!!.needUpgrade()) { // 展示更新提示框
                    UpgradeDialog.show(upgradeInfo) { // 消失处理：下一个进入路由
                        this.sendEmptyMessageDelayed(routeCode, 100L)
                    }
                } else {
                    this.sendEmptyMessageDelayed(routeCode, 100L)
                }
            } else if (msg.what == routeCode) {
                // 3. 路由（通过登录状态）
                if (TextUtils.isEmpty(UserSession.token)) {
                    ARouter.getInstance().build("/main/welcome").navigation()
                    finish()
                } else {
                    launchWithIntent(intent)
                }
            } else if (msg.what == loadDataCode) {
                // 0. 获取公告列表和版本信息
                scope {
                    // 并行，执行请求
                    val upgradeJob = Get<UpgradeBean>("/chat/seller/appVersion/getLastest") {
                        param("channel", "android")
                    }
                    val announcementJob = Get<AnnouncementResponse>("/chat/billing/notification/getNotificationList") {
                        param("account", UserSession.userInfo?.account)
                    }
                    announcement = announcementJob.await()
                    upgradeInfo = upgradeJob.await()
                    // 保留公告id
                    AnnouncementConfig.retainReadIds(announcement?.allList?.map { it.id }
                        ?.toTypedArray())
                    // 已登录且需要更新时，获取最新的用户信息
                    if (UserSession.token.isEmpty()) {
                        handler.removeMessages(announcementCode)
                        handler.sendEmptyMessageDelayed(announcementCode, 500L)
                    } else if (upgradeInfo == null || upgradeInfo!!.isLatest()) {
                        handler.removeMessages(announcementCode)
                        handler.sendEmptyMessageDelayed(announcementCode, 500L)
                    } else {
                        val userInfoJob = Get<UserInfo>("/chat/seller/accountSeller/get") {
                            addHeader("Token", UserSession.token)
                        }
                        val userInfo = userInfoJob.await()
                        UserSession.saveUserInfo(userInfo)
                        handler.removeMessages(announcementCode)
                        handler.sendEmptyMessageDelayed(announcementCode, 500L)
                    }
                }.finally {
                    // A non-null throwable means a request failed. ForceUpgradeException (the API
                    // error a ResponseException carries) is left out: it never gets the no-network dialog.
                    if (isFinishing || isDestroyed) return@finally
                    // Unwrapping the cause also skips a wrapper whose cause is
                    // ForceUpgradeException. For any other error, including one with no cause, the
                    // dialog is shown.
                    if (it != null && ((it.cause ?: it) !is ForceUpgradeException)) {
                        val isShow = noInternetPopup != null && noInternetPopup!!.get()?.isShow == true
                        if (isShow) return@finally
                        val popup = DialogLauncher.showGlobalDialog(GlobalDialogEnum.NoInternet) {
                            setPositiveListener {
                                resultLauncher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                            setNegativeListener {
                                this@RealRouteActivity.handler.removeMessages(loadDataCode)
                                this@RealRouteActivity.handler.sendEmptyMessageDelayed(loadDataCode, 1000L)
                            }
                        }
                        noInternetPopup = WeakReference(popup)
                    }
                }
            }
        }
    }

    override fun initViewModel() {

    }

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(
            R.layout.activity_route, BR.viewModel, viewModel
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.log("INIT")
        // If the home screen is already in the stack, loading and both dialogs are skipped and
        // routing starts after 100 ms.
        if (AppStack.getInstance().findActivity<android.app.Activity>("/home/home") != null) {
            handler.sendEmptyMessageDelayed(routeCode, 100L)
        } else {
            handler.removeMessages(loadDataCode)
            handler.sendEmptyMessageDelayed(loadDataCode, 100L)
        }
        // 获取远程配置项
        AppConfig.fetchRemoteConfig()

    }

    /**
     * Dismisses any announcement or upgrade dialog before the activity finishes.
     */
    override fun finish() {
        AnnouncementDialog.dismissCurrent()
        UpgradeDialog.dismiss()
        super.finish()
    }

    override fun onDestroy() {
        // Dropping every pending message means no chain step runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.grey_50)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Only the NOTIFY action is dispatched. Any other action throws the "Unknown Action" sentinel,
     * which is caught without logging and falls back to navigation. If the user is not logged in,
     * every activity is finished; otherwise navigateByUserInfo decides. The activity finishes in
     * all cases.
     */
    private fun launchWithIntent(routeIntent: Intent) {
        val extras: Bundle? = routeIntent.extras
        val routeData: Uri? = routeIntent.data
        val routeDataStr: String? = routeData?.toString()
        val routeAction: String? = routeIntent.action
        // The splash data is logged when extras are null or non-empty, or when the data URI is
        // null or blank.
        if (extras == null || !extras.isEmpty || routeDataStr.isNullOrBlank()) {
            Logger2.builder().append("Splash data:")
                .append("action:$routeAction").append("data:$routeDataStr").append("extras:$this").flush()
        }
        try {
            when (routeAction) {
                "app.desty.chat.NOTIFY" -> {
                    dispatchNotification(routeIntent)
                }

                else -> {
                    throw Exception("Unknown Action")
                }
            }
        } catch (e: Exception) {
            if (e.message != "Unknown Action") Logger2.logError(ThrowableHelper.stackTraceOf(e))
            // 未登录
            if (!SessionManager.isLoggedIn()) AppStack.getInstance().finishAll()
            else SessionManager.navigateByUserInfo()
        }
        finish()
    }

    /**
     * Throws when the intent has no extras. The channelId extra is mapped through
     * ChatNotificationEnum.fromChannelId. The failure callback throws, and if NotificationHelper
     * calls it during dispatch, that exception reaches the catch in launchWithIntent and triggers
     * the fallback navigation there.
     */
    @Throws(Exception::class)
    private fun dispatchNotification(routeIntent: Intent) {
        val extras = routeIntent.extras ?: throw Exception("Intent extras is empty")
        val channelId = extras.getString("channelId")
        val payload = extras.getString("payload")

        NotificationHelper.dispatch(
            ChatNotificationEnum.fromChannelId(channelId),
            payload
        ) { _, _ -> throw Exception("Notification jump error") }
    }

}
