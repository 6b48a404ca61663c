/*
 * Hosts the store-binding screen at route /setting/bindStore. It binds the activity_connect_store
 * layout to the TourGuideViewModel and an inner click proxy. Each platform tap goes to
 * launchBindPage, and the agree action sends a logout broadcast. The view-model and data init
 * hooks do nothing.
 */
package app.desty.chat.setting.page.bind.connect

import android.os.Bundle
import android.view.View
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.setting.page.bind.base.BaseConnectStoreActivity
import app.binding.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import app.chat.util.SessionManager
import app.desty.chat.R.layout as AppLayouts
import app.desty.chat.BR as BindingVariables
import v4.PlatformClickHandler
import app.chat.guide.TourGuideViewModel

/**
 * 选择店铺绑定页面
 */
@Route(path = "/setting/bindStore")
class ConnectStoreActivity :
    BaseConnectStoreActivity<TourGuideViewModel>() {

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(AppLayouts.activity_connect_store, BindingVariables.viewModel, viewModel)
            .putIfAbsent(BindingVariables.click, ConnectStoreClickProxy())
    }

    override fun initViewModel() {}

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * 点击回调
     */
    inner class ConnectStoreClickProxy :
        PlatformClickHandler {
        /**
         * Every platform tap is forwarded unchanged to launchBindPage, and the view argument is
         * ignored.
         */
        override fun onPlatformClick(view: View, platform: Platform) {
            launchBindPage(platform)
        }

        fun onAgreeClick(view: View) {
            SessionManager.sendLogoutBroadcast(true)
        }
    }

}
