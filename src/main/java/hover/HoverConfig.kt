/*
 * Holds hover settings in a process-wide singleton with getters and setters; the delay starts at
 * 500, the position at -1 and the enabled flag at false.
 */
package hover

object HoverConfig {

    // 默认的悬停延迟
    private var hoverDelay: Long = 500
    private var enabled = false
    private var touchTimeout: Long = 0
    /**
     * Stays -1 until setHoverPosition stores a position.
     */
    private var hoverPosition: Int = -1
    private var resetDelay: Long = 500

    fun getHoverDelay(): Long {
        return hoverDelay
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getTouchTimeout(): Long {
        return touchTimeout
    }

    fun getHoverPosition(): Int {
        return hoverPosition
    }

    fun setHoverDelay(delay: Long) {
        // 设置悬停延迟
        hoverDelay = delay
    }

    fun setTouchTimeout(timeout: Long) {
        // 设置触摸超时
        touchTimeout = timeout
    }

    fun setHoverPosition(position: Int) {
        // 设置悬停位置
        hoverPosition = position
    }
}
