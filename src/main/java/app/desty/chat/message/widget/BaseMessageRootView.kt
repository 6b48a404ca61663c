/*
 * Wraps each chat message row in a frame layout. initView inflates a root layout, which subclasses
 * pick through getLayoutId, into this view. It then inflates the per-type item layout into that
 * root's f_message_container and keeps both bindings. bindMessage parses the message content once,
 * caches it on the data, and pushes the data into both bindings. initView must run before
 * bindMessage because both bindings are lateinit.
 */
package app.desty.chat.message.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.bean.StickerMessage
import app.desty.chat.core.enum_bean.MessageType
import app.desty.sdk.logcat.Logger2
import app.desty.chat.BR
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import app.chat.util.MessageHelper as EventParser

/**
 * 消息根布局的基类
 */
open class BaseMessageRootView(context: Context) : FrameLayout(context) {
    /**
     * The binding for the root layout, which is attached directly under this frame.
     */
    lateinit var binding: ViewDataBinding
    /**
     * The binding for the per-type item layout inside f_message_container.
     */
    lateinit var childViewBinding: ViewDataBinding

    init {
        // Rows span the full width of their parent and take their height from the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    protected open fun getLayoutId(): Int {
        return LayoutIds.root_view_base_message
    }

    /**
     * 创建根布局，并把子布局加载到消息容器中
     */
    open fun initView(@LayoutRes itemViewLayoutId: Int, pool: RecyclerView.RecycledViewPool? = null) {
        // attachToRoot is true, so the inflated root becomes a child of this frame rather than
        // replacing it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true)
        childViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), itemViewLayoutId,
            binding.root.findViewById<ViewGroup>(ViewIds.f_message_container), true
        )

        // 子布局宽度为 MATCH_PARENT 时，消息容器也改为撑满宽度
        val params = childViewBinding.root.layoutParams
        // Only an item whose own width is MATCH_PARENT stretches the container; otherwise the
        // container keeps its layout width from the root layout.
        if (params != null && params.width == LayoutParams.MATCH_PARENT) {
            (binding.root.findViewById<FrameLayout>(ViewIds.f_message_container).layoutParams
                    as? ConstraintLayout.LayoutParams)?.let {
                // Clearing constrainedWidth and setting MATCH_PARENT lets the container span the
                // width instead of wrapping the item.
                it.constrainedWidth = false
                it.width = LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * 适配数据
     */
    open fun bindMessage(data: Any?, showingTime: (msgUid: String) -> Boolean) {
        // Data of any other type is ignored, so the views keep whatever they were last bound to.
        if (data !is RootMessageWithInfo) return

        // The parsed content is cached on the data object, so binding the same item again skips
        // parsing.
        if (data.messageContentBean == null) {
            val msgType = MessageType.fromApiType(data.rootMessage?.thirdPartyMessageType)
            data.messageContentBean =
                EventParser.parseContent(msgType, data.rootMessage?.content)
            if (data.messageContentBean is StickerMessage) {
                // Sticker content needs an extra resolve step before its image can be shown.
                EventParser.resolveStickerImage(data.messageContentBean as StickerMessage)
            }
        }

        // Any exception from setVariable is logged and swallowed. Variables set before the failure
        // stay bound, and the later ones are skipped.
        try {
            binding.setVariable(BR.message, data)
            // The caller decides per message uid whether the time header is shown.
            binding.setVariable(BR.showTime, showingTime(data.rootMessage?.msgUid ?: ""))
            childViewBinding.setVariable(BR.message, data)
            childViewBinding.setVariable(BR.content, data.messageContentBean)
            // The sticker and video rows' bindings read the same two values under their own names.
            childViewBinding.setVariable(BR.data, data)
            childViewBinding.setVariable(BR.info, data)
            (data.messageContentBean as? StickerMessage)?.let { childViewBinding.setVariable(BR.stickerMessage, it) }
            (data.messageContentBean as? app.desty.chat.core.bean.VideoMessage)?.let { childViewBinding.setVariable(BR.video, it) }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

}
