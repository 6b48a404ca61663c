/*
 * Registers select handlers on typed clauses, which pass a value, and on value-less ones.
 */
package select

interface SelectBuilder<in R> {
    fun <Q> TypedClause<Q>.onClause(block: suspend (Q) -> R)

    fun SelectClause0.registerClause(block: suspend () -> R)
}
