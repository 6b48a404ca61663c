/*
 * Parses text as a Long; null, non-numeric or overflowing input gives null.
 */
package decoders

object LongDecoder : Decoder<Long> {
    override fun decode(v: String?) = v?.toLongOrNull()
}
