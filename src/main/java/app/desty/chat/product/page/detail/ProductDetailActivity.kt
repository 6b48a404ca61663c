/*
 * Shows a product page in an AgentWeb web view and can return that product to the caller. Extras
 * arrive through lazy delegates built by getIntentExtra. initData loads either the product's own
 * URL or a plain URL extra. The toolbar's send action puts the product into the result intent and
 * finishes. Pause, resume and destroy are passed on to the web view whenever one was built.
 */
package app.desty.chat.product.page.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import app.desty.chat.common.base.BaseVmActivity
import bean.ProductBean
import bean.ToolbarConfig
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.just.agentweb.AgentWeb
import delegate.DelegateFactory
import kotlin.reflect.KProperty
import app.desty.chat.BR
import layout.LayoutIds
import app.desty.chat.R.id as ProductViewIds
import app.desty.chat.R.string as StringIds
import util.ResourceHelper
import webview.WebViewModel

/**
 * 产品信息详情
 */

@Route(path = "/product/productDetail")
class ProductDetailActivity : BaseVmActivity<WebViewModel>() {
    /**
     * Read through the Parcelable branch of getIntentExtra only when ProductBean implements
     * Parcelable; otherwise the Serializable branch is used.
     */
    private val product: ProductBean? by getIntentExtra<ProductBean>("ProductBean")

    /**
     * String and Boolean are not Parcelable, so this extra and ShowSend are read with
     * getSerializableExtra.
     */
    private val productUrl: String? by getIntentExtra<String>("ProductUrl")

    private val showSend: Boolean? by getIntentExtra<Boolean>("ShowSend")


    /**
     * Stays null when neither extra is present, so the lifecycle calls below do nothing.
     */
    private var agentWeb: AgentWeb? = null

    // Reads the intent extra named by key (or by the property name when key is null),
    // falling back to defaultValue when it is missing or of another type.
    private inline fun <reified T> getIntentExtra(key: String?, defaultValue: T? = null) =
        DelegateFactory.create(this) { activity: Activity?, property: KProperty<*> ->
            val extraKey = key ?: property.name
            // The reified T picks the reader; a value of another type fails the safe cast and
            // yields defaultValue.
            val value = if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                activity?.intent?.getParcelableExtra<Parcelable>(extraKey) as? T
            } else {
                activity?.intent?.getSerializableExtra(extraKey) as? T
            }
            value ?: defaultValue
        }

    override fun initViewModel() {

    }

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(LayoutIds.activity_product_detail, BR.viewModel, viewModel)
    }

    override fun createPageHelper(): ToolbarConfig {
        // The send button appears only when a product exists and ShowSend is exactly true; a
        // missing ShowSend hides it.
        return ToolbarConfig(
            title = ResourceHelper.getString(StringIds.product_detail_page_title),
            showBack = true,
            backClick = { onCloseClick() },
            showRightTextOperate = product != null && showSend == true,
            rightTextStr = ResourceHelper.getString(StringIds.product_send),
            rightTextClick = { onSendClick() }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        product?.let {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    findViewById<LinearLayout?>(ProductViewIds.ll_webview),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(it.productUrl)
            agentWeb?.webCreator?.webView?.settings?.javaScriptEnabled = true
        }

        // When both extras are present, this block also runs and agentWeb ends up holding the
        // instance built here.
        productUrl?.let {
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    findViewById<LinearLayout?>(ProductViewIds.ll_webview),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(it)
            agentWeb?.webCreator?.webView?.settings?.javaScriptEnabled = true
        }
    }

    private fun onCloseClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The button is shown only when product is non-null, so the caller receives a product under
     * the key "product".
     */
    private fun onSendClick() {
        val intent = Intent()
        intent.putExtra("product", product)
        this@ProductDetailActivity.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The safe calls make these forwards do nothing when no web view was created.
     */
    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()

    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume() //恢复
    }


    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy() // 退出
    }
}
