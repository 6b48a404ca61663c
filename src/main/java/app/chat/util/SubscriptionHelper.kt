/*
 * Recognizes subscription-expired errors, which are a ForbiddenException directly or one level
 * down, and opens the expired page unless it is already the only screen.
 */
package app.chat.util

import android.content.Intent
import api.error.ForbiddenException
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Subscription 過期相關的共用工具函數。
 */
object SubscriptionHelper {
    /**
     * 檢查錯誤是否屬於 Subscription 過期（ForbiddenException）。
     * 有 cause 時檢查 cause，否則檢查錯誤本身。
     */
    fun isSubscriptionExpired(e: Throwable): Boolean {
        // Only the direct cause is checked, so an outer ForbiddenException that has a cause of
        // another type returns false.
        val cause = e.cause ?: e
        return cause is ForbiddenException
    }

    /**
     * 若 Subscription 過期頁面已存在且是唯一的 Activity，則不再重複開啟；否則清空任務堆疊並開啟該頁面。
     */
    fun navigateToSubscriptionExpired() {
        val activity = AppStack.getInstance().findActivity<android.app.Activity>("/login/subscriptionExpired")
        val count = AppStack.getInstance().getActivityCount()

        // Navigation is skipped only when the page exists and is the sole activity. Otherwise the
        // task is cleared so that no other screen remains behind it.
        if (activity == null || count != 1) {
            ARouter.getInstance()
                .build("/login/subscriptionExpired")
                .withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .navigation()
        }
    }
}
