/*
 * Shows one row per OrderListItem with a nested list of that order's products, and passes each
 * row's detail, send and sync clicks to callbacks set through the chained setters. The init block
 * registers the row layout and wires the click handlers. On each bind it caches the row binding,
 * pushes title and platform into it, and gives the nested adapter either all products or only the
 * first two, depending on the item's showAllProducts flag. Every nested product list shares the
 * one RecycledViewPool owned by this adapter.
 */
package d4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.core.enum_bean.Platform
import app.res.layouts.LayoutIds
import app.desty.chat.R.id as ViewIds
import bean.OrderResponseItem
import binding.ItemOrderListBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.math.min
import kotlin.reflect.typeOf
import com.drake.brv.BindingAdapter

class OrderListAdapter :
    BindingAdapter() {

    /**
     * Callbacks stay null until a setter runs, and a click before that does nothing because of the
     * safe call.
     */
    private var onSendClick: ((OrderResponseItem) -> Unit)? = null
    private var onDetailClick: ((OrderResponseItem) -> Unit)? = null
    private var onSyncClick: ((OrderResponseItem) -> Unit)? = null
    /**
     * Shared by all nested product RecyclerViews, so product rows from one order can be reused by
     * another.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Read only during bind, so a change reaches only the rows that are rebound afterwards.
     */
    var title: String = ""
    var platform = Platform.All

    init {
        val itemOrderList = LayoutIds.item_order_list
        // Registers in interfacePool when the model type is an interface and in typePool
        // otherwise; both map OrderListItem to the same layout.
        if (Modifier.isInterface(OrderListItem::class.java.modifiers)) {
            interfacePool[typeOf<OrderListItem>()] = { itemOrderList }
        } else {
            typePool[typeOf<OrderListItem>()] = { itemOrderList }
        }
        // 监听查看更多按钮的点击事件
        onClick(ViewIds.ll_view_more) {
            val item = _data as? OrderListItem
            item?.let {
                // 切换状态并更新UI
                it.showAllProducts = !it.showAllProducts
                // Rebinding the row makes onBind switch the nested list between the two-item
                // preview and the full list.
                notifyItemChanged(layoutPosition)
            }
        }

        // 设置回调以处理点击事件
        onClick(ViewIds.tv_detail) {
            val item = _data as? OrderListItem
            item?.let { onDetailClick?.invoke(it.orderResponseItem) }
        }
        onClick(ViewIds.tv_send) {
            val item = _data as? OrderListItem
            item?.let { onSendClick?.invoke(it.orderResponseItem) }
        }
        onClick(ViewIds.tv_sync) {
            val item = _data as? OrderListItem
            item?.let { onSyncClick?.invoke(it.orderResponseItem) }
        }
        onBind {
            // Create the binding once through its static factory and cache it on the holder
            val binding = if (viewBinding == null) {
                try {
                    val bound = ItemOrderListBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemOrderListBinding
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    // When bind throws, viewBinding stays null and this pass binds nothing, so the
                    // next bind tries again.
                    null
                }
            } else {
                viewBinding as? ItemOrderListBinding
            }
            if (binding != null) {
                binding.setTitles(arrayOf(title))
                binding.setPlatform(platform)
                var adapter = binding.recyclerView.adapter
                // The nested adapter and pool are attached only on the first bind of a holder; a
                // reused holder keeps its own.
                if (adapter == null) {
                    adapter = OrderProductListAdapter()
                    binding.recyclerView.setRecycledViewPool(recycledViewPool)
                    binding.recyclerView.adapter = adapter
                }
                if (adapter is OrderProductListAdapter) {
                    adapter.title = this@OrderListAdapter.title
                    val item = _data as? OrderListItem
                    item?.let {
                        if (item.showAllProducts) {
                            adapter.models = item.orderResponseItem.orderProductItems
                        } else {
                            // Shows at most two products: with five products, min(2, 5) gives
                            // subList(0, 2); with one product, it gives subList(0, 1).
                            adapter.models = (
                                item.orderResponseItem.orderProductItems.subList(
                                    0,
                                    min(2, item.orderResponseItem.orderProductItems.size)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun setOnDetailClick(block: (OrderResponseItem) -> Unit): OrderListAdapter {
        onDetailClick = block
        return this
    }

    fun setOnSendClick(block: (OrderResponseItem) -> Unit): OrderListAdapter {
        onSendClick = block
        return this
    }

    fun setOnSyncClick(block: (OrderResponseItem) -> Unit): OrderListAdapter {
        onSyncClick = block
        return this
    }

}
