/*
 * API error fixed to code 50014, carrying the given message.
 */
package api.error

class InvalidFormBodyException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 50014
    }
}
