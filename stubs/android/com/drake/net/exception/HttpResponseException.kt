// Stand-in for drake Net's HttpResponseException (the library is not served): base of the response errors the app checks.
package com.drake.net.exception

import okhttp3.Response

/** An error found in a received [response]. */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)
