/*
 * Binds two plain string variables to the left and right text views of a title row. Each setter
 * stores its string, sets one dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, then pushes a string to its view through TextBindingAdapter only when that
 * string changed or a full invalidation is pending. No observable sources are watched.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextBindingAdapter;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;

public class ViewTitleTextBindingImpl extends ViewTitleTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mboundView0;
    // dirty flags
    private long dirtyFlags = -1;
    public ViewTitleTextBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Three slots: 0 root, 1 left view, 2 right view. There are no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since both variables are plain strings with nothing to observe.
        super(bindingComponent, root, 0
            , ((BaseTextView) bindings[1])
            , ((BaseTextView) bindings[2])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leftTextView.setTag(null);
        this.rightTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks in executeBindings, so both labels are rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * No slots are ever registered, so every callback is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.rightText == variableId) {
            setRightText((String) variable);
        }
        else if (BR.leftText == variableId) {
            setLeftText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@Nullable String LeftText) {
        this.leftText = LeftText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftText);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable String RightText) {
        this.rightText = RightText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rightText);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 right text, 0x2 left text, 0x4 full invalidation. Example: setRightText("B") alone
     * leaves 0x1. Since 0x1 & 0x6 is 0 and 0x1 & 0x5 is 1, only the right view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String rightText = this.rightText;
        String leftText = this.leftText;


        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.leftTextView, leftText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.rightTextView, rightText);
        }
    }
}
