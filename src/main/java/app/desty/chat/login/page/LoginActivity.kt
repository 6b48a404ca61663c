/*
 * Hosts the login pages as fragments in one container and switches among them whenever the view
 * model's loginPageType emits. Each page type's fragment path also serves as its fragment tag.
 * That lets a page be created through ARouter only on its first use and afterwards just shown or
 * hidden, so each page keeps its state between switches.
 */
package app.desty.chat.login.page

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.binding.ItemBinder
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.common.enum_bean.LoginPageType
import app.desty.chat.BR
import app.desty.chat.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import login.LoginPageViewModel

@Route(path = "/login/login")
class LoginActivity : BaseVmActivity<LoginPageViewModel>() {
    /**
     * Only these types are managed; a target outside this list gets no fragment, while every
     * listed visible page is still hidden.
     */
    private val pageTypes = listOf(
        LoginPageType.LoginWithOtp,
        LoginPageType.LoginWithEmail,
        LoginPageType.LoginRefresh,
    )

    override fun getBindingConfig(): ItemBinder
        = ItemBinder(R.layout.activity_login, BR.viewModel, viewModel)

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initViewModel() {
        viewModel.loginPageType.observe(this, ::switchFragment)
    }

    // Switches the fragment container to the page of the given type; the fragment is created through ARouter on first use.
    private fun switchFragment(loginPageType: LoginPageType) {
        val targetPath = loginPageType.fragmentPath
        val fm = supportFragmentManager
        val existing = fm.findFragmentByTag(targetPath)
        // Skips building an empty transaction when the requested page is already on screen.
        if (existing != null && existing.isVisible) {
            return
        }
        val ft = fm.beginTransaction()
        for (pageType in pageTypes) {
            val path = pageType.fragmentPath
            if (TextUtils.equals(targetPath, path)) {
                var fragment = fm.findFragmentByTag(path)
                if (fragment == null) {
                    // If the route yields null, returning here drops the whole transaction, so any
                    // hides already queued for other pages are not applied either.
                    fragment = ARouter.getInstance().build(path).navigation() as Fragment? ?: return
                    ft.add(R.id.fragment_container, fragment, path)
                } else if (fragment.isHidden) {
                    ft.show(fragment)
                }
            } else {
                val fragment = fm.findFragmentByTag(path)
                if (fragment != null && !fragment.isHidden) {
                    ft.hide(fragment)
                }
            }
        }
        // State-loss commit lets a switch still go through after the activity has saved its state.
        ft.commitAllowingStateLoss()
        // Runs the transaction at once, so a following switch finds the newly added fragment by
        // its tag instead of adding a second copy.
        fm.executePendingTransactions()
    }
}
