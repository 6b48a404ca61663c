package app.thread

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Thread pools whose threads carry the pool's name, so logs and traces show where work runs. */
object ThreadPoolHelper {

    /** One executor per name for [executeTask], built on first use. */
    private val executors = ConcurrentHashMap<String, ThreadPoolExecutor>()

    /**
     * Runs [task] on the executor named [name], building it with [factory] the first time the
     * name is used. The executor's own queue and rejection policy apply.
     */
    fun executeTask(name: String, task: Runnable, factory: () -> ThreadPoolExecutor) {
        executors.getOrPut(name) { NamedDispatchers.newPoolFromFactory(name, factory) }.execute(task)
    }

    object NamedDispatchers {

        /** A single-thread pool with an unbounded queue, so tasks run one at a time in order. */
        fun newPool(name: String): ThreadPoolExecutor =
            newPoolFromFactory(name) { ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) }

        /** The pool [factory] builds, with its threads named "[name]-1", "[name]-2", ... */
        fun newPoolFromFactory(name: String, factory: () -> ThreadPoolExecutor): ThreadPoolExecutor =
            factory().apply { threadFactory = NamedThreadFactory(name) }
    }

    private class NamedThreadFactory(private val name: String) : ThreadFactory {
        private val count = AtomicInteger()

        override fun newThread(runnable: Runnable): Thread =
            Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
    }
}
