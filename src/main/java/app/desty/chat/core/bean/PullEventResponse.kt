/*
 * Serializable page of pulled events; haveNext flags further pages, and records may contain null
 * entries.
 */
package app.desty.chat.core.bean

import kotlinx.serialization.Serializable

@Serializable
data class PullEventResponse(val haveNext: Boolean = false, val records: List<Event?> = emptyList())
