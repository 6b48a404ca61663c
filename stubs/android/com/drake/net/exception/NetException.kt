// Stand-in for drake Net's NetException (the library is not served): only what the app calls.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Request

/** Base of Net's request errors; [request] is the request that failed. */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
