/*
 * Screen where the user completes account info: the bound view model saves it on submit, while the
 * agree button sends the logout broadcast instead.
 */
package app.desty.chat.login.page.onboarding

import android.os.Bundle
import android.view.View
import onboarding.AccountInfoViewModel
import app.binding.ItemBinder
import app.chat.util.SessionManager
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.BR
import app.desty.chat.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils

@Route(path = "/login/completeUserInfo")
class CompleteUserInfoActivity : BaseVmActivity<AccountInfoViewModel>() {
    override fun getBindingConfig(): ItemBinder
        = ItemBinder(R.layout.activity_complete_user_info, BR.viewModel, viewModel)
            .putIfAbsent(BR.click, ClickProxy())

    /**
     * Bound to the layout as the click variable; both handlers ignore the clicked view.
     */
    inner class ClickProxy {
        fun onSubmitClick(view: View) {
            viewModel.saveAccountInfo()
        }

        fun onAgreeClick(view: View) {
            SessionManager.sendLogoutBroadcast(true)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Makes the content resize when the soft keyboard opens, keeping the form fields
        // reachable.
        KeyboardUtils.fixAndroidBug5497(this)
    }

    override fun initViewModel() {
    }
}
