/*
 * Shows a dialog whose content is the loading layout. It uses the LoadingDialog style unless a
 * theme is passed, and @JvmOverloads lets Java callers omit the trailing arguments.
 */
package app.desty.chat.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StyleRes
import resources.LayoutResources
import app.desty.chat.R.style as StyleResources

class LoadingDialog @JvmOverloads constructor(
    context: Context,
    private var title: String = "",
    @StyleRes themeResId: Int = StyleResources.LoadingDialog
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.dialog_loading)
    }
}
