/*
 * An ImageSpan that sizes its drawable to an explicit size, to the measured text, or to its
 * intrinsic size, aligns it vertically in one of three ways, and can draw the span's own text on
 * top. getSize fills textBounds, reports the line metrics, and fetches the drawable. getDrawable
 * resizes the drawable once and caches it weakly. draw then translates the canvas and paints the
 * drawable and the optional text. setSize clears the cache, so the next fetch resizes with the new
 * values.
 */
package span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

/**
 * 对齐图片
 */
class AlignedImageSpan
constructor(context: Context, resourceId: Int) :
    ImageSpan(context, resourceId) {

    @JvmOverloads
    fun setSize(width: Int, height: Int): AlignedImageSpan {
        this.width = width
        this.height = height
        // Clearing the referent makes getDrawable reload and resize with the new width and height.
        drawableCache?.clear()
        return this
    }

    // Horizontal members shift the image and widen the span; vertical members extend its line
    // metrics.
    private var offsets = Rect()
    // Overwritten by the drawable's own padding in resizeDrawable, then used to place text in
    // draw.
    private var padding = Rect()
    private var margin = Rect()
    private var textOffset = Rect()

    // Only a positive value overrides the paint's text size, in getSize.
    private var textSize: Int = 0
    // For width and height, -1 sizes to textBounds, other non-positive values use the intrinsic
    // size, and positive values are used as given.
    private var width: Int = 0
    private var height: Int = 0
    private var drawText: Boolean = false // 是否在图片上绘制文字
    private var gravity: Int = Gravity.CENTER

    private var alignment: VerticalAlign =
        VerticalAlign.CENTER

    enum class VerticalAlign { BASELINE, CENTER, BOTTOM }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val b = drawable
        canvas.save()
        val transY =
            when (alignment) {
                VerticalAlign.BASELINE -> top - offsets.bottom
                VerticalAlign.BOTTOM -> top - offsets.bottom
                // Centers the image on the text box. Example: y=40, ascent=-30, descent=10 gives a
                // center of 30, and a drawable bottom of 20 gives transY=20.
                VerticalAlign.CENTER ->
                    (y * 2 + paint.fontMetricsInt.ascent + paint.fontMetricsInt.descent) / 2 -
                        b.bounds.bottom / 2 - offsets.height() / 2
            }

        canvas.translate(x + offsets.left, transY.toFloat())

        val d = b
        d.draw(canvas)

        if (drawText) {
            // Moves the origin left by half the margin width plus the right padding, and
            // vertically by the top padding less half the margin height.
            canvas.translate(
                -margin.width() / 2f -
                    padding.right,
                -margin.height() / 2f +
                    padding.top,
            )

            val textWidth = paint.measureText(text, start, end)
            val outRect = Rect()
            val targetRect = Rect(d.bounds)
            // Places a box of text width by text size inside the drawable bounds according to
            // gravity.
            Gravity.apply(
                gravity,
                textWidth.toInt(),
                paint.textSize.toInt(),
                targetRect,
                outRect,
            )

            // When several color spans cover the range, the last one returned sets the paint
            // color.
            if (text is Spanned) {
                text.getSpans(start, end, ForegroundColorSpan::class.java)
                    .lastOrNull()
                    ?.let { span ->
                        val spanColor = span.foregroundColor
                        paint.color = spanColor
                    }
            }

            val x =
                (outRect.left + textOffset.left -
                    textOffset.right + (padding.left + padding.right) /
                    2).toFloat()

            // The baseline sits above outRect.bottom by half the descent, adjusted by textOffset
            // and half the vertical padding.
            val y =
                (outRect.bottom - paint.fontMetricsInt.descent / 2 +
                    textOffset.top - textOffset.bottom - (padding.bottom + padding.top) / 2).toFloat()

            canvas.drawText(text, start, end, x, y, paint)
        }

        // Undoes both translations so later spans draw from the original origin.
        canvas.restore()
    }

    // May be collected at any time, in which case the drawable is reloaded and resized.
    private var drawableCache: WeakReference<Drawable>? = null


    private var textBounds =
        Rect()

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        if (textSize > 0) paint.textSize = textSize.toFloat()

        val fontMetricsInt = paint.fontMetricsInt
        // This runs before the drawable is fetched below, so that a first-time resize reads the
        // current text bounds. The height comes from the font metrics rather than from the glyph
        // bounds.
        if (width == -1 || height == -1)
            Rect().apply rect@{
                paint.getTextBounds(text.toString(), start, end, this)
                paint.fontMetricsInt.apply {
                    textBounds.apply {
                        left = 0
                        top = 0
                        right = this@rect.width()
                        bottom = descent - ascent
                    }
                }
            }

        val drawable = drawable
        val bounds = drawable.bounds
        // This height already includes margin and padding added by resizeDrawable.
        val fontHeight = bounds.height() // 获取drawable的高度

        fm?.let {
            when (alignment) {
                // Example: ascent -30 and descent 10 give a 40px text height. A 60px drawable
                // starts at -30-(60-40)/2=-40, and descent becomes 20 with zero offsets.
                VerticalAlign.CENTER -> {
                    // 计算 drawable 应该居中的开始位置
                    val drawableStartY =
                        fontMetricsInt.ascent - (fontHeight - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2
                    // 设置 drawable 的顶部和底部位置
                    it.ascent = drawableStartY - offsets.top
                    it.descent = it.ascent + fontHeight + offsets.bottom
                }

                VerticalAlign.BASELINE -> {
                    // 将 drawable 的底部对齐到基线
                    val baseLinePos =
                        fontMetricsInt.descent
                    // baseLinePos minus descent cancels, so the image sits entirely above the
                    // baseline.
                    it.ascent = baseLinePos - fontHeight - fontMetricsInt.descent - offsets.top - offsets.bottom
                    it.descent = 0
                }

                VerticalAlign.BOTTOM -> {
                    // 将 drawable 的底部对齐到文本的底部
                    val bottomPos =
                        fontMetricsInt.descent // 字体的下边界
                    it.ascent = bottomPos - fontHeight - offsets.top - offsets.bottom
                    it.descent = 0
                }
            }
            // Setting top and bottom to match makes the line height fit the image box.
            it.top = it.ascent
            it.bottom = it.descent
        }
        return bounds.right + offsets.left + offsets.right
    }

    // Sets bounds from the requested or intrinsic size, keeps the aspect ratio on the longer side,
    // then adds margin and padding.
    private fun resizeDrawable(d: Drawable) {
        val ratio = d.intrinsicWidth.toDouble() / d.intrinsicHeight

        val tw =
            (if (width <= 0) if (width == -1) textBounds.width() else d.intrinsicWidth else width)
        val th =
            (if (height <= 0) if (height == -1) textBounds.height() else d.intrinsicHeight else height)

        val (w, h) =
            when {
                // Example: a 200x100 drawable with width 50 has ratio 2 and becomes 50x25. A
                // taller drawable scales its width from th instead.
                width != -1 && d.intrinsicWidth > d.intrinsicHeight -> tw to tw.div(ratio).toInt()
                height != -1 &&
                    d.intrinsicWidth < d.intrinsicHeight -> th.times(ratio).toInt() to th
                else -> tw to th
            }.run { first to second }

        // The returned boolean is ignored, and the padding rect is filled either way.
        d.getPadding(padding)

        val pw = w + (margin.left + margin.right + padding.left + padding.right)
        val ph = h + (margin.top + margin.bottom + padding.top + padding.bottom)

        // A nine-patch is never sized below its intrinsic size.
        val finalW = if (d is NinePatchDrawable) maxOf(pw, d.intrinsicWidth) else pw

        val finalH = if (d is NinePatchDrawable) maxOf(ph, d.intrinsicHeight) else ph

        d.bounds.set(0, 0, finalW, finalH)
    }

    override fun getDrawable(): Drawable {
        val cachedDrawable = drawableCache?.get()
        if (cachedDrawable != null) {
            return cachedDrawable // Return the cached drawable if it exists
        }

        val d =
            super.getDrawable()
                .also(::resizeDrawable)

        drawableCache = WeakReference(d)

        return d
    }
}
