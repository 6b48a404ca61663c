/*
 * Parses text as an Int; null or non-numeric input gives null.
 */
package decoders

object IntDecoder : Decoder<Int> {
    override fun decode(v: String?) = v?.toIntOrNull()
}
