/*
 * Builds guide text from a chosen platform. Both texts are MediatorLiveData fed from
 * selectedPlatform, so they stay empty until a platform is set, and every new value rebuilds them.
 */
package evvavio

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.chat.util.HighlightUtils
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.R
import util.ResourceHelper

open class PlatformGuideViewModel:BaseViewModel() {

    val selectedPlatform = MutableLiveData<Platform>()

    val guideContent = MediatorLiveData<CharSequence>()

    val secondGuide = MediatorLiveData<String>()

    init {
        guideContent.addSource(selectedPlatform){
            val highlight = ResourceHelper.getString(R.string.bind_3rd_part_1st_guide_content_highlight_connect)
            val platformName = it.platformName
            // The connect phrase and the platform name are both inserted into the template, then
            // both are highlighted in the result.
            val content = ResourceHelper.getString(R.string.bind_3rd_part_1st_guide_content, highlight,platformName)
            guideContent.value = HighlightUtils.helper.highlight(content, highlight,platformName)
        }
        secondGuide.addSource(selectedPlatform){
            // This text ignores the platform; the source only holds it back until a platform is
            // set.
            secondGuide.value = ResourceHelper.getString(R.string.bind_3rd_part_2nd_guide_content)
        }
    }
}
