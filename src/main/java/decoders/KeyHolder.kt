/*
 * Exposes a string key that each implementing type supplies.
 */
package decoders

interface KeyHolder {
    val key:String
}
