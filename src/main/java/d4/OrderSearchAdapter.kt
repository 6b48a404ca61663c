/*
 * Lists OrderResponseItem search results in one layout and passes the adapter's title to each
 * row's binding as a one-element keywords array. The binding is created once per holder through
 * its static bind factory and cached in viewBinding. A click on the row root hands the holder and
 * position to SessionDetailNavigator, which opens that item's session.
 */
package d4

import android.view.View
import app.res.layouts.LayoutIds
import app.desty.chat.R.id as ViewIds
import bean.OrderResponseItem
import binding.ItemOrderSearchBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

class OrderSearchAdapter : BindingAdapter() {

    var title: String = ""

    init {
        val itemOrderSearch = LayoutIds.item_order_search
        if (Modifier.isInterface(OrderResponseItem::class.java.modifiers)) {
            interfacePool[typeOf<OrderResponseItem>()] = { itemOrderSearch }
        } else {
            typePool[typeOf<OrderResponseItem>()] = { itemOrderSearch }
        }
        onBind {
            // Create the binding once through its static factory and cache it on the holder
            val binding = if (viewBinding == null) {
                try {
                    val bound = ItemOrderSearchBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemOrderSearchBinding
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemOrderSearchBinding
            }
            // Skipped when the binding could not be created, so that row gets no keywords.
            binding?.let { it.setKeywords(arrayOf(title)) }
        }
        onClick(ViewIds.cl_root, block = SessionDetailNavigator::openSessionDetail)
    }
}
