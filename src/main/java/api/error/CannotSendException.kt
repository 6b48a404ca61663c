/*
 * API error fixed to code 50007, carrying the given message.
 */
package api.error

class CannotSendException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 50007
    }
}
