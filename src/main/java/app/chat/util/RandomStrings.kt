/*
 * Returns length random letters or digits. A length below 1 gives an empty string.
 */
package app.chat.util

object RandomStrings {
    fun randomString(length: Int): String {
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        return (1..length).map { charPool.random() }.joinToString("")
    }
}
