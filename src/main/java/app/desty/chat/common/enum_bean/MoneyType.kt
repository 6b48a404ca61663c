/*
 * Money types with a display unit and a currency code.
 */
package app.desty.chat.common.enum_bean

enum class MoneyType private constructor(var unit: String, var currency: String) {
    Rupiah("Rp", "IDR")
}
