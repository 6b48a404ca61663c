/*
 * Base view model that holds a title and a nullable string list.
 */
package app.desty.chat.common.base

import androidx.lifecycle.MutableLiveData

open class StringListViewModel : BaseViewModel() {
    val title = MutableLiveData("")
    val items = MutableLiveData<List<String>?>(null)
}
