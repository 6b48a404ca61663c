/*
 * A clause with no result value: it takes the object, the registration callback and an optional
 * cancellation constructor, and uses the default result processor.
 */
package select

import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class ClauseDataImpl(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    override val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> (Throwable) -> Unit)? = null
) : SelectClause0 {
    override val processResFunc: (Any?, Any?, Any?) -> Any = SelectUtils.defaultProcessResFunc()
}
