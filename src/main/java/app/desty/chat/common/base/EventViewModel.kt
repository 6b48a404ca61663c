/*
 * Base view model that adds one LiveData field for posting events.
 */
package app.desty.chat.common.base

import androidx.lifecycle.MutableLiveData

open class EventViewModel : BaseViewModel() {
    val event = MutableLiveData<Any>()
}
