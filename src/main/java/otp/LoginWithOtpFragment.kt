/*
 * Runs the one-time-code login screen. The layout binds to the view model and to ClickProxy, whose
 * buttons request a code or switch to email login. Observers submit the code once four characters
 * are typed, and refocus the first input when the page status changes. When loading3 turns false,
 * they tell the activity-scoped LoginVM to refresh the login page.
 */
package otp

import android.os.Bundle
import android.view.View
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.common.enum_bean.LoginPageType
import binding.DataBindingConfig
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeLife
import app.desty.chat.BR
import app.res.LayoutIds
import databinding2.LoginWithOtpPageBinding as FragmentLoginWithOtpBinding
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import login.LoginVM

@Route(path = "/login/loginWithOtp")
class LoginWithOtpFragment : BaseVmFragment<LoginWithOtpViewModel>() {
    /**
     * Taken from the activity; as a lateinit property, reading it before initViewModel assigns it
     * throws.
     */
    lateinit var parentVM: LoginVM

    override fun getBindingConfig(): DataBindingConfig
        = DataBindingConfig(LayoutIds.fragment_login_with_otp, BR.viewModel, viewModel)
            .putIfAbsent(BR.handler, ClickProxy())

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.captchaText.observe(this){
            // submit automatically once all four digits are entered
            if (it.length == 4) {
                hideKeyboard()
                // verifyCaptchaAndLogin returns the coroutine block, which scopeDialog runs while
                // showing its dialog.
                scopeDialog(block = viewModel.verifyCaptchaAndLogin())
            }
        }
        viewModel.pageStatus.observe(this) {
            // This check guards the cast below, so a different binding type skips the focus step.
            if (binding is FragmentLoginWithOtpBinding) {
                scopeLife {
                    // focus the first input after a short delay
                    delay(200)
                    showInput((binding as FragmentLoginWithOtpBinding).firstEdit)
                }
            }
        }
    }

    override fun initViewModel() {
        parentVM = getActivityViewModel(LoginVM::class.java)
        viewModel.loading3.observe(this){
            // Comparing with false means a null value does not trigger the refresh.
            if (it == false) {
                parentVM.loginPageType.setValue(LoginPageType.LoginRefresh)
            }
        }
    }

    inner class ClickProxy {
        fun onSubmitClick(view: View) {
            viewModel.sendOtp()
        }
        /**
         * Retry takes the same path as submit and requests a new code.
         */
        fun onRetryClick(view: View) {
            viewModel.sendOtp()
        }

        fun onEmailLoginClick(view: View) {
            parentVM.loginPageType.setValue(LoginPageType.LoginWithEmail)
        }
    }
}
