// Stand-in for drake Net's Interval timer (the library is not served): only what the app calls.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * A timer ticking every [period] [unit] on the main thread, after [initialDelay]. Its count starts
 * at [start] and moves one step per tick towards [end] (down when start > end); every tick passes
 * the count to the subscribe blocks, and reaching [end] passes it to the finish blocks and stops.
 * With end = -1 (the period-only constructor) it counts up until cancelled.
 */
open class Interval @JvmOverloads constructor(
    val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {

    @JvmOverloads
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    private val handler = Handler(Looper.getMainLooper())
    private val subscribeList = mutableListOf<Interval.(Long) -> Unit>()
    private val finishList = mutableListOf<Interval.(Long) -> Unit>()
    private var running = false

    /** Current count. */
    var count: Long = start
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            subscribeList.toList().forEach { it(count) }
            if (end != -1L && count == end) {
                running = false
                finishList.toList().forEach { it(count) }
                return
            }
            count += if (end != -1L && start > end) -1 else 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    /** Adds a block called with the count on every tick. */
    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    /** Adds a block called with the count when the end is reached. */
    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    /** Starts from [start]; does nothing while already running. */
    fun start(): Interval {
        if (running) return this
        running = true
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    /** Stops the timer without calling the finish blocks. */
    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }
}
