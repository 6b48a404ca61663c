/*
 * Shows a single status banner for the chat screen. It picks one state: no network, no socket,
 * loading, load failed, expired store or normal. Four sources feed it: sync counts, pull counts,
 * socket status and network changes. Each source posts a delayed message to a main-thread handler,
 * which copies that source's current value into a field and then schedules one shared refresh.
 * refreshStatus reads those fields in a fixed priority order and writes the result into the
 * binding. Observers are registered in init and removed in onDetachedFromWindow, and setShopId
 * switches which shop's Room LiveData drives the expired check.
 */
package app.desty.chat.common.widget

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.databinding.NetworkStatusBinding
import app.chat.util.MessageSyncManager2
import app.desty.chat.common.enum_bean.ChannelConnectStatus
import app.desty.chat.core.bean.ShopInfo
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.SocketStatues
import app.settings.UserSession
import bean.ChannelStore
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import androidx.room.RoomDatabase
import androidx.room.Room
import resources.LayoutResources
import socket.SharedCache
import socket.SocketUtil

class NetworkStatusView : LinearLayoutCompat {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Lets layout XML set shopId and showPullStatus; a null shopId reaches setShopId and is
     * ignored there.
     */
    companion object BindingAdapters {
        @BindingAdapter("shopId")
        @JvmStatic
        fun bindShopId(view:NetworkStatusView, shopId: String?) {
            view.setShopId(shopId)
        }

        @BindingAdapter("showPullStatus")
        @JvmStatic
        fun bindShowPullStatus(view:NetworkStatusView, showPullStatus: Boolean) {
            view.showPullStatus = showPullStatus
        }
    }

    enum class State {
        Normal, Loading, LoadFailed, NoSocket, NoNetwork, StoreExpired
    }

    private val binding: NetworkStatusBinding

    /**
     * Message codes for the handler: refreshWhat recomputes the state, and each other code
     * snapshots one source.
     */
    private val refreshWhat = 1000
    private val pageLoadWhat=1001
    private val socketWhat = 1002
    private val networkWhat = 1003
    private val idleWhat = 1004
    private val pullWhat = 1005

    /**
     * refreshStatus treats 1 as loading and 2 as failed; any other value counts as idle.
     */
    private var pageLoadState = 0
    private var pullLoadState = 0
    private var shopInfoLiveData: LiveData<ShopInfo>? = null
    private var showPullStatus  = true

    private var socketStatus = SocketStatues.Init
    private var networkStatus = NetworkUtils.getNetworkType()

    private val shopInfoObserver = Observer<ShopInfo?> {
        onShopInfoChanged()
    }

    private val pageLoadObserver = Observer<Int> {
        onPageLoadChanged(it)
    }

    private val pullObserver = Observer<Int> {
        onPullStatusChanged(it)
    }

    private val socketObserver = Observer<SocketStatues> {
        onSocketStatusChanged(it)
    }

