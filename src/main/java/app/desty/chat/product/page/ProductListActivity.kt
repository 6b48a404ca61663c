/*
 * Lists a shop's products so the user can pick one and return it to the screen that opened this
 * list. The shop id and platform come from intent extras and are passed to the view model, which
 * loads pages into the refresh layout. Each new search key triggers a refresh one second after the
 * last change. Choosing send, either from the list or from the detail screen, sets an OK result
 * carrying the product and finishes the activity.
 */
package app.desty.chat.product.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.desty.chat.common.base.BaseVmActivity
import bean.ProductBean
import bean.ToolbarConfig
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.BR
import app.desty.chat.R
import app.databinding2.ProductListBinding as ActivityProductListBinding
import app.chat.product.ProductItemBinder
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.utils.scopeLife
import delegate.intentExtra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import router.navigateForResult
import util.ResourceHelper
import viewmodel.ProductListViewModel

@Route(path = "/product/productList")
class ProductListActivity : BaseVmActivity<ProductListViewModel>() {

    /**
     * Holds the pending delayed refresh so that a newer search key can cancel it; it stays null
     * until the first non-null key arrives.
     */
    private var searchJob: CoroutineScope? = null
    private val shopId: String? by intentExtra<String>("ShopId")
    private val platform: Platform? by intentExtra<Platform>("Platform")
    override fun initViewModel() {
        // Missing extras fall back to an empty shop id and Platform.All.
        viewModel.updateShopId(shopId ?: "")
        viewModel.updatePlatform(platform ?: Platform.All)
    }

    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_product_list, BR.viewModel, viewModel)
            .addBindingParam(BR.handler, ClickProxy())

    override fun createPageHelper(): ToolbarConfig = ToolbarConfig(
        title = ResourceHelper.getString(R.string.product_page_title),
        showRightOperateIcon = true,
        //右
        rightOperateIconResId = R.drawable.ic_close_tint,
        rightOperateClick = View.OnClickListener(::onCloseClick)
    )


    override fun initData(savedInstanceState: Bundle?) {
        // Unlike initViewModel, this passes the raw extras, which may be null.
        viewModel.initParams(shopId, platform)
        (viewModel.adapter.value as ProductItemBinder?)
            ?.setOnSendClick(::sendProduct)
            ?.setOnDetailClick(::openDetail)
        (binding as? ActivityProductListBinding)?.let { binding ->
            binding.viewModel?.searchKey?.observe(this) {
                // A null key is ignored, but the empty key set by clearSearch still triggers a
                // refresh.
                if (it == null) return@observe
                // restart the delayed refresh on every new search key
                searchJob?.cancel()
                // This acts as a debounce: keys typed 0.3s apart each cancel the pending job, so
                // only one refresh runs, 1s after the last key.
                searchJob = scopeLife {
                    delay(1000)
                    binding.refreshLayout.autoRefresh()
                }
            }
            binding.refreshLayout.onRefresh {
                binding.viewModel?.refresh {
                    // The predicate compares the items shown with the total; for example, 20 shown
                    // of 45 means more pages remain.
                    addData(it.records) { itemCount < it.total }
                }
            }.autoRefresh()
            binding.refreshLayout.onLoadMore {
                binding.viewModel?.loadMore(index) {
                    addData(it.records) { itemCount < it.total }
                }
            }
        }

    }

    private fun openDetail(p: ProductBean) {

        // ShowSend is true only for a product with stock above zero on a platform that allows
        // sending; a missing platform gives false.
        ARouter.getInstance().build("/product/productDetail")
            .withParcelable("ProductBean", p)
            .withBoolean(
                "ShowSend",
                p.stock > 0 && platform?.allowSendingProduct == true
            )
            .navigateForResult(this) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // An OK result from the detail screen is passed on as this screen's own
                    // result.
                    sendProduct(result.data?.getParcelableExtra<ProductBean>("product"))
                }
            }
    }

    private fun sendProduct(p: ProductBean?) {
        val intent = Intent().apply {
            putExtra("product", p)
        }
        setResult(Activity.RESULT_OK, intent)
        // Finishing right after setResult hands the product back to the caller.
        finish()
    }


    inner class ClickProxy {
        fun clearSearch(v: View) {
            viewModel.searchKey.setValue("")
        }
    }


    private fun onCloseClick(view: View) {
        // Routing through the dispatcher lets any registered back callbacks run, just as on a
        // system back press.
        onBackPressedDispatcher.onBackPressed()
    }

}
