package util

/** Comparisons of filter selections. */
object CollectionUtils {

    /**
     * Whether [a] and [b] hold the same elements the same number of times, in any order. Null
     * counts as empty.
     */
    fun isSameContent(a: Collection<*>?, b: Collection<*>?): Boolean {
        val first = a.orEmpty()
        val second = b.orEmpty()
        if (first.size != second.size) return false
        return first.groupingBy { it }.eachCount() == second.groupingBy { it }.eachCount()
    }
}
