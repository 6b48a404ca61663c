package app.desty.chat.message.widget

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.desty.chat.common.enum_bean.GlobalDialogEnum
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.lxj.xpopup.core.AttachPopupView
import databinding.UserInfoBinding
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds
import app.settings.UserSession
import util.ResourceHelper
import app.chat.util.DialogLauncher
import app.chat.util.SessionManager

class UserInfoDialog(
    context: Context
) : AttachPopupView(context) {
    var binding: UserInfoBinding? = null
    override fun onCreate() {
        super.onCreate()
        // The binding exists only once onCreate() has run. Until then refreshUserInfo and the setup below
        // do nothing.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.user = UserSession.userInfo
            it.nickname = ResourceHelper.getString(StringIds.version, AppUtils.getAppVersionName())
            it.dialog = UserInfoActions()
        }
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_user_info
    }

     /**
      * Only the user is re-read. The nickname text and the action handler keep the values set in
      * onCreate().
      */
     fun refreshUserInfo() {
        binding?.let {
            it.user = UserSession.userInfo
        }
    }

    inner class UserInfoActions {
        // 退出登录
        fun onLogoutClick(v: View) {
            dismiss()
            // The logout broadcast is sent only from the confirm button of this dialog. Closing it
            // another way does nothing.
            DialogLauncher.showGlobalDialog(GlobalDialogEnum.LoginOut) {
                setPositiveListener { SessionManager.sendLogoutBroadcast(true) }
            }
        }

        // 渠道管理
        fun onChannelManagementClick(v: View) {
            dismiss()
            ARouter.getInstance().build("/setting/channelManagement").navigation()
        }
    }
}
