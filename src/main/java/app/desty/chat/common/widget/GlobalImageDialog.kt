/*
 * Shows a centred popup for one image. configure stores the Uri and runs a setup block on the
 * dialog, and onCreate later binds that Uri and an ImageDialogHandler into the layout. Each button
 * click calls its listener, if one is set, and then dismisses.
 */
package app.desty.chat.common.widget

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.GlobalImageDialogBinding
import com.lxj.xpopup.core.CenterPopupView
import resources.LayoutResources

/**
 * 通用图片弹窗
 */
class GlobalImageDialog(
    context: Context
) : CenterPopupView(context) {

    private var binding: GlobalImageDialogBinding? = null

    private var imageUri: Uri? = null

    private var clickListener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    private var cancelListener: OnClickListener? = null

    override fun getImplLayoutId(): Int {
        return LayoutResources.dialog_global_image
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<GlobalImageDialogBinding>(popupImplView)
        binding?.run {
            setImageUrl("Send photo")
            // imageUri is read here, so configure must run before the popup is created, or null is
            // bound.
            setImageUri(imageUri)
            setImageHandler(ImageDialogHandler())
        }
    }

    inner class ImageDialogHandler {
        fun onCancelClick(v: View) {
            // dismiss() is still reached when no listener is set.
            cancelListener?.onClick(v)
            dismiss()
        }

        fun onConfirmClick(v: View) {
            // The confirm path uses the listener given to setClickListener.
            clickListener?.onClick(v)
            dismiss()
        }
    }

    fun configure(
        imageUri: Uri,
        block: GlobalImageDialog.() -> Unit,
    ): GlobalImageDialog {
        this.imageUri = imageUri
        block()
        return this
    }
}
