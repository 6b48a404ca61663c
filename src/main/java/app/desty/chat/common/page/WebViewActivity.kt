/*
 * Shows a web page whose address arrives in the launching intent's "url" extra. initData stores
 * the address in the view model's text, then embeds an AgentWeb view in the ll_webview container
 * and loads the page. The pause, resume and destroy callbacks forward to AgentWeb, so the page
 * stops and is released along with the activity. The toolbar shows a close icon that acts as Back.
 */
package app.desty.chat.common.page

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.desty.chat.common.base.BaseVmActivity
import bean.ToolbarConfig
import app.binding.ItemBinder
import com.just.agentweb.AgentWeb
import app.desty.chat.BR as AttrRes
import app.desty.chat.R.drawable as DrawableRes
import app.desty.chat.R.id as IdRes2
import resources.LayoutResources
import login.viewmodel.LoginInputViewModel

class WebViewActivity : BaseVmActivity<LoginInputViewModel>() {
    private var agentWeb: AgentWeb? = null

    override fun getBindingConfig(): ItemBinder {
        return ItemBinder(
            LayoutResources.activity_webview, AttrRes.viewModel, viewModel
        )
    }

    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            showBack = true,
            backIconResId = DrawableRes.ic_close_tint,
            backClick = { v: View ->
                onBackClick(v)
            }
        )

    }

    override fun initViewModel() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The intent must carry a string "url", because the cast to String below fails if it is
        // absent.
        viewModel.text.setValue(intent.getStringExtra("url"))
        val parent = findViewById<LinearLayout>(IdRes2.ll_webview)
        // The -1, -1 values are MATCH_PARENT for width and height, so the web view fills the
        // container.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(parent, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(viewModel.text.value as String) //传入WebView的url
        agentWeb?.webCreator?.webView?.settings?.javaScriptEnabled = true
    }

    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }

    private fun onBackClick(v: View) {
        // Goes through the dispatcher so any registered back callbacks run before the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }
}
