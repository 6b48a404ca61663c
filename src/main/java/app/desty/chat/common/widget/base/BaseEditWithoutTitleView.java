/*
 * A single-line edit field that paints its own white rounded box and a border whose color follows
 * focus and error state, then draws the text on top. Unlike the titled variant it has no prefix,
 * and hasError is only read here, not set.
 */
package app.desty.chat.common.widget.base;

import app.desty.chat.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.desty.chat.common.widget.NoSelectionEditText;

import utils.ColorResources;
import utils.DensityUtils;

public class BaseEditWithoutTitleView extends NoSelectionEditText {
    private Paint paint;

    private int cornerRadius = DensityUtils.dpToPx(8);
    private boolean hasError = false;

    public BaseEditWithoutTitleView(Context context) {
        super(context);
        initPaint();
    }

    public BaseEditWithoutTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BaseEditWithoutTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * One paint serves both the fill and the stroke, so onDraw resets its style and color before
     * each use.
     */
    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Offsetting by scrollX keeps the box in place while long text scrolls horizontally.
        int xPosition = getScrollX();
        boolean hasFocus = isFocused();
        int borderWith = ((int) DensityUtils.dpToPx(1)) / (hasFocus ? 1 : 2); // Inset of the frame; halved when unfocused

        // Fill the input box background
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(
                xPosition + borderWith,
                borderWith,
                getWidth() + xPosition - borderWith,
                getHeight() - borderWith,
                cornerRadius, cornerRadius, paint);

        // Draw the outer frame border of the input box
        paint.setStyle(Paint.Style.STROKE);
        if (hasFocus) {
            paint.setColor(ColorResources.getColor(hasError ? R.color.red_500 : R.color.chat_500));
            // The focused border is 2dp, against 1dp when unfocused.
            paint.setStrokeWidth(DensityUtils.dpToPx(2));
        } else {
            paint.setColor(ColorResources.getColor(hasError ? R.color.red_500 : R.color.grey_300));
            paint.setStrokeWidth(DensityUtils.dpToPx(1));
        }
        canvas.drawRoundRect(
                xPosition + borderWith,
                borderWith,
                xPosition + getWidth() - borderWith,
                getHeight() - borderWith,
                cornerRadius, cornerRadius, paint);

        // Called last so the text and cursor are drawn over the box.
        super.onDraw(canvas);
    }
}
