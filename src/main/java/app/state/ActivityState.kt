/*
 * Lists three activity states: active, idle and paused.
 */
package app.state

enum class ActivityState {
    STATE_ACTIVE,
    STATE_IDLE,
    STATE_PAUSE
}
