/*
 * Contract for a pool that hands out reusable instances and takes them back.
 */
package pool

interface ObjectPool<T : Any> {
    fun release(instance: T): Boolean
    fun acquire(): T?
}
