/*
 * Holds a swappable function that supplies hyperlink prefixes; it returns an empty list until
 * reassigned.
 */
package app.desty.chat.core.bean

object ContentMessageConfig {
    var prefixOflHyperLink: () -> List<String> = { emptyList() }
}
