/*
 * Languages with their API locale tags; Code shares Bahasa's tag.
 */
package app.desty.chat.common.config

enum class Language constructor(val apiType: String) {
    Bahasa("id-ID"),
    English("en-US"),

    Code("id-ID")
}
