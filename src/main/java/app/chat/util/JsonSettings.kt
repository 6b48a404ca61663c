package app.chat.util

import kotlinx.serialization.json.JsonBuilder

object JsonSettings {
    /**
     * Sets three flags on the builder that MessageHelper's jsonFormat is built from.
     */
    fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.e(true)
        jsonBuilder.d(true)
        jsonBuilder.c(true)
    }
}
