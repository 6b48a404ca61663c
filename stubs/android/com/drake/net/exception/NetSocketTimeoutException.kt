// Stand-in for drake Net's NetSocketTimeoutException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Request

/** The connection or a read/write timed out; [message] tells which. */
class NetSocketTimeoutException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
