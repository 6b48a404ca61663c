package select

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * type-safe clause data api
 */
@OptIn(InternalCoroutinesApi::class)
interface TypedClause<out Q> : ClauseData
