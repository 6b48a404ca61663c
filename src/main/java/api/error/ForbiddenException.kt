/*
 * API error fixed to code 402, carrying the given message.
 */
package api.error

class ForbiddenException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 402
    }
}
