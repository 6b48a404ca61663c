// Stand-in for drake Net's RequestParamsException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Response

/** The server rejected the request (status 4xx). */
class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
