/*
 * Lists shops and, when a row is tapped, ends an app process whose name ends in ":web" before
 * routing to the chat page with that row's shopId. The diff callback matches shops by shopId alone
 * but always reports changed contents, so every matched row is rebound on each update.
 */
package app.session

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import app.desty.chat.core.bean.ShopInfo
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import adapter.BaseBindingAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

class ShopListAdapter : BaseBindingAdapter<ShopInfo>(DIFF_CALLBACK) {
    init {
        onClick(ViewIds.cl_root) {
            // Kill the separate ":web" process before opening the chat page
            val activityManager =
                Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            Log.i("Kill socket", runningAppProcesses.toTypedArray().contentToString())
            // find returns only the first process whose name ends with ":web", so at most one
            // process is killed per tap.
            val processName = runningAppProcesses.find { it.processName.endsWith(":web") }
            // When no such process is running, the tap goes straight on to navigation.
            if (processName != null) {
                Process.killProcess(processName.pid)
            }

            (model as? ShopInfo)
                ?.let { shopInfo ->
                    ARouter.getInstance().build("/message/blibliChatPage")
                        .withString("ShopId", shopInfo.shopId)
                        .navigation(context)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutIds.item_iframe_integrate
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShopInfo>() {
            override fun areItemsTheSame(oldItem: ShopInfo, newItem: ShopInfo): Boolean {
                return oldItem.shopId == newItem.shopId
            }

            override fun areContentsTheSame(oldItem: ShopInfo, newItem: ShopInfo): Boolean {
                return false // 假定總是不同，讓整個items一起刷新
            }
        }
    }
}
