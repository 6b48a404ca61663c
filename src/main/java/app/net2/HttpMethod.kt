package app.net2

/** The HTTP method of an [ApiRequest]; the app sends only GET and POST requests. */
enum class HttpMethod {
    GET,
    POST,
}
