package network

import app.settings.UserSession
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest

/**
 * Adds the headers every backend call carries: the User-Agent, this build's version name and
 * code, and the signed-in user's token.
 */
class HeaderInterceptor(
    private val userAgent: String,
    private val versionName: String,
    private val versionCode: Int,
) : RequestInterceptor {

    override fun interceptor(request: BaseRequest) {
        request.setHeader("User-Agent", userAgent)
        request.setHeader("versionName", versionName)
        request.setHeader("versionCode", versionCode.toString())
        val token = UserSession.token
        if (token.isNotEmpty()) request.setHeader("Token", token)
    }
}
