/*
 * Opens the session detail route through ARouter for a clicked OrderResponseItem row, passing its
 * sessionId as "SessionId"; rows with another model type, or with a null or blank sessionId, do
 * nothing.
 */
package d4

import com.alibaba.android.arouter.launcher.ARouter
import bean.OrderResponseItem
import com.drake.brv.BindingAdapter

internal object SessionDetailNavigator {
    fun openSessionDetail(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder._data as? OrderResponseItem ?: return
        val sessionId = item.sessionId
        if (sessionId.isNullOrBlank()) {
            return
        }
        ARouter.getInstance()
            .build("/message/sessionDetail")
            .withString("SessionId", item.sessionId)
            .navigation()
    }
}
