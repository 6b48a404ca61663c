/*
 * Turns an optional string into a typed value, or null.
 */
package decoders

interface Decoder<T> {
    fun decode(v: String?): T?
}
