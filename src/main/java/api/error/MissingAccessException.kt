/*
 * API error fixed to code 50001, carrying the given message.
 */
package api.error

class MissingAccessException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 50001
    }
}
