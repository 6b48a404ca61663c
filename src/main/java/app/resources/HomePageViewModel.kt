/*
 * Holds the home page's current tab as observable state, starting on Chat.
 */
package app.resources

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.HomePageType

class HomePageViewModel : BaseViewModel() {

    val pageType = MutableLiveData(HomePageType.Chat)

}
