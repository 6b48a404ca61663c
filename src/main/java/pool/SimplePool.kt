/*
 * Fixed-capacity stack-style object pool that keeps released instances in an array and hands the
 * most recently released one out first. Release refuses an instance already pooled by identity and
 * returns false once the pool is full.
 */
package pool

import androidx.annotation.IntRange

open class SimplePool<T : Any>(@IntRange(from = 1) maxPoolSize: Int) : ObjectPool<T> {
	private val elements: Array<Any?>
	private var size = 0
	override fun release(instance: T): Boolean {
		// Linear identity scan, so cost grows with the number of pooled instances.
		if (isInPool(instance)) throw IllegalStateException("Already in the pool!")
		return if (size < elements.size) {
			elements[size] = instance
			size++
			true
		} else {
			false
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun acquire(): T? {
		if (size > 0) {
			val index = size - 1
			val instance = elements[index] as T
			// Clears the slot so the pool no longer references the handed-out instance.
			elements[index] = null
			--size
			return instance
		}
		return null
	}

	private fun isInPool(instance: T): Boolean {
		var i = 0
		while (i < size) {
			if (elements[i] === instance) return true
			++i
		}
		return false
	}

	init {
		// The annotation is only a lint hint, so zero or negative sizes fail here at runtime.
		require(maxPoolSize > 0) { "The max pool size must be > 0" }
		elements = arrayOfNulls<Any>(maxPoolSize)
	}
}
