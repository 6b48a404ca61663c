// Stand-in for drake Net's NoCacheException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Request

/** A cache-only read found nothing in the cache. */
class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
