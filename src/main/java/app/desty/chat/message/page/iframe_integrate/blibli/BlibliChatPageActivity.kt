/*
 * Hosts a Blibli web chat in an AgentWeb view, built only when the app runs in a process whose
 * name ends with ":web". initData gives WebView a per-shop data directory, builds AgentWeb with
 * the custom chrome and web clients, and after short delays asks the view model to load the URL.
 * initViewModel observes the view model's URL and loads each non-empty value, so both the first
 * load and later refreshes arrive through that single observer. A "/sign-in" navigation or a
 * presenter click asks the view model to refresh the URL. Page file-choosers go through an
 * activity-result launcher that picks one image.
 */
package app.desty.chat.message.page.iframe_integrate.blibli

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.desty.chat.common.base.BaseVmActivity
import app.desty.sdk.logcat.Logger2
import bean.ToolbarConfig
import binding.DataBindingConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.net.utils.scopeLife
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import delegate.DelegateFactory
import kotlin.reflect.KProperty
import kotlinx.coroutines.delay
import app.desty.chat.BR
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds
import app.desty.chat.R.id as ViewIds
import kotlinx.coroutines.Dispatchers
import utils.ProcessUtils
import util.ResourceHelper
import viewmodel.BlibliChatViewModel

@Route(path = "/message/blibliChatPage")
class BlibliChatPageActivity : BaseVmActivity<BlibliChatViewModel>() {
    private val mState get() = viewModel

    /**
     * Read from the "ShopId" intent extra; null when the extra is missing or is not a String.
     */
    val shopId: String? by DelegateFactory.create(this) { activity: Activity?, _: KProperty<*> ->
        activity?.intent?.getSerializableExtra("ShopId") as? String
    }

    private var agentWeb: AgentWeb? = null

    private var startTime: Long = 0

    private val timeoutMillis = 5000

    override fun onPreCreate(savedInstanceState: Bundle?) {
    }

    override fun getBindingConfig(): DataBindingConfig {
        return DataBindingConfig(LayoutIds.activity_blibli_chat_page, BR.viewModel, mState)
            .addBindingParam(BR.presenter, ClickProxy())
    }


    override fun createPageHelper(): ToolbarConfig {
        return ToolbarConfig(
            title = ResourceHelper.getString(StringIds.message_iframe_integrate_blibli_page_title),
            showBack = true,
            backIconResId = DrawableIds.ic_close_tint,
            backClick = View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyboardUtils.fixAndroidBug5497(this)
        startTime = System.currentTimeMillis()
        Logger2.log("BliBliChatPage:onCreate()\t process:" + ProcessUtils.getCurrentProcessName())
        val currentProcessName = ProcessUtils.getCurrentProcessName()
        // Outside the ":web" process AgentWeb is never created, so the page stays empty and URL
        // updates are ignored.
        if (!currentProcessName.endsWith(":web")){
            return
        }
        // Runs on Main so the view lookup and AgentWeb creation happen on the UI thread.
        this@BlibliChatPageActivity.scopeLife(dispatcher = Dispatchers.Main) {
            // An empty shop id skips the data-directory suffix and is still passed on to
            // loadWebUrl.
            val shopId = shopId ?: ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !shopId.isNullOrEmpty()) {
                try {
                    // Gives each shop its own WebView data directory, so cookies and storage are
                    // kept apart. WebView throws once it has already been used in this process, so
                    // the first suffix set in the process stays in force; the catch only logs
                    // this.
                    WebView.setDataDirectorySuffix(shopId)
                } catch (e: IllegalStateException) {
                    Logger2.log("BliBliChatPage: data directory already fixed for this process")
                }
            }

            delay(100)

            agentWeb = AgentWeb.with(this@BlibliChatPageActivity)
                .setAgentWebParent(findViewById<LinearLayout>(ViewIds.ll_webview), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .get()
            agentWeb?.webCreator?.webView?.settings?.javaScriptEnabled = true
            // 延迟后再加载页面
            delay(1000)
            // loadWebUrl returns a function that is run with this coroutine scope; the URL it
            // produces reaches the page through the observer in initViewModel.
            mState.loadWebUrl(shopId)(this)
        }
    }

    override fun initViewModel() {
        mState.getWebUrl().observe(this) {
            val data = it as String?
            Logger2.log(data)
            if (!data.isNullOrEmpty()) {
                // If a URL arrives before agentWeb is built, this call does nothing and that URL
                // is dropped.
                agentWeb?.urlLoader?.loadUrl(data)
            }
        }
    }


    private val chromeClient: com.just.agentweb.WebChromeClient by lazy {
        object : com.just.agentweb.WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                fileChooserCallback = filePathCallback

                // Ignores fileChooserParams and always opens the gallery picker for a single
                // image.
                val intent = Intent(Intent.ACTION_PICK).apply {
                    this.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                }
                fileChooserLauncher.launch(intent)
                // Returning true promises WebView that the stored callback will be answered later
                // by the launcher.
                return true
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result == null || fileChooserCallback == null) return@registerForActivityResult
            // Stays null on cancel or when no data is returned; a null value tells the page that
            // no file was chosen.
            var results: Array<Uri>? = null
            if (result.resultCode == Activity.RESULT_OK) {
                val dataString = result.data?.dataString
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            fileChooserCallback?.onReceiveValue(results)
            // Cleared after each answer, so a later chooser request starts with a fresh callback.
            fileChooserCallback = null
        }

    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    private val webViewClient by lazy {
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request URL parses to an empty Uri with no path, which falls through to
                // the final false.
                val uri = Uri.parse(request?.url?.toString() ?: "")
                Logger2.log("shouldOverrideUrlLoading:" + uri)
                val path = uri.path
                // false lets WebView load conversation pages itself.
                if(path?.startsWith("/conversations")==true){
                return false
                }
                else if(path?.startsWith("/sign-in")==true){
                    // The sign-in page is blocked here; the view model is asked to refresh the
                    // URL, and the result comes back through the URL observer.
                    this@BlibliChatPageActivity.scopeLife {
                        mState.refreshWebUrl(shopId?:"",true)(this)
                    }
                    return true
                }
                return false
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        agentWeb?.webLifeCycle?.onDestroy()
    }
    override fun onPause() {
        super.onPause()
        agentWeb?.webLifeCycle?.onPause()
        Logger2.log("BliBliChatPage:onPause()\t process:" + ProcessUtils.getCurrentProcessName())
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
        Logger2.log("BliBliChatPage:onResume()\t process:" + ProcessUtils.getCurrentProcessName())
    }

    inner class ClickProxy {
        /**
         * Triggers the same URL refresh as the sign-in redirect.
         */
        fun onClick(view: View) {
            this@BlibliChatPageActivity.scopeLife {
                mState.refreshWebUrl(shopId?:"",true)(this)
            }
        }
    }
}
