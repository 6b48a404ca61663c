// Stand-in for drake Net's URLParseException (the library is not served): only what the app calls.
package com.drake.net.exception

/** The request path (joined with NetConfig.host) is not a valid http(s) URL. */
class URLParseException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
