package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.error.ApiException
import api.error.ForbiddenException
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.message.enum_bean.BliBliPageType
import bean.ChannelStore
import bean.ToolbarConfig
import com.drake.net.Get
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetSocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State of the Blibli web chat page of one store: the page type (the web chat or one of the error
 * states), the sign-in URL of the store's seller chat, and the toolbar.
 *
 * The URL comes from the backend: `GET /chat/seller/blibli/iframe/getChatUrl` with `shopId` and
 * `refresh` (1 asks for a fresh sign-in, e.g. after the page was sent to the sign-in screen); its
 * data is the URL. A store whose local record is expired is not asked for.
 */
class BlibliChatViewModel : BaseViewModel() {

    val pageType = MutableLiveData(BliBliPageType.Normal)

    private val url = MutableLiveData<String>()

    /** The URL for the web view; the page loads each non-empty value. */
    fun getWebUrl(): LiveData<String> = url

    /** The page's toolbar (set by the activity's createPageHelper). */
    val state: ToolbarConfig? get() = dialogCallback

    /** First load of the store's chat; run it in a coroutine scope: `loadWebUrl(id)(scope)`. */
    fun loadWebUrl(shopId: String): suspend (CoroutineScope) -> Unit = refreshWebUrl(shopId, false)

    /** Fetches the chat URL again; [force] asks the backend for a new sign-in. */
    fun refreshWebUrl(shopId: String, force: Boolean): suspend (CoroutineScope) -> Unit = { scope ->
        if (shopId.isEmpty()) {
            pageType.value = BliBliPageType.ErrorDefault
        } else if (isStoreExpired(shopId)) {
            pageType.value = BliBliPageType.StoreExpired
        } else {
            try {
                val webUrl = scope.Get<String>(WEB_URL_PATH) {
                    param("shopId", shopId)
                    param("refresh", if (force) 1 else 0)
                }.await()
                if (webUrl.isNullOrEmpty()) {
                    pageType.value = BliBliPageType.ErrorDefault
                } else {
                    pageType.value = BliBliPageType.Normal
                    url.value = webUrl
                }
            } catch (e: Throwable) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                pageType.value = pageTypeOf(e)
            }
        }
    }

    private suspend fun isStoreExpired(shopId: String): Boolean = withContext(Dispatchers.IO) {
        val shop = MessageDatabase.instance().messageDao.getShopInfo(shopId) ?: return@withContext false
        ChannelStore.resolveConnectStatus(shop.status, shop.expire) == ChannelConnectStatus.Expired
    }

    private fun pageTypeOf(e: Throwable): BliBliPageType {
        if (e is NetConnectException || e is NetSocketTimeoutException) return BliBliPageType.TryLater
        val api = e as? ApiException ?: e.cause as? ApiException ?: return BliBliPageType.ErrorDefault
        return when {
            api is ForbiddenException -> BliBliPageType.StoreExpired
            api.code == CODE_STORE_EXPIRED -> BliBliPageType.StoreExpired
            api.code == CODE_NOT_BIND_CLIENT -> BliBliPageType.NotBindClient
            api.code == CODE_API_SELLER_KEY_CHANGED -> BliBliPageType.ApiSellerKeyChanged
            api.code == CODE_TRY_LATER -> BliBliPageType.TryLater
            else -> BliBliPageType.ErrorDefault
        }
    }

    companion object {
        const val WEB_URL_PATH = "/chat/seller/blibli/iframe/getChatUrl"

        /** Backend result codes of [WEB_URL_PATH] that have their own page state. */
        const val CODE_STORE_EXPIRED = 60001
        const val CODE_NOT_BIND_CLIENT = 60002
        const val CODE_API_SELLER_KEY_CHANGED = 60003
        const val CODE_TRY_LATER = 60004
    }
}
