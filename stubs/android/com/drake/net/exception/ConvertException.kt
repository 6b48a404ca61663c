// Stand-in for drake Net's ConvertException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Response

/** The converter failed to turn the response into the requested type. */
class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
