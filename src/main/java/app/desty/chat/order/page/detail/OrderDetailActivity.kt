/*
 * Shows one order's detail page, using an order object passed in the launching intent or else
 * asking the view model to load it by id and shop. Three intent extras are read through delegates,
 * the base activity gets its toolbar and binding setup here, and initViewModel picks between the
 * passed order and a load. A click handler hands the order back to the caller as a result and
 * closes the page.
 */
package app.desty.chat.order.page.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.binding.ItemBinder
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.BR as BrIds
import app.res.layouts.LayoutIds
import app.desty.chat.R.string as StringIds
import bean.OrderResponseItem
import bean.ToolbarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import delegate.DelegateFactory
import order2.OrderDetailViewModel
import kotlin.reflect.KProperty
import util.ResourceHelper

@Route(path = "/order/orderDetail")
class OrderDetailActivity : BaseVmActivity<OrderDetailViewModel>() {
    // Each extra is read as Parcelable or Serializable, depending on what its type implements
    private val order: OrderResponseItem? by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
        val key = "OrderBean"
        // The check runs against the declared type, so the branch depends on whether the type
        // implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderResponseItem::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(key) as? OrderResponseItem
        } else {
            activity?.intent?.getSerializableExtra(key) as? OrderResponseItem
        }
    }

    private val orderId: String? by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
        val key = "OrderId"
        // String does not implement Parcelable, so this check is false and the id is read with
        // getSerializableExtra.
        if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(key) as? String
        } else {
            activity?.intent?.getSerializableExtra(key) as? String
        }
    }

    private val shopInfo: ShopInfo? by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
        val key = "ShopBean"
        if (Parcelable::class.java.isAssignableFrom(ShopInfo::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(key) as? ShopInfo
        } else {
            activity?.intent?.getSerializableExtra(key) as? ShopInfo
        }
    }

    override fun createPageHelper(): ToolbarConfig
        = ToolbarConfig(title = ResourceHelper.getString(StringIds.order_detail_page_title),
                showBack = true,
                backClick = View.OnClickListener { onBackClick(it) }
        )

    private fun onBackClick(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the page
        // closes.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun getBindingConfig(): ItemBinder
        = ItemBinder(LayoutIds.activity_order_detail, BrIds.vm, viewModel)
                .putIfAbsent(BrIds.click, ClickProxy())

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initViewModel() {
        // Without an order object, loading2 is set to false and the view model loads by orderId
        // and shopInfo, either of which may be null.
        if (order == null) {
            viewModel.loading2.setValue(false)
            viewModel.loadOrder(orderId, shopInfo)
        } else {
            val platform = Platform.fromApiType(order!!.platform)
            // loading2 takes the platform's allowSendingOrder flag.
            viewModel.loading2.setValue(platform.allowSendingOrder)
            viewModel.order.setValue(order)
        }
    }

    inner class ClickProxy {
        fun returnOrderResult(view: View) {
            val data = Intent()
            // This sends the activity's order property, not the view model's order, so it is null
            // when the page was opened by id.
            data.putExtra("order", order)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
