/*
 * Code 401 error whose message defaults to "Token expired!".
 */
package api.error

class TokenExpiredException(msg: String = "Token expired!")
    : ApiException(CODE, msg) {
    companion object {
        const val CODE = 401
    }
}
