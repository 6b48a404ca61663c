/*
 * Keeps the filters for an order list (buyer id, shop id, platform, order number) along with
 * cached shop info, and loads pages of orders from a platform-specific endpoint. loadPage cancels
 * any earlier load and fills in shop info from the shared message database when only a shop id is
 * known. It tags each returned record with that shop info and hands the page to the callback on
 * the main thread. launchOrderAction syncs a single order, then runs the given block.
 */
package g4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife

import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform

import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.Post

import androidx.room.Room
import androidx.room.RoomDatabase

import bean.BasePage
import bean.OrderResponseItem

import d4.OrderListAdapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

import socket.SharedCache

import order.OrderPaths

class OrderViewModel: BaseViewModel() {

    private var buyerUserId: String? = null

    private var shopId: String? = null

    fun getBuyerUserId(): String? = buyerUserId

    fun getPageLive() = pageLive

    fun getOrderSnLive() = orderSnLive

    fun getPlatform(): Platform = platform

    fun getShopId(): String? = shopId

    fun getShopInfo(): ShopInfo? = shopInfo

    fun setBuyerUserId(value: String?) {
        this.buyerUserId = value
    }

    fun setPlatform(value: Platform) {
        this.platform = value
    }

    fun setShopId(value: String?) {
        this.shopId = value
    }

    fun setShopInfo(value: ShopInfo?) {
        this.shopInfo = value
    }

    private var shopInfo: ShopInfo? = null

    private var platform:Platform = Platform.All

    /**
     * Holds the running page load so that the next loadPage call can cancel it.
     */
    private var loadJob: CoroutineScope? = null

    private val orderSnLive = MutableLiveData<String?>(null)

    /**
     * The adapter's title is set to the current order number on each load.
     */
    private val pageLive = MutableLiveData<OrderListAdapter>(OrderListAdapter())

    fun launchOrderAction(order: OrderResponseItem,block:()->Unit){
        scopeNetLife {
            // The path comes from the order's own platform, not from the platform field.
            val path = OrderPaths.getSyncOrderPath(Platform.fromApiType(order.platform))
            Get<String>(path){
                param("orderSn",order.orderSn)
                param("platform",order.platform)
                param("shopId",order.shopId)
            }.await()
            // Runs only after the sync request succeeds, because a failed await throws before this
            // line.
            block.invoke()
        }
    }

    fun loadPage(page: Int =1,callback:(BasePage<OrderResponseItem>?)->Unit){
        // Without this cancel, an older, slower load could deliver its page after a newer one.
        loadJob?.cancel()
        // A failure other than cancellation calls the callback with null, while a cancelled load
        // calls nothing.
        loadJob = scopeNetLife(Dispatchers.IO) {

            // The lookup runs at most until shop info is set, and only when a shop id exists.
            if (this@OrderViewModel.shopInfo == null && shopId != null){
                // reuse the cached database instance, building it on first use
                val clazzName = MessageDatabase::class.java.simpleName
                // The database is cached in SharedCache under its simple class name, and it is
                // rebuilt and stored again if that entry is missing or of another type.
                val database = if (SharedCache.instances.containsKey(clazzName) && SharedCache.instances[clazzName] is MessageDatabase) {
                    SharedCache.instances[clazzName] as MessageDatabase
                } else {
                    Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                        .allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
                        .also { SharedCache.instances[clazzName] = it }
                }
                this@OrderViewModel.shopInfo = database.messageDao.getShopInfo(shopId = shopId!!)
            }

            // A null order number becomes an empty title.
            pageLive.value?.title = orderSnLive.value?:""

            val path = OrderPaths.getQueryOrderInfoPath(platform)
            val result = Post<BasePage<OrderResponseItem>>(path){
                json(
                    Pair("pageNum",page),
                    Pair("pageSize", 10),
                    Pair("orderSn",orderSnLive.value?:""),
                    Pair("platform", platform.apiType),
                    Pair("shopId",shopId),
                    Pair("buyerUserId",buyerUserId)
                )
            }.await()

            // Records get null shop info when none was set or found.
            result.records.forEach {
                it.shopInfo = shopInfo
            }
            withContext(Dispatchers.Main){
                callback.invoke(result)
            }
        }.finally{ if (it != null && it !is CancellationException) callback.invoke(null) }
    }
}
