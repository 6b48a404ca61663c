package text

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 替换字面文本 [oldValue] 为 [replacement] 的返回值
 *
 * 相较于成熟的 [String.replace] 来说, 多了对部分或组 Span 的的适配(复刻)
 *
 * 正则替换请使用 [replaceRegex]
 *
 * @param oldValue 旧值
 * @param replacement 新值 lambda，若返回 `null` 则不会进行替换。
 *                    支持返回以下类型：[String]、[Spanned]、Span 对象、[Array]、[List]，[CharSequence]会被视为新值替换到旧值中。
 * @param startIndex 开始查找的位置。默认为 `0`
 *
 * @return 若无匹配, 则直接返回原始 [CharSequence]；否则返回 [Spannable]
 */
@JvmOverloads
fun CharSequence.replaceLiteral(
    oldValue: String,
    ignoreCase: Boolean = false,
    startIndex: Int = 0,
    replacement: MatchResult.() -> Any?
): CharSequence = replaceRegex(
    if (ignoreCase) Regex(Regex.escape(oldValue), RegexOption.IGNORE_CASE)
    else Regex(Regex.escape(oldValue)),
    startIndex = startIndex, replacement = replacement
)

/**
 * 使用 Spannable 实现的 [Regex.replace]
 *
 * @param regex 替换目标的 [Regex]
 * @param quoteGroup 是否解析正则表达式组文本，若为 `true` 则会遍历获取到的表达式组，然后应用到当前替换项中(通过 [Spanned.getSpans] 返回的每一个 Span)，格式为约定的 `$上一个占位符` 格式。
 * 例如： "$0" 为表达式中第一个组内容，"$1" 为表达式中第二个组内容，以此类推。默认为 `false`
 * @param startIndex 开始查找的位置。默认为 `0`
 * @param replacement 新值 lambda，若返回 `null` 则不会进行替换。
 *                    支持返回以下类型：[String]、[Spanned]、Span 对象、[Array]、[List]，[CharSequence]会被视为新值替换到旧值中。
 *
 * @return 若无匹配, 则直接返回原始 [CharSequence]；否则返回 [Spannable]
 */
@JvmOverloads
fun CharSequence.replaceRegex(
    regex: Regex,
    quoteGroup: Boolean = false,
    startIndex: Int = 0,
    replacement: MatchResult.() -> Any?
): CharSequence {
    // findAll is lazy, so count() runs the search once and forEach runs it again. It searches a
    // copy, because a SpannableStringBuilder receiver is edited below.
    val result = regex.findAll(toString(), startIndex)
    // 若无结果则不进行替换操作
    if (result.count() == 0) return this
    // Match ranges index the original text, so begin holds the total length change from earlier
    // text replacements.
    var begin = 0
    // A Spannable receiver is not copied: spans are set on it, and if it is a
    // SpannableStringBuilder, text is replaced in it directly.
    var source = if (this is Spannable) this else SpannableStringBuilder(this)
    result.forEach {
        val range = it.range
        // null leaves the match untouched; arrays, lists and other objects become spans over the
        // match; only a CharSequence replaces text.
        when (val v = it.replacement()) {
            null -> {}
            is Array<*> -> v.forEach {
                it ?: return@forEach
                source.setSpanRange(
                    it,
                    range.first + begin, range.last + 1 + begin
                )
            }
            is List<*> -> v.forEach {
                it ?: return@forEach
                source.setSpanRange(
                    it,
                    range.first + begin, range.last + 1 + begin
                )
            }
            // 若是结果为 String 之类的 CharSequence 的类型则进行替换
            is CharSequence -> {
                // destructured omits the whole match, so $0 refers to the first capture group.
                val groups = it.destructured.toList()
                var value: CharSequence = v
                if (groups.isNotEmpty() && quoteGroup) {
                    val spans = if (v is Spanned) v.getSpans(0, v.length, Any::class.java) else null
                    // 表达式的组引用(placeholders)
                    groups.forEachIndexed { index, s ->
                        val regex = "\\$$index".toRegex()
                        if (regex.containsMatchIn(value))
                            // The result is a plain String, so any spans v carried are lost here
                            // and reapplied below.
                            value = regex.replace(value, Regex.escapeReplacement(s))
                    }
                    // 文本被替换后，将原有的 Span 重新应用到整个新文本上
                    // 将 value 转为可变的以便于追加 Span
                    if (spans != null && value !== v) spans.forEach {
                        value = when (value) {
                            is Spannable -> (value as Spannable).apply { setSpanWhole(it) }
                            else -> SpannableStringBuilder(value).apply { setSpanWhole(it) }
                        }
                    }
                }
                val oldLength = it.value.length
                // Converted to a builder once; later matches reuse the same instance.
                source = if (source is SpannableStringBuilder) {
                    source as SpannableStringBuilder
                } else {
                    SpannableStringBuilder(source)
                }.replace(
                    range.first + begin, range.first + begin + oldLength, value
                )
                // For example, replacing "ab" with "xyz" makes begin 1, so a later match at index
                // 5 is replaced at 6.
                begin += value.length - oldLength
            }
            else -> source.setSpanRange(
                v,
                range.first + begin, range.last + 1 + begin
            )
        }
    }
    return source
}

/**
 * 将 span [what] 应用到整个文本中
 */
@JvmOverloads
fun CharSequence.setSpanWhole(what: Any?, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    return setSpanRange(what, 0, length, flags)
}

/**
 * 将 [Spannable] span [what] 应用到当前文本中，若已设置则更新指定范围
 */
@JvmOverloads
fun CharSequence.setSpanRange(what: Any?, start: Int, end: Int, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    if (what == null) return this
    // A non-Spannable receiver is wrapped in a new builder, so callers must use the returned
    // value.
    val source = if (this is Spannable) this else SpannableStringBuilder(this)
    when (what) {
        is Array<*> -> what.forEach {
            it ?: return@forEach
            // Only the first span of the same class found in the range is checked; if its bounds
            // already equal start and end, the new span is not attached.
            val spans = source.getSpans(start, end, it.javaClass)
            val oldSpan = spans.getOrNull(0)
            if (oldSpan == null) {
                source.setSpan(it, start, end, flags)
            } else if (source.getSpanStart(oldSpan) != start || source.getSpanEnd(oldSpan) != end) {
                // 若 Span 的位置不一样, 则需要更新
                source.removeSpan(oldSpan)
                source.setSpan(it, start, end, flags)
            }

        }
        is List<*> -> what.forEach {
            it ?: return@forEach
            val spans = source.getSpans(start, end, it.javaClass)
            val oldSpan = spans.getOrNull(0)
            if (oldSpan == null) {
                source.setSpan(it, start, end, flags)
            } else if (source.getSpanStart(oldSpan) != start || source.getSpanEnd(oldSpan) != end) {
                // 若 Span 的位置不一样, 则需要更新
                source.removeSpan(oldSpan)
                source.setSpan(it, start, end, flags)
            }
        }
        else -> {
            // 获取是否已经应用了目标 Span(相同的 Span<T>)
            val spans = source.getSpans(start, end, what.javaClass)
            val oldSpan = spans.getOrNull(0)
            if (oldSpan == null) {
                source.setSpan(what, start, end, flags)
            } else if (source.getSpanStart(oldSpan) != start || source.getSpanEnd(oldSpan) != end) {
                // 若 Span 的位置不一样, 则需要更新
                source.removeSpan(oldSpan)
                source.setSpan(what, start, end, flags)
            }
        }
    }
    return source
}
