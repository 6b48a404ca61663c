/*
 * Throttles coroutine blocks: at most capacity blocks run at once, extra ones wait, and once
 * queueSize + 1 blocks are admitted, new ones are dropped.
 */
package app.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 限流工作器：基于容量为 capacity 的协程 Channel。
 * 进行中的任务数超过 queueSize 时直接丢弃新任务。
 */
class ThrottledWorker(
    capacity: Int,
    private val queueSize: Int
) {
    private val channel = Channel<Any>(capacity)
    private var count = 0
    private var job: Job? = null

    fun cancel() {
        channel.cancel()
        job?.cancel()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            synchronized(this@ThrottledWorker) {
                // With queueSize 2, counts 0, 1 and 2 pass, so a fourth admitted but unfinished
                // block returns here.
                if (count > queueSize) return@launch
                count++
            }
            // Suspends while capacity tokens are outstanding; each finished block receives one,
            // letting the next waiter start.
            channel.send(0)
            job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    block()
                } finally {
                    synchronized(this@ThrottledWorker) { count-- }
                    channel.receive()
                }
            }
        }
    }
}
