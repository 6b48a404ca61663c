/*
 * Code 401 error with a default message and raw response body.
 */
package api.error

class ForceUpgradeException(
    msg: String = "Force upgrade!",
    val body: String
) : ApiException(CODE, msg) {
    companion object {
        const val CODE = 401
    }
}
