/*
 * Shows the user's bound sales channels in four status tabs (All, Connected, Expired, Waiting)
 * with a count on each tab. A tab click sets the view model's status filter, and the view model's
 * count LiveData fills the tab labels. The shop list reloads on start, after a bind succeeds, and
 * whenever the message database reports events with Init status. The inner click proxy handles
 * delete, sync, reconnect and add-channel actions, and an optional "PageType" extra selects a
 * starting tab.
 */
package app.desty.chat.setting.page.bind

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.EventStatus
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.setting.page.bind.base.BaseConnectStoreActivity
import app.desty.chat.setting.widget.ChooseConnectChannelDialog
import bean.ChannelStore
import bean.ToolbarConfig
import v4.ChannelOperationCallback
import v4.PlatformClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import binding.DataBindingConfig
import settingbinding.ChannelManagementBinding as ActivityChannelManagementBinding
import delegate.DelegateFactory
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import kotlin.reflect.KProperty
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.lxj.xpopup.XPopup
import app.desty.chat.R.layout as AppLayouts
import app.desty.chat.BR as BindingVariables
import app.desty.chat.R.color as ColorIds
import app.desty.chat.R.string as StringIds
import utils.ColorResources
import util.ResourceHelper
import app.settings.UserSession
import socket.SharedCache
import tabs.StatusTabAdapter
import app.chat.util.DialogLauncher
import app.chat.util.ToastUtils as ToastHelper
import channel.ChannelViewModel

@Route(path = "/setting/channelManagement")
class ChannelManagementActivity : BaseConnectStoreActivity<ChannelViewModel>() {

    private var indicatorHelper: FragmentContainerHelper? = null

    /**
     * Read from the launching intent's "PageType" extra; stays null when the extra is absent, and
     * then no tab is preselected.
     */
    private val pageType: ChannelConnectStatus? by DelegateFactory.create(this, IntentExtraDelegate("PageType", null))

    private val clickProxy: ChannelClickProxy = ChannelClickProxy()
    private val mState get() = viewModel

    /**
     * Tab positions index into this list, so its order must match the titles in tabTitleAdapter
     * and the count indices 0 to 3 used in initViewModel.
     */
    private val statusList = listOf(
        ChannelConnectStatus.All,
        ChannelConnectStatus.Connected,
        ChannelConnectStatus.Expired,
        ChannelConnectStatus.Waiting,
    )

    private val tabTitleAdapter = StatusTabAdapter(
        StringIds.channel_connect_status_all,
        StringIds.channel_connect_status_connected,
        StringIds.channel_connect_status_expired,
        StringIds.channel_connect_status_waiting
    )

