/*
 * Runs an order-number search: result pages come from a server endpoint and are filled in with
 * shop and session details from a local Room database. The init block opens the database or reuses
 * a cached one. Both search and loadPage go through fetchPage and append the records to the
 * refresh layout, which keeps asking for pages while items remain. The latest request scope is
 * stored so refresh can cancel it before showing the loading state, and a failed request shows the
 * error state.
 */
package order.search

import d4.OrderSearchAdapter
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.database.MessageDatabase
import bean.BasePage
import bean.OrderResponseItem
import com.blankj.utilcode.util.Utils
import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.desty.chat.R
import com.drake.net.utils.withIO
import socket.SharedCache
import dao.MessageDao

class OrderSearchViewModel : BaseViewModel() {
    /**
     * Holds the scope of the most recent request so refresh can cancel it; each search or loadPage
     * call replaces it.
     */
    private var job: CoroutineScope? = null
    private val dao: MessageDao
    val orderSn: MutableLiveData<String> = MutableLiveData("")
    val shopIds: MutableLiveData<List<String>> = MutableLiveData(null)
    val pageData: MediatorLiveData<OrderSearchAdapter> = MediatorLiveData(OrderSearchAdapter())

    init {
        // Reuse the cached database instance if there is one, otherwise build it and cache it
        val name = MessageDatabase::class.java.simpleName
        // The type check stops another object cached under the same key from being cast to
        // MessageDatabase.
        val mdb = if (SharedCache.instance.cache.containsKey(name) && SharedCache.instance.cache[name] is MessageDatabase) {
            SharedCache.instance.cache[name] as MessageDatabase
        } else {
            Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, name)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
                .apply {
                    SharedCache.instance.cache[name] = this
                }
        }
        dao = mdb.messageDao
    }

    /**
     * The page size is fixed at 10, so pageNum 3 asks for records 21 to 30.
     */
    private suspend fun fetchPage(pageNum: Int = 1, scope: CoroutineScope): BasePage<OrderResponseItem> {
        return scope.Post<BasePage<OrderResponseItem>>("/chat/store/order/querySessionByOrderSn") {
            json(
                "pageNum" to pageNum,
                "pageSize" to 10,
                "orderSn" to (orderSn.value ?: ""),
                "shopIds" to shopIds.value
            )
        }.await().apply {
                // Attach the locally stored shop and session details to each order
                withIO {
                    this@apply.records.forEach { i ->
                        i.shopInfo = dao.getShopInfo(i.shopId)
                        i.sessionInfo = dao.getSessionWithInfo(i.sessionId ?: "")
                    }
                }
        }
    }


    fun refresh(needRefresh: Boolean) {
        job?.cancel()
        emptyConfig.showLoading(needCallRefresh = needRefresh)
    }

    override fun emptyLayoutRes(): Int = R.string.empty_message_search

    fun loadPage(page: PageRefreshLayout) {
        job = scopeNetLife {
            val data = fetchPage(page.index, this)
            pageData.value?.title = orderSn.value ?: ""
            // The lambda reports whether more pages remain: with a total of 25, two pages give 20
            // items, 20 < 25, so a third page is loaded.
            page.addData(data.records) { itemCount < data.total }
        }.finally {
            // A non-null throwable means the request or a lookup failed.
            if (it != null) {
                emptyConfig.showError()
            }
        }
    }

    fun search(page: PageRefreshLayout) {
        // A null query or one shorter than three characters shows the empty state and sends no
        // request.
        if ((orderSn.value?.length ?: 0) < 3) {
            emptyConfig.showEmpty()
        } else {
            job = scopeNetLife {
                // Always fetches page 1, whatever the layout's current index is.
                val data = fetchPage(scope = this)
                pageData.value?.title = orderSn.value ?: ""
                (page as? PageRefreshLayout)?.addData(data.records) { itemCount < data.total }
            }.finally {
                if (it != null) {
                    emptyConfig.showError()
                }
            }
        }
    }

    companion object

}
