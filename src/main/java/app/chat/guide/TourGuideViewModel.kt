package app.chat.guide

import androidx.lifecycle.e
import app.desty.chat.common.base.BaseViewModel
import app.desty.chat.common.enum_bean.TourGuide
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.async
import l7.a_2
import app.net2.d_2
import app.net2.e_2
import app.net2.f_2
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
        e {
            val deferred = a_2(async(Dispatchers.IO + SupervisorJob()) {
                coroutineContext.ensureActive()
                val request = n7.b_2()
                request.o("/chat/seller/accountSeller/guide")
                request.n(d_2.POST)
                request.k(coroutineContext[kotlinx.coroutines.CoroutineExceptionHandler])
                request.p(null)
                // Sends ChatWithBuyer as the step that follows UserInfo.
                request.w("tourGuide" to TourGuide.ChatWithBuyer.apiType)
                d7.b_2.i()?.a(request)
                e_2.d(request.h(), typeOf<Boolean>())
                val okHttpRequest = request.c()
                val response = request.g().newCall(okHttpRequest).execute()
                try {
                    // Cancellation and network errors propagate unchanged. Any other converter
                    // failure is wrapped in a ConvertException that carries the response.
                    f_2.a(response.request).a(typeOf<Boolean>().javaType, response) as Boolean
                } catch (error: CancellationException) {
                    throw error
                } catch (error: NetException) {
                    throw error
                } catch (error: Throwable) {
                    throw ConvertException(response, "An unexpected error occurred in the converter", error)
                }
            })
            // Awaiting rethrows any request or conversion error from the async block.
            deferred.await()
        }
    }
}
