/*
 * Binds a voucher card with a name, a discount text and a code, all from the voucher content.
 * executeBindings derives the discount from either the percentage or the fixed amount. Both
 * setters mark a dirty bit and request a rebind, but the view updates test only the content and
 * full-rebind bits. The message is stored and returned by getMessage, but no view here reads it.
 * The image view and the divider only have their tags cleared; nothing binds them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.LazadaVoucherMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

/**
 * Binding of item_message_lazada_voucher: a shop voucher card (name, discount, code). Dirty bits: 0x1
 * message, 0x2 content, 0x4 a full rebind.
 */
public class ItemMessageLazadaVoucherBinding extends LazadaVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageLazadaVoucherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for the six views handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMessageLazadaVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class no observable fields exist, so onFieldChange always answers
        // false.
        super(bindingComponent, root, 0, (BaseImageView) bindings[1], (ConstraintLayout) bindings[0], (BaseBoldTextView) bindings[2], (BaseBoldTextView) bindings[3], (BaseTextView) bindings[5], (View) bindings[4]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.content == variableId) {
            // Content of another type is bound as null, which clears all three texts.
            setContent(variable instanceof LazadaVoucherMessage ? (LazadaVoucherMessage) variable : null);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks 0x1, which executeBindings never tests, so a message change alone redraws nothing.
     */
    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.rootMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return rootMessage;
    }

    public void setContent(@Nullable LazadaVoucherMessage value) {
        this.voucherMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Nullable
    public LazadaVoucherMessage getContent() {
        return voucherMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so setters that race the pass keep their bits.
            mDirtyFlags = 0;
        }
        LazadaVoucherMessage content = voucherMessage;
        // Example: flags of 0x1 give 0x1 & 0x6 = 0, so the texts stay; 0x2 or 0x4 rebind all
        // three.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(titleView, content != null ? content.getVoucherName() : null);
            // Stays null when there is no content, so the subtitle then gets null.
            String discount = null;
            if (content != null) {
                // A percentage voucher shows its percentage, any other its amount.
                discount = !"0".equals(content.getDiscountPercentage()) && !content.getDiscountPercentage().isEmpty()
                        ? content.getDiscountPercentage() + "%" : content.getDiscountAmount();
            }
            // Worked cases: a percentage of "15" gives "15%", while a percentage of "0" or ""
            // falls back to the amount, for example "5000".
            TextBindingAdapter.setText(subtitleView, discount);
            TextBindingAdapter.setText(actionView, content != null ? content.getVoucherCode() : null);
        }
    }
}
