/*
 * Base for platform guide screens: binds the shared connect layout to the view model, and each
 * subclass supplies platform() to pick the guide text.
 */
package evvavio

import android.os.Bundle
import app.binding.ItemBinder
import app.desty.chat.common.base.BaseVmFragment
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.R.layout as AppLayouts
import app.desty.chat.BR as BindingVariables

abstract class BasePlatformGuideFragment<Q:PlatformGuideViewModel> : BaseVmFragment<Q>() {

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(
            AppLayouts.fragment_connect_common,
            BindingVariables.viewModel,
            viewModel
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViewModel() {
        // Setting this fires the view model's selectedPlatform sources, which then build
        // guideContent and secondGuide.
        viewModel.selectedPlatform.value = platform()
    }

    abstract fun platform():Platform
}
