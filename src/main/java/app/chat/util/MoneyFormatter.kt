/*
 * Formats money as the MoneyType unit, a space and the number in Indonesian-locale number format.
 * Each input is first turned into a BigDecimal, and a value that is of another type or cannot be
 * parsed becomes zero. A range collapses to one amount when both ends are equal.
 */
package app.chat.util

import app.desty.chat.common.enum_bean.MoneyType
import java.math.BigDecimal
import java.math.BigInteger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object MoneyFormatter {
    private val idFormat = NumberFormat.getInstance(Locale("id")) as DecimalFormat

    /**
     * A Double passes through BigDecimal(double), which keeps its exact binary value; a
     * non-numeric string throws and is caught as zero.
     */
    private fun Any?.toBigDecimal(): BigDecimal {
        return try {
            when (this) {
                is String -> BigDecimal(this)
                is Int -> BigDecimal(this)
                is Long -> BigDecimal(this)
                is Double -> BigDecimal(this)
                is BigInteger -> BigDecimal(this)
                else -> BigDecimal("0")
            }
        } catch (e: Exception) {
                BigDecimal("0")
            }
    }

    fun formatMoney(money: Any?, moneyType: MoneyType): String {
        val moneyBigDecimal = money.toBigDecimal()
        return "${moneyType.unit} ${idFormat.format(moneyBigDecimal)}"
    }

    fun formatMoneyRange(minMoney: Any?, maxMoney: Any?, moneyType: MoneyType = MoneyType.Rupiah): String {
        val minMoneyBigDecimal = minMoney.toBigDecimal()
        val maxMoneyBigDecimal = maxMoney.toBigDecimal()

        // compareTo ignores scale, so 100 and 100.00 count as equal and print once.
        return  if (minMoneyBigDecimal.compareTo(maxMoneyBigDecimal) == 0)
            "${moneyType.unit} ${idFormat.format(minMoneyBigDecimal)}"
        else
            "${moneyType.unit} ${idFormat.format(minMoneyBigDecimal)}-${idFormat.format(maxMoneyBigDecimal)}"
    }
}
