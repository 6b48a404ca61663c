/*
 * Runs a transaction block inside a transaction context and resumes a waiting continuation with
 * its result.
 */
package db.transaction

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext

internal class InnerTransaction<R>(
    private val db: RoomDatabase,
    private val continuation: CancellableContinuation<R>,
    private val block: suspend () -> R
) {
    suspend fun execute() {
        // Inside runBlocking this is that thread's event loop, which becomes the parent of the
        // transaction context.
        val interceptor = coroutineContext[ContinuationInterceptor]!!
        val newContext = db.transactionContext(
            parentContext = interceptor,
        )
        val result = withContext(newContext) {
            block()
        }
        // Hands the result back to the caller suspended in executeTransaction.
        continuation.resume(result)
    }
}
