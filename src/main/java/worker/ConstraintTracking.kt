package worker

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.Logger as WorkerTags

internal val TAG: String = WorkerTags.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Returns false if the future was already completed.
 */
fun hasFailure(future: SettableFuture<ListenableWorker.Result>) = future.isFailed()

fun hasSuccess(future: SettableFuture<ListenableWorker.Result>) = future.isSucceeded()

/**
 * Despite the name, this completes the future. set returns true only for the call that completes
 * it.
 */
private fun SettableFuture<ListenableWorker.Result>.isFailed() = set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.isSucceeded() = set(ListenableWorker.Result.success())
