/*
 * Draws a separator after each RecyclerView item whose adapter position lies inside a skip window.
 * The separator is either the theme's listDivider drawable or, once setLineStyle runs, a solid
 * colored bar with margins. getItemOffsets reserves the separator's space below each item
 * (vertical) or to its right (horizontal), and onDraw paints into that space through drawVertical
 * or drawHorizontal. Both passes use the same position test, so space is reserved exactly where a
 * separator is drawn.
 */
package app.desty.chat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {


    /**
     * Read from the context's theme in the constructor; TypedArray.getDrawable yields null when
     * the theme leaves it undefined, and then nothing is drawn until setLineStyle supplies a
     * paint.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;

    private Paint dividerPaint;
    private int dividerWidth;
    private int marginTop;
    private int marginBottom;
    private int marginStart;
    private int marginEnd;
    /**
     * Reused for every child in the drawable path to avoid allocating during onDraw.
     */
    private Rect bounds = new Rect();
    /**
     * Positions below skipStart and the last skipEnd positions get no separator; with skipStart 1,
     * skipEnd 1 and 5 items, only positions 1 to 3 pass.
     */
    private int skipStart;
    private int skipEnd;

    private Context context;

    public ListDividerDecoration(Context context, int orientation) {
        // With skipStart 0 and skipEnd 1, when state.getItemCount() returns 10, positions 0 to 8 get a
        // divider and position 9 gets none.
        this(context, orientation, 0, 1);
    }

    public ListDividerDecoration(Context context, int orientation, int skipStart, int skipEnd) {
        this.context = context;
        this.skipStart = skipStart;
        this.skipEnd = skipEnd;
        this.setOrientation(orientation);
        // obtainStyledAttributes must be paired with recycle, which follows once the drawable has
        // been read.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 1dp at density 2.75 gives
        // 3.25, so 3px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public ListDividerDecoration setOrientation(int orientation) {
        // Only the two LinearLayout constants are accepted; returns this so setters can be
        // chained.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        return this;
    }

    public ListDividerDecoration setLineStyle(@ColorRes int color, float width, float marginStart, float marginTop, float marginEnd, float marginBottom) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ContextCompat.getColor(context, color));
        dividerWidth = dpToPx(width);
        this.marginStart = dpToPx(marginStart);
        this.marginTop = dpToPx(marginTop);
        this.marginEnd = dpToPx(marginEnd);
        this.marginBottom = dpToPx(marginBottom);
        // Clearing the drawable switches getItemOffsets and both draw passes to the paint branch,
        // whose sizes all come from the dp values converted here.
        divider = null;
        return this;
    }

    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int left;
        final int right;
        // When the list clips to its padding, separators are clipped and spanned within the padded
        // area; otherwise they run the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        int childCount = parent.getChildCount();
        int n = state.getItemCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // A child with no adapter position reports -1, so it is skipped whenever skipStart is
            // 0 or more.
            if (childPosition < skipStart || childPosition > (n - skipEnd)) {
                continue;
            }
            if (null != divider) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding translationY keeps the drawable attached to an item that is being
                // animated.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (null != dividerPaint) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int vLeft = left + marginStart;
                final int vRight = right - marginEnd;
                // The bar starts marginTop below the child's bottom margin and is dividerWidth
                // tall, inside the offset reserved by getItemOffsets.
                final int vTop = child.getBottom() + params.bottomMargin + marginTop;
                c.drawRect(vLeft, vTop, vRight, dividerWidth + vTop, dividerPaint);
            }
        }
        c.restore();
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        int childCount = parent.getChildCount();
        int n = state.getItemCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition < skipStart || childPosition > (n - skipEnd)) {
                continue;
            }
            if (null != divider) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (null != dividerPaint) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int vLeft = child.getRight() + params.rightMargin + marginStart;
                final int vRight = dividerWidth + vLeft;
                // In horizontal mode marginTop and marginBottom inset the bar vertically, while
                // marginStart shifts it right of the child.
                c.drawRect(vLeft, marginTop + top, vRight, bottom - marginBottom, dividerPaint);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (null == divider && null == dividerPaint) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int n = state.getItemCount() - 1;
        int childPosition = parent.getChildAdapterPosition(view);
        // Same window as the draw passes; with 10 items, skipStart 0 and skipEnd 1, n is 9 and
        // positions 0 to 8 pass.
        boolean pass = childPosition >= skipStart && childPosition <= (n - skipEnd);
        if (orientation == LinearLayout.VERTICAL) {
            if (pass) {
                // Paint mode reserves the bar plus both margins: 1dp width with 8dp margins at
                // density 2 gives 2 + 16 + 16 = 34px.
                outRect.set(0, 0, 0, null != divider ? divider.getIntrinsicHeight() : (dividerWidth + marginTop + marginBottom));
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            if (pass) {
                outRect.set(0, 0, null != divider ? divider.getIntrinsicWidth() : (dividerWidth + marginStart + marginEnd), 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (null != divider || null != dividerPaint) {
            if (orientation == LinearLayout.VERTICAL) {
                drawVertical(c, parent, state);
            } else {
                drawHorizontal(c, parent, state);
            }
        }
    }
}
