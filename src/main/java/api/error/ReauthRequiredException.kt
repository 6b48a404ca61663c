/*
 * API error fixed to code 90001, carrying the given message.
 */
package api.error

class ReauthRequiredException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 90001
    }
}
