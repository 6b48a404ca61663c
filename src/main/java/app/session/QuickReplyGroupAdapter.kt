/*
 * Shows quick-reply groups as expandable headers with template children, and singleExpandMode
 * keeps one group open at a time. Tapping a header toggles it, and tapping a child's send icon
 * hands its template to the registered callback.
 */
package app.session

import app.desty.chat.core.bean.QuickReplyGroupWithItem
import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.chat.BR
import app.desty.chat.R
import databinding.QuickReplyChildBinding as ItemQuickReplyChildBinding
import com.drake.brv.BindingAdapter

/**
 * 描述：快捷回复Group列表适配器
 */
class QuickReplyGroupAdapter : BindingAdapter() {

    private var onQuickReplyTemplateClick: ((QuickReplyTemplate) -> Unit)? = null
    fun setOnQuickReplyTemplateClick(block: ((QuickReplyTemplate) -> Unit)?) {
        onQuickReplyTemplateClick = block
    }

    /**
     * Each call replaces the array rather than merging it, so rows already bound keep the old
     * highlights until they are rebound.
     */
    private var highlights: Array<out String> = arrayOf()
    fun setHighLightString(vararg highlight: String) {
        highlights = highlight
    }

    init {
        singleExpandMode = true
        addType<QuickReplyGroupWithItem>(R.layout.item_quick_reply_group)
        addType<QuickReplyTemplate>(R.layout.item_quick_reply_child)
        // 展开Group
        R.id.cl_group.onClick {
            expandOrCollapse(true)
        }
        R.id.iv_send.onClick {
            getModelOrNull<QuickReplyTemplate>()?.run {
                onQuickReplyTemplateClick?.invoke(this)
            }
        }
        onBind {
            // If a group header sits at position 3, its first child is at 4. Since 4 != 3 + 1 is
            // false, that child hides the divider.
            if (getModelOrNull<QuickReplyTemplate>() != null) {
                val view = getBinding<ItemQuickReplyChildBinding>()
                view.setVariable(BR.keywords, highlights)
                // 每组的第一个子项不显示分割线
                view.setVariable(BR.showDivider, layoutPosition != findParentPosition() + 1)
            }
        }
    }
}
