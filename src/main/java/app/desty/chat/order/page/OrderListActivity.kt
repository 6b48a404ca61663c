/*
 * An order-picker screen that hands the chosen order back to its caller as the activity result.
 * Intent extras seed the view model, and the page adapter's send, detail and sync callbacks are
 * routed to sendOrder, openOrderDetail and syncOrder. A pull-to-refresh layout loads pages through
 * the view model. An order picked directly, or confirmed on the detail screen, is returned under
 * the "order" extra with RESULT_OK before the activity finishes.
 */
package app.desty.chat.order.page

import d4.OrderListAdapter
import d4.OrderListItem
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.core.enum_bean.Platform
import app.desty.sdk.logcat.Logger2 as Logger
import bean.OrderResponseItem
import bean.ToolbarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.utils.scopeLife
import binding.DataBindingConfig
import binding.ActivityOrderListBinding
import delegate.intentExtra as bindExtra
import app.desty.chat.BR
import app.desty.chat.R
import router.navigateForResult
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.ResourceHelper
import g4.OrderViewModel

@Route(path = "/order/orderList")
class OrderListActivity :
    BaseVmActivity<OrderViewModel>() {
    private val shopId: String? by bindExtra("ShopId")
    private val buyerUserId: String? by bindExtra("BuyerUserId")
    private val platform: Platform by bindExtra("Platform")
    /**
     * Holds the scope of the pending delayed refresh so that a newer order number change can
     * cancel it.
     */
    private var refreshJob: CoroutineScope? = null


    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_order_list, BR.viewModel, viewModel)
            .addBindingParam(BR.clickHandler, ClickProxy())

    override fun createPageHelper(): ToolbarConfig = ToolbarConfig(
        title = ResourceHelper.getString(R.string.order_page_title),
        showRightOperateIcon = true,
        rightOperateIconResId = R.drawable.ic_close_tint,
        rightOperateClick = View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
    )

    override fun initViewModel() {
        viewModel.setShopId(shopId)
        viewModel.setBuyerUserId(buyerUserId)
        viewModel.setPlatform(platform)
    }

    /**
     * The adapter callbacks are attached only if the page live data already holds an
     * OrderListAdapter; otherwise the safe-call chain skips them silently.
     */
    override fun initData(savedInstanceState: Bundle?) {

        (viewModel.getPageLive().value as OrderListAdapter?)
            ?.setOnSendClick {
                sendOrder(it)
            }
            ?.setOnDetailClick {
                openOrderDetail(it)
            }
            ?.setOnSyncClick {
                syncOrder(it)
            }
            ?.platform = platform

        (binding as? ActivityOrderListBinding)?.let { binding ->
            binding.viewModel?.getOrderSnLive()?.observe(this) { orderNo ->
                if (orderNo == null) {
                    return@observe
                }

                // Drop a pending refresh and refresh the list again after one second
                refreshJob?.cancel()
                // Changes that come close together collapse into one refresh: two changes 300 ms
                // apart give a single refresh 1000 ms after the second one.
                refreshJob = scopeLife {
                    delay(1000L)
                    binding.refreshLayout.autoRefresh()
                }
            }

            // A refresh calls loadPage without an index to load the first page, and the chained
            // autoRefresh starts that load as soon as the page opens.
            binding.refreshLayout.onRefresh {
                binding.viewModel?.loadPage { result ->
                    result?.let {
                        val models = it.records.map { orderResponseItem ->
                            OrderListItem(orderResponseItem)
                        }

                        // More pages are allowed while the loaded item count is below the server
                        // total: with a total of 25 and 20 items loaded, one more load-more is
                        // allowed.
                        addData(models) { itemCount < it.total }
                    }

                    finish()
                }
            }.autoRefresh()
            binding.refreshLayout.onLoadMore {
                // Load-more passes the layout's current page index. finish below ends the loading
                // state even when the result is null.
                binding.viewModel?.loadPage(index) { result ->
                    result?.let {
                        val models = it.records.map { orderResponseItem ->
                            OrderListItem(orderResponseItem)
                        }

                        addData(models) { itemCount < it.total }
                    }

                    finish()
                }
            }
        }
    }

    /**
     * Only RESULT_OK forwards the order returned by the detail screen to sendOrder, which closes
     * this list as well; other result codes are ignored.
     */
    private fun openOrderDetail(bean: OrderResponseItem?) {
        ARouter.getInstance().build("/order/orderDetail")
            .withParcelable("OrderBean", bean)
            .navigateForResult(this) { result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        val orderResultData =
                            result.data?.getParcelableExtra<OrderResponseItem>("order")
                        sendOrder(orderResultData)
                    }
                }
            }
    }

    /**
     * A null order is still returned with RESULT_OK, carrying a null "order" extra.
     */
    private fun sendOrder(data: OrderResponseItem?) {
        Logger.log("OrderListActivity:$data")
        val returnIntent = Intent()
        returnIntent.putExtra("order", data)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * A null order is skipped. After the view model's action completes, the list reloads through
     * autoRefresh.
     */
    private fun syncOrder(bean: OrderResponseItem?) {
        if (bean != null) {
            viewModel.launchOrderAction(
                bean
            ) {
                (binding as? ActivityOrderListBinding)?.run {
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Bound to the layout as clickHandler. Each click sets a new order number value, which the
     * observer in initData answers with a delayed refresh.
     */
    inner class ClickProxy {
        fun onClick(view: View) {
            viewModel.getOrderSnLive().setValue("")
        }
    }
}
