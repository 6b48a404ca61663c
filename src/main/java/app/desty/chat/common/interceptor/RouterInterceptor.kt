/*
 * Gates ARouter navigation on the signed-in user's subscription. ARouter calls process for each
 * navigation, and process asks isPathAllowed. Paths under /main, /internal and /login always pass,
 * and any path passes while the subscription is within limits. A refused path opens the
 * subscription-expired screen before the route is interrupted.
 */
package app.desty.chat.common.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import app.settings.UserSession
import app.chat.util.SubscriptionHelper

@Interceptor(name = "access", priority = 8)
class RouterInterceptor : IInterceptor {


    companion object {

        /**
         * A null path matches none of the prefixes, so it passes only on a valid subscription.
         * Each call that returns false also opens the expired screen, so this is not a
         * side-effect-free check.
         */
        fun isPathAllowed(path: String?): Boolean {
            // 判断已登录用户有没有过期
            val isValidate: Boolean = UserSession.userInfo?.subscriptionInfo?.isWithinLimits() == true

            var preAllow = isValidate

            // 主页、内部页和登录页始终放行
            if (path?.startsWith("/main") == true || path?.startsWith("/internal") == true || path?.startsWith(
                    "/login"
                ) == true
            ) {
                preAllow = true
            }
            if (!preAllow) {
                SubscriptionHelper.navigateToSubscriptionExpired()
            }
            return preAllow

        }
    }


    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Each navigation must end in exactly one of onContinue or onInterrupt, or ARouter waits
        // until its interceptor timeout.
        if (isPathAllowed(postcard.path)) {
            callback.onContinue(postcard)
        } else {
            // 拦截
            callback.onInterrupt(Throwable("No Access"))
        }
    }

}
