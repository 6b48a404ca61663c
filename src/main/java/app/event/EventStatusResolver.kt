/*
 * Holds a nullable, replaceable global function that maps an Event to its EventStatus.
 */
package app.event

import app.desty.chat.core.bean.Event
import app.desty.chat.core.enum_bean.EventStatus

object EventStatusResolver {
    var resolver: ((Event) -> EventStatus)? = null
}
