package kson

import kotlinx.serialization.json.Json

/** Runs encode/decode blocks against the app's one lenient JSON configuration. */
object KsonExecutor {

    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
    }

    fun <T> executeKson(block: Json.() -> T): T = json.block()
}
