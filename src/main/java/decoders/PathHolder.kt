/*
 * Exposes a string path that each implementing type supplies.
 */
package decoders

/**
 * 路径持有人
 */
interface PathHolder {
    val path: String
}
