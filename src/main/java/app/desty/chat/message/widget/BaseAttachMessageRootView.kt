/*
 * Behaves like its base message root view, except that initView inflates the attach-message root
 * layout.
 */
package app.desty.chat.message.widget

import android.content.Context
import app.resources2.LayoutIds

/**
 * 使用 root_view_base_attach_message 根布局的消息视图
 */
class BaseAttachMessageRootView(context: Context) : BaseMessageRootView(context) {

    override fun getLayoutId() = LayoutIds.root_view_base_attach_message
}
