/*
 * Base for response messages that carry a success flag, true unless set otherwise, and an optional
 * reason. Both change only through the fluent setters, which return the same instance so calls can
 * be chained.
 */
package app.desty.chat.core.socket.message

import kotlinx.serialization.Serializable

/** Abstract Response Message. */
@Serializable
abstract class AbstractResponseMessage : Message {
    var isSuccess: Boolean = true
        private set

    var reason: String? = null
        private set

    constructor() {
        // make default success
        this.isSuccess = true
    }

    constructor(success: Boolean, reason: String?) {
        this.isSuccess = success
        this.reason = reason
    }

    fun setSuccess(success: Boolean): AbstractResponseMessage {
        this.isSuccess = success
        return this
    }

    fun setReason(reason: String?): AbstractResponseMessage {
        this.reason = reason
        return this
    }
}
