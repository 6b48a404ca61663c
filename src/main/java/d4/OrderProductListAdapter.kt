/*
 * Binds product rows for the nested list inside each order row, mapping OrderProductResponseItem
 * to its layout. On each bind it creates the row binding once through its static bind factory,
 * caches it on the holder, and passes the adapter's title into it as a one-element array.
 * OrderListAdapter sets title before it assigns models.
 */
package d4

import android.view.View
import app.res.layouts.LayoutIds
import bean.OrderProductResponseItem
import binding.OrderProductItemBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

class OrderProductListAdapter : BindingAdapter() {
    var title: String = ""

    init {
        val itemOrderProductList = LayoutIds.item_order_product_list
        if (Modifier.isInterface(OrderProductResponseItem::class.java.modifiers)) {
            interfacePool[typeOf<OrderProductResponseItem>()] = { itemOrderProductList }
        } else {
            typePool[typeOf<OrderProductResponseItem>()] = { itemOrderProductList }
        }
        onBind {
            // Create the binding once through its static factory and cache it on the holder
            val binding = if (viewBinding == null) {
                try {
                    val bound = OrderProductItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? OrderProductItemBinding
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    // A failure inside bind leaves viewBinding null, so a later bind tries again.
                    null
                }
            } else {
                viewBinding as? OrderProductItemBinding
            }
            if (binding != null) {
                binding.setSizes(arrayOf(title))
            }
        }
    }
}
