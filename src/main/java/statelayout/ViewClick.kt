package statelayout

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * 给[View]添加指定间隔的点击监听
 *
 * @param interval 间隔
 * @param unit 单位
 * @param block 点击事件
 */
fun View.setOnClickWithInterval(interval: Long = 500L, unit: TimeUnit = TimeUnit.MILLISECONDS, block: (View) -> Unit) {
    // Each call replaces any click listener previously set on this view.
    setOnClickListener(DebounceClickListener(interval, unit, block))
}
