// Stand-in for drake Net's ServerResponseException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Response

/** The server failed (status 5xx). */
class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
