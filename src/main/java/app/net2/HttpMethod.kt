package app.net2

/** The HTTP method of a request: the Net library's own. */
typealias HttpMethod = com.drake.net.request.Method
