/*
 * Attach-style popup that lists quick reply templates through data binding on the
 * dialog_quick_reply layout. The click variable bound in the layout dismisses it.
 */
package app.desty.chat.message.page.quick_reply

import app.session.QuickReplyTypingAdapter
import android.content.Context
import android.view.View
import app.desty.chat.core.bean.QuickReplyTemplate
import com.lxj.xpopup.core.AttachPopupView
import databinding.ClickableListItemBinding
import app.desty.chat.BR
import app.desty.chat.R

class QuickReplyDialog(context: Context) : AttachPopupView(context) {
    private var binding: ClickableListItemBinding? = null
    var adapter: QuickReplyTypingAdapter? = null

    var data: List<QuickReplyTemplate> = emptyList()

    override fun onCreate() {
        super.onCreate()
        // The adapter is handed to the binding only here, so it has to be assigned before the
        // popup is created. Later assignments do not reach the binding.
        binding = androidx.databinding.DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setVariable(
                BR.adapter, this@QuickReplyDialog.adapter
            )
            setVariable(BR.click, View.OnClickListener {
                this@QuickReplyDialog.dismiss()
            })
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_quick_reply
    }
}
