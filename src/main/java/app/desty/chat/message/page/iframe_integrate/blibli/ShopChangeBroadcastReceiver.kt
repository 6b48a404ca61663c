/*
 * Reacts to a "ShopChange" broadcast by checking whether the shop shown in the open blibli chat
 * page still exists in the local message database. The shop id comes from that page's own
 * launching intent, not from the broadcast. The lookup runs on the IO dispatcher, and a missing
 * shop leads to a toast and to closing the page on the main thread.
 */
package app.desty.chat.message.page.iframe_integrate.blibli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.desty.chat.core.database.MessageDatabase
import socket.SharedCache as DatabaseRegistry
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import androidx.room.RoomDatabase
import androidx.room.Room
import app.desty.chat.R
import coroutine.CoroutineRunner
import threading.DispatcherProvider
import app.chat.util.AppStack
import app.chat.util.ToastUtils

class ShopChangeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // A null intent or any other action falls through and does nothing.
        when (intent?.action) {
            "ShopChange" -> {
                // If no activity with this route is on the stack, the receiver returns without
                // starting any work.
                val activity =
                    AppStack
                        .getInstance()
                        .findActivity<AppCompatActivity>("/message/blibliChatPage")
                        ?: return
                // The id is read from the chat activity's intent. Any extras on the broadcast
                // intent are ignored.
                val newShopId = activity.intent.getStringExtra("ShopId") ?: return
                scope(DispatcherProvider.io()) {
                        // Reuse the cached database instance, or build and cache a new one
                        val clazzName = MessageDatabase::class.java.simpleName
                        // Both the key check and the type check have to pass. An entry of another
                        // type under the same key is replaced by the newly built instance.
                        val database =
                            if (DatabaseRegistry.databases.containsKey(clazzName) &&
                                DatabaseRegistry.databases[clazzName] is MessageDatabase
                            ) {
                                DatabaseRegistry.databases[clazzName] as MessageDatabase
                            } else {
                                // The database file name is the class's simple name, which is also
                                // the cache key. With destructive migration, a schema change drops
                                // the existing data instead of failing.
                                Room
                                    .databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                                    .fallbackToDestructiveMigration()
                                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                                    .allowMainThreadQueries()
                                    .build()
                                    .also { DatabaseRegistry.databases[clazzName] = it }
                            }
                        val dao = database.messageDao
                        //查询店铺
                        dao.getShopInfo(newShopId) ?: CoroutineRunner.withMain {
                            ToastUtils.show(R.string.message_iframe_integrate_blibli_store_removed)
                            activity.finish()
                        }
                    }
            }
        }
    }
}
