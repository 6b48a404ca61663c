/*
 * Base for work executed with a RequestEvent; interval defaults to 500.
 */
package app.net.support

import event.RequestEvent

abstract class IntervalTask(
    val interval: Long = 500,
) {

    var startTime: Long = 0

    var endTime: Long = 0

    abstract fun execute(event: RequestEvent)
}
