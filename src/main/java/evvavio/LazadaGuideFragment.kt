/*
 * Lazada guide screen, opened through its router path. It binds the Lazada connect layout to
 * LazadaGuideViewModel, whose texts are built when it is created, so initData and initViewModel
 * have nothing to do.
 */
package evvavio

import android.os.Bundle
import app.binding.ItemBinder
import app.desty.chat.common.base.BaseVmFragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.desty.chat.R.layout as AppLayouts
import app.desty.chat.BR as BindingVariables

@Route(path = "/setting/bindLazadaGuide")
class LazadaGuideFragment : BaseVmFragment<LazadaGuideViewModel>(){


    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(
            AppLayouts.fragment_connect_lazada,
            BindingVariables.viewModel,
            viewModel
        )
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initViewModel() {
    }
}
