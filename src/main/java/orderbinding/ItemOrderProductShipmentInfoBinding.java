/*
 * Binds one order to three text views of the order detail. setOrder, or setVariable with BR.order
 * or BR.item, stores the order and sets a dirty bit under the object's lock, then requestRebind
 * schedules a pass. executeBindings takes and clears the bits, then writes the courier, shipment
 * number and deadline texts. The constructor calls invalidateAll, which sets the bit that forces a
 * full pass even before any order is set. Setters and the binding pass share the bits, so every
 * read and write of them is synchronized on this.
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
 * Binding of item_order_product_shipment_info: a section of the order detail showing the courier, the shipment number and the delivery deadline of the order
 * (BR.order, or BR.item when a list adapter binds the row).
 */
public class ItemOrderProductShipmentInfoBinding extends ViewDataBinding  {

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
    public final BaseTextView tvCourier;
    @NonNull
    public final BaseTextView tvShipmentNumber;
    @NonNull
    public final BaseTextView tvDeadline;
    // variables
    @Bindable
    @Nullable
    protected OrderResponseItem mOrder;
    // -- dirty flag
    // 0b1L (1) is for order
    // 0b10L (2) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderProductShipmentInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root LinearLayout at 0 and the three text views at 1
        // to 3. No views are looked up by id, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderProductShipmentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCourier = (BaseTextView) bindings[1];
        this.tvCourier.setTag(null);
        this.tvShipmentNumber = (BaseTextView) bindings[2];
        this.tvShipmentNumber.setTag(null);
        this.tvDeadline = (BaseTextView) bindings[3];
        this.tvDeadline.setTag(null);
        // The root must be tied to this binding before invalidateAll asks for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them: the _all bit 0x2 alone passes the
                // 0x3 test in executeBindings, so all three views are rewritten.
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
        // Both ids reach the same setter, so an adapter that binds item and a screen that binds
        // order can share this class. Any other id returns false, and a value of another type
        // fails the cast with ClassCastException.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear BR.order even when the value came in through BR.item.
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
            // The bits are read and cleared in one locked step, so a setOrder that races this pass
            // sets a fresh bit and gets a pass of its own.
            mDirtyFlags = 0;
        }
        OrderResponseItem order = this.mOrder;
        String tvCourierText = null;
        String tvShipmentNumberText = null;
        String tvDeadlineText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null order the three texts stay null and setText empties the views. For
                // example, after invalidateAll with no order, the flags are 0x2, and 0x2 & 0x3 = 2
                // still runs this block.
                if (order != null) {
                    // read order.courierOrDash
                    tvCourierText = String.valueOf(order.getCourierOrDash());
                    // read order.shipmentNumberOrDash
                    tvShipmentNumberText = String.valueOf(order.getShipmentNumberOrDash());
                    // read order.deliveryDeadlineFormatted
                    tvDeadlineText = String.valueOf(order.getDeliveryDeadlineFormatted());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCourier, tvCourierText);
            TextViewBindingAdapter.setText(this.tvShipmentNumber, tvShipmentNumberText);
            TextViewBindingAdapter.setText(this.tvDeadline, tvDeadlineText);
        }
    }
}
