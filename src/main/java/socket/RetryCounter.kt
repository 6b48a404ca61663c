/*
 * Process-wide retry count: callers increment it after each attempt and reset or clear it back to
 * zero.
 */
package socket

/**
 * 重试次数计数器
 */
object RetryCounter {

    private var count = 0

    /** 重置重试次数 */
    fun reset() {
        count = 0
    }

    /** 判断重试次数是否超过限制 */
    fun isExceeded(): Boolean {
        // True from the third increment on (3 > 2).
        return count > 2
    }

    /** 清空重试次数 */
    fun clear() {
        count = 0
    }

    /** 增加重试次数 */
    fun increment() {
        count++
    }
}
