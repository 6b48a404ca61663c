// Stand-in for drake Net's request Method (the library is not served): only what the app calls.
package com.drake.net.request

/** HTTP method of a request. */
enum class Method { GET, POST }
