/*
 * Serializable page of records with total, size, current page and page count. Its defaults
 * describe an empty single page numbered 1.
 */
package bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.desty.chat.common.bean.BasePage")
class BasePage<T : Any>(
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 1,
    val pages: Int = 1,
    val records: List<T> = emptyList()
)