    /**
     * Both callbacks only schedule a re-read, because the handler calls getNetworkType itself and
     * ignores the callback's argument.
     */
    private val networkCallback = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            handle.removeMessages(networkWhat)
            handle.sendEmptyMessageDelayed(networkWhat, 100)
        }

        override fun onDisconnected() {
            handle.removeMessages(networkWhat)
            handle.sendEmptyMessageDelayed(networkWhat, 100)
        }
    }

    /**
     * Each source branch reads the LiveData's latest value, not the value the observer saw, so the
     * field reflects the state when the delay ends. It then replaces any pending refresh with one
     * 100 ms away, so a burst of changes collapses into a single refresh.
     */
    val handle: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshWhat) {
                refreshStatus()
            } else if (msg.what == pageLoadWhat) {
                pageLoadState = MessageSyncManager2.syncCountLive.value ?: 0
                removeMessages(refreshWhat)
                sendEmptyMessageDelayed(refreshWhat, 100)
            } else if (msg.what == pullWhat) {
                pullLoadState = MessageSyncManager2.pullCountLive.value ?: 0
                removeMessages(refreshWhat)
                sendEmptyMessageDelayed(refreshWhat, 100)
            } else if (msg.what == socketWhat) {
                socketStatus = SocketUtil.statusLiveData.value ?: SocketStatues.Init
                removeMessages(refreshWhat)
                sendEmptyMessageDelayed(refreshWhat, 100)
            } else if (msg.what == networkWhat) {
                networkStatus = NetworkUtils.getNetworkType()
                removeMessages(refreshWhat)
                sendEmptyMessageDelayed(refreshWhat, 100)
            }
        }
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutResources.view_network_status, this, true)
        binding.networkListener = NetworkStatusListener()
        MessageSyncManager2.syncCountLive.observeForever(pageLoadObserver)
        MessageSyncManager2.pullCountLive.observeForever(pullObserver)
        SocketUtil.statusLiveData.observeForever(socketObserver)
        NetworkUtils.registerNetworkStatusChangedListener(networkCallback)
        // Observers registered above may already have queued snapshots; those cancel and
        // reschedule this refresh when they run.
        handle.sendEmptyMessageDelayed(refreshWhat, 100)
    }

    private fun applyState(state: State) {
        binding.networkState = state
    }

    /**
     * Checks are ordered by priority and the first match wins. Example: network up, socket Active,
     * pageLoadState 2 gives LoadFailed when showPullStatus is true. When showPullStatus is false
     * it skips to the expiry check and can end in Normal.
     */
    fun refreshStatus() {
        if (networkStatus == NetworkUtils.NetworkType.NETWORK_NO) {
            applyState(State.NoNetwork)
            return
        }
        if (socketStatus != SocketStatues.Active) {
            applyState(State.NoSocket)
            return
        }
        if (showPullStatus) {
            if (pageLoadState == 1) {
                applyState(State.Loading)
                return
            }
            if (pullLoadState == 1) {
                applyState(State.Loading)
                return
            }
            if (pageLoadState == 2 || pullLoadState == 2) {
                applyState(State.LoadFailed)
                return
            }
        }
        // With no shop set, or before the query has a value, the expiry check is skipped.
        shopInfoLiveData?.value?.let {
            if (ChannelStore.resolveConnectStatus(it.status, it.expire) == ChannelConnectStatus.Expired) {
                applyState(State.StoreExpired)
                return
            }
        }
        applyState(State.Normal)
    }

    /**
     * Registration happens only in init, so once detached the view receives no further updates,
     * even if attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MessageSyncManager2.syncCountLive.removeObserver(pageLoadObserver)
        MessageSyncManager2.pullCountLive.removeObserver(pullObserver)
        SocketUtil.statusLiveData.removeObserver(socketObserver)
        NetworkUtils.unregisterNetworkStatusChangedListener(networkCallback)
        shopInfoLiveData?.removeObserver(shopInfoObserver)
    }

    fun setShopId(shopId: String?) {
        // A null id keeps the previous shop's observer and data in place.
        if (shopId == null) return
        // The old observer is removed before the LiveData is replaced, so only one shop drives the
        // state.
        shopInfoLiveData?.removeObserver(shopInfoObserver)
        // Reuse the cached database instance, or build one and cache it
        val clazzName = MessageDatabase::class.java.simpleName
        val database: RoomDatabase
        // The type check means a value of another type stored under the same key is replaced by a
        // freshly built database.
        if (SharedCache.cache.containsKey(clazzName) && SharedCache.cache[clazzName] is MessageDatabase) {
            database = SharedCache.cache[clazzName] as MessageDatabase
        } else {
            val application: Application = Utils.getApp()
            database = Room.databaseBuilder(application, MessageDatabase::class.java, clazzName)
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()
                .build()
            // Cached so later calls and other users of SharedCache share this one instance.
            SharedCache.cache[clazzName] = database
        }
        // The cast holds because both branches above produce a MessageDatabase.
        shopInfoLiveData = (database as MessageDatabase).messageDao.getShopInfoLiveData(shopId)
        shopInfoLiveData?.observeForever(shopInfoObserver)
    }

    /**
     * Click handlers bound through binding.networkListener in the layout.
     */
    inner class NetworkStatusListener {
        fun onRefreshClick(view: View) {
            NetworkUtils.openWirelessSettings()
        }

        fun onExpiredClick(view: View) {
            // Only users with userType 1 are sent to channel management; for others the click does
            // nothing.
            if(UserSession.userInfo?.userType != 1) return
            ARouter.getInstance()
                .build("/setting/channelManagement")
                .withSerializable("PageType",ChannelConnectStatus.Expired)
                .navigation()
        }
    }

    /**
     * A loading value waits 2000 ms before it is snapshotted, so short loads never show Loading.
     * Example: 1 arrives, then 0 arrives 500 ms later; the pending message is cancelled, the
     * snapshot runs at 600 ms and reads 0.
     */
    private fun onPageLoadChanged(state: Int) {
        if (state == 1) {
            handle.removeMessages(pageLoadWhat)
            handle.sendEmptyMessageDelayed(pageLoadWhat, 2000)
            return
        }
        handle.removeMessages(pageLoadWhat)
        handle.sendEmptyMessageDelayed(pageLoadWhat,100)
    }

    private fun onPullStatusChanged(state: Int) {
        if (state == 1) {
            handle.removeMessages(pullWhat)
            handle.sendEmptyMessageDelayed(pullWhat, 2000)
            return
        }
        handle.removeMessages(pullWhat)
        handle.sendEmptyMessageDelayed(pullWhat,100)
    }

    /**
     * A non-Active status waits 3000 ms, so brief reconnects do not flash NoSocket. Returning to
     * Active cancels the wait and refreshes after 100 ms.
     */
    private fun onSocketStatusChanged(status: SocketStatues) {
        if (status != SocketStatues.Active) {
            handle.removeMessages(socketWhat)
            handle.sendEmptyMessageDelayed(socketWhat, 3000)
            return
        }
        handle.removeMessages(socketWhat)
        handle.sendEmptyMessageDelayed(socketWhat,100)
    }

    /**
     * refreshStatus reads the shop LiveData directly, so no snapshot step is needed here. This
     * adds a refresh without removing a pending one.
     */
    private fun onShopInfoChanged() {
        handle.sendEmptyMessageDelayed(refreshWhat, 100)
    }
}
