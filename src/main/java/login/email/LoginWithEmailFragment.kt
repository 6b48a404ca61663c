/*
 * Shows the email login page by binding its layout to LoginViewModel with a ClickProxy as the
 * click handler. Page switching goes through LoginVM, which is scoped to the host activity and
 * shared with it. Login runs the view model's suspend block under a dialog scope. When the view
 * model's loading3 turns false, the parent is told to refresh.
 */
package login.email

import android.os.Bundle
import android.view.View
import binding.DataBindingConfig
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.BR
import app.desty.chat.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.utils.scopeDialog
import login.LoginVM

@Route(path = "/login/loginWithEmail")
class LoginWithEmailFragment : BaseVmFragment<LoginViewModel>() {

	lateinit var parentVM: LoginVM

	override fun getBindingConfig(): DataBindingConfig {
		return DataBindingConfig(
			R.layout.fragment_login_with_email,
			BR.viewModel,
			viewModel
		).addBindingParam(BR.handler, ClickProxy())
	}

	override fun initViewModel() {
	}

	override fun initData(savedInstanceState: Bundle?) {
		// Must be assigned here before any click, since onOtpClick reads this lateinit field.
		parentVM = getActivityViewModel(LoginVM::class.java)
		// Once loading has finished, ask the parent page to refresh
		viewModel.loading3.observe(this) {
			// Only an explicit false triggers the refresh, so true or null values are ignored.
			if (it == false)
				parentVM.loginPageType.setValue(LoginPageType.LoginRefresh)
		}
	}


	inner class ClickProxy {
		fun onLoginClick(v: View) {
			// loginAction only builds the suspend block, which runs when scopeDialog starts it.
			scopeDialog(block = viewModel.loginAction())
		}

		fun onToggleAgreement(v: View) {
			// A null value counts as false, so the first tap sets it to true.
			viewModel.agreed.setValue(!(viewModel.agreed.value ?: false))
		}

		fun onOtpClick(v: View) {
			parentVM.loginPageType.setValue(LoginPageType.LoginWithOtp)
		}
	}
}
