/*
 * Hands out coroutine dispatchers and throttled workers, each cached under a fixed name so
 * repeated calls reuse one instance. Dispatchers are built through ThreadPoolHelper on first
 * request, either by name alone or with a factory, and are never removed. Stopping a worker
 * removes it from the cache and cancels it, so the next get creates a fresh one.
 */
package app.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import app.thread.ThreadPoolHelper

/**
 * 按名称缓存的线程调度器与限流工作器。
 */
object ThreadPools {

    /**
     * Keyed by the same literal name passed to ThreadPoolHelper, so each name maps to exactly one
     * dispatcher.
     */
    private val dispatchers = mutableMapOf<String, CoroutineDispatcher>()

    /** 发图、发视频：按名称创建的线程池 */
    @JvmStatic
    fun getSendImageThread(): CoroutineDispatcher = dispatchers.getOrPut("SendImageThread") {
        ThreadPoolHelper.NamedDispatchers.newPool("SendImageThread").asCoroutineDispatcher()
    }
    @JvmStatic
    fun getSendVideoThread(): CoroutineDispatcher = dispatchers.getOrPut("SendVideoThread") {
        ThreadPoolHelper.NamedDispatchers.newPool("SendVideoThread").asCoroutineDispatcher()
    }

    /** 按店铺拉取消息：按名称创建的线程池 */
    @JvmStatic
    fun getPullMessageByShopThread(): CoroutineDispatcher = dispatchers.getOrPut("PullMessageByShopThread") {
        ThreadPoolHelper.NamedDispatchers.newPool("PullMessageByShopThread").asCoroutineDispatcher()
    }

    /** 消息发送：单线程、队列容量 3、满时丢弃新任务 */
    @JvmStatic
    fun getSendMessageThread(): CoroutineDispatcher = dispatchers.getOrPut("SendMessageThread") {
        // Because DiscardingPoolFactory drops work when its queue is full, a dispatch beyond one
        // running plus three waiting is lost without an exception.
        ThreadPoolHelper.NamedDispatchers.newPoolFromFactory("SendMessageThread", DiscardingPoolFactory).asCoroutineDispatcher()
    }

    @JvmStatic
    fun getRoomWriteThread(): CoroutineDispatcher = dispatchers.getOrPut("RoomWriteThread") {
        // This pool runs one task at a time in order, and ScopeUtils uses it both to launch room
        // writes and to switch onto them.
        ThreadPoolHelper.NamedDispatchers.newPoolFromFactory("RoomWriteThread", SingleThreadPoolFactory).asCoroutineDispatcher()
    }

    /** 拉取买家 ID：容量 1，限额 2 */
    private val workers = mutableMapOf<String, ThrottledWorker>()
    @JvmStatic
    fun getPullBuyerIdThread(): ThrottledWorker = workers.getOrPut("PullBuyerIdThread") { ThrottledWorker(1, 2) }
    fun stopPullBuyerIdThread() {
        workers.remove("PullBuyerIdThread")?.cancel()
    }

    /** 拉取事件：容量 1，限额 2 */
    @JvmStatic
    fun getPullEventThread(): ThrottledWorker = workers.getOrPut("PullEventThread") { ThrottledWorker(1, 2) }
    fun stopPullEventThread() {
        workers.remove("PullEventThread")?.cancel()
    }

    /** 拉取消息：容量 1，限额 2 */
    @JvmStatic
    fun getPullMessageThread(): ThrottledWorker = workers.getOrPut("PullMessageThread") { ThrottledWorker(1, 2) }
    fun stopPullMessageThread() {
        workers.remove("PullMessageThread")?.cancel()
    }
}
