/*
 * Bottom popup showing one voucher and the products it applies to, laid out in a grid. Callers set
 * voucher, voucherProductList and clickCallback before showing the popup. onCreate only binds the
 * layout, and onAttachedToWindow pushes the voucher, the product count, a click proxy and a
 * ProductTypeBinder adapter into that binding. A voucher tap goes to clickCallback, while close
 * only dismisses.
 */
package app.desty.chat.voucher.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.res.layout.LayoutRes2
import com.drake.brv.utils.grid
import com.lxj.xpopup.core.BottomPopupView
import bean.ProductBean
import bean.VoucherBean
import app.voucher.ProductTypeBinder
import app.voucher.binding.VoucherProductBinding
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.BindingAdapter
import kotlin.math.max

/**
 * 优惠券商品列表对话框
 */
class VoucherProductDialog(context: Context) : BottomPopupView(context) {

    private var binding: VoucherProductBinding? = null
    var voucher: VoucherBean? = null
    /**
     * Read only in onAttachedToWindow, so later changes do not appear until the view attaches
     * again. An empty list shows a count of 0 and an empty grid.
     */
    var voucherProductList: List<ProductBean> = emptyList()
    var clickCallback: ((VoucherBean?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return LayoutRes2.dialog_voucher_product
    }

    override fun onCreate() {
        binding = DataBindingUtil.bind(popupImplView) as VoucherProductBinding?
        super.onCreate()
    }

    override fun getMaxHeight(): Int {
        // Caps the height at 80% of the longer screen side, so a 1080×2400 screen gives 0.8 × 2400
        // = 1920 px. Using the larger dimension gives the same cap in either orientation.
        return (max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.8).toInt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new adapter is built on every attach, even when binding is null and it will not be
        // used.
        val adapter: BindingAdapter = ProductTypeBinder()
        adapter.models = voucherProductList
        if (binding != null) {
            binding!!.setItem(voucher)
            binding!!.setDialogListener(VoucherClickProxy())
            binding!!.setCount(voucherProductList.size)
            // grid() sets a grid layout manager on the list before the adapter is attached.
            binding!!.rvList.grid().adapter = adapter
        }
    }

    /**
     * 点击回调
     */
    inner class VoucherClickProxy {
        /**
         * Unlike onCloseClick this does not call dismiss(); the callback may receive a null voucher.
         */
        fun onVoucherClick(view: View) {
            if (clickCallback != null) {
                clickCallback!!.invoke(voucher)
            }
        }

        fun onCloseClick(view: View) {
            dismiss()
        }
    }
}
