/*
 * The binding adapter is the only place that turns noSelection on or off. Turning it on removes
 * long-click, replaces both action-mode callbacks with one that refuses to start, and moves the
 * cursor to the end. From then on, onSelectionChanged pulls any new cursor or selection back to
 * the end of the text.
 */
package app.desty.chat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BindingAdapter;

/**
 * Input whose text cannot be selected once noSelection is on: the cursor stays at the end of the
 * text, and long presses open no selection, copy or paste menu. Typing and deleting work as usual.
 */
public class NoSelectionEditText extends AppCompatEditText {

    /**
     * Stays false until the binding adapter sets it, so a view without the noSelection attribute
     * behaves like a plain EditText.
     */
    private boolean noSelection = false;

    public NoSelectionEditText(Context context) {
        super(context);
    }

    public NoSelectionEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSelectionEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindingAdapter("noSelection")
    public static void setNoSelection(NoSelectionEditText view, boolean noSelection) {
        view.noSelection = noSelection;
        // Without long-click, a long press cannot start word selection.
        view.setLongClickable(!noSelection);
        if (noSelection) {
            // Returning false from onCreateActionMode cancels the action mode, so no copy, paste
            // or select-all menu appears.
            ActionMode.Callback blocker = new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            };
            view.setCustomSelectionActionModeCallback(blocker);
            // The insertion callback covers the paste menu from the cursor handle, which the
            // selection callback alone does not block.
            view.setCustomInsertionActionModeCallback(blocker);
            // Collapses any selection already present now, instead of waiting for the next
            // selection change.
            view.moveCursorToEnd();
        } else {
            // Null restores the platform's default menus.
            view.setCustomSelectionActionModeCallback(null);
            view.setCustomInsertionActionModeCallback(null);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before noSelection is set.
        if (noSelection) {
            int length = length();
            // Example: text of length 5, user taps at 2, so selStart is 2 and the cursor moves to
            // 5. setSelection fires this method again with 5 and 5, which fails this check and
            // stops the recursion.
            if (selStart != length || selEnd != length) {
                moveCursorToEnd();
            }
        }
    }

    private void moveCursorToEnd() {
        // Guards the case where getText() returns null.
        if (getText() != null) {
            setSelection(getText().length());
        }
    }
}
