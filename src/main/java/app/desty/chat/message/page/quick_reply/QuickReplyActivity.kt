/*
 * Shows a quick reply template search page and returns the chosen template's content to the caller
 * as an activity result. The ShopId extra is logged, then seeds the view model's keyword and the
 * first search. Each time results are published, the template click handler is attached to them.
 * The toolbar close icon routes through the back dispatcher.
 */
package app.desty.chat.message.page.quick_reply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.desty.chat.common.base.BaseVmActivity
import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.sdk.logcat.Logger2
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import delegate.DelegateFactory
import util.ResourceHelper
import kotlin.reflect.KProperty
import app.desty.chat.BR
import app.desty.chat.R
import bean.ToolbarConfig

@Route(path = "/message/quickReply")
class QuickReplyActivity : BaseVmActivity<QuickReplyViewModel>() {
    // Reads the "ShopId" extra from the launching intent
    private val shopId: String? by DelegateFactory.create(this) { activity: Activity?, property: KProperty<*> ->
        val extraName: String? = "ShopId"
        val defaultValue: String? = null
        // extraName is a non-null literal, so the key is always "ShopId" and the property name is
        // never used.
        val key = extraName ?: property.name
        // String does not implement Parcelable, so this check is false and the serializable branch
        // runs. The safe cast gives null for a missing extra or a non-String value, and that null
        // then becomes the null default.
        val extra =
            if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                activity?.intent?.getParcelableExtra<Parcelable>(key) as? String
            } else {
                activity?.intent?.getSerializableExtra(key) as? String
            }
        extra ?: defaultValue
    }
    private val clickProxy = ClickProxy()

    private fun onCloseClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun getBindingConfig(): DataBindingConfig =
        DataBindingConfig(
            R.layout.activity_quick_reply,
            BR.viewModel,
            viewModel
        ).addBindingParam(BR.handler, clickProxy)

    override fun createPageHelper(): ToolbarConfig =
        ToolbarConfig(
            title = ResourceHelper.getString(R.string.message_quick_reply_page_title),
            showBack = true,
            showRightOperateIcon = true, rightOperateIconResId = R.drawable.ic_close_tint,
            rightOperateClick = ::onCloseClicked
        )

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViewModel() {
        Logger2.info("ShopId: ".plus(shopId))
        // A missing ShopId becomes an empty keyword.
        viewModel.keyword = shopId ?: ""
        // The search runs with keywordData's current value, not with the local shopId string
        // directly.
        viewModel.executeSearch(viewModel.keywordData.value)
        // Every newly published results object gets the handler, so templates from later searches
        // are clickable too.
        viewModel.results.observe(this) {
            it.setOnQuickReplyTemplateClick(clickProxy::clickSendTemplate)
        }
    }

    inner class ClickProxy {
        fun onClearClicked(view: View) {
            viewModel.keywordData.setValue("")
        }

        fun clickSendTemplate(quickReplyTemplate: QuickReplyTemplate) {
            // A template whose status is false is ignored, and the page stays open.
            if (!quickReplyTemplate.status) {
                return
            }
            // The caller reads the template text under the "data" key.
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", quickReplyTemplate.content) })
            finish()
        }
    }
}
