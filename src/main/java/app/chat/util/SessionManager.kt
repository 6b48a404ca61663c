/*
 * Ends and routes user sessions. logout clears the session, sync, socket, push binding,
 * notification records, web cache and last shop. On a manual logout it also empties the message
 * database in a background coroutine. sendLogoutBroadcast announces a logout inside the app's own
 * package. navigateByUserInfo sends the user to home, profile completion or store binding, based
 * on user type and onboarding step, and clears the task stack each time.
 */
package app.chat.util

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.TourGuide
import app.desty.chat.core.database.MessageDatabase
import bean.UserInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import androidx.room.Room
import androidx.room.RoomDatabase
import app.settings.LastShopStore
import app.settings.UserSession
import socket.SharedCache
import socket.SocketUtil
import kotlinx.coroutines.Dispatchers

object SessionManager {

    /**
     * 退出登录
     * 清除所有会话相关数据
     * @param manual 是否为手动退出登录
     */
    fun logout(manual: Boolean) {
        if (manual) {
            // The database wipe is launched but not awaited, so the steps below can run before the
            // tables are empty.
            scope(Dispatchers.IO) {
                // 取缓存的消息数据库实例，没有则创建并缓存，然后清空
                val clazzName = MessageDatabase::class.java.simpleName
                // The cached instance is reused when the cache holds a MessageDatabase under its
                // simple class name. Otherwise a new one is built and stored under that key, so
                // later lookups share the same instance.
                val database: MessageDatabase =
                    if (SharedCache.cache.containsKey(clazzName) && SharedCache.cache[clazzName] is MessageDatabase) {
                        SharedCache.cache[clazzName] as MessageDatabase
                    } else {
                        Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .fallbackToDestructiveMigration()
                            .build()
                            .also { SharedCache.cache[clazzName] = it }
                    }
                database.clearAllTables()
            }
        }
        // These teardown steps run on every logout, manual or not, in this order, after the
        // database wipe has only been started.
        UserSession.logout()

        MessageSyncManager2.stopSync()
        // 关闭socket连接
        SocketUtil.stop()
        // Passing null unbinds push for the signed-out user.
        PushBinder.bindPush(null)
        //清除本地记录的通知信息
        NotificationHelper.Tracker.clear()
        WebViewCacheCleaner.clearWebViewCache()
        LastShopStore.clearAll()
    }

    fun stopPush() {
        NotificationBatchReader.batchReadNotifications()
    }

    /**
     * 发送退出登录广播
     * 通知所有相关组件处理退出登录逻辑
     * @param manual 是否为手动退出登录
     */
    fun sendLogoutBroadcast(manual: Boolean = false) {
        // The loading indicator shows only when the top activity is a BaseVmActivity. Otherwise
        // nothing is shown.
        if (manual) {
            (AppStack.getInstance().topActivity as? BaseVmActivity<*>)?.showLoading()
        }
        // The intent is limited to this app's package, so only its own receivers get "Logout"
        // along with the Manual flag.
        Utils.getApp().sendBroadcast(Intent("Logout").apply {
            setPackage(AppUtils.getAppPackageName())
            putExtra("Manual", manual)
        })
    }

    /** A user is signed in on this device: the login finished and its token is kept. */
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn && UserSession.token.isNotEmpty()

    /**
     * The account can be routed: it exists and, for a merchant owner, has an onboarding step
     * (navigateByUserInfo opens nothing otherwise).
     */
    fun isUserInfoValid(userInfo: UserInfo?): Boolean =
        userInfo != null && userInfo.account.isNotBlank() && (userInfo.userType != 1 || userInfo.tourGuide != null)

    /**
     * Returns true whenever a screen is opened. It returns false only for a merchant (userType 1)
     * whose tourGuide is null. For example, userType 1 with the Init step opens completeUserInfo,
     * and userType 2 opens home.
     */
    fun navigateByUserInfo(userInfo: UserInfo? = null): Boolean {
        // 1. 优先使用传入的 userInfo，没有则使用缓存
        val user = userInfo ?: UserSession.userInfo

        // 2. 判断是否为商户用户
        if (user == null || user.userType != 1) {
            // 非商户用户或没有用户信息，跳转到主页
            ARouter.getInstance().build("/home/home").withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).navigation()
            // No user, or any userType other than 1, always goes home without looking at
            // tourGuide.
            return true
        }

        // 3. 区分不同的数据缺失进行处理
        return user?.tourGuide?.let { tourGuide ->
            when (tourGuide) {
                TourGuide.Init.apiType -> {
                    ARouter.getInstance().build("/login/completeUserInfo").withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).navigation()
                    true
                }

                TourGuide.UserInfo.apiType -> {
                    ARouter.getInstance().build("/setting/bindStore").withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).navigation()
                    true
                }

                else -> {
                    // Any onboarding step other than Init or UserInfo counts as finished and opens
                    // home.
                    ARouter.getInstance().build("/home/home").withFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).navigation()
                    true
                }
            }
        } ?: false
    }
}
