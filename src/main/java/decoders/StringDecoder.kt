/*
 * Returns the input unchanged, so null stays null.
 */
package decoders

object StringDecoder : Decoder<String> {
    override fun decode(v: String?) = v
}
