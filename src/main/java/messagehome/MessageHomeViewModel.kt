package messagehome

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.util.MessageSyncManager2
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.HomePermissionNoteEnum
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import bean.UserInfo
import com.blankj.utilcode.util.Utils
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.launch
import socket.SharedCache

class MessageHomeViewModel: BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val permissionNoteLiveData = MutableLiveData<HomePermissionNoteEnum?>(null)
    /**
     * Acknowledged notes are kept only in memory and last as long as this view model.
     */
    val permissionNotes = mutableListOf<HomePermissionNoteEnum>()
    private val platforms = listOf(
        Platform.All,
        Platform.Shopee,
        Platform.Tokopedia,
        Platform.Lazada,
        Platform.Tiktok,
        Platform.BliBli)
    val selectedPlatformLiveData = MutableLiveData(Platform.All)
    val platformsLiveData = MutableLiveData(listOf<Platform>())
    val unreadCountLiveData = MutableLiveData(0)

    fun runWarmUpTask() {
        viewModelScope.launch {
            // Failures are ignored. The job is cancelled when the view model is cleared.
            try {
                MessageSyncManager2.pullPendingMessages()
                MessageSyncManager2.scheduleAllSyncs()
            } catch (e: Exception) {
            }
        }
    }

    fun observePlatforms(lifecycleOwner: LifecycleOwner) {
        val cache = SharedCache.cache
        val dbKey = MessageDatabase::class.java.simpleName
        // The database is reused from SharedCache under the class's simple name. A new one is
        // built and stored when the entry is missing or has another type.
        val database = if(!cache.containsKey(dbKey) || cache[dbKey] !is MessageDatabase){
            Room.databaseBuilder(
                Utils.getApp(),
                MessageDatabase::class.java,
                dbKey
            )
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build().also {
                    cache[dbKey] = it
                }
        } else {
            cache[dbKey] as MessageDatabase
        }
        // Queries only the API types of the platforms listed above. Each result is mapped back to
        // a Platform.
        val platforms = database.messageDao.getShopPlatformsLive(this.platforms.map { it.apiType })
        platforms.observe(lifecycleOwner) {
            platformsLiveData.value = it.map { Platform.fromApiType(it) }
        }
    }


}
