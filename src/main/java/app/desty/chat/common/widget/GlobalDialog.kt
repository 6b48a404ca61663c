/*
 * Shows a centred popup whose title, content and two button labels are resolved once in onCreate
 * and pushed into the data-bound layout, together with a DialogHandler for the button clicks. Each
 * label comes from an optional DialogData first and from the GlobalDialogEnum defaults second.
 * Callers use configure to store the type and overrides and to run a setup block on the dialog,
 * such as setting listeners. Because onCreate reads those fields, configure has to run before the
 * popup is created. Each button click calls its listener, if one is set, and then dismisses.
 */
package app.desty.chat.common.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.GlobalDialogBinding
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import com.lxj.xpopup.core.CenterPopupView
import resources.LayoutResources

/**
 * 通用弹窗
 */
class GlobalDialog(
    context: Context
) : CenterPopupView(context){

    /**
     * Any field left null falls back to the matching default of the dialog type, so a DialogData may
     * override just one string.
     */
    data class DialogData(
        val title: String? = null,
        val content: String? = null,
        val positive: String? = null,
        val negative: String? = null,
    )

    /**
     * Bound from popupImplView in onCreate and null until then.
     */
    private var binding: GlobalDialogBinding? = null

    private var dialogType: GlobalDialogEnum? = null

    private var dialogData: DialogData? = null

    private var positiveListener: OnClickListener? = null

    private var negativeListener: OnClickListener? = null

    fun setPositiveListener(listener: OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: OnClickListener) {
        negativeListener = listener
    }

    override fun getImplLayoutId(): Int {
        return LayoutResources.dialog_global
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<GlobalDialogBinding>(popupImplView)
        // For DialogData(title = "Hi") with a type that has a contentStr, the title is "Hi", the
        // content comes from the type, and any label missing from both becomes an empty string.
        binding?.run {
            // 自定义文案优先，其次使用弹窗类型的默认文案
            val title = dialogData?.title
                ?: dialogType?.titleStr
                ?: ""
            val content = dialogData?.content
                ?: dialogType?.contentStr
                ?: ""
            val positive = dialogData?.positive
                ?: dialogType?.positiveStr
                ?: ""
            val negative = dialogData?.negative
                ?: dialogType?.negativeStr
                ?: ""
            // The resolved labels, none of them null, go into the binding as a new DialogData, and
            // the stored dialogData field is left unchanged.
            setDialogData(DialogData(title, content, positive, negative))
            setDialogHandler(DialogHandler())
        }
    }

    inner class DialogHandler {
        fun onPositiveClick(v: View) {
            // The listener runs before dismiss(). A missing listener still reaches dismiss().
            positiveListener?.onClick(v)
            dismiss()
        }

        fun onNegativeClick(v: View) {
            negativeListener?.onClick(v)
            dismiss()
        }
    }

    fun configure(
        dialogEnum: GlobalDialogEnum,
        config: DialogData?,
        block: GlobalDialog.() -> Unit,
    ): GlobalDialog {
        this.dialogType = dialogEnum
        this.dialogData = config
        // The block runs after the type and data are stored, with the dialog as receiver, so it
        // can set listeners before the dialog is returned for chaining.
        block()
        return this
    }
}
