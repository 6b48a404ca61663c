package event

/** What an IntervalTask is run for. */
open class RequestEvent
