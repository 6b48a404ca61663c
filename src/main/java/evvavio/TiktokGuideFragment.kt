/*
 * Tiktok guide screen at its router path; it only supplies Platform.Tiktok to the base.
 */
package evvavio

import app.desty.chat.core.enum_bean.Platform
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/setting/bindTiktokGuide")
class TiktokGuideFragment : BasePlatformGuideFragment<PlatformGuideViewModel>() {

    override fun platform(): Platform {
        return Platform.Tiktok
    }
}
