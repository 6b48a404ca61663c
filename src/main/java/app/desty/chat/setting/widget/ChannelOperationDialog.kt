/*
 * Attach popup offering delete, refresh and connect actions for one ChannelStore. onCreate binds
 * the dialog_channel_operation layout, derives three display flags from the store's connectStatus
 * and installs OperationClickProxy. Each proxy handler closes the popup and hands the store to the
 * optional ChannelOperationCallback. channelStore must be set before the popup is created, while
 * callback only has to be set before a button is tapped.
 */
package app.desty.chat.setting.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import com.lxj.xpopup.core.AttachPopupView
import bean.ChannelStore
import app.desty.chat.R.layout as AppLayouts
import settingbinding.ChannelOperationDialogBinding
import v4.ChannelOperationCallback

/**
 * 站点现在点击编辑按钮对话框
 */
class ChannelOperationDialog(context: Context) : AttachPopupView(context) {
    /**
     * Set before showing. If it is null, onCreate() calls dismiss() and skips binding, so no flags are set.
     */
    var channelStore: ChannelStore? = null
    /**
     * Read only when a button is tapped and never in onCreate, so it can be assigned after the
     * popup is shown.
     */
    var callback: ChannelOperationCallback? = null
    private var binding: ChannelOperationDialogBinding? = null

    override fun getImplLayoutId(): Int {
        return AppLayouts.dialog_channel_operation
    }

    override fun onCreate() {
        super.onCreate()
        if (channelStore == null) {
            dismiss()
        } else {
            // The cast allows null. If bind yields no binding, none of the flags or the operation
            // proxy are set.
            binding = DataBindingUtil.bind(popupImplView) as ChannelOperationDialogBinding?
            if (binding != null) {
                val statues =
                    arrayOf(ChannelConnectStatus.Connected, ChannelConnectStatus.Expired)
                val connected = statues[0]
                val expired = statues[1]
                // Worked cases: Connected gives canEdit true, pinned true and canDelete false.
                // Expired gives canEdit true, pinned false and canDelete true. Any other status
                // leaves all three false.
                binding!!.setCanEdit(listOf(*statues).contains(channelStore!!.connectStatus))
                binding!!.setPinned(channelStore!!.connectStatus === connected)
                binding!!.setCanDelete(channelStore!!.connectStatus === expired)
                binding!!.setOperation(OperationClickProxy())
            }
        }
    }

    inner class OperationClickProxy {
        /**
         * Each handler calls dismiss() before notifying; with no callback set, dismiss() is the only effect.
         */
        fun onDeleteClick(view: View) {
            dismiss()
            if (callback != null) {
                // channelStore is read at tap time and passed as a nullable value.
                callback!!.onDelete(channelStore)
            }
        }

        fun onRefreshClick(view: View) {
            dismiss()
            if (callback != null) {
                callback!!.onRefresh(channelStore)
            }
        }

        fun onConnectClick(view: View) {
            dismiss()
            if (callback != null) {
                callback!!.onConnect(channelStore)
            }
        }
    }
}
