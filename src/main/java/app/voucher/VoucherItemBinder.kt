package app.voucher

import com.drake.brv.BindingAdapter
import android.view.View
import app.voucher.binding.ItemVoucherBinding
import bean.VoucherBean
import java.lang.reflect.InvocationTargetException
import app.desty.chat.R

/**
 * Adapter for voucher items, with callbacks for the send and view-products buttons.
 */
class VoucherItemBinder : BindingAdapter() {

    /**
     * A callback triggered by the click of the `tv_send` view.
     */
    private var onSendClick: (BindingAdapter.BindingViewHolder.(VoucherBean) -> Unit)? = null

    /**
     * A callback triggered by the click of the `tv_view_products` view.
     */
    private var onViewProductsClick: (BindingAdapter.BindingViewHolder.(VoucherBean) -> Unit)? = null

    /**
     * Text bound as the labels of each voucher item.
     */
    var voucherCode = ""

    init {
        addType<VoucherBean>(R.layout.item_voucher)
        onBind {
            // Binds the item view lazily through the binding class's static bind method
            val binding = if (viewBinding == null) {
                // Reflection runs only while the holder has no cached binding; an
                // InvocationTargetException leaves the item unbound and without labels.
                try {
                    val bound = ItemVoucherBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as? ItemVoucherBinding
                    // Cached on the holder so later binds of the same view reuse it instead of
                    // reflecting again.
                    viewBinding = bound
                    bound
                } catch (e: InvocationTargetException) {
                    null
                }
            } else {
                viewBinding as? ItemVoucherBinding
            }
            // Every item gets the same single label, so set voucherCode before binding.
            binding?.setLabels(arrayOf(voucherCode))
        }
        onClick(R.id.tv_send) {
            // Clicks on non-voucher models, or with no listener set, do nothing.
            val voucher = _data as? VoucherBean
            if (voucher != null) {
                onSendClick?.invoke(this, voucher)
            }
        }
        onClick(R.id.tv_view_products) {
            val voucher = _data as? VoucherBean
            if (voucher != null) {
                onViewProductsClick?.invoke(this, voucher)
            }
        }
    }

    fun setOnSendClickListener(block: BindingAdapter.BindingViewHolder.(VoucherBean) -> Unit) {
        onSendClick = block
    }

    fun setOnViewProductsClickListener(block: BindingAdapter.BindingViewHolder.(VoucherBean) -> Unit) {
        onViewProductsClick = block
    }

}
