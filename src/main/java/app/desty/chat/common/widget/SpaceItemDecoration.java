/*
 * Gives every RecyclerView item the same fixed pixel gap below it, with zero offset on the other
 * three sides.
 */
package app.desty.chat.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public SpaceItemDecoration(int bottom) {
        this.left = 0;
        this.right = 0;
        this.top = 0;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The value is used as raw pixels; no dp conversion happens here.
        outRect.set(left, top, right, bottom);
    }
}
