/*
 * Adds a timeout branch to a select by registering block on a TimeoutClause for timeMillis.
 */
package select

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
fun <R> SelectBuilder<R>.onTimeout(timeMillis: Long, block: suspend () -> R) {
    TimeoutClause(timeMillis).toSelectClause().registerClause(block)
}
