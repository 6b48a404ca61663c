/*
 * Binds one numbered guide step. The step number goes into the bold textView inherited from
 * BoldTextItemBinding, and the step text goes into the inner BaseTextView. Each of the two setters
 * marks its own dirty bit and requests a rebind. executeBindings then updates only the view whose
 * bit, or the full-rebind bit 4, is set.
 */
package settingbinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

/**
 * Binding of item_connect_3rd_guide: one numbered step of a store-connection guide. textValue is
 * the step number, displayText the step text (it may carry link spans, so links are made
 * clickable).
 */
public class ItemConnect3rdGuideBinding extends BoldTextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final BaseTextView mboundView2;
    // -- dirty flag
    // 0b1L (1) is for displayText
    // 0b10L (2) is for textValue
    // 0b100L (4) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemConnect3rdGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the number view passed to the superclass, and 2 the
        // step-text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemConnect3rdGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseBoldTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (BaseTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so bit 4 makes the first pass set the movement
                // method and both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always false, because both values arrive only through setDisplayText and setTextValue.
        return false;
    }

    @Override
    public void setDisplayText(@Nullable CharSequence DisplayText) {
        this.mDisplayText = DisplayText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setTextValue(@Nullable String TextValue) {
        this.mTextValue = TextValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence displayText = this.mDisplayText;
        String textValue = this.mTextValue;

        if ((dirtyFlags & 0x4L) != 0) {
            // The movement method is set only on a full pass, as from the constructor. It lets
            // ClickableSpans in the step text respond to taps.
            this.mboundView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Mask 5 is displayText or _all. Example: setTextValue("2") sets only bit 2, so 2 & 5 is 0
        // and the step text is left as it is, while 2 & 6 is non-zero and the number is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, displayText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }
}
