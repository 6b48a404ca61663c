/*
 * Hosts the home screen. On init it connects the socket with the session token, binds the push
 * alias, handles any route bean from the launch intent and schedules message sync. The view
 * model's pageType drives showPage, which keeps one fragment per HomePageType in a single
 * container. It adds each fragment on first use and hides the others. Each resume asks the socket
 * service to connect again.
 */
package app.desty.chat.home

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.HomePageType
import app.desty.sdk.logcat.Logger2
import bean.HomeRouteBean
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.utils.scopeLife
import delegate.lazyField
import helper.ContextHelper
import kotlinx.coroutines.delay
import app.resources.HomePageViewModel
import app.resources.LimitConstants
import app.desty.chat.R
import app.settings.AppConfig
import app.settings.AppSettings
import app.settings.UserSession
import socket.SocketUtil
import chat.sync.MessageSyncer
import app.chat.util.DialogLauncher
import app.chat.util.DeviceIdProvider as DeviceUtil
import app.chat.util.PushBinder

@Route(path = "/home/home")
class HomeActivity : BaseVmActivity<HomePageViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 从 Intent 中读取 HomeRouteBean
    private val homeRouteBean: HomeRouteBean? by lazyField {
        val name = "HomeRouteBean"
        // Chooses the Parcelable or Serializable getter from HomeRouteBean's type; a missing or
        // mismatching extra yields null.
        val extra = if (Parcelable::class.java.isAssignableFrom(HomeRouteBean::class.java)) {
            intent?.getParcelableExtra<Parcelable>(name)
        } else {
            intent?.getSerializableExtra(name)
        }
        extra as? HomeRouteBean
    }
    /**
     * The order of values() sets the order in which fragments are visited in each transaction.
     */
    private val pageTypes = HomePageType.values().toList()
    private var currentPageType: HomePageType? = null
    private val defaultPageType = HomePageType.Chat

    override fun getBindingConfig() =
        ItemBinder(R.layout.activity_home, LimitConstants.limit, viewModel)

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.info("HomeActivity:init")
        val token = UserSession.token
        SocketUtil.connect(token, AppSettings.socketHost(), AppSettings.socketPort(), DeviceUtil.getDeviceId(), AppConfig.currentLanguage.apiType)
        PushBinder.bindAlias(ContextHelper.resolve(this))
        newHomeRoute(homeRouteBean)
        MessageSyncer.scheduleSync()
    }

    override fun initViewModel() {
        // Null page types are skipped, so the current fragment stays on screen.
        viewModel.pageType.observe(this) { pageType -> showPage(pageType ?: return@observe) }
    }

    private fun showPage(pageType: HomePageType) {
        val pt = if (pageTypes.contains(pageType)) pageType else defaultPageType
        currentPageType = pt
        val fragmentPath = pt.fragmentPath
        val fm = supportFragmentManager
        // A hidden or not yet added target falls through to the transaction.
        if (fm.findFragmentByTag(fragmentPath)?.isVisible == true) return

        // 事务批量提交
        fm.beginTransaction().run {
            pageTypes.forEach { type ->
                val path = type.fragmentPath
                val isTargetTab = TextUtils.equals(fragmentPath, path)
                val targetFragment = fm.findFragmentByTag(path)
                when (isTargetTab) {
                    true -> when (targetFragment) {
                        // Fragments are tagged with their route path so later tag lookups find
                        // them; if navigation returns null, showPage returns before commit and no
                        // tab changes.
                        null -> add(R.id.fragment_container, ARouter.getInstance().build(path).navigation() as Fragment? ?: return, fragmentPath)
                        else -> if (targetFragment.isHidden) show(targetFragment) // 只在必要时 show
                    }

                    // Only visible non-target fragments are hidden, so tabs that are already
                    // hidden add no operations.
                    false -> targetFragment?.takeIf { !it.isHidden }?.let { hide(it) } // 隐藏其他
                }
            }
            commit()
        }
        // 立即执行事务
        fm.executePendingTransactions()
    }

    fun newHomeRoute(homeRouteBean: HomeRouteBean?) {
        Logger2.warn("newHomeRoute:$homeRouteBean")
        if (homeRouteBean == null) return
        // 页面跳转
        if (!homeRouteBean.routePath.isNullOrEmpty()) {
            ARouter.getInstance().build(homeRouteBean.routePath).with(homeRouteBean.bundle).navigation()
        }
        // 弹出弹窗
        homeRouteBean.dialogEnum?.let { globalDialogEnum ->
            scopeLife {
                // Waits 1 * 1000 = 1000 ms, inside a coroutine tied to this activity's lifecycle.
                delay(1 * 1000)
                DialogLauncher.showGlobalDialog(globalDialogEnum)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen requests a socket connect again.
        SocketUtil.withService {
            connect()
        }
    }
}
