/*
 * Shows a bottom popup where the user picks a read status and a set of shops, then reports the
 * choice through a callback. The builder-style with* methods store the starting state and must run
 * before the popup attaches. onAttachedToWindow reads that state to build modelList, a flat list
 * of headers and selectable items, on the IO dispatcher and hands it to the adapter on the main
 * thread. FilterClickHandler, bound to the layout, reads and changes the isChecked flags of those
 * same items. allShopList keeps the loaded shops so the confirm step can tell whether every shop
 * was picked.
 */
package app.desty.chat.message.widget

import app.session.SessionFilterAdapter
import app.session.SessionFilterHeader
import app.session.SessionFilterItem
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.core.enum_bean.ReadStatus
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scopeLife
import com.lxj.xpopup.core.BottomPopupView
import databinding.SessionFilterBinding
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import hover.hoverLinear
import app.resources2.LayoutIds
import app.desty.chat.R.string as StringIds
import socket.SharedCache
import app.chat.util.BitCounter
import util.ResourceHelper
import com.blankj.utilcode.util.ScreenUtils

class SessionFilterDialog(context: Context) : BottomPopupView(context) {
    var binding: SessionFilterBinding? = null
    var callback: ((filterStatus: ReadStatus, shopIdList: List<ShopInfo>) -> Unit)? = null
    /**
     * Bit flags for which sections appear: with the default 0x06, 0x06 and 0x02 gives 2, so the
     * read-status section is shown; the shop header appears when countBits reports more than one
     * bit.
     */
    private var filterFlag: Int = 0x06
    val modelList: MutableList<Any> = mutableListOf()
    private var titleRes: Int = 0
    var currentPlatform: Platform = Platform.All
    var currentStatus: ReadStatus = ReadStatus.All
    /**
     * An empty list means no shop restriction, so every shop item then starts checked.
     */
    var currentShopIds: List<String> = emptyList()
    /**
     * Refilled from the database on each attach; onConfirm compares the checked shop count against
     * its size.
     */
    val allShopList: MutableList<ShopInfo> = mutableListOf()

    override fun onCreate() {
        binding = DataBindingUtil.bind(popupImplView)
        super.onCreate()
    }

    fun withCallback(callback: ((filterStatus: ReadStatus, shopIdList: List<ShopInfo>) -> Unit)): SessionFilterDialog {
        this.callback = callback
        return this
    }

    fun withStatusAndShops(readStatus: ReadStatus?, shopIdList: List<String>?): SessionFilterDialog {
        currentStatus = readStatus ?: ReadStatus.All
        currentShopIds = shopIdList ?: emptyList()
        return this
    }

    fun withFilterFlag(filterFlag: Int): SessionFilterDialog {
        this.filterFlag = filterFlag
        return this
    }

    fun withPlatform(platform: Platform): SessionFilterDialog {
        currentPlatform = platform
        return this
    }

