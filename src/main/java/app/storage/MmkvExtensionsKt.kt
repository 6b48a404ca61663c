/*
 * Stores typed values in MMKV as bytes from Storage's current serializer.
 */
package app.storage

import com.tencent.mmkv.MMKV

fun <T: Any> MMKV.getValue(type:Class<T>, name: String, defValue: T? = null): T? {
    // Missing key or null decode result yields defValue.
    val bytes = decodeBytes(name) ?: return defValue
    return Storage.serializer.decode(name, type, bytes) ?: defValue
}

fun MMKV.putValues(vararg params: Pair<String, Any?>) {
    params.forEach { (name, data) ->
        when (data) {
            // Null deletes the key rather than storing bytes.
            null -> remove(name)
            else -> {
                encode(
                    name,
                    Storage.serializer.encode(name, data::class.java, data)
                )
            }
        }
    }
}
