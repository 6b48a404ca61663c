/*
 * Base API error; code is kept and detail repeats the message.
 */
package api.error

open class ApiException(
    val code: Int,
    msg: String
) : Throwable(msg) {
    val detail: String = msg
}
