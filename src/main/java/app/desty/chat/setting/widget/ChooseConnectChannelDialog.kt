/*
 * Bottom popup for choosing a platform to connect. onCreate takes the binding from the popup view,
 * and once the view is attached the binding gets two listeners. The first is a
 * PlatformClickHandler that closes the popup and then forwards the platform to clickListener. The
 * second is a plain click listener that only closes the popup.
 */
package app.desty.chat.setting.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.desty.chat.core.enum_bean.Platform
import com.lxj.xpopup.core.BottomPopupView
import app.desty.chat.R.layout as AppLayouts
import settingbinding.ConnectPlatformItemBinding
import v4.PlatformClickHandler

/**
 * 选择绑定渠道对话框
 */
class ChooseConnectChannelDialog(context: Context) : BottomPopupView(context) {

    var binding: ConnectPlatformItemBinding? = null
    /**
     * Looked up inside the wrapper at tap time, so it can be set after the popup is created.
     */
    var clickListener: PlatformClickHandler? = null

    /**
     * The binding is taken before super.onCreate() runs.
     */
    override fun onCreate() {
        binding = DataBindingUtil.bind(popupImplView) as ConnectPlatformItemBinding?
        super.onCreate()
    }

    override fun getImplLayoutId(): Int {
        return AppLayouts.dialog_choose_connect_channel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (binding != null) {
            binding!!.setItem(object : PlatformClickHandler {
                override fun onPlatformClick(view: View, platform: Platform) {
                    // dismiss() runs even when no clickListener is set.
                    dismiss()
                    clickListener?.onPlatformClick(view, platform)
                }

            })
            // This listener only closes the popup and reports nothing to clickListener.
            binding!!.setClickListener { dismiss() }
        }
    }
}
