/*
 * Holds one observable text value for an input, starting empty.
 */
package login.viewmodel

import androidx.lifecycle.MutableLiveData
import app.desty.chat.common.base.BaseViewModel

class LoginInputViewModel : BaseViewModel() {
	val text = MutableLiveData("")
}
