/*
 * Fetches one order's details for a detail screen and exposes them together with a product list
 * adapter. loadOrder sends a GET request in a network scope, attaches the caller's shop info to
 * the parsed order and publishes it to order. The mediator set up in init then copies that order's
 * products into the adapter held by detail.
 */
package order2

import d4.OrderProductListAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.Platform
import bean.OrderResponseItem
import com.drake.net.Get
import order.OrderPaths

class OrderDetailViewModel : BaseViewModel() {
    /**
     * detail keeps the same adapter instance throughout, and only its models are replaced when
     * order changes.
     */
    val detail = MediatorLiveData(OrderProductListAdapter())
    val order = MutableLiveData<OrderResponseItem>()
    val loading2 = MutableLiveData<Boolean>(false)

    init {
        // Refresh the product list whenever a new order arrives
        detail.addSource(order) { data ->
            detail.value?.models = data.orderProductItems
        }
    }

    fun loadOrder(orderId: String?, shopInfo: ShopInfo?) {
        // A missing order id or shop info ends the call silently without sending a request.
        if (orderId == null) return
        if (shopInfo == null) return
        scopeNetLife {
            // The endpoint path depends on the shop's platform, which is mapped from its API
            // value.
            val url = OrderPaths.getOrderInfoPath(Platform.fromApiType(shopInfo.platform))
            val base = Get<OrderResponseItem>(url) {
                param("orderSn", orderId)
                param("platform", shopInfo.platform)
                param("shopId", shopInfo.shopId)
            }
            // The shopInfo is set on the parsed order before it is published, so observers of
            // order receive both together.
            base.await().apply {
                this.shopInfo = shopInfo
            }.also {
                order.value = it
            }
        }
    }
}
