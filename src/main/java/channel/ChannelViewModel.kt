/*
 * Keeps every bound shop and a status filter, and recomputes the per-status counts and the
 * filtered adapter rows whenever either one changes. loadBoundShops fetches the list from the
 * server into channelList, and that assignment drives the recompute; a failed load shows the error
 * state instead. The more button on a row opens a popup dialog that gets this view model's
 * callback, so callback should be set before the user taps. syncChannel and deleteChannel send
 * their requests inside scopeNetLife, and deletion reloads the list and requests a session pull
 * once the request has ended, whether or not it succeeded.
 */
package channel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife

import com.lxj.xpopup.enums.PopupAnimation

import auth.PlatformAuthApi

import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.setting.widget.ChannelOperationDialog

import app.chat.guide.TourGuideViewModel

import bean.ChannelStore

import app.channel.list.ChannelStoreAdapter

import com.drake.net.Get
import com.drake.statelayout.StateLayout

import app.chat.util.MessageSyncManager2
import app.chat.util.ToastUtils

import app.filter.AppConfig

import v4.ChannelOperationCallback

import com.lxj.xpopup.XPopup

import app.desty.chat.R.id as ChannelViewIds
import app.desty.chat.R.string as StringIds

import sync.StoreSyncNotifier

import utils.DensityUtils

/**
 * 渠道管理 - 店铺列表 ViewModel
 */
class ChannelViewModel : TourGuideViewModel() {

    /** 当前连接状态筛选 */
    val statusFilter = MutableLiveData(ChannelConnectStatus.All)

    // ---- 统计数量 ----

    /** 已关联店铺总数 */
    val totalCount = MutableLiveData(0)

    /** 已连接数量 */
    val connectedCount = MutableLiveData(0)

    /** 过期数量 */
    val expiredCount = MutableLiveData(0)

    /** 待连接数量 */
    val waitingCount = MutableLiveData(0)

    // ---- 数据源 ----

    val channelList = MutableLiveData<List<ChannelStore>>(emptyList())

    /** 重试时重新加载店铺列表 */
    val onRetry: StateLayout.(Any?) -> Unit = { loadBoundShops() }

    /** 展示经过状态过滤后列表的适配器（通过 MediatorLiveData 合并数据） */
    val adapter = MediatorLiveData<ChannelStoreAdapter>().apply {
        // One adapter instance is created and kept as the mediator's value. Filtering only
        // replaces its models, so observers of adapter are not notified again.
        value = ChannelStoreAdapter().apply {
            onMoreClick = setOnItemClick@{ viewId ->
                when (viewId) {
                    ChannelViewIds.iv_more -> {
                        // _data is the item bound to the tapped row; if it is not a ChannelStore,
                        // the tap does nothing.
                        val channelStore = _data as? ChannelStore ?: return@setOnItemClick
                        XPopup.Builder(itemView.context)
                            .dismissOnTouchOutside(true)
                            .atView(findView(viewId))
                            .hasShadowBg(false)
                            .isDarkTheme(false)
                            .offsetX(-DensityUtils.dpToPx(36f))
                            .offsetY(DensityUtils.dpToPx(6f))
                            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                            .asCustom(
                                ChannelOperationDialog(itemView.context)
                                    .apply {
                                        this.channelStore = channelStore
                                        // The callback is read when the dialog is built, so a
                                        // value set later still reaches dialogs opened afterwards.
                                        // If callback is null, the dialog gets null.
                                        this.callback = this@ChannelViewModel.callback
                                    }
                            ).show()

                    }
                }
            }
        }
    }.apply {
        // 监听上游数据变化，触发 MediatorLiveData 重新执行 applyStatusFilter
        addSource(statusFilter) { applyStatusFilter() }
        // LiveData only observes these sources while adapter has an active observer, so counts and
        // filtering are not computed until something observes it.
        addSource(channelList) { applyStatusFilter() }
    }

