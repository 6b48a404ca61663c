// Stand-in for drake Net's ResponseException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Response

/** The server answered with an error result; [message] is the server's message. */
class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
