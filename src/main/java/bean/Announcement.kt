/*
 * A serializable announcement record whose defaults let any absent field deserialize.
 * buildLinkedText turns its link title into styled text that carries a URL span pointing at url.
 */
package bean

import android.text.TextPaint
import android.text.style.URLSpan
import app.chat.util.HighlightUtils
import kotlinx.serialization.Serializable
import app.desty.chat.R.color as ColorIds
import utils.ColorResources

@Serializable
data class Announcement(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    val content: String = "",
    val urlTitle: String = "",
    val url: String = "",
    val countdown: Long? = null
){
    fun buildLinkedText(): CharSequence{
        val color = ColorResources.getColor(ColorIds.chat_600)
        val textPaint = TextPaint()
        textPaint.color = color
        textPaint.linkColor = color
        textPaint.isUnderlineText = true
        // urlTitle is both the text and its only highlight term, and the lambda supplies a fresh
        // URLSpan to url for that match.
        return HighlightUtils.helper.highlightWithSpans(urlTitle, arrayOf(urlTitle)) {
            val span = URLSpan(url)
            /** 处理下划线 和 颜色 */
            span.updateDrawState(textPaint)
            arrayOf<Any>(
                span
            )
        }
    }
}
