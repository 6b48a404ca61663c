/*
 * Serializable text message payload that can turn its content into styled text, where each matched
 * link is underlined, colored and opens a view intent when tapped.
 */
package app.desty.chat.core.bean

import android.net.Uri
import android.text.style.UnderlineSpan
import app.desty.chat.core.enum_bean.MessageType
import app.desty.chat.core.socket.message.BaseMessage
import app.desty.chat.R
import android.content.Intent
import com.blankj.utilcode.util.Utils
import kotlinx.serialization.Serializable
import utils.ColorResources
import span.ClickableTextSpan
import text.replaceRegex

@Serializable
data class TextMessage(val content: String = "",
                       val extra: String = "",
                       val convShortId: String = "") : BaseMessage() {
    override val type: String
        get() = MessageType.TextMessage.apiType
    val contentWithHyperLink : CharSequence
        get(){
            // The prefixes are joined with a leading bar, so a and b give |a|b, which adds them as
            // alternatives to the scheme-plus-domain group; an empty list gives only the bar,
            // which the length check drops.
            val pref = ContentMessageConfig.prefixOflHyperLink().joinToString( prefix = "|", separator = "|" )
            // Matches http(s) links, or any of the configured prefixes as alternatives
            val pattern =
                "(((http://|https://)([\\w_-]+(?:(?:\\.[\\w_-]+)+))${if(pref.length <= 1) "" else pref})([\\w.,@?^=%&:/~+#-\\\\*]*[\\w@?^=%&/~+#-\\\\*])?)".toRegex()
            // Each match gets an underline and a clickable span, and is kept in m for the click
            // handler.
            return content.replaceRegex(pattern) { val m = this
                arrayOf(UnderlineSpan(), ClickableTextSpan(onClick = {
                    try {
                        Utils.getApp().startActivity(
                            Intent(Intent.ACTION_VIEW,
                                Uri.parse(
                                    if (!m.value.startsWith("https://") && !m.value.startsWith(
                                            "http://"
                                        )
                                    ) "https://${m.value}" else m.value
                                )
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Exception) {

                    }
                },
                    textColor = ColorResources.getColor(R.color.blue_600)))
            }
        }
}
