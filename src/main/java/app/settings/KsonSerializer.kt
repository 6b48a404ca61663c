/*
 * Adapts kotlinx.serialization JSON to the storage Serializer interface, running each encode and
 * decode inside KsonExecutor.executeKson with a serializer looked up from the given Java class.
 */
package app.settings

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kson.KsonExecutor
import app.storage.Serializer

class KsonSerializer : Serializer {
    override fun <T> encode(name: String, type: Class<T>, data: Any): ByteArray {
        return KsonExecutor.executeKson {
            encodeToString(Json.serializersModule.serializer(type), data).toByteArray()
        }
    }

    override fun <T> decode(name: String, type: Class<T>, bytes: ByteArray): T? {
        return KsonExecutor.executeKson {
            // The bytes are read back as UTF-8 text, which matches how encode turns its string
            // into bytes.
            decodeFromString(Json.serializersModule.serializer(type), bytes.decodeToString()) as T?
        }
    }

}
