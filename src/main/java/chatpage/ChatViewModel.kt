/*
 * Runs the page for one chat session. bindSession points Room LiveData queries and a Paging flow
 * at a session id. Their observers feed session info, platform, read reporting, expiry detection
 * and the first-unread index into LiveData fields the page binds to. MediatorLiveData sources set
 * up in init derive the character counter, the length-limit flag, platform support, the sticker
 * panel and quick-reply suggestions from the input text, platform and sticker map. Network calls
 * run in lifecycle-bound scopes and write results back through the same LiveData. bindSession must
 * run before the methods that read sessionId can do useful work, and onCleared detaches the
 * forever-observers it attaches.
 */
package chatpage

import app.session.MessageListAdapter
import app.session.QuickReplyTypingAdapter
import app.session.StickerAdapter
import app.session.StickerGroupAdapter
import app.session.StickerGroupCheckModel
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomDatabase
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.binding_adapter.ViewBindingAdapters
import app.desty.chat.common.enum_bean.GptStatus
import app.desty.chat.core.bean.QuickReplyTemplate
import app.desty.chat.core.bean.RootMessage
import app.desty.chat.core.bean.SessionWithInfo
import app.desty.chat.core.bean.Sticker
import app.desty.chat.core.bean.StickerGroup
import app.desty.chat.core.database.MessageDatabase
import app.desty.chat.core.enum_bean.Platform
import app.desty.chat.message.page.detail.MessageInputStatus
import app.desty.sdk.logcat.Logger2 as Logger
import app.filter.AppConfig
import app.settings.StringHolder
import app.settings.UserSession
import chat.sync.CleanNotificationTask
import com.blankj.utilcode.util.Utils
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.Post
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import dao.MessageDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import socket.ServerClock
import socket.SharedCache
import app.thread.ScopeUtils.withRoomWrite as withDatabase
import kotlin.math.max
import kotlin.time.Duration.Companion.days

/**
 * 从缓存中取数据库实例，没有则创建并放入缓存
 */
private fun messageDatabase(): MessageDatabase {
    // The database is cached under the class's simple name, which also serves as the database file
    // name, so every view model shares one instance.
    val cache = SharedCache.getCache()
    val clazzName = MessageDatabase::class.java.simpleName
    // The type check matters: if another object sits under that key, a new database is built and
    // overwrites the entry.
    if (cache.containsKey(clazzName) && cache[clazzName] is MessageDatabase) {
        return cache[clazzName] as MessageDatabase
    }
    // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
    // version changes without a migration, so local messages are lost rather than the app
    // crashing.
    val database = Room.databaseBuilder(
        Utils.getApp(), MessageDatabase::class.java,
        clazzName
    ).allowMainThreadQueries().setJournalMode(RoomDatabase.JournalMode.AUTOMATIC).fallbackToDestructiveMigration().build()
    cache[clazzName] = database
    return database
}

open class ChatViewModel : BaseViewModel() {
    /**
     * Stays null until bindSession runs; the queries below either return early or fall back to ""
     * when it is null.
     */
    private var sessionId: String? = null   //session id
    private val adapterLive: MutableLiveData<MessageListAdapter> =
        MutableLiveData(MessageListAdapter())
    /**
     * Taken at construction, so creating the first view model also builds the shared database.
     */
    private val dao: MessageDao = messageDatabase().messageDao

    private val platformLive =
        MutableLiveData<Platform>(Platform.Unknown)
    private val sessionInfoLive = MutableLiveData<SessionWithInfo?>(null)
    /**
     * Holds the uid of the message a GPT reply is being generated for, and is cleared again in
     * generateGptReply's finally block.
     */
    private var pendingMsgUid: String? = null
    private val inputStatusLive = MutableLiveData<MessageInputStatus>(MessageInputStatus.Default)

