// Stand-in for drake Net's NetConnectException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Request

/** No connection to the server could be made. */
class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : NetException(request, message, cause)
