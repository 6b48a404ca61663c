// Stand-in for drake Net's HttpFailureException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Request

/** The call failed before a response arrived (I/O error). */
class HttpFailureException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