    /**
    文本输入框内容
     */
    private val inputTextLive = MutableLiveData<CharSequence>()
    /**
     * The counter and the limit flag are recomputed only when the input text changes, using
     * platformLive's value at that moment.
     */
    private val counterTextLive = MediatorLiveData<String>()
    private val inputWithinLimitLive = MediatorLiveData<Boolean>()
    /**
     * Stays -1 until the first-unread query emits; it is both the scroll target and the bound in
     * onScrolled's canScrollDown test.
     */
    private var firstUnreadIndex = -1
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    private val quickRepliesLive: MediatorLiveData<List<QuickReplyTemplate>> =
        MediatorLiveData(
            emptyList()
        )
    private val quickReplyHelper: QuickReplyTypingAdapter =
        QuickReplyTypingAdapter()
    private val stickerGroupsLive: MutableLiveData<Map<StickerGroup, List<Sticker>>> =
        MutableLiveData()
    private val stickerPanelLive: MediatorLiveData<StickerGroupAdapter> =
        MediatorLiveData()
    private val stickerDetailLive: MutableLiveData<StickerAdapter> =
        MutableLiveData(StickerAdapter())
    private val expiredFlagLive: MutableLiveData<Boolean> =
        MutableLiveData(false)
    private val gptStatusLive: MutableLiveData<GptStatus> = MutableLiveData(GptStatus.Default)
    /**
     * Holds the dao's last-unread-time query; its current value is used as the read start time in
     * markSessionRead.
     */
    private var unreadCountLive: LiveData<Long>? = null
    private var expiredLive: LiveData<Long>? = null
    /**
     * 支持动作平台
     */
    private val platformSupportedLive: MediatorLiveData<Boolean> =
        MediatorLiveData(false)
    private var firstUnreadLive: LiveData<Int>? = null
    private var sessionLive: LiveData<SessionWithInfo>? = null
    private var pagingJob: Job? = null
    /**
     * The observers are kept as fields so the same instance can be removed when bindSession
     * rebinds or when onCleared runs.
     */
    private val unreadObserver: Observer<Long> =
        Observer(::readAllMessages)
    private val expiredObserver: Observer<Long> =
        Observer(::detectExpired)
    private val sessionObserver: Observer<SessionWithInfo> =
        Observer {
            onSessionChanged(it)
        }

    private val firstUnreadObserver = Observer<Int> {
        onFirstUnreadIndex(it)
    }

    /**
     * When a group is checked, this creates the detail adapter if it is missing and replaces its
     * models with that group's stickers. Unchecking does nothing, so the detail keeps the last
     * checked group.
     */
    private val stickerCheckListener =
        { position: Int, checked: Boolean, element: StickerGroupCheckModel ->
            Logger.log("OnStickerGroupChecked:$position-$checked")
            if (checked) {
                stickerDetailLive.value = stickerDetailLive.value ?: StickerAdapter()
                stickerDetailLive.value?.models = element.stickers
            }
        }
    private val canScrollUpLive = MutableLiveData<Boolean>(false)
    private val canScrollDownLive = MutableLiveData<Boolean>(false)
    private val scrollListener: ViewBindingAdapters.OnScrollListener =
        ViewBindingAdapters.OnScrollListener { recyclerView, dx, dy ->
            onScrolled(
                recyclerView,
                dx,
                dy
            )
        }

