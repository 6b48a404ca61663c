/*
 * Looks up one chat message by keyword and shows that message's server-side history in the adapter
 * held by messageState. On the first call it finds the message in the local Room database inside
 * CoroutineRunner.io and keeps it in currentMessage. It then requests the history for that
 * message's platform, shop and id. Later calls skip the database lookup and reuse the stored
 * message. Errors are reported through emptyConfig, and stateCallback lets a StateLayout retry by
 * calling loadHistory again.
 */
package app.chat.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeNetLife
import api.error.ReauthRequiredException
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.RootMessageWithInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.R.string as StringIds
import app.session.MessageListAdapter2
import bean.EmptyConfig
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.statelayout.StateLayout
import coroutine.CoroutineRunner
import androidx.room.Room
import androidx.room.RoomDatabase
import socket.SharedCache

/**
 * 消息历史的viewmodel
 *
 */
class MessageHistoryViewModel : BaseViewModel() {
    /**
     * Once this is non-null, keyword is no longer read, so changing keyword after a successful
     * lookup does not change which history is fetched.
     */
    private var currentMessage: RootMessage? = null
    val messageState = MutableLiveData(MessageListAdapter2())
    /**
     * Passed to findMessage, but only while currentMessage is still null.
     */
    var keyword = ""
    /**
     * Ignores both arguments and simply reloads, matching the callback shape StateLayout expects.
     */
    val stateCallback = { it: StateLayout, _: Any? -> loadHistory() }
    fun loadHistory() {
        scopeNetLife {
            if (currentMessage == null) {
                CoroutineRunner.io {
                    // Reuse the cached database instance, or build one and cache it under its class name
                    val clazzName = MessageDatabase::class.java.simpleName
                    // Both checks are needed: an entry under the same key but of another type
                    // falls to the else branch and is overwritten.
                    val database = if (SharedCache.cacheMap.containsKey(clazzName) && SharedCache.cacheMap[clazzName] is MessageDatabase) {
                        SharedCache.cacheMap[clazzName] as MessageDatabase
                    } else {
                        val created = Room.databaseBuilder(Utils.getApp(), MessageDatabase::class.java, clazzName)
                            .allowMainThreadQueries()
                            .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                            .fallbackToDestructiveMigration()
                            .build()
                        SharedCache.cacheMap[clazzName] = created
                        created
                    }
                    val value = database.messageDao.findMessage(keyword)
                    currentMessage = value
                }
            }
            // If the lookup found nothing, the coroutine ends here without a request and without
            // changing what is displayed.
            val message = currentMessage ?: return@scopeNetLife
            val data = Get<List<RootMessage>>("/chat/warehouse/message/getMessageHistory") {
                param("platform", message.platform)
                param("shopId", message.shopId)
                param("messageId", message.msgUid)
                param("orderAsc", 1)
            }.await()
            // Content is shown before the models are set; if messageState holds null, the safe
            // call skips the assignment.
            emptyConfig.showContent()
            messageState.value?.models = data.map { RootMessageWithInfo(it) }
        }.catch { t ->
            emptyConfig.showError(
                if (t.cause is ReauthRequiredException) {
                    // Only an error whose cause is ReauthRequiredException gets the
                    // syncing-specific title and text; any other error passes null to showError.
                    EmptyConfig(
                        titleRes = StringIds.message_faq_history_detail_error_syncing_title,
                        contentRes = StringIds.message_faq_history_detail_error_syncing_content
                    )
                } else {
                    null
                }
            )
        }
    }
}
