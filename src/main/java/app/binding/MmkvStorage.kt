/*
 * Backs read-only property delegates with an encrypted MMKV store of strings. Each delegate reads
 * its key's string on first access, decodes it and memoizes it in one cache shared by all
 * delegates. replaceConfigs rewrites the store from a config list and clears that cache, so later
 * reads see the new values.
 */
package app.binding

import app.storage.getValue
import app.storage.putValues
import bean.Config
import com.tencent.mmkv.MMKV
import app.desty.chat.core.enum_bean.Platform
import decoders.Decoder
import decoders.IntDecoder
import decoders.LongDecoder
import decoders.PlatformDecoder
import decoders.StringDecoder
import org.json.JSONObject
import kotlin.properties.ReadOnlyProperty

/**
 * 自定义MMKV存储类
 */
abstract class MmkvStorage(mmapID: String, cryptKey: String) {

    /**
     * One store per mmapID in single-process mode, encrypted with cryptKey.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.SINGLE_PROCESS_MODE, cryptKey, null)
    /**
     * Keyed by property name: the raw JSON string for jsonProperty, the decoded value for the
     * other delegates.
     */
    private val cache = mutableMapOf<String, Any?>()

    protected fun replaceConfigs(configs: List<Config>?) {
        // These are the keys present before the update; whatever is left after the loop was not in
        // configs.
        val existingKeys = mmkv.allKeys()?.toMutableList()
        configs?.forEach {
            val key = it.name ?: return@forEach
            mmkv.putValues(key to it.value)
            existingKeys?.remove(key)
        }
        existingKeys?.forEach {
            mmkv.putValues(it to null)
        }
        // Without this, delegates would keep returning values memoized from before the update.
        cache.clear()
    }

    fun jsonProperty(name: String, defaultJson: String) =
        ReadOnlyProperty<Any, JSONObject> { _, _ ->
            val json = cache[name] as? String ?: run {
                val stored = mmkv.getValue(String::class.java, name) ?: ""
                // 存储的值为字符串，非空时用字符串解码器解码
                val value = if (stored.isNotEmpty()) {
                    StringDecoder.decode(stored) as? String ?: defaultJson
                } else {
                    defaultJson
                }
                // Unlike decoded, the fallback default is cached too, so a later store write is
                // only seen after replaceConfigs.
                cache[name] = value
                value
            }
            // The string is parsed on every read, so each caller gets a new JSONObject; unparsable
            // text yields defaultJson parsed instead.
            try {
                JSONObject(json)
            } catch (e: Exception) {
                JSONObject(defaultJson)
            }
        }

    fun string(name: String, default: String) = decoded(name, default) { StringDecoder.decode(it) }

    fun int(name: String, default: Int) = decoded(name, default) { IntDecoder.decode(it) }

    fun long(name: String, default: Long) = decoded(name, default) { LongDecoder.decode(it) }

    /**
     * An empty array "[]" decodes to an empty list, which is non-null and so is cached and
     * returned instead of default.
     */
    fun stringList(name: String, default: List<String>) = decoded(name, default) { decodeList(it, StringDecoder) }

    fun platformList(name: String, default: List<Platform>) = decoded(name, default) { decodeList(it, PlatformDecoder) }

    /**
     * Reads the stored string for name, decodes it once and caches the result; an empty, absent or
     * undecodable value gives default (and is looked up again on the next read).
     */
    private fun <T : Any> decoded(name: String, default: T, decode: (String) -> T?) =
        ReadOnlyProperty<Any, T> { _, _ ->
            @Suppress("UNCHECKED_CAST")
            (cache[name] as? T) ?: run {
                val stored = mmkv.getValue(String::class.java, name) ?: ""
                val value = if (stored.isNotEmpty()) decode(stored) else null
                if (value != null) cache[name] = value
                value ?: default
            }
        }

    /**
     * A list value is either a JSON array ("[1,4]", "[\"a\",\"b\"]") or comma-separated text ("1,4");
     * items the decoder rejects are dropped.
     */
    private fun <T> decodeList(stored: String, decoder: Decoder<T>): List<T> =
        stored.trim().removePrefix("[").removeSuffix("]").split(',')
            .map { it.trim().removeSurrounding("\"") }
            .filter { it.isNotEmpty() }
            .mapNotNull { decoder.decode(it) }
}
