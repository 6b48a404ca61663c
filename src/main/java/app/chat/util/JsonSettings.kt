/*
 * Applies lenient, unknown-key-tolerant, value-coercing JSON settings, which MessageHelper's
 * decoder shares.
 */
package app.chat.util

import kotlinx.serialization.json.JsonBuilder

object JsonSettings {
    fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.isLenient = true
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.coerceInputValues = true
    }
}
