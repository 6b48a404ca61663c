// Stand-in for drake Net's coroutine requests Get/Post (the library is not served): only what the app calls.
package com.drake.net

import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * Sends a GET request on the IO dispatcher and converts the response to [M]. The request joins the
 * group of the calling scope, so cancelling that scope cancels the call.
 */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
    coroutineContext.ensureActive()
    Net.get(path, tag, block).apply { setGroup(coroutineContext[CoroutineExceptionHandler]) }.execute<M>()
})

/** Same as [Get] with a POST request. */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
    coroutineContext.ensureActive()
    Net.post(path, tag, block).apply { setGroup(coroutineContext[CoroutineExceptionHandler]) }.execute<M>()
})
