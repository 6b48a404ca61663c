/*
 * A single-line edit field that paints its own white rounded box, a focus- and error-colored
 * border, and a title prefix text inside its left padding. The title can get a background fill
 * rounded on its left corners and a thin strip marking its right edge. initPaints sizes the start
 * padding from the measured prefix so typed text begins after it, and the data-binding adapter
 * rewrites the fields and reruns initPaints. Drawing happens before super.onDraw, except the
 * prefix, which is drawn last on top.
 */
package app.desty.chat.common.widget.base;

import app.desty.chat.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

import app.desty.chat.common.widget.NoSelectionEditText;

import utils.ColorResources;
import utils.DimensionResources;
import utils.DensityUtils;

public class BaseEditWithTitleView extends NoSelectionEditText {
    private Paint textPaint;
    private Paint backgroundPaint;
    private Paint borderPaint;
    /**
     * Only the left corners (indexes 0, 1, 6 and 7) are set in onDraw, so the title background
     * rounds on the left and stays square on the right.
     */
    float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    Path backgroundPath = new Path();

    private String prefix = "🇲🇨+62";
    private @ColorInt int titleTextColor = ColorResources.getColor(R.color.grey_400);

    private float titleTextSize = DimensionResources.getDimension(R.dimen.text_sm);
    private int contentPaddingLeft = 0;
    private int titlePaddingLeft = DensityUtils.dpToPx(8);
    private int titlePaddingRight = DensityUtils.dpToPx(4);
    /**
     * Zero means the title background or separator strip is not drawn.
     */
    private int titleBgColor = 0;
    private int titleBgStrokeColor = 0;
    private int roundRadius = DensityUtils.dpToPx(8);
    private boolean hasError = false;

    public BaseEditWithTitleView(Context context) {
        super(context);
        initPaints();
    }

