/*
 * Runs a suspending block inside a database transaction. A nested call reuses the dispatcher of
 * the TransactionElement already in the context. Otherwise a thread from transactionExecutor is
 * blocked with runBlocking, and InnerTransaction switches into a context built by
 * transactionContext. runTransactionBlock then begins, marks and ends the transaction while
 * holding the element.
 */
package db.transaction

import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

fun RoomDatabase.transactionContext(
    parentContext: ContinuationInterceptor,
): CoroutineContext {
    return buildContext(parentContext)
}

private fun RoomDatabase.buildContext(
    parentContext: ContinuationInterceptor
): CoroutineContext {
    val transactionElement = TransactionElement(parentContext)
    // While this context runs on a thread, suspendingTransactionId holds this element's identity
    // hash.
    val threadContext = suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))
    return parentContext + transactionElement + threadContext


}

/**
 * Runs the specified [block] on a thread acquired from the database's transaction executor.
 */
private suspend fun <R> RoomDatabase.executeTransaction(
    context: CoroutineContext,
    block: suspend () -> R
): R = suspendCancellableCoroutine { continuation ->
    try {
        transactionExecutor.execute {
            try {
                // Dropping the caller's interceptor lets runBlocking use its own event loop on
                // this executor thread.
                runBlocking(context.minusKey(ContinuationInterceptor.Key)) {
                    InnerTransaction(
                        this@executeTransaction,
                        continuation,
                        block = block
                    ).execute()
                }
            } catch (throwable: Throwable) {
                // Any failure here, including one thrown by block, cancels the waiting caller with
                // that throwable.
                continuation.cancel(throwable)
            }
        }
    } catch (ex: RejectedExecutionException) {
        // The executor refused the task, so nothing would ever resume the continuation.
        continuation.cancel(
            IllegalStateException("Unable to acquire a thread to perform the database transaction.", ex)
        )
    }
}


private suspend fun <R> RoomDatabase.runTransactionBlock(
    block: suspend () -> R
): R {
    // The assertion throws unless this runs inside a context built by transactionContext.
    val transactionElement = coroutineContext[TransactionElement.Key]!!
    transactionElement.acquire()
    try {
        beginTransaction()
    } catch (throwable: Throwable) {
        // The finally below isn't reached yet, so the element is released here.
        transactionElement.release()
        throw throwable
    }
    try {
        val result =  block()
        // An exception from block skips this, so endTransaction runs without the success mark.
        setTransactionSuccessful()
        return result
    } finally {
        try {
            endTransaction()
        } finally {
            // The nested finally still releases the element if endTransaction throws.
            transactionElement.release()
        }
    }
}


suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R {
    val transactionElement = coroutineContext[TransactionElement.Key]
    val transactionDispatcher = transactionElement?.transactionDispatcher

    // Already inside a transaction context, so this switches to its dispatcher instead of taking
    // another executor thread.
    return if (transactionDispatcher != null) {
        withContext(transactionDispatcher) {
            runTransactionBlock(block)
        }
    } else {
        executeTransaction(coroutineContext) {
            runTransactionBlock(block)
        }
    }
}
