/*
 * Binds a VoucherBean, an item count and a VoucherClickProxy to the voucher product layout. Each
 * setter sets its own dirty bit and requests a rebind. executeBindings takes and clears the flags,
 * then refreshes only the views tied to set bits. The item drives the title and enabled state, the
 * count chooses between count text and list, and the proxy supplies two click listeners. Bit 0x8,
 * set by invalidateAll, is in every mask, so a full refresh touches all of them.
 */
package app.voucher.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.voucher.widget.VoucherProductDialog;
import app.desty.chat.BR;

import bean.VoucherBean;

public class VoucherProductBindingImpl extends VoucherProductBinding  {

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
    private final ConstraintLayout clRoot;
    @NonNull
    private final BaseTextView tvCount;
    // variables
    private DecreaseClickHandler decreaseHandler;
    private IncreaseClickHandler increaseHandler;
    // -- dirty flag
    // 0b1L (1) is for {@link app.res.layout.BR#item}
    // 0b10L (2) is for {@link app.res.layout.BR#count}
    // 0b100L (4) is for {@link app.res.layout.BR#listener}
    // 0b1000L (8) is for {@link app.res.layout.BR#_all}
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public VoucherProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id-only views, mapBindings finds all six views (slots 0 to 5) by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VoucherProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed (zero local fields). Tags are cleared, and a full invalidation
        // schedules the first pass.
        super(bindingComponent, root, 0
            , (BaseImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (BaseTextView) bindings[5]
            , (BaseTextView) bindings[1]
            );
        this.ivImage.setTag(null);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvCount = (BaseTextView) bindings[4];
        this.tvCount.setTag(null);
        this.rvList.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x8, which each executeBindings mask (0x9, 0xa,
                // 0xc) contains.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // BR.listener is the id that selects setDialogListener, matching the property id that
        // setter notifies.
        if (BR.item == variableId) {
            setItem((VoucherBean) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.listener == variableId) {
            setDialogListener((VoucherProductDialog.VoucherClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable VoucherBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * A null count is accepted; safeUnbox later reads it as 0.
     */
    @Override
    public void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    @Override
    public void setDialogListener(@Nullable VoucherProductDialog.VoucherClickProxy DialogListener) {
        this.dialogListener = DialogListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so setters racing with this pass schedule
        // another one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoucherBean item = this.item;
        // Values are copied to locals once, so every branch works from one snapshot even if a
        // setter runs meanwhile.
        Integer count = this.count;
        VoucherProductDialog.VoucherClickProxy dialogListener = this.dialogListener;
        String title = null;
        boolean itemCanSending = false;
        boolean countNotPositive = false;
        boolean countPositive = false;
        View.OnClickListener dialogListenerOnCloseClickAndroidViewViewOnClickListener = null;
        View.OnClickListener dialogListenerOnVoucherClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x9L) != 0 && item != null) {
            // read item.title
            title = item.getVoucherName();
            itemCanSending = item.getCanSending();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Trace: count 3 makes countPositive true, showing the list and hiding the count text.
            // Null or 0 gives the reverse, and negative counts also count as not positive.
            int countValue = ViewDataBinding.safeUnbox(count);
            countNotPositive = countValue <= 0;
            countPositive = countValue > 0;
        }
        // Both handlers wrap the same proxy. decreaseHandler forwards to onVoucherClick and is
        // attached to tvPrice; increaseHandler forwards to onCloseClick and is attached to
        // ivImage.
        if ((dirtyFlags & 0xcL) != 0 && dialogListener != null) {
            dialogListenerOnVoucherClickAndroidViewViewOnClickListener = ((decreaseHandler == null) ? (decreaseHandler = new DecreaseClickHandler()) : decreaseHandler).wrap(dialogListener);
            dialogListenerOnCloseClickAndroidViewViewOnClickListener = ((increaseHandler == null) ? (increaseHandler = new IncreaseClickHandler()) : increaseHandler).wrap(dialogListener);
        }
        // Runs even when the proxy is null, so the previous click listeners are replaced by null.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(this.ivImage, dialogListenerOnCloseClickAndroidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickListenerWithWait(this.tvPrice, dialogListenerOnVoucherClickAndroidViewViewOnClickListener, null);
        }
        // 数量为 0 时显示计数文本, 否则显示列表
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisible(this.tvCount, countNotPositive);
            ViewBindingAdapters.setVisible(this.rvList, countPositive);
        }
        // With a null item, the title is cleared and tvPrice is disabled, since both values keep
        // their defaults.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvPrice.setEnabled(itemCanSending);
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // Listener Stub Implementations
    public static class DecreaseClickHandler implements View.OnClickListener {
        private VoucherProductDialog.VoucherClickProxy value;
        /**
         * A null proxy yields null, so setClickListenerWithWait receives no handler rather than
         * one whose click would reach a null target.
         */
        public DecreaseClickHandler wrap(VoucherProductDialog.VoucherClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onVoucherClick(arg0);
        }
    }
    public static class IncreaseClickHandler implements View.OnClickListener {
        private VoucherProductDialog.VoucherClickProxy value;
        /**
         * Same contract as DecreaseClickHandler.wrap: null in, null out.
         */
        public IncreaseClickHandler wrap(VoucherProductDialog.VoucherClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
}
