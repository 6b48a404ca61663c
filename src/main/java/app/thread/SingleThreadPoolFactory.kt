/*
 * Builds a one-thread executor with an uncapped queue, so tasks wait instead of being dropped and
 * run one at a time in order.
 */
package app.thread

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** 单线程：RoomWriteThread 用（无界队列，keepAlive 5 秒） */
internal object SingleThreadPoolFactory : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor =
        ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, LinkedBlockingQueue())
}
