/*
 * Shows a flat list of quick-reply templates while typing. Tapping a row hands its template to the
 * registered callback, and the highlight strings are read at each bind.
 */
package app.session

import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.chat.BR
import app.desty.chat.R
import databinding.QuickReplyTypingBinding as ItemQuickReplyTypingBinding
import com.drake.brv.BindingAdapter

/**
 * 描述：快捷回复打字列表适配器
 */
class QuickReplyTypingAdapter : BindingAdapter() {

    private var onQuickReplyTemplateClick: ((QuickReplyTemplate) -> Unit)? = null
    fun setOnQuickReplyTemplateClick(block: ((QuickReplyTemplate) -> Unit)?) {
        onQuickReplyTemplateClick = block
    }

    private var highlights: Array<out String> = arrayOf()
    fun setHighLightString(vararg highlight: String) {
        highlights = highlight
    }

    init {
        addType<QuickReplyTemplate>(R.layout.item_quick_reply_typing)
        // Nothing happens when no callback is registered.
        R.id.cl_quick_reply.onClick {
            getModelOrNull<QuickReplyTemplate>()?.run {
                onQuickReplyTemplateClick?.invoke(this)
            }
        }
        onBind {
            // Only the row at layout position 0 hides the divider, and every later row shows it.
            if (getModelOrNull<QuickReplyTemplate>() != null) {
                val view = getBinding<ItemQuickReplyTypingBinding>()
                view.setVariable(BR.keywords, highlights)
                // 第一项不显示分割线
                view.setVariable(BR.showDivider, layoutPosition != 0)
            }
        }
    }
}
