/*
 * Holds a single mutable string, starting empty, shared through this object.
 */
package app.settings

object StringHolder {
    var value = ""
}