    fun withTitleRes(@StringRes titleRes: Int): SessionFilterDialog {
        this.titleRes = titleRes
        return this
    }

    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_session_filter
    }

    /**
     * Caps the popup at 80% of the longer screen side, so a 1080 x 2400 screen gives 1920 pixels
     * in either orientation.
     */
    override fun getMaxHeight(): Int {
        return (max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.8).toInt()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val adapter = SessionFilterAdapter()
        binding?.run {
            keyword = ResourceHelper.getString(titleRes)
            filter = FilterClickHandler()
            recyclerView.hoverLinear().adapter = adapter
        }
        // Cleared first so attaching the popup again does not append a second copy of every header
        // and item.
        modelList.clear()
        scopeLife(dispatcher = Dispatchers.IO) {
            // Show/hide filter options based on filterFlag
            if (filterFlag.and(0x02) > 0) {
                // Filter by message status
                val messageTypeKey = ResourceHelper.getString(StringIds.message_search_filter_dialog_message_type)
                modelList.add(SessionFilterHeader(messageTypeKey))
                modelList.add(
                    SessionFilterItem(currentStatus == ReadStatus.All, ReadStatus.All)
                )
                modelList.add(
                    SessionFilterItem(currentStatus == ReadStatus.Unread, ReadStatus.Unread)
                )
                modelList.add(
                    SessionFilterItem(currentStatus == ReadStatus.Unanswered, ReadStatus.Unanswered)
                )
            }
            if (BitCounter.countBits(filterFlag) > 1) {
                // Filter by shop
                val messageTypeKey = ResourceHelper.getString(StringIds.message_search_filter_dialog_store_list)
                modelList.add(SessionFilterHeader(messageTypeKey))
            }
            // Filter by shop accounts
            val sharedCache = SharedCache.getCache()
            // The database is taken from SharedCache under the class's simple name and only built
            // and stored there when no MessageDatabase is cached, so later popups reuse one
            // instance; the same name is also the database name.
            val key = MessageDatabase::class.java.simpleName
            val dataBase = if (sharedCache.containsKey(key) && (sharedCache[key] is MessageDatabase)) {
                sharedCache[key] as MessageDatabase
            } else {
                val instance = Room.databaseBuilder(
                    Utils.getApp(),
                    MessageDatabase::class.java,
                    key,
                ).allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
                sharedCache[key] = instance
                instance
            }
            // Platform.All loads the shops of every supported platform; any other platform narrows
            // the query to its apiType.
            val shopList = if (currentPlatform == Platform.All) {
                dataBase.messageDao.getSupportedPlatformShops()
            } else {
                dataBase.messageDao.getShopsByPlatforms(listOf(currentPlatform.apiType))
            }
            allShopList.clear()
            allShopList.addAll(shopList)

            // The leading all-shops row is checked when no ids were given or when their count
            // matches the loaded shops, e.g. 3 ids against 3 shops.
            val shopSelectAll = currentShopIds.run { isEmpty() || size == shopList.size }
            val shopSelectAllKey = ResourceHelper.getString(StringIds.message_search_filter_dialog_store_all, shopList.size)
            // This row carries an empty shopId, which is how onConfirm tells it apart from real
            // shops and leaves it out of the result.
            modelList.add(SessionFilterItem(shopSelectAll, ShopInfo("", shopSelectAllKey)))
            shopList.forEach {
                val shopSelected = currentShopIds.run { isEmpty() || contains(it.shopId) }
                modelList.add(SessionFilterItem(shopSelected, it))
            }
            withContext(Dispatchers.Main) {
                // The adapter gets the same modelList instance, so the click handlers change the
                // very items the adapter shows.
                adapter.models = modelList
            }
        }
    }

    inner class FilterClickHandler {
        fun onClose(view: View) {
            dismiss()
        }

        /**
         * Sets the status back to All and checks every shop row, including the all-shops row,
         * calling notifyChange so each row's view refreshes.
         */
        fun onReset(view: View) {
            modelList.forEach {
                if (it is SessionFilterItem) {
                    when (it.data) {
                        is ReadStatus -> {
                            it.isChecked = it.data == ReadStatus.All
                            it.notifyChange()
                        }
                        is ShopInfo -> {
                            it.isChecked = true
                            it.notifyChange()
                        }
                    }
                }
            }
        }


        fun onConfirm(view: View) {
            // Starts from the incoming status so it is kept when no status item is checked, as
            // when the status section is hidden; if several are checked, the last in list order
            // wins.
            var filterStatus = currentStatus
            val filterShopList = mutableListOf<ShopInfo>()
            modelList.forEach {
                if (it is SessionFilterItem) {
                    when (it.data) {
                        is ReadStatus -> {
                            if (it.isChecked) {
                                filterStatus = it.data
                            }
                        }

                        is ShopInfo -> {
                            if (it.isChecked && it.data.shopId.isNotEmpty())
                                filterShopList.add(it.data)
                        }
                    }
                }
            }
            // When every loaded shop is checked the callback gets an empty list, matching the
            // empty-means-all rule used when building the items; 3 of 3 checked gives emptyList, 2
            // of 3 gives those two.
            callback?.invoke(filterStatus, if (filterShopList.size == allShopList.size) emptyList() else filterShopList)
            dismiss()
        }
    }

    companion object
}
