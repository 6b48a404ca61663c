/*
 * Binds one quick-reply template row. The setters, or setVariable by BR id, store each value, set
 * a dirty bit under the object's lock and request a rebind. The item and keywords go into fields
 * inherited from QuickReplyChildBinding. executeBindings later takes and clears all bits in one
 * locked step. When the item, the keywords or a full rebind is pending, it passes the template
 * content, the keywords and the chat_500 colour to ViewBindingAdapters.setHighlightWordsText for
 * nameView. No object is observed, so a change made inside a template shows only after setItem is
 * called again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.desty.chat.common.widget.base.BaseImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.QuickReplyTemplate;

/**
 * Binding of item_quick_reply_child: a quick-reply template under its group: its text, with the search words in colour, and the send button. Dirty bits: 0x1 item, 0x2 keywords, 0x4 showDivider,
 * 0x8 a full rebind.
 */
public class ItemQuickReplyChildBinding extends QuickReplyChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private Boolean mShowDivider;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects the 3 bound views by their layout index: 0 is the LinearLayoutCompat
     * root, 1 the BaseTextView and 2 the BaseImageView, as the casts in the next constructor
     * expect.
     */
    public ItemQuickReplyChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemQuickReplyChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0, (BaseImageView) bindings[2], (LinearLayoutCompat) bindings[0], (BaseTextView) bindings[1]);
        // Each tag was only the marker mapBindings used to locate its view, so it is cleared once
        // the views are held.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings draws the row even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the one in executeBindings, so a bit set here is either seen by a
        // running pass or kept for the next one.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets generic adapter code set variables by BR id. An id this layout does not declare
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((QuickReplyTemplate) variable);
        } else if (BR.keywords == variableId) {
            setKeywords((String[]) variable);
        } else if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable QuickReplyTemplate item) {
        // The item goes into the parent's quickReply field, which executeBindings reads back.
        this.quickReply = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setKeywords(@Nullable String[] keywords) {
        this.keywords = keywords;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.keywords);
        super.requestRebind();
    }

    /** Kept for the layout's divider rule; this layout draws its rows without a divider view. */
    public void setShowDivider(@Nullable Boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized (this) {
            // Bit 0x4 is outside the 0xb mask in executeBindings, so changing only showDivider
            // schedules a pass that redraws nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means a setter running during the pass sets
            // its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickReplyTemplate item = quickReply;
        String[] keywords = this.keywords;
        // 0xb is 0x1, 0x2 and 0x8 together. For example, after only setKeywords the flags are 0x2,
        // 0x2 & 0xb is nonzero and the text is redrawn; after only setShowDivider, 0x4 & 0xb is 0.
        if ((dirtyFlags & 0xbL) != 0) {
            // The colour is resolved from nameView's resources on each redraw, and a null item
            // passes null content.
            int color = getColorFromResource(nameView, R.color.chat_500);
            ViewBindingAdapters.setHighlightWordsText(nameView, keywords, color,
                    item != null ? item.getContent() : null);
        }
    }
}
