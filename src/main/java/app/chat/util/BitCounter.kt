/*
 * Counts the one bits in an Int's two's-complement form, so -1 gives 32.
 */
package app.chat.util

object BitCounter {
    /**
     * 统计整数中包含的比特位数, Brian Kernighan 算法
     */
    fun countBits(a: Int): Int {
        var remaining = a
        var count = 0
        // 12 (1100) becomes 8, then 0, giving 2.
        while (remaining != 0) {
            count++
            remaining = remaining and (remaining - 1)
        }
        return count
    }
}