    init {
        // True only when the platform appears in AppConfig's list; it starts false before any
        // platform arrives.
        platformSupportedLive.addSource(platformLive) { platform ->
            platformSupportedLive.value =
                AppConfig.supportRefreshOnSessionDetailPlatform.contains(platform)
        }
        // The text falls back to 100 only when platformLive holds null. For example, five typed
        // characters with a platform maximum of 500 give "5 /500".
        counterTextLive.addSource(inputTextLive) { charSequence ->
            counterTextLive.value =
                "${charSequence.length}" + " /" + (platformLive.value?.textMessageMaxLength ?: 100)
        }
        inputWithinLimitLive.addSource(inputTextLive) { charSequence ->
            val within = charSequence.length <= (platformLive.value?.textMessageMaxLength ?: 100)
            // The value is written only when it flips, so observers are not notified on every
            // keystroke.
            if (inputWithinLimitLive.value != within) {
                inputWithinLimitLive.value = within
            }
        }
        // The check models are rebuilt from the map on each emission, in the map's key iteration
        // order. The group adapter is created once and reused, and the first group is checked
        // whenever the list is non-empty.
        stickerPanelLive.addSource(stickerGroupsLive) { map ->
            val checkModels: MutableList<StickerGroupCheckModel> = java.util.ArrayList()
            val keys: Set<StickerGroup> = map.keys
            for (key in keys) {
                checkModels.add(
                    StickerGroupCheckModel(
                        stickerGroup = key,
                        stickers = map.getOrDefault(key, emptyList())
                    )
                )
            }
            if (stickerPanelLive.value == null) {
                stickerPanelLive.value =
                    StickerGroupAdapter(
                        stickerCheckListener
                    )
            }
            stickerPanelLive.value?.let { groupAdapter ->
                groupAdapter.models = checkModels
                if (checkModels.isNotEmpty()) {
                    groupAdapter.setChecked(0, true)
                }
            }
        }
        // Suppression is one-shot: the first text change after applyQuickReply skips the search
        // and resets the flag.
        quickRepliesLive.addSource(
            inputTextLive
        ) { inputText ->
            if (isQuickReplySuppressed()) {
                setQuickReplySuppressed(false)
                return@addSource  //shut down 快速回复
            }
            // The search runs on IO, and a blank input gives an empty list without a query. The
            // list, the highlight string and the helper's models are then set together on the main
            // thread.
            scopeLife(Dispatchers.IO) {
                val quickReplyDao = messageDatabase().quickReplyDao
                val input = inputText?.toString()
                val list = when {
                    inputText.isNullOrBlank() -> emptyList()
                    else -> {
                        // An empty shop id is passed when session info has not loaded yet.
                        val shopId = (sessionInfoLive.value?.shopInfo?.shopId
                            ?: "")
                        quickReplyDao
                            .searchQuickReplies(inputText.toString(), shopId)
                    }

                }
                withMain {
                    quickRepliesLive.value = list
                    quickReplyHelper.setHighLightString(input ?: "")
                    quickReplyHelper.models = list
                }
            }
        }
    }

    private fun onFirstUnreadIndex(index: Int) {
        Logger.log("firstUnreadIndexObserver $index")
        firstUnreadIndex = index
    }

    /**
     * The platform is mapped from the session's API platform value; a null session passes null to
     * fromApiType.
     */
    private fun onSessionChanged(
        sessionWithInfo: SessionWithInfo?
    ) {
        sessionInfoLive.value = sessionWithInfo
        platformLive.value = Platform.fromApiType(sessionWithInfo?.session?.platform)
    }

    /**
     * Tiktok 会话最后一条消息早于 30 天前即视为过期
     */
    private fun detectExpired(latestMessageTimestamp: Long?) {
        // The platform is read from the dao on the IO thread rather than from platformLive. Only
        // Tiktok sessions are ever flagged.
        scopeLife(Dispatchers.IO) {
            val sessionId = sessionId ?: return@scopeLife
            val platform = dao.getSessionWithInfo(sessionId)?.session?.platform
            if (Platform.fromApiType(platform) != Platform.Tiktok) {
                return@scopeLife
            }
            // A null timestamp counts as 0, so it is always expired. For example, a last message
            // 31 days before server time gives true, and one from 29 days before gives false.
            val expired =
                (latestMessageTimestamp ?: 0L) < ServerClock.getServerTime() - 30.days.inWholeMilliseconds
            expiredFlagLive.postValue(expired)
        }
    }

