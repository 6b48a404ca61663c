package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Suspend helpers that run a block on a given thread and return its result. */
object CoroutineRunner {

    /** Runs [block] on the IO dispatcher. */
    suspend fun <T> io(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

    /** Runs [block] on the main thread. */
    suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

    /** Runs [block] in a child scope of the caller, returning once it and its children finish. */
    suspend fun <T> scope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
}