    /**
     * The layout gets the view model as its viewModel variable and clickProxy as its eventHandler
     * variable.
     */
    override fun getBindingConfig(): DataBindingConfig
        = DataBindingConfig(AppLayouts.activity_channel_management, BindingVariables.viewModel, mState)
            .addBindingParam(BindingVariables.eventHandler, clickProxy)

    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            title = ResourceHelper.getString(StringIds.channel_management_page_title),
            showBack = true,
            backClick = { onBackPressedDispatcher.onBackPressed() }
        )
    }

    override fun initData(meta: Bundle?) {
        (binding as ActivityChannelManagementBinding).mTabIndicator.run indicator@{
            indicatorHelper = FragmentContainerHelper(this)
            CommonNavigator(activity).run {
                // Sets the filter first, then moves the indicator to the clicked tab.
                tabTitleAdapter.setOnTabClickListener { _, index ->
                    mState.statusFilter.setValue(statusList[index])
                    indicatorHelper?.handlePageSelected(index)
                }
                adapter = tabTitleAdapter
                this@indicator.navigator = this
                titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                // Turns the requested status into a tab position, for example Expired gives 2,
                // then selects that tab and applies its filter exactly as a click would.
                pageType?.let {
                    val index = statusList.indexOf(it)
                    onPageSelected(index)
                    mState.statusFilter.setValue(statusList[index])
                    indicatorHelper?.handlePageSelected(index)
                }
            }
        }

        // The first load runs only after the tabs and any preselected filter are in place.
        mState.loadBoundShops()
    }

    override fun initViewModel() {
        // Lets the view model pass item actions (delete, refresh, connect) back to the same proxy
        // the layout uses.
        mState.callback = clickProxy
        // The index of each count matches its status's position in statusList: 0 All, 1 Connected,
        // 2 Expired, 3 Waiting.
        mState.totalCount.observe(this) { tabTitleAdapter.setTabCount(0, it.toString()) }
        mState.connectedCount.observe(this) { tabTitleAdapter.setTabCount(1, it.toString()) }
        mState.expiredCount.observe(this) { tabTitleAdapter.setTabCount(2, it.toString()) }
        mState.waitingCount.observe(this) { tabTitleAdapter.setTabCount(3, it.toString()) }

        // Reuse the cached database instance, or build and cache a new one
        val clazzName = MessageDatabase::class.java.simpleName
        // The class's simple name is both the cache key and the database file name. The instance
        // is kept in the shared SharedCache map so later callers reuse it. It allows main-thread
        // queries and drops its data when the schema changes.
        val database: MessageDatabase =
            if (SharedCache.cacheMap.containsKey(clazzName) && SharedCache.cacheMap[clazzName] is MessageDatabase) {
                SharedCache.cacheMap[clazzName] as MessageDatabase
            } else {
                Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                    .allowMainThreadQueries()
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { SharedCache.cacheMap[clazzName] = it }
            }
        // Every non-empty list of Init-status events triggers a reload; null or empty results are
        // ignored.
        database.shopDao.getEventsByStatus(EventStatus.Init.apiType).observe(this) { msg ->
            if (!msg.isNullOrEmpty()){
                mState.loadBoundShops()
            }
        }
    }

    /**
     * Called after a bind flow in the base activity succeeds, so a newly connected store shows up.
     */
    override fun onBindSucceeded() {
        mState.loadBoundShops()
    }

    /**
     * One handler for layout clicks, for platform picks from the add-channel dialog, and for view
     * model item callbacks.
     */
    inner class ChannelClickProxy : PlatformClickHandler, ChannelOperationCallback {

        override fun onDelete(channelStore: ChannelStore?) {
            // The channel is deleted only after the user confirms; a null store does nothing.
            DialogLauncher.showGlobalDialog(GlobalDialogEnum.DeleteChannelConfirm) {
                setPositiveListener {
                    channelStore?.let {
                        mState.deleteChannel(it)
                    }
                }
            }
        }

        override fun onRefresh(channelStore: ChannelStore?) {
            channelStore?.let {
                mState.syncChannel(it)
            }
        }

        override fun onConnect(channelStore: ChannelStore?) {
            channelStore?.let {
                // Turns the store's platform API value back into a Platform and opens that
                // platform's bind page to reconnect.
                launchBindPage(Platform.fromApiType(it.platform))
            }
        }

        override fun onPlatformClick(view: View, platform: Platform) {
            launchBindPage(platform)
        }

        fun onAddChannelClick(view: View) {
            // The picker opens only while storeNum is below levelStoreNum, and missing values
            // count as 0. For example, 3 of 5 opens the dialog, while 5 of 5, or no subscription
            // info (0 < 0), shows the limit toast.
            if ((UserSession.userInfo?.subscriptionInfo?.storeNum?: 0) < (UserSession.userInfo?.subscriptionInfo?.levelStoreNum?: 0)){
                view.context.run {
                    XPopup.Builder(this)
                        .navigationBarColor(ColorResources.getColor(ColorIds.color_white))
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            ChooseConnectChannelDialog(this).apply {
                                // A platform chosen in the dialog goes to onPlatformClick, which
                                // opens that platform's bind page.
                                clickListener = this@ChannelClickProxy
                            }
                        )
                        .show()
                }
            } else {
                ToastHelper.show(StringIds.subscription_reach_store_limit)
            }
        }
    }


    /**
     * Reads a ChannelConnectStatus intent extra under the given key, or under the property's name
     * when no key is given.
     */
    class IntentExtraDelegate(private val key: String? = null, private val defaultValue:Any? = null)
        : Function2<Activity?, KProperty<*>, ChannelConnectStatus?> {
        override fun invoke(activity: Activity?, property: KProperty<*>): ChannelConnectStatus? {
            val extraKey = key ?: property.name
            // Reads the extra as a Parcelable if ChannelConnectStatus implements Parcelable, and
            // otherwise as a Serializable. Either way, a value of any other type counts as
            // missing.
            val extra = if (Parcelable::class.java.isAssignableFrom(ChannelConnectStatus::class.java)){
                when(val item = activity?.intent?.getParcelableExtra<Parcelable>(extraKey)){
                    is ChannelConnectStatus -> item
                    else -> null
                }
            } else {
                when(val item = activity?.intent?.getSerializableExtra(extraKey)){
                    is ChannelConnectStatus -> item
                    else -> null
                }
            }
            // A missing extra falls back to defaultValue, and to null when that default is not a
            // ChannelConnectStatus.
            return extra ?: defaultValue as? ChannelConnectStatus
        }
    }

}
