package app.desty.chat.common.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import app.desty.chat.BR
import app.desty.chat.R
import com.drake.brv.BRV
import statelayout.StateLayoutConfig

/**
 * Sets up the list and page-state views: list rows bind their model to the "item" variable, and
 * state layouts show the app's loading, empty and error pages.
 */
class ViewInitializer : Initializer<String> {

    override fun create(context: Context): String {
        Log.i("Initializer", "${ViewInitializer::class.java.simpleName}:create")
        BRV.modelId = BR.item
        StateLayoutConfig.loadingLayoutId = R.layout.layout_loading
        StateLayoutConfig.emptyLayoutId = R.layout.layout_empty
        StateLayoutConfig.errorLayoutId = R.layout.layout_error
        return ViewInitializer::class.java.simpleName
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
