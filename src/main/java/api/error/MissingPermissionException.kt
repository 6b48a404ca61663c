/*
 * API error fixed to code 50013, carrying the given message.
 */
package api.error

class MissingPermissionException(msg: String) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 50013
    }
}
