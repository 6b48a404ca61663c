/*
 * Writes a SessionFilterHeader's title into a bold text view inside a constraint layout. Setting
 * the variable, directly or through setVariable, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the object's lock. It rewrites the text
 * only when the text-data bit or the full-rebind bit was set. The private constructor takes the
 * two views found by mapBindings, clears their tags and calls invalidateAll, so the first pass
 * always writes the text.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.session.SessionFilterHeader;

public class BoldTextBindingImpl extends BoldTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final BaseBoldTextView textView;

    // bit 0: text data, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public BoldTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a two-slot array: index 0 is the constraint layout and
        // index 1 is the bold text view. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setTextData((SessionFilterHeader) variable);
            return true;
        }
        return false;
    }

    public void setTextData(@Nullable SessionFilterHeader textData) {
        this.textData = textData;
        // The bit is set under the lock because executeBindings reads and clears the flags under
        // the same lock, so a bit set here cannot fall between its read and its clear.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SessionFilterHeader textData = this.textData;
        // Masks bit 0 and bit 1 together. After invalidateAll the flags are 2, and 2 & 3 = 2 is
        // non-zero, so the text is written even if no header was ever set.
        long textDataDirty = dirtyFlags & 3L;
        String textDataTitleStr = null;

        if (textDataDirty != 0L) {
            // A null header leaves the title null, and that null is still passed to setText.
            if (textData != null) {
                textDataTitleStr = textData.getTitleStr();
            }
        }

        if (textDataDirty != 0L) {
            TextBindingAdapter.setText(this.textView, textDataTitleStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-rebind bit remains. That bit alone
            // rewrites the text because the mask in executeBindings includes it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private BoldTextBindingImpl(DataBindingComponent bindingComponent,View root,Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (BaseBoldTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
