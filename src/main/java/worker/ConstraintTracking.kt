package worker

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Returns false if the future was already completed.
 */
fun setFutureFailed(future: SettableFuture<ListenableWorker.Result>) = future.setFailed()

fun setFutureSucceeded(future: SettableFuture<ListenableWorker.Result>) = future.setSucceeded()

/**
 * Completes the future; set returns true only for the call that completes it.
 */
private fun SettableFuture<ListenableWorker.Result>.setFailed() = set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.setSucceeded() = set(ListenableWorker.Result.success())
