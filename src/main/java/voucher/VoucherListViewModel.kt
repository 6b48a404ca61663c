package voucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.VoucherStatusEnum
import app.desty.chat.core.enum_bean.Platform
import app.desty.sdk.logcat.Logger2
import bean.BasePage
import bean.ProductBean
import bean.VoucherBean
import app.voucher.VoucherItemBinder
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import request.jsonBody
import app.desty.chat.R
import util.ResourceHelper.getString

/**
 * Holds the shop, platform, keyword and status filters for a voucher list, and loads it from the
 * server in pages of 10.
 */
class VoucherListViewModel : BaseViewModel() {

    /**
     * 商店id
     */
    var shopId: String? = null

    /**
     * Scope of the latest page load, kept so reloadPages can cancel it before a new refresh
     * starts.
     */
    private var searchJob: CoroutineScope? = null

    /**
     * shopee/lazada。。。
     */
    var platform = Platform.All

    override fun emptyLayoutRes(): Int =
        R.string.voucher_list_empty

    /**
     * Sent as the search keyword on every page request; a null value is sent as an empty string.
     */
    val keyword = MutableLiveData("")

    val filter = MutableLiveData(VoucherItemBinder())

    /**
     * 优惠券状态 [VoucherStatusEnum]
     */
    val status = MutableLiveData(VoucherStatusEnum.ALL)

    fun getSearchHint(): String {
        // Only Lazada has its own hint; every other platform, All included, uses the generic one.
        val tipRes = when (platform) {
            Platform.Lazada -> R.string.voucher_list_search_hint_lazada
            else -> R.string.voucher_list_search_hint
        }
        return getString(tipRes)
    }

    suspend fun fetchProductList(voucher: VoucherBean?, scope: CoroutineScope): List<ProductBean>? {
        // A null voucher returns null without making a request.
        if (voucher == null) {
            return null
        }
        return scope.Get<List<ProductBean>>("/chat/store/voucher/getVoucherProductList") {
            param("shopId", shopId)
            param("voucherId", voucher.voucherId)
        }.await()
    }

    /**
     * 加载优惠券
     */
    private suspend fun loadVoucherPage(pageNum: Int = 1, scope: CoroutineScope): BasePage<VoucherBean> {
        // Page size is fixed at 10, and pageNum defaults to 1 so refresh loads the first page; a
        // null status is sent as ALL.
        return scope.Post<BasePage<VoucherBean>>("/chat/store/voucher/queryVoucherList") {
            jsonBody(
                "pageNum" to Json.encodeToJsonElement(pageNum),
                "pageSize" to Json.encodeToJsonElement(10),
                "platform" to Json.encodeToJsonElement(platform.apiType),
                "shopId" to Json.encodeToJsonElement(shopId),
                "keyword" to Json.encodeToJsonElement(keyword.value ?: ""),
                "status" to Json.encodeToJsonElement(status.value ?: VoucherStatusEnum.ALL)
            )
        }.await().also {
            Logger2.log(it)
        }
    }

    fun loadMore(page: PageRefreshLayout) {
        scopeNetLife {
            // The layout's current index gives the page number to request.
            val result = loadVoucherPage(page.index, this)
            // The filter's voucher code is set to the keyword only after a page has loaded.
            filter.value?.voucherCode = keyword.value ?: ""
            // Loading more stays enabled while fewer items are shown than the total; for example,
            // with a total of 25, two pages show 20 items, so a third page is still loaded.
            page.addData(result.records) {
                itemCount < result.total
            }
        }.finally {
            // A non-null throwable means the load failed, so the error state is shown.
            if (it != null) {
                emptyConfig.showError()
            }
        }.also {
            searchJob = it
        }
    }

    /**
     * 从第一页重新加载
     */
    fun refresh(page: PageRefreshLayout) {
        scopeNetLife {
            // No pageNum is passed, so this loads page 1.
            val result = loadVoucherPage(scope = this)
            filter.value?.voucherCode = keyword.value ?: ""
            page.addData(result.records) {
                itemCount < result.total
            }
        }.finally {
            if (it != null) {
                emptyConfig.showError()
            }
        }.also {
            searchJob = it
        }
    }

    fun reloadPages(needRefresh: Boolean) {
        // Cancelling the running load first keeps its late results out of the list that the
        // refresh rebuilds.
        searchJob?.cancel()
        emptyConfig.showRefreshing(needCallRefresh = needRefresh)
    }

}
