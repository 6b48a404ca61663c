/*
 * Moves the cached onboarding step from UserInfo to ChatWithBuyer. A JSON POST reports the new
 * step, and the reply body is converted to a Boolean. Only a true reply updates the cached user
 * info. The call runs on Dispatchers.IO inside scopeNetLife, and its result is read through await.
 */
package app.chat.guide

import androidx.lifecycle.scopeNetLife
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.TourGuide
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.async
import com.drake.net.internal.NetDeferred
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.request.converter
import app.settings.UserSession
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.Dispatchers

open class TourGuideViewModel : BaseViewModel() {

    @OptIn(ExperimentalStdlibApi::class)
    fun showTourGuideIfNeeded() {
        // Only users currently at the UserInfo guide step report the next step to the server
        if (UserSession.userInfo?.tourGuide != TourGuide.UserInfo.apiType) {
            return
        }
        scopeNetLife {
            // The separate SupervisorJob means a failure here is not pushed to the enclosing job;
            // it is rethrown where await is called instead.
            val deferred = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                coroutineContext.ensureActive()
                val request = com.drake.net.request.BodyRequest()
                request.setPath("/chat/seller/accountSeller/guide")
                request.method = Method.POST
                request.setGroup(coroutineContext[kotlinx.coroutines.CoroutineExceptionHandler])
                request.tag(null)
                request.json("tourGuide" to TourGuide.ChatWithBuyer.apiType)
                com.drake.net.NetConfig.requestInterceptor?.interceptor(request)
                // Records Boolean as the expected result type on the OkHttp request before the
                // request is built.
                request.okHttpRequest.setKType(typeOf<Boolean>())
                val okHttpRequest = request.buildRequest()
                // execute blocks this IO thread until the response arrives.
                val response = request.okHttpClient.newCall(okHttpRequest).execute()
                try {
                    // Cancellation and NetException pass through unchanged; any other failure,
                    // such as the Boolean cast failing, becomes a ConvertException holding the
                    // response.
                    response.request.converter().onConvert<Boolean>(typeOf<Boolean>().javaType, response) as Boolean
                } catch (error: CancellationException) {
                    throw error
                } catch (error: NetException) {
                    throw error
                } catch (error: Throwable) {
                    throw ConvertException(response, "An unexpected error occurred in the converter", error)
                }
            })
            // A false reply leaves the cached step at UserInfo, so the next call posts again.
            if (deferred.await()) {
                // The cached step follows the server's, so the next routing by user info leaves onboarding.
                UserSession.userInfo?.let { userInfo ->
                    userInfo.tourGuide = TourGuide.ChatWithBuyer.apiType
                    UserSession.userInfo = userInfo
                }
            }
        }
    }
}
