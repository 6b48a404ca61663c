// Stand-in for drake Net's DownloadFileException (the library is not served): only what the app calls.
package com.drake.net.exception

import okhttp3.Response

/** Writing a downloaded body to a file failed. */
class DownloadFileException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null
) : HttpResponseException(response, message, cause)
