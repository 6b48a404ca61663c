/*
 * Holds platform-binding state: whether binding is enabled, the selected Platform, and an icon
 * resource id that is derived from the platform through a mediator.
 */
package bind

import androidx.annotation.DrawableRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.EventViewModel
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.R.drawable as BindImageIds

class PlatformBindViewModel : EventViewModel() {
    val bindEnabled = MutableLiveData(false) // 是否可绑定
    val platform = MutableLiveData<Platform>() // 绑定的平台
    val iconRes = MediatorLiveData<Int>() // 平台icon

    init {
        // On each platform change, Shopee, Lazada and Tiktok map to their bind images, while null
        // or any other platform yields 0, which is not a resource id.
        iconRes.addSource(platform) { p: Platform? ->
            iconRes.setValue(
                when (p) {
                    Platform.Shopee -> BindImageIds.img_bind_3rd_shopee
                    Platform.Lazada -> BindImageIds.img_bind_3rd_lazada
                    Platform.Tiktok -> BindImageIds.img_bind_3rd_tiktok
                    else-> 0
                }
            )
        }
    }
}
