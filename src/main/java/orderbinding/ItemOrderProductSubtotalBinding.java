/*
 * Shows one order's subtotal, shipping cost, store discount and total in four text views. An order
 * given through setOrder or setVariable marks dirty bit 0x1, and invalidateAll marks 0x2. Either
 * bit makes the scheduled executeBindings read all four values from the order and rewrite all four
 * views. Between a setter and that pass, hasPendingBindings reports true. The dirty bits are the
 * only state the setters and the pass share, and they are guarded by the object's lock.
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
 * Binding of item_order_product_subtotal: a section of the order detail showing the subtotal, shipping cost, store discount and total price of the order
 * (BR.order, or BR.item when a list adapter binds the row).
 */
public class ItemOrderProductSubtotalBinding extends ViewDataBinding  {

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
    public final BaseTextView tvSubtotal;
    @NonNull
    public final BaseTextView tvShippingCost;
    @NonNull
    public final BaseTextView tvDiscount;
    @NonNull
    public final BaseBoldTextView tvTotal;
    // variables
    @Bindable
    @Nullable
    protected OrderResponseItem mOrder;
    // -- dirty flag
    // 0b1L (1) is for order
    // 0b10L (2) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderProductSubtotalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four price views at 1 to 4, with none found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOrderProductSubtotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing zero watched fields means no observable inside the order can trigger a rebind;
        // only setOrder and invalidateAll do.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtotal = (BaseTextView) bindings[1];
        this.tvSubtotal.setTag(null);
        this.tvShippingCost = (BaseTextView) bindings[2];
        this.tvShippingCost.setTag(null);
        this.tvDiscount = (BaseTextView) bindings[3];
        this.tvDiscount.setTag(null);
        // Slot 4 is cast to the bold view type while slots 1 to 3 are plain. A layout change that
        // swaps these types makes the cast throw when the binding is built.
        this.tvTotal = (BaseBoldTextView) bindings[4];
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor ends here. This replaces the all-ones start value with just the
                // _all bit, so the pending state is exact from the first pass onward.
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
        // Any id other than order or item is refused with false, letting the caller know this
        // layout has no such variable.
        if (BR.order == variableId || BR.item == variableId) {
            setOrder((OrderResponseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable OrderResponseItem Order) {
        this.mOrder = Order;
        synchronized(this) {
            // For example, with the flags at 0 after a pass, setting an order makes them 0x1. Then
            // 0x1 & 0x3 = 1, so the next pass rewrites all four views.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock, before any view is touched, means bits set during the
            // writes below survive for the next pass.
            mDirtyFlags = 0;
        }
        OrderResponseItem order = this.mOrder;
        String tvSubtotalText = null;
        String tvShippingCostText = null;
        String tvDiscountText = null;
        String tvTotalText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null order leaves all four texts null, so the views are emptied rather than
                // keeping the previous order's prices.
                if (order != null) {
                    // read order.subtotal
                    tvSubtotalText = String.valueOf(order.getSubtotal());
                    // read order.shippingCost
                    tvShippingCostText = String.valueOf(order.getShippingCost());
                    // read order.storeDiscount
                    tvDiscountText = String.valueOf(order.getStoreDiscount());
                    // read order.totalPrice
                    tvTotalText = String.valueOf(order.getTotalPrice());
                }
        }
        // Both the order bit and the _all bit lead to the same four writes. No single view is ever
        // updated alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtotal, tvSubtotalText);
            TextViewBindingAdapter.setText(this.tvShippingCost, tvShippingCostText);
            TextViewBindingAdapter.setText(this.tvDiscount, tvDiscountText);
            TextViewBindingAdapter.setText(this.tvTotal, tvTotalText);
        }
    }
}
