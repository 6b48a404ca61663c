/*
 * Describes a select clause as an object plus callbacks that register it, process its result and
 * build a cancellation handler.
 */
package select

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
interface ClauseData {
    val clauseObject: Any
    val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> Function1<Throwable, Unit>)?
    val regFunc: (Any, SelectInstance<*>, Any?) -> Unit
    val processResFunc: (Any?, Any?, Any?) -> Any?
}
