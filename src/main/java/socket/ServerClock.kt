/*
 * Estimates server time by storing the local-minus-server offset at sync and subtracting it from
 * the local clock on each read.
 */
package socket

object ServerClock {

    private var serverOffset: Long = 0

    fun syncServerTime(serverTime: Long) {
        // Non-positive server times are ignored and keep the previous offset, which is zero before
        // any sync.
        if (serverTime <= 0) return
        val localTime = System.currentTimeMillis()
        this.serverOffset = localTime - serverTime
    }

    fun getServerTime(): Long {
        return System.currentTimeMillis() - this.serverOffset
    }
}