    /** 上游数据变化后，按状态筛选列表并更新各状态数量 */
    private fun applyStatusFilter() {
        val filter = statusFilter.value
        val allList = channelList.value ?: emptyList()

        var connected = 0; var expired = 0; var waiting = 0
        val filteredList = mutableListOf<ChannelStore>()

        // Example: the stores are Connected, Expired and one with another status, and the filter
        // is Expired. That gives connected 1, expired 1, waiting 0 and total 3, and only the
        // Expired store is shown.
        allList.forEach { store ->
            when (store.connectStatus) {
                ChannelConnectStatus.Connected -> {
                    connected++
                    if (filter == ChannelConnectStatus.Connected || filter == ChannelConnectStatus.All) {
                        filteredList.add(store)
                    }
                }
                ChannelConnectStatus.Expired -> {
                    expired++
                    if (filter == ChannelConnectStatus.Expired || filter == ChannelConnectStatus.All) {
                        filteredList.add(store)
                    }
                }
                ChannelConnectStatus.Waiting -> {
                    waiting++
                    if (filter == ChannelConnectStatus.Waiting || filter == ChannelConnectStatus.All) {
                        filteredList.add(store)
                    }
                }
                else -> {
                    if (filter == ChannelConnectStatus.All) {
                        filteredList.add(store)
                    }
                }
            }
        }

        // totalCount is the size of the whole list, so it can be larger than connected plus
        // expired plus waiting.
        totalCount.value = allList.size
        connectedCount.value = connected
        expiredCount.value = expired
        waitingCount.value = waiting


        // 更新列表
        adapter.value?.models = filteredList

        // The empty state depends on the filtered list, so a filter with no matches shows empty
        // even when shops exist.
        if (filteredList.isNotEmpty()) {
            emptyConfig.showContent()
        } else {
            emptyConfig.showEmpty()
        }
    }


    var callback: ChannelOperationCallback? = null

    /**
     * 手动同步店铺数据
     */
    fun syncChannel(channelStore: ChannelStore) {
        scopeNetLife {
            val platform = Platform.fromApiType(channelStore.platform)
            var pullTaskId: String? = null
            // Platforms in newProductUrlPlatform use the warehouse task endpoint, and its returned
            // string becomes pullTaskId. All other platforms first ask whether a sync is already
            // running.
            if (AppConfig.newProductUrlPlatform.contains(platform)) {
                pullTaskId = Get<String>("/chat/warehouse/task/sync") {
                    param("platform", channelStore.platform)
                    param("shopId", channelStore.shopId)
                    param("isSyncOrder", 1)
                }.await()
                ToastUtils.show(StringIds.channel_operation_sync_success)
            } else {
                val isSynchronizing = Get<Boolean>("/chat/generatetask/syncProgress/isSynchronizing") {
                    param("platform", channelStore.platform)
                    param("shopId", channelStore.shopId)
                    param("isSyncOrder", 1)
                }.await()

                // If a sync is already running, no new request is sent, but the success toast
                // below still shows.
                if (isSynchronizing) {
                    // 已在同步中，不重复请求
                } else {
                    Get<String>("/chat/store/shop/sync") {
                        param("platform", channelStore.platform)
                        param("shopId", channelStore.shopId)
                        param("isSyncOrder", 1)
                    }.await()
                }
                ToastUtils.show(StringIds.channel_operation_sync_success)
            }

            // pullTaskId stays null on the non-warehouse path. This line is only reached if none
            // of the awaited requests threw.
            StoreSyncNotifier.scheduleProgressCheck(channelStore, pullTaskId)
        }
    }

    /**
     * 删除（取消）关联账户
     */
    fun deleteChannel(channelStore: ChannelStore) {
        scopeNetLife {
            val success = PlatformAuthApi.removeShop(
                this,
                Platform.fromApiType(channelStore.platform),
                channelStore.shopId
            ).await()
            // A false result shows no toast, but the finally block still reloads the list.
            if (success) {
                ToastUtils.show(StringIds.channel_operation_delete_success)
            }
        }.finally {
            // Runs after success or failure, so the list and sessions are refreshed in both cases.
            loadBoundShops()
            MessageSyncManager2.requestSessionPull()
        }
    }

    /**
     * 加载"已关联店铺列表"
     */
    fun loadBoundShops() {
        scopeNetLife {
            val list: List<ChannelStore> = Get<List<ChannelStore>>("/chat/seller/accountSellerShopMap/getAllBindShop") {
                param("all", true)
            }.await()
            // Setting this value triggers applyStatusFilter through the mediator.
            channelList.value = list
        }.finally {
            // it holds the failure, or null on success. On success, the filter has already chosen
            // between the content and empty states.
            if (it != null) {
                emptyConfig.showError()
            }
        }
    }

}
