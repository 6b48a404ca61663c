package app.desty.chat.common.base

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.util.LayoutState
import app.desty.chat.common.utils.Status
import bean.ToolbarConfig
import com.lxj.xpopup.core.BasePopupView
import app.desty.chat.R
import util.ResourceHelper

open class BaseViewModel : ViewModel() {

    /**
     ***********************************************************
    begin operation UI
     ************************************************************
     */
    var messageRes = MutableLiveData<Int>()
    var titleRes = MutableLiveData<Int>()
    var imageRes = MutableLiveData<Int>()
    /**
     * Shows (true) or dismisses (false) the page's loading dialog; the null start value does neither.
     */
    val loadingVisible = MutableLiveData<Boolean>(null)

    private val hint = MutableLiveData<String>()

    private val popupView = MutableLiveData<BasePopupView?>(null)


    var dialogCallback: ToolbarConfig? = null

    val fragment = MutableLiveData<DialogFragment?>(null)

    class LoadingState(
        private val cancelAble: Boolean,
        val msg: String,
    )

    /**
     * True finishes the page. LiveData setValue must be called on the main thread.
     */
    val finishRequested = MutableLiveData(false)
    val finished = MutableLiveData(false)
    fun requestFinish() {
        finishRequested.value = true
    }

    /**
     ***********************************************************
    end UI operation
     ************************************************************
     */

    val intent: Intent? = null
    /**
     * The loading text is read from resources once, when the view model is built.
     */
    val loading =
        LoadingState(
            false,
            ResourceHelper.getString(R.string.loading)
        )

    /**
     * Subclasses override this to give their own empty text (a string the empty layout's tv_empty
     * shows). emptyConfig calls it on each EMPTY lookup.
     */
    protected open fun emptyLayoutRes() = R.string.empty_layout_default

    // Supplies the empty text for the EMPTY status; other statuses use the defaults
    val emptyConfig = LayoutState { status ->
        when (status) {
            Status.EMPTY -> {
                emptyLayoutRes()
            }
            else -> null
        }
    }
}
