/*
 * Binds ProductBean rows to the item_product layout and wires its detail and send buttons to
 * optional callbacks. The constructor registers the layout and installs bind and click handlers.
 * Those handlers read tag, platform and the callbacks only when they run, so values set later
 * through the properties or the chainable setters apply on the next bind or click.
 */
package app.chat.product

import com.drake.brv.BindingAdapter
import android.view.View
import app.desty.chat.core.enum_bean.Platform
import bean.ProductBean
import app.databinding2.ItemProductBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import layout.LayoutIds
import app.desty.chat.R.id as ProductViewIds

/**
 * 商品项绑定类
 */
class ProductItemBinder : BindingAdapter() {

    init {
        val layoutId = LayoutIds.item_product
        // Interface types go to interfacePool and concrete types to typePool; either way every
        // position maps to the same layout id.
        if (Modifier.isInterface(ProductBean::class.java.modifiers)) {
            interfacePool[typeOf<ProductBean>()] = { _: Int -> layoutId }
        } else {
            typePool[typeOf<ProductBean>()] = { _: Int -> layoutId }
        }
        onBind {
            // 尚无 ViewBinding 时, 通过反射调用绑定类的静态 S 方法创建
            val vb = if (viewBinding == null) {
                // The binding is created once per holder and cached in viewBinding; if bind
                // throws, vb is null and this bind leaves the labels and platform unset.
                try {
                    (ItemProductBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemProductBinding)
                        .also { viewBinding = it }
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemProductBinding
            }
            if (vb != null) {
                // The single tag is wrapped as a one-element labels array.
                vb.setLabels(arrayOf(tag))
                vb.setPlatform(platform)
            }
        }
        onClick(ProductViewIds.tv_product_detail) {
            getModelOrNull<ProductBean>()?.let { model ->
                onDetailClick?.invoke(model)
            }
        }
        onClick(ProductViewIds.tv_product_send) {
            // Clicks are ignored unless the current platform allows sending; a missing model or
            // unset callback also makes the click a no-op.
            if (!platform.allowSendingProduct) return@onClick
            getModelOrNull<ProductBean>()?.let { model ->
                onSendClick?.invoke(model)
            }
        }
    }

    var tag: String = ""

    var platform: Platform = Platform.All

    private var onDetailClick: ((ProductBean) -> Unit)? = null

    fun setOnDetailClick(block: (ProductBean) -> Unit): ProductItemBinder {
        onDetailClick = block
        return this
    }

    private var onSendClick: ((ProductBean) -> Unit)? = null

    fun setOnSendClick(block: (ProductBean) -> Unit): ProductItemBinder {
        onSendClick = block
        return this
    }
}
