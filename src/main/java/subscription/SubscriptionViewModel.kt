package subscription

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseViewModel

/**
 * The subscription-expired page's texts. The page decides them from the server's subscription
 * info; this view model only holds them for the binding.
 */
class SubscriptionViewModel : BaseViewModel() {

    val title = MutableLiveData<String>()

    val content = MutableLiveData<String>()

    /** The status bar height in dp (set by the base activity), the page's top inset. */
    val topPadding: MutableLiveData<Int>
        get() = messageRes
}