    /**
     * 上报会话的已读位置，仅处理当前打开的会话
     */
    private fun readAllMessages(sessionReadStartTime: Long?) {
        // A null or zero read start time means there is nothing to report.
        if (sessionReadStartTime == null || sessionReadStartTime == 0L) {
            return
        }
        // StringHolder.value names the session currently open, as set by markSessionRead. Observer
        // callbacks for any other session stop here.
        if (sessionId != StringHolder.value) {
            return
        }
        // 提交阅读位置
        scopeNetLife(Dispatchers.IO) {
            val sessionId = sessionId ?: return@scopeNetLife
            val sessionWithInfo = dao.getSessionWithInfo(sessionId)
            val platform = sessionWithInfo?.shopInfo?.platform
            if (!Platform.isSupportedPlatform(platform)) return@scopeNetLife
            val apiPath = "/chat/dim/message/readMsgEvent"
            val success = Post<Boolean>(
                apiPath
            ) {
                // Sends the session id and the read start time. Only a true response marks
                // messages read locally and schedules notification cleanup.
                json("groupid" to sessionId, "timeline" to sessionReadStartTime)
            }.await()

            if (success) {
                //完成阅读
                withDatabase { dao.markRead(sessionId, sessionReadStartTime) }

                // 消除通知
                CleanNotificationTask.scheduleCleanup()
            }
        }
    }

    /**
     * Sends the pull report only for platforms listed in commitOpenSessionEventPlatform; the
     * response body is ignored.
     */
    fun pullReport() {
        scopeLife(Dispatchers.IO) {
            val platform = dao.getSessionPlatform(
                sessionId ?: ""
            )
            if (!AppConfig.commitOpenSessionEventPlatform.contains(Platform.fromApiType(platform))) {
                return@scopeLife
            }
            Get<String>("/chat/task/task/pullReport") {
                param("platform", platform)
                param("groupId", sessionId)
            }.await()
        }
    }

    /**
     * Loads the latest message, marks its row as Generating and posts the request. The returned
     * lines become the input text, which in turn drives the counter, the limit flag and the
     * quick-reply sources.
     */
    fun generateGptReply() {
        var userMsg: RootMessage? = null
        scopeNetLife {
            if (sessionId.isNullOrEmpty()) return@scopeNetLife
            val message = withIO { dao.getLatestMessage(sessionId!!) }
            adapterLive.value?.updateGptStatus(message.msgUid, GptStatus.Generating)
            userMsg = message
            pendingMsgUid = userMsg?.msgUid

            gptStatusLive.value = GptStatus.Generating
            val params =
                Post<List<String>>(
                    "/chat/task/gpt/generate"
                ) {
                    json(
                        "groupid" to sessionId,
                        "imAccountSeller" to UserSession.imAccount,
                        "mainAccount" to UserSession.userInfo?.mainAccount
                    )
                }.await()
            // For example, ["Hi", "Thanks"] becomes "Hi\nThanks" in the input box.
            inputTextLive.value = params.joinToString("\n")
        }.finally {
            // Runs on success and on failure. The page status always resets, but the message row
            // is reset only if the latest message had been loaded.
            gptStatusLive.value = GptStatus.Default
            userMsg?.let {
                pendingMsgUid = null
                adapterLive.value?.updateGptStatus(it.msgUid, GptStatus.Default)
            }
        }
    }

