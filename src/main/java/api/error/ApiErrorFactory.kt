/*
 * Maps an API error code and message to a typed exception, defaulting to ApiException; only 401
 * keeps the data payload.
 */
package api.error

object ApiErrorFactory {

    fun create(code: Int, msg: String, data: String): Throwable {
        return when (code) {
            401 -> ForceUpgradeException(body = data)
            // Both 402 and 403 produce an exception whose code reads 402.
            402 -> ForbiddenException(msg)
            403 -> ForbiddenException(msg)
            90001 -> ReauthRequiredException(msg)
            MissingAccessException.CODE -> MissingAccessException(msg)
            CannotSendException.CODE -> CannotSendException(msg)
            MissingPermissionException.CODE -> MissingPermissionException(msg)
            InvalidFormBodyException.CODE -> InvalidFormBodyException(msg)
            else -> ApiException(code, msg)
        }
    }
}
