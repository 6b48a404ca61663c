/*
 * Models one selectable entry of the session filter list, wrapping a ShopInfo or a ReadStatus in
 * data. As a BaseObservable, it lets the adapter push isChecked changes to bound views through
 * notifyChange. The title and iconRes2 properties choose their values by the type of data.
 */
package app.session

import androidx.databinding.BaseObservable
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.ReadStatus
import app.desty.chat.R.string as StringIds
import util.ResourceHelper

class SessionFilterItem(
    var isChecked: Boolean = false,
    val data: Any? = null,
    private val triggerForEach: Boolean = true
) : BaseObservable() {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
        when(other){
            !is SessionFilterItem -> return false

            else -> {
                val otherItem = other
                // Equality includes the mutable isChecked flag, so an entry stops equaling an
                // unchanged copy once it is toggled.
                if (this.isChecked != otherItem.isChecked) {
                    return false
                }
                if (this.data != otherItem.data) {
                    return false
                }
                if (this.triggerForEach != otherItem.triggerForEach) {
                    return false
                }
                return true
            }
        }
	}

    val iconRes2: Int
        get(){
            val platform = data
            // Only shop entries have an icon, looked up from the shop's platform; any other data,
            // including null, yields 0.
            return when(platform){
                is ShopInfo -> Platform.fromApiType(platform.platform).iconRes
                else -> 0
            }
        }

	override fun hashCode(): Int {
		// Uses the same fields as equals; a checked item with null data and triggerForEach true
		// gives 1, then 31, then 31 * 31 + 1 = 962.
		var result = if (this.isChecked) 1 else 0
		result = 31 * result + (data?.hashCode() ?: 0)
		result = 31 * result + if (this.triggerForEach) 1 else 0
		return result
	}

    val title: String
        get(){
            val data1 = data
            return when(data1){
                is ReadStatus -> {
                    // All, Unread and Unanswered map to localized strings; any other status gives
                    // an empty title.
                    when(data1){
                        ReadStatus.All -> ResourceHelper.getString(StringIds.message_read_filter_all)
                        ReadStatus.Unread -> ResourceHelper.getString(StringIds.message_read_filter_unread)
                        ReadStatus.Unanswered -> ResourceHelper.getString(StringIds.message_read_filter_unanswered)
                        else -> ""
                    }
                }
                is ShopInfo -> data1.shopName
                else -> ""
            }
        }

	override fun toString(): String {
		return "SessionFilterBody(checked=" + this.isChecked + ", data=" + this.data + ", triggerForEach=" + this.triggerForEach + ")"
	}
}
