/*
 * Welcome screen at /main/welcome whose only action is login. The layout is bound to
 * WelcomeViewModel and a WelcomeClickProxy, and the view-model and data hooks do nothing. Tapping
 * login routes to /login/login through ARouter.
 */
package app.desty.chat.welcome

import android.os.Bundle
import android.view.View
import app.desty.chat.BR
import app.desty.chat.R
import app.desty.chat.common.base.BaseVmActivity
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import g5.WelcomeViewModel

/**
 * 欢迎界面
 */
@Route(path = "/main/welcome")
class WelcomeActivity : BaseVmActivity<WelcomeViewModel>() {

    override fun initViewModel() {}

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getBindingConfig(): ItemBinder {
        // 14 and 3 are the binding variable ids of the view model and the click proxy
        return ItemBinder(R.layout.activity_welcome, BR.viewModel, viewModel)
            .putIfAbsent(3, WelcomeClickProxy())
    }

    inner class WelcomeClickProxy {
        /**
         * This activity is not finished after navigating, so pressing back from the login page
         * returns here.
         */
        fun onLoginClick(v: View) {
            ARouter.getInstance().build("/login/login")
                .navigation()
        }
    }
}