    public BaseEditWithTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BaseEditWithTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Paints are created once and reconfigured on every call, because the binding adapter
        // calls this again after changing fields.
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
        }
        textPaint.setTypeface(getTypeface());
        textPaint.setColor(titleTextColor);
        textPaint.setTextSize(titleTextSize);

        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
        }
        backgroundPaint.setColor(titleBgColor);

        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
        }

        final float prefixWidth = textPaint.measureText(prefix);
        int paddingEndPixel = getPaddingEnd();
        // Example at density 2 with default paddings: 16 + 8 + prefix width + 4 + 0, so text
        // starts 28px past the prefix width.
        int paddingStartPixel = (int) (titlePaddingLeft + titlePaddingRight + prefixWidth + DensityUtils.dpToPx(2) + contentPaddingLeft);
        // Top and bottom padding are forced to 0 while the end padding is kept.
        setPadding(paddingStartPixel, 0, paddingEndPixel, 0);

        setSingleLine();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is shifted by the horizontal scroll, so adding scrollX keeps the box and
        // title fixed while the text scrolls.
        int xPosition = getScrollX();
        boolean hasFocus = isFocused();
        int borderWith = ((int) DensityUtils.dpToPx(1)) / (hasFocus ? 1 : 2); // Inset of the frame; halved when unfocused
        // If 1dp is 3px: focused gives inset 3 and halfBorder 1; unfocused gives inset 1 and
        // halfBorder 0.
        int halfBorder = borderWith / 2 / (hasFocus ? 1 : 2);

        // Fill the input box background
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(
                xPosition + borderWith,
                borderWith,
                getWidth() + xPosition - borderWith,
                getHeight() - borderWith,
                roundRadius, roundRadius, borderPaint);

        final float prefixWidth = textPaint.measureText(prefix);
        if (titleBgColor != 0) {
            // Draw title background color
            backgroundPaint.setColor(titleBgColor);
            cornerRadii[0] = roundRadius;
            cornerRadii[1] = roundRadius;
            cornerRadii[6] = roundRadius;
            cornerRadii[7] = roundRadius;
            backgroundPath.reset();
            backgroundPath.addRoundRect(
                    xPosition + borderWith,
                    borderWith,
                    xPosition + titlePaddingLeft + titlePaddingRight + prefixWidth + borderWith,
                    getHeight() - borderWith,
                    this.cornerRadii, Path.Direction.CW);
            canvas.drawPath(backgroundPath, backgroundPaint);
        }

        if (titleBgStrokeColor != 0) {
            // Draw title background STROKE color
            backgroundPaint.setColor(titleBgStrokeColor);
            // A vertical strip at the title's right edge, borderWith minus halfBorder wide (2px
            // focused, 1px unfocused in the example above).
            canvas.drawRect(
                    xPosition + titlePaddingLeft + titlePaddingRight + prefixWidth + halfBorder,
                    borderWith,
                    xPosition + titlePaddingLeft + titlePaddingRight + prefixWidth + borderWith,
                    getHeight() - borderWith,
                    backgroundPaint
            );
        }

        // Draw the outer frame border of the input box
        borderPaint.setStyle(Paint.Style.STROKE);
        if (hasFocus) {
            // Error red overrides both the focused and unfocused border colors.
            borderPaint.setColor(ColorResources.getColor(hasError ? R.color.red_500 : R.color.chat_500));
            borderPaint.setStrokeWidth(DensityUtils.dpToPx(1.5F));
        } else {
            borderPaint.setColor(ColorResources.getColor(hasError ? R.color.red_500 : R.color.grey_300));
            borderPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        }
        canvas.drawRoundRect(
                xPosition + borderWith,
                borderWith,
                getWidth() + xPosition - borderWith,
                getHeight() - borderWith,
                roundRadius, roundRadius, borderPaint);

        // Runs after the box layers so text and cursor paint over them.
        super.onDraw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so with ascent -30 and descent 8 the offset is 11, centering the
        // prefix vertically around half the height.
        float baseLine = -1 * (fontMetrics.ascent + fontMetrics.descent) / 2f;
        canvas.drawText(prefix, xPosition + borderWith + titlePaddingLeft, (getHeight() >> 1) + baseLine, textPaint);
    }

    /**
     * With requireAll false, omitted attributes arrive as 0, null or false.
     */
    @BindingAdapter(
            requireAll = false,
            value = {
                    "title",
                    "titleTextColor",
                    "titleTextSize",
                    "titlePaddingLeft",
                    "titlePaddingRight",
                    "contentPaddingLeft",
                    "titleBgColor",
                    "titleBgStrokeColor",
                    "roundRadius",
                    "errorValue"
            })
    public static void setTitleAttributes(
            BaseEditWithTitleView view,
            String title,
            @ColorInt int titleTextColor,
            float titleTextSize,
            int titlePaddingLeft,
            int titlePaddingRight,
            int contentPaddingLeft,
            int titleBgColor,
            int titleBgStrokeColor,
            int roundRadius,
            boolean hasError) {
        if (view == null) return;
        // Zero color or size and an empty title keep the current values, but paddings, colors,
        // radius and error state are always overwritten, so omitted paddings become 0.
        if (titleTextColor != 0) view.titleTextColor = titleTextColor;
        if (titleTextSize != 0) view.titleTextSize = titleTextSize;
        if (!TextUtils.isEmpty(title)) view.prefix = title;
        // Paddings and radius are given in dp and converted here; titleTextSize is stored as
        // given.
        view.contentPaddingLeft = DensityUtils.dpToPx(contentPaddingLeft);
        view.titlePaddingLeft = DensityUtils.dpToPx(titlePaddingLeft);
        view.titlePaddingRight = DensityUtils.dpToPx(titlePaddingRight);
        view.titleBgColor = titleBgColor;
        view.titleBgStrokeColor = titleBgStrokeColor;
        view.roundRadius = DensityUtils.dpToPx(roundRadius);
        view.hasError = hasError;
        // Reapplies the text paint settings and recomputes the start padding from the possibly new
        // prefix.
        view.initPaints();
    }
}
