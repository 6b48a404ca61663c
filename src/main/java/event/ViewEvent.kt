package event

/** What an Action is run for and a Listener is told about. */
open class ViewEvent
