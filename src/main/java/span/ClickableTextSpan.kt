/*
 * A ClickableSpan that forwards clicks to an optional callback. Because super.updateDrawState is
 * not called, no link color or underline is applied.
 */
package span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import kotlin.jvm.JvmOverloads

/**
 * 可点击文本,默认无下划线,自定义颜色及字型
 */
class ClickableTextSpan
@JvmOverloads
constructor(
    @ColorInt private val textColor: Int? = null,
    private val typeface: Typeface? = null,
    private val onClick: ((View) -> Unit)? = null,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // A null color or typeface leaves the paint's current value unchanged.
        textColor?.let(ds::setColor)
        typeface?.let(ds::setTypeface)
    }
}
