package util

import kotlinx.serialization.json.Json

/** The kotlinx Json configuration stored message contents are read and written with. */
object JsonHelper {

    /** Lenient: unknown keys are skipped and a null or unknown value falls back to the default. */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
    }
}
