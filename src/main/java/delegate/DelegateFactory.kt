package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates whose value is computed on first read from the owner and the property, then
 * kept; a later assignment replaces it.
 */
object DelegateFactory {

    fun <T, V> create(thisRef: T, block: (T, KProperty<*>) -> V): ReadWriteProperty<Any?, V> =
        LazyField(thisRef, block)

    private class LazyField<T, V>(
        private val thisRef: T,
        private val block: (T, KProperty<*>) -> V,
    ) : ReadWriteProperty<Any?, V> {

        private object Unset

        private var value: Any? = Unset

        @Suppress("UNCHECKED_CAST")
        @Synchronized
        override fun getValue(thisRef: Any?, property: KProperty<*>): V {
            if (value === Unset) value = block(this.thisRef, property)
            return value as V
        }

        @Synchronized
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
            this.value = value
        }
    }
}

/** A [DelegateFactory] field computed by [block] with this owner as its receiver. */
fun <T, V> T.lazyField(block: T.(KProperty<*>) -> V): ReadWriteProperty<Any?, V> = DelegateFactory.create(this, block)
