/*
 * Shows the login-refresh screen through data binding. Its layout gets the view model and a click
 * listener that asks the view model to fetch seller info with the session's current token.
 */
package app.desty.login

import android.os.Bundle
import android.view.View
import binding.DataBindingConfig
import app.desty.chat.common.base.BaseVmFragment
import app.res.IntConstants
import app.res.LayoutIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.utils.scopeDialog
import app.desty.sdk.logcat.Logger2
import app.settings.UserSession

@Route(path = "/login/loginRefresh")
class LoginRefreshFragment : BaseVmFragment<LoginRefreshViewModel>() {
    override fun initViewModel() {
    }

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            LayoutIds.fragment_login_refresh,
            IntConstants.fourteenValue,
            viewModel
        ).putIfAbsent(IntConstants.threeValue, View.OnClickListener {
            // Drake Net's scopeDialog runs the request in a coroutine scope tied to a loading
            // dialog.
            scopeDialog {
                viewModel.fetchSellerInfo(UserSession.token)
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        Logger2.w("LoginRefreshFragment")
    }
}
