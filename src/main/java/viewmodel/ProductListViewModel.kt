package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.chat.product.ProductItemBinder
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.enum_bean.Platform
import bean.BasePage
import bean.ProductBean
import com.drake.net.Post
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import product.ProductPathResolver

/**
 * Product list of one shop: the search text, the item binder the list shows, and paged loads of
 * the shop's products from the platform's product endpoint.
 */
class ProductListViewModel : BaseViewModel() {

    var shopId: String = ""
        private set

    var platform: Platform = Platform.All
        private set

    /** The text typed into the search field (two-way bound). */
    val searchText = MutableLiveData("")

    /** The screen observes the same text under this name. */
    val searchKey: MutableLiveData<String> get() = searchText

    private val binder = MutableLiveData(ProductItemBinder())

    /** The list's item binder (bound to the recycler view). */
    val itemBinder: LiveData<ProductItemBinder> get() = binder

    val adapter: LiveData<ProductItemBinder> get() = binder

    fun updateShopId(shopId: String) {
        this.shopId = shopId
    }

    fun updatePlatform(platform: Platform) {
        this.platform = platform
        binder.value?.platform = platform
    }

    /** A null shop id or platform keeps the value already set. */
    fun initParams(shopId: String?, platform: Platform?) {
        shopId?.let { updateShopId(it) }
        platform?.let { updatePlatform(it) }
    }

    /** Loads page 1 for the current search text; [block] gets the page on the main thread. */
    fun refresh(block: (BasePage<ProductBean>) -> Unit) = loadMore(1, block)

    /** The latest load; a new one cancels it, so a page of an older search is never added after a newer one. */
    private var loadJob: CoroutineScope? = null

    fun loadMore(pageNum: Int, block: (BasePage<ProductBean>) -> Unit) {
        val keyword = searchText.value?.trim() ?: ""
        loadJob?.cancel()
        loadJob = scopeNetLife {
            val page = Post<BasePage<ProductBean>>(ProductPathResolver.getProductInfoPath(platform)) {
                json(
                    "pageNum" to pageNum,
                    "pageSize" to 10,
                    "platform" to platform.apiType,
                    "shopId" to shopId,
                    "keyword" to keyword,
                )
            }.await()
            // Matches in the item titles are highlighted with the searched text.
            binder.value?.tag = keyword
            block(page)
        }.finally {
            if (it != null && it !is CancellationException) {
                emptyConfig.showError()
            }
        }
    }
}
