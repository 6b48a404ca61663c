package delegate

import app.storage.Storage
import app.storage.getValue
import app.storage.putValues
import com.drake.serialize.serialize.annotation.SerializeConfig
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV under its own name (or the name [key] gives). The store is [mmkv] when
 * given, else the one the owner's @SerializeConfig names, else the default store. A null value
 * removes the key, and reading an absent key gives [defValue].
 */
class MmkvDelegate<T>(
    private val defValue: T,
    private val type: Class<*>,
    private val key: () -> String?,
    private val mmkv: MMKV?,
) : ReadWriteProperty<Any, T> {

    private fun store(owner: Any): MMKV {
        mmkv?.let { return it }
        val config = owner.javaClass.getAnnotation(SerializeConfig::class.java) ?: return Storage.mmkv
        return Storage.serializer.openMmkv(config.mmapID, MMKV.SINGLE_PROCESS_MODE, config.cryptKey)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val name = key() ?: property.name
        return (store(thisRef).getValue(type as Class<Any>, name) as T?) ?: defValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        store(thisRef).putValues((key() ?: property.name) to value)
    }
}
