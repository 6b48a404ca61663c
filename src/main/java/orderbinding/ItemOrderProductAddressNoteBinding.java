/*
 * Fills four text views of one order section from a single OrderResponseItem, whether it arrives
 * as BR.order or BR.item. Nothing is observed, so the views change only when setOrder or
 * invalidateAll sets a dirty bit and the next executeBindings runs. Showing changed field values
 * requires setting the item again.
 */
package orderbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.OrderResponseItem;

/**
 * Binding of item_order_product_address_note: a section of the order detail showing the buyer's name, phone, shipping address and note of the order
 * (BR.order, or BR.item when a list adapter binds the row).
 */
public class ItemOrderProductAddressNoteBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: all five binding slots are tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final BaseBoldTextView tvBuyerName;
    @NonNull
    public final BaseTextView tvBuyerPhone;
    @NonNull
    public final BaseTextView tvAddress;
    @NonNull
    public final BaseTextView tvNote;
    // variables
    @Bindable
    @Nullable
    protected OrderResponseItem mOrder;
    // -- dirty flag
    // 0b1L (1) is for order
    // 0b10L (2) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderProductAddressNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOrderProductAddressNoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBuyerName = (BaseBoldTextView) bindings[1];
        this.tvBuyerName.setTag(null);
        this.tvBuyerPhone = (BaseTextView) bindings[2];
        this.tvBuyerPhone.setTag(null);
        this.tvAddress = (BaseTextView) bindings[3];
        this.tvAddress.setTag(null);
        this.tvNote = (BaseTextView) bindings[4];
        this.tvNote.setTag(null);
        setRootTag(root);
        // Sets only the _all bit, so the first pass writes all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is _all; the 0x3 mask in executeBindings accepts it or the order bit.
                mDirtyFlags = 0x2L;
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
        // Both ids reach the same setter, so a list adapter setting BR.item and a page setting
        // BR.order bind the section alike. Any other id returns false.
        if (BR.order == variableId || BR.item == variableId) {
            setOrder((OrderResponseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 1 and notifies BR.order; the views change on the next pass, not here.
     */
    public void setOrder(@Nullable OrderResponseItem Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public OrderResponseItem getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setOrder during the pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderResponseItem order = this.mOrder;
        String tvBuyerNameText = null;
        String tvBuyerPhoneText = null;
        String tvAddressText = null;
        String tvNoteText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null order all four texts stay null, which clears the views.
                if (order != null) {
                    // read order.buyerName
                    tvBuyerNameText = String.valueOf(order.getBuyerName());
                    // read order.buyerPhone
                    tvBuyerPhoneText = String.valueOf(order.getBuyerPhone());
                    // read order.recipientAddress
                    tvAddressText = String.valueOf(order.getRecipientAddress());
                    // read order.buyerNotes
                    tvNoteText = String.valueOf(order.getBuyerNotes());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Bit 1 or bit 2 lets this branch run. TextViewBindingAdapter.setText leaves a view
            // alone when the new text equals its current one.
            TextViewBindingAdapter.setText(this.tvBuyerName, tvBuyerNameText);
            TextViewBindingAdapter.setText(this.tvBuyerPhone, tvBuyerPhoneText);
            TextViewBindingAdapter.setText(this.tvAddress, tvAddressText);
            TextViewBindingAdapter.setText(this.tvNote, tvNoteText);
        }
    }
}
