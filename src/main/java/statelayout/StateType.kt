package statelayout

/**
 * 所有状态
 */
enum class StateType { LOADING, EMPTY, ERROR, CONTENT }
