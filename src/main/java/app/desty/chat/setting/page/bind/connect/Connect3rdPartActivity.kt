/*
 * Shows a guide fragment and a web view in which the user authorizes a shop on a third-party
 * platform, then returns the redirect's query parameters to the caller. The platform comes from
 * the intent and is given to the view model, which the base class uses to pick a guide from
 * createPathMap. A click on authorize fetches the OAuth URL, enables binding and works out a match
 * string from its redirect parameter. It then loads the URL in AgentWeb. The web view client
 * watches page starts, and the first URL that contains the match string ends the page with a
 * RESULT_OK result.
 */
package app.desty.chat.setting.page.bind.connect

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import auth.PlatformAuthApi
import app.desty.chat.common.base.BaseVmActivityWithMultiFragment
import app.desty.chat.core.enum_bean.Platform
import bean.ToolbarConfig
import bind.PlatformBindViewModel
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.net.utils.scopeNetLife
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.just.agentweb.IAgentWebSettings
import delegate.intentExtra
import app.desty.chat.BR
import app.desty.chat.R
import util.ResourceHelper

/**
 * 连接第三方应用的页面
 */
@Route(path = "/setting/bind3rdPart")
class Connect3rdPartActivity : BaseVmActivityWithMultiFragment<PlatformBindViewModel>() {
    private val platform by intentExtra<Platform>("Platform")
    /**
     * Starts as "shopsetting" and is replaced once the OAuth URL arrives; onPageStarted compares
     * every URL against it.
     */
    private var mMatchUrl: String = "shopsetting"

    inner class ClickProxy {
        fun startAuthorize(view: View) {

            scopeNetLife {
                // The await suspends until the URL arrives, so the match string below is set
                // before any page of it loads.
                val url = PlatformAuthApi.fetchOauthUrl(this, platform).await()
                viewModel.bindEnabled.setValue(true)

                val uri = Uri.parse(url)
                // "redirect" is tried before "redirect_uri", and the value is URL-decoded; with
                // neither present, the match string stays "shopsetting".
                mMatchUrl = uri.getQueryParameter("redirect") ?: uri.getQueryParameter(
                    "redirect_uri"
                ) ?: "shopsetting"

                // The LinearLayout holds the web view; -1 is MATCH_PARENT for both width and
                // height.
                val webView = findViewById<LinearLayout>(R.id.ll_webview)


                val agentWeb = AgentWeb
                    .with(this@Connect3rdPartActivity)
                    .setAgentWebParent(webView, LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebViewClient(mWebViewClient)
                    .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                        // Starts from the library's settings, then allows pinch zoom with the
                        // on-screen controls hidden and fits pages in overview mode.
                        override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                            return super.toSetting(webView).apply {
                                this.webSettings.displayZoomControls = false
                                this.webSettings.useWideViewPort = false
                                this.webSettings.loadWithOverviewMode = true
                                this.webSettings.builtInZoomControls = true
                                this.webSettings.setSupportZoom(true);
                                this.webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                            }
                        }

                        override fun bindAgentWebSupport(agentWeb: AgentWeb?) {
                        }
                    })
                    .createAgentWeb()
                    .ready()
                    .go(url)
                // Only Lazada and Tiktok get a 95 percent initial scale, applied after go(url) has
                // been called.
                if ((platform == Platform.Lazada || platform == Platform.Tiktok)) {
                    agentWeb?.webCreator?.let {
                        it.webView?.let {
                            it.setInitialScale(95)
                        }
                    }
                }

            }
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i("3rdPart", "onPageStarted:$url")
            // This is a substring match on the full URL, checked when a page starts loading, so
            // the redirect is caught before its page renders.
            if (url?.contains(mMatchUrl) == true) {
                val uri = Uri.parse(url)
                var params = Bundle()
                // Each parameter name is stored once with its first value; repeated names lose
                // their later values.
                uri.queryParameterNames.forEach {
                    params.putString(it, uri.getQueryParameter(it))
                }

                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("params", params)
                    // The base activity reads this as an Int, with Unknown as the default.
                    putExtra("platform", platform?.apiType)
                })
                // Finishing returns control to the base activity's callback, which makes the bind
                // call.
                finish()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            Log.i("3rdPart", "shouldOverrideUrlLoading:${request?.url.toString()}")
            // This only logs; the decision is left to the library's default.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun getBindingConfig(): DataBindingConfig {
        // ClickProxy is bound as the layout's handler variable, which gives it access to
        // startAuthorize.
        return DataBindingConfig(R.layout.activity_connect_3rdpart, BR.viewModel, viewModel)
            .putIfAbsent(BR.handler, ClickProxy())
    }

    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            title = ResourceHelper.getString(
                R.string.bind_3rd_part_page_title,
                platform?.platformName
            ),
            showBack = true,
            backClick = {
                onBackPressedDispatcher.onBackPressed()
            })
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViewModel() {
        super.initViewModel()
        // The platform is set before event, so the platform value is already there when the guide
        // fragment is chosen.
        viewModel.platform.setValue(platform)
        // The platform is the guide's key in createPathMap: the base shows its guide fragment.
        viewModel.event.setValue(platform)
    }

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * Platforms without a key here, Unknown among them, get no guide path.
     */
    override fun createPathMap(): MutableMap<Any, String> {
        return mutableMapOf(
            Platform.Tiktok to "/setting/bindTiktokGuide",
            Platform.Shopee to "/setting/bindShopeeGuide",
            Platform.Lazada to "/setting/bindLazadaGuide"
        )
    }
}
