package socket

object SharedCache {

    private val cache = hashMapOf<String, Any>()

    /**
     * Returns the backing map itself, so all callers share the same entries.
     */
    fun getCache(): MutableMap<String, Any> {
        return cache
    }
}
