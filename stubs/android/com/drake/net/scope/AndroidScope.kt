// Stand-in for drake Net's AndroidScope (the library is not served): only what the app calls.
package com.drake.net.scope

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A coroutine scope on [dispatcher] that is cancelled when [lifecycleOwner] reaches [lifeEvent]
 * (or by cancel()). An error of its block goes to the [catch] block, else to [handleError]; the
 * [finally] block runs when the block ends, with the error or cancellation cause (null on success).
 * Requests sent with Get/Post inside it are cancelled with it.
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    private val lock = Any()
    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    private var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null
    private var pendingError: Throwable? = null
    private var completed = false
    private var completionCause: Throwable? = null

    /** Also the group of the requests sent inside this scope (Net.cancelGroup). */
    val scopeGroup = CoroutineExceptionHandler { _, e -> onError(e) }

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext = dispatcher + scopeGroup + job

    init {
        job.invokeOnCompletion { if (it is CancellationException) Net.cancelGroup(scopeGroup) }
        if (lifecycleOwner != null) {
            val observe = Runnable {
                lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == lifeEvent) {
                            source.lifecycle.removeObserver(this)
                            cancel()
                        }
                    }
                })
            }
            if (Looper.myLooper() == Looper.getMainLooper()) observe.run() else Handler(Looper.getMainLooper()).post(observe)
        }
    }

    /** Starts [block] in this scope (once: the scope completes when the block ends). */
    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        val child = startJob { start(); block() }
        child.invokeOnCompletion { onComplete(it) }
        return this
    }

    /** Runs first in the started coroutine. */
    protected open fun start() {}

    /** Handles errors of the block; replaces [handleError]. */
    fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        val error = synchronized(lock) {
            catchBlock = block
            pendingError.also { pendingError = null }
        }
        if (error != null) block(error)
        return this
    }

    /** Runs once the block has ended: e is null on success, else the error or cancellation cause. */
    fun finally(block: AndroidScope.(e: Throwable?) -> Unit): AndroidScope {
        val done = synchronized(lock) {
            finallyBlock = block
            completed
        }
        if (done) block(completionCause)
        return this
    }

    /** Cancels the scope and the requests sent in it. */
    open fun cancel(cause: CancellationException? = null) {
        job.cancel(cause)
    }

    override fun close() = cancel()

    /** Default handling of an error no catch block took: logs it. */
    open fun handleError(e: Throwable) {
        Log.e("AndroidScope", "scope failed", e)
    }

    /** Called once the block has ended, before the finally block. */
    protected open fun onFinish(e: Throwable?) {}

    private fun onError(e: Throwable) {
        val block = synchronized(lock) {
            catchBlock ?: run { pendingError = e; null }
        }
        if (block != null) {
            block(e)
            return
        }
        // A catch block chained right after scope {...} may not be set yet: decide on the main thread.
        Handler(Looper.getMainLooper()).post {
            val error = synchronized(lock) { pendingError.also { pendingError = null } }
            if (error != null) handleError(error)
        }
    }

    private fun onComplete(cause: Throwable?) {
        onFinish(cause)
        val block = synchronized(lock) {
            completed = true
            completionCause = cause
            finallyBlock
        }
        block?.invoke(this, cause)
        // The scope's one block has ended: complete the scope (cancelling it would cancel its requests).
        job.complete()
    }
}

private fun CoroutineScope.startJob(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
