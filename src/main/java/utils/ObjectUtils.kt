package utils

/** Null handling for values read from Java. */
object ObjectUtils {

    /** [value], or [defaultValue] when it is null. */
    @JvmStatic
    fun <T> getOrDefault(value: T?, defaultValue: T): T = value ?: defaultValue
}