    /**
     * For each of the three queries, the old observer is removed, the query is replaced and
     * observeForever is attached, so they keep running without a lifecycle owner until onCleared.
     * A null id is stored and returns before anything is rebound.
     */
    fun bindSession(lifecycle: Lifecycle, sessionId: String?) {
        this.sessionId = sessionId
        if (sessionId == null) {
            return
        }
        sessionLive?.removeObserver(sessionObserver)
        sessionLive = dao.getSessionLive(sessionId)
        sessionLive?.observeForever(sessionObserver)

        unreadCountLive?.removeObserver(unreadObserver)
        unreadCountLive = dao.getLastUnreadTimeLive(sessionId)
        unreadCountLive?.observeForever(unreadObserver)

        expiredLive?.removeObserver(expiredObserver)
        expiredLive = dao.getLastMessageTimeLive(sessionId)
        expiredLive?.observeForever(expiredObserver)
        // Cancelling the previous job keeps only one paging flow submitting to the adapter.
        pagingJob?.cancel()
        pagingJob = lifecycle.coroutineScope.launch {
            var firstUnreadMsgUid: String? = null
            var initialCount = 0
            // The first unread uid, the count of messages after it and the adapter's new-message
            // marker are all set on IO before paging starts. With no unread message, the count is
            // queried with "".
            withIO {
                firstUnreadMsgUid = dao.getFirstUnreadMsgUid(sessionId)
                initialCount = dao.getCountAfterMessage(sessionId, firstUnreadMsgUid ?: "")
                adapterLive.value?.newMessageUid = firstUnreadMsgUid
            }
            val unreadMsgUid = firstUnreadMsgUid
            if (unreadMsgUid != null) {
                firstUnreadLive?.removeObserver(firstUnreadObserver)
                // The live count of messages after the first unread one becomes firstUnreadIndex,
                // the position scrollToFirstUnread jumps to.
                firstUnreadLive = dao.getCountAfterMessageLive(sessionId, unreadMsgUid)
                firstUnreadLive?.observeForever(firstUnreadObserver)
            }

            // 首次加载覆盖到第一条未读消息
            val config =
                PagingConfig(
                    pageSize = 50,
                    prefetchDistance = 50,
                    initialLoadSize = max(initialCount + 50, 100)
                )
            // cachedIn keeps the paged data in viewModelScope, while collectLatest in the
            // lifecycle scope submits each new PagingData to the list adapter.
            val items = Pager(
                config,
                pagingSourceFactory = { dao.getSessionMessages(sessionId) }
            ).flow.cachedIn(viewModelScope)
            items.collectLatest {
                adapterLive.value?.submitData(it)
            }
        }
    }

    /**
     * Reads the flag declared at the bottom of the class.
     */
    fun isQuickReplySuppressed(): Boolean = inputSuppressed

    /**
     * Detaches every forever-observer attached in bindSession. The paging job ends with the
     * lifecycle scope it was launched in.
     */
    override fun onCleared() {
        super.onCleared()
        sessionLive?.removeObserver(sessionObserver)
        unreadCountLive?.removeObserver(unreadObserver)
        expiredLive?.removeObserver(expiredObserver)
        firstUnreadLive?.removeObserver(firstUnreadObserver)
    }

    fun scrollToTop() {
        val adapter = adapterLive.value
        adapter?.recyclerView?.scrollToPosition(0)
    }

    fun scrollToFirstUnread() {
        // Before the first-unread query emits, the position passed here is -1.
        adapterLive.value?.recyclerView?.scrollToPosition(firstUnreadIndex)
    }

