/*
 * Builds a one-thread executor holding at most three waiting tasks; a fifth task arriving while
 * all are occupied is silently dropped.
 */
package app.thread

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 队列+丢弃：单线程、队列容量 3、饱和时 DiscardPolicy（丢弃新任务）。
 */
internal object DiscardingPoolFactory : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor =
        ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue(3), ThreadPoolExecutor.DiscardPolicy())
}
