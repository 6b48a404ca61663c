/*
 * Plain holder for TypedClause: all four clause callbacks are passed in, and Q only marks the
 * result type that the processor yields.
 */
package select

import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class TypedClauseImpl<out Q>(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    override val processResFunc: (Any?, Any?, Any?) -> Any?,
    override val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)?
) : TypedClause<Q>