    /**
     * For example, with visible positions 0 to 10 and firstUnreadIndex 25, canScrollDown is true
     * and canScrollUp is false. With firstUnreadIndex at -1, canScrollDown is always false.
     */
    private fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
        if (v.layoutManager is LinearLayoutManager) {
            val layoutManager = v.layoutManager as LinearLayoutManager
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val canScrollDown = lastVisiblePosition < firstUnreadIndex
            val canScrollUp = firstVisiblePosition != 0
            // Each flag is written only on change, so scrolling does not notify bound views on
            // every pixel.
            if (canScrollUpLive.value != canScrollUp) {
                canScrollUpLive.value = canScrollUp
            }
            if (canScrollDownLive.value != canScrollDown) {
                canScrollDownLive.value = canScrollDown
            }
        }
    }

    /**
     * These getters expose the same mutable instances, not copies; gptReplyLive_ is the input text
     * LiveData itself.
     */
    val adapterLive_: MutableLiveData<MessageListAdapter>
        get() = adapterLive
    val expiredFlagLive_: MutableLiveData<Boolean>
        get() = expiredFlagLive
    val gptStatusLive_: MutableLiveData<GptStatus>
        get() = gptStatusLive
    val gptReplyLive_: MutableLiveData<CharSequence>
        get() = inputTextLive
    val counterTextLive_: MediatorLiveData<String>
        get() = counterTextLive
    val inputWithinLimitLive_: MediatorLiveData<Boolean>
        get() = inputWithinLimitLive
    val inputStatusLive_: MutableLiveData<MessageInputStatus>
        get() = inputStatusLive
    val scrollListener_: ViewBindingAdapters.OnScrollListener
        get() = scrollListener
    val platformLive_: MutableLiveData<Platform>
        get() = platformLive

    val quickReplyHelper_: QuickReplyTypingAdapter
        get() = quickReplyHelper
    val quickRepliesLive_: MediatorLiveData<List<QuickReplyTemplate>>
        get() = quickRepliesLive

    val sessionInfoLive_: MutableLiveData<SessionWithInfo?>
        get() = sessionInfoLive
    val canScrollUpLive_: MutableLiveData<Boolean>
        get() = canScrollUpLive
    val canScrollDownLive_: MutableLiveData<Boolean>
        get() = canScrollDownLive
    val platformSupportedLive_: MediatorLiveData<Boolean>
        get() = platformSupportedLive
    val stickerDetailLive_: MutableLiveData<StickerAdapter>
        get() = stickerDetailLive
    val stickerPanelLive_: MediatorLiveData<StickerGroupAdapter>
        get() = stickerPanelLive
    val stickerGroupsLive_: MutableLiveData<Map<StickerGroup, List<Sticker>>>
        get() = stickerGroupsLive

    /**
     * 加载平台的表情分组
     */
    fun loadStickers(platform: Platform?) {
        // Null, Unknown and All have no sticker groups to load, so no query runs for them.
        if (platform == null) return
        if (platform == Platform.Unknown) return
        if (platform == Platform.All) return
        // The grouped stickers are posted from IO, which triggers the sticker panel source built
        // in init.
        scopeLife(Dispatchers.IO) {
            val stickers = dao.getStickersByGroup(platform.apiType)
            stickerGroupsLive.postValue(stickers)
        }
    }

    /**
     * Must be called from a coroutine. The request runs on IO and its response is discarded.
     */
    suspend fun pullSellerCenter(currentPlatform: Platform) {
        withIO {
            Net.get(
                "/chat/call-center/sellerCenter/pull"
            ) {
                param("platform", currentPlatform.apiType)
                param("groupId", sessionId)
            }.execute<String>()
        }
    }

    fun refreshExpired() {
        // Re-evaluates expiry with the last cached message time. Before bindSession this is null,
        // which counts as 0.
        detectExpired(expiredLive?.value)
    }

    fun markSessionRead() {
        // Records this session as the open one so that readAllMessages passes its session check. A
        // null id is stored as "".
        StringHolder.value = sessionId ?: ""
        // Reports only when the cached last unread time is positive.
        val sessionReadStartTime: Long = unreadCountLive?.value ?: 0L
        if (sessionReadStartTime > 0) {
            readAllMessages(sessionReadStartTime)
        }
    }

    fun setQuickReplySuppressed(b: Boolean) {
        inputSuppressed = b
    }


    fun applyQuickReply(etInput: EditText, content: String) {
        //避免不必要的setText操作,一直触发input_change
        setQuickReplySuppressed(true)
        etInput.setText(content)
        // Puts the caret at the end of the inserted reply and then clears the suggestion list.
        etInput.setSelection(content.length)
        quickRepliesLive.value = emptyList()
    }
    /**
     * Consumed and reset by the quickRepliesLive source in init.
     */
    private var inputSuppressed: Boolean = false

}
