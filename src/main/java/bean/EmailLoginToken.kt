/*
 * Wraps the token string from email login, which is empty when absent.
 */
package bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.desty.chat.common.bean.EmailLoginToken")
data class EmailLoginToken(
    val token: String = ""
)
