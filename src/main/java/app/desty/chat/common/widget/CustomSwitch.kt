/*
 * A SwitchCompat that ignores drag gestures and drops taps within 300 ms of the previous one. A
 * tap can also be routed through a click action that vetoes or permits the toggle.
 */
package app.desty.chat.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import kotlin.math.abs

/**
 * 避免滑动状态时
 *
 */
class CustomSwitch : SwitchCompat {
    private var clickAction: (() -> Boolean)? = null
    var canClick: Boolean = false
    private var lastClickTime: Long = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickAction = null
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false for moves keeps the thumb from being dragged, while downs and ups still
        // reach the switch.
        return if (event?.action == MotionEvent.ACTION_MOVE) {
            return false
        } else super.onTouchEvent(event)
    }

    fun setClickAction(clickAction: () -> Boolean) {
        this.clickAction = clickAction
    }

    override fun toggle() {
        val currentTime = System.currentTimeMillis()
        // Rejected taps also refresh lastClickTime, so taps at t, t+250 and t+500 ms toggle only
        // once.
        if (abs(currentTime - lastClickTime) > 300L) {
            lastClickTime = currentTime
            val action = clickAction
            if (action == null) {
                super.toggle()
            } else {
                if (action.invoke().not()) {
                    // 显式不能点
                    return
                }
                // With an action set, the switch flips only while canClick is false and then sets
                // it to true. A caller must set canClick back to false before the next flip can
                // happen.
                if (!canClick) {
                    canClick = true
                    super.toggle()
                }
            }
        } else {
            lastClickTime = currentTime
        }
    }
}
