/*
 * Binds one order to a card of nine key-value rows under a linear root layout, each row an
 * included copy of the same row layout. setOrder stores the order, sets bit 1 of mDirtyFlags and
 * requests a rebind; invalidateAll sets the flags to 2 and also invalidates every row.
 * executeBindings takes and clears those bits under the lock. Bit 2 applies the root drawable and
 * the row labels, and either bit copies the order's fields into the rows' right-hand texts. Each
 * row binding then runs in the same pass, and the lifecycle owner and pending state are forwarded
 * to or gathered from all nine rows.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.core.bean.ShopInfo;
import bean.OrderResponseItem;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.res.layouts.LayoutIds;

/**
 * The mOrder field and the setOrder signature come from the superclass; this class supplies the
 * layout wiring and the binding logic.
 */
public class OrderDetailInfoBinding extends OrderTotalBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final ViewTitleTextBinding mboundView1;
    @Nullable
    private final ViewTitleTextBinding mboundView2;
    @Nullable
    private final ViewTitleTextBinding mboundView3;
    @Nullable
    private final ViewTitleTextBinding mboundView4;
    @Nullable
    private final ViewTitleTextBinding mboundView5;
    @Nullable
    private final ViewTitleTextBinding mboundView6;
    @Nullable
    private final ViewTitleTextBinding mboundView7;
    @Nullable
    private final ViewTitleTextBinding mboundView8;
    @Nullable
    private final ViewTitleTextBinding mboundView9;
    /**
     * Bit 1 means the order changed and bit 2 means a full rebind of static content. The initial
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Ten binding slots: index 0 is the root view and 1 to 9 are the included rows, all from
        // item_order_key_value, in the order the constructor reads them.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value", "item_order_key_value"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value, LayoutIds.item_order_key_value,
            LayoutIds.item_order_key_value});
        // No views besides the root and the includes are looked up by id.
        sViewsWithIds = null;
    }

    /**
     * Creates the binding for an inflated root. mapBindings walks the view tree and fills the
     * ten-slot array that is passed to the private constructor.
     */
    public OrderDetailInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderDetailInfoBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0);
        this.mboundView0 = (LinearLayoutCompat) objects[0];
        // Clears the root's layout tag now that mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewTitleTextBinding) objects[1];
        // Each row is registered as a contained binding so it is tied to this parent binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (ViewTitleTextBinding) objects[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (ViewTitleTextBinding) objects[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ViewTitleTextBinding) objects[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ViewTitleTextBinding) objects[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ViewTitleTextBinding) objects[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (ViewTitleTextBinding) objects[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (ViewTitleTextBinding) objects[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (ViewTitleTextBinding) objects[9];
        setContainedBinding(this.mboundView9);
        // Stores this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first bind with flags set to 2. This fills the labels and, through the
        // shared mask 3, the right texts, which stay null while no order is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only the order variable belongs to this layout; any other id returns false so the caller
        // knows it was not consumed. A value of another type fails the cast.
        if (BR.order == variableId) {
            setOrder((OrderResponseItem) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOrder(@Nullable OrderResponseItem order) {
        // The field is written before the lock and the dirty bit is set inside it, so
        // executeBindings sees bit 1 and then reads the latest mOrder.
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of the order property, then schedules executeBindings instead of
        // binding synchronously.
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String shipBefore;
        String courierName;
        String paymentMethod;
        String shopName;
        String orderStatus;
        String source;
        String createdDate;
        String orderId;
        String shipmentNumber;
        synchronized (this) {
            // Flags are copied and cleared together under the lock. An update that arrives during
            // this pass sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every row in this pass shows values from the same order object.
        OrderResponseItem order = this.mOrder;
        // Mask 3 covers both bits. After setOrder alone the flags are 1, so only this branch and
        // the right texts run; after invalidateAll plus setOrder the flags are 3 and everything
        // runs.
        if ((dirtyFlags & 3) != 0) {
            ShopInfo shopInfo;
            if (order != null) {
                shipBefore = order.getDeliveryDeadlineFormatted();
                orderStatus = order.getOrderStatusText();
                courierName = order.getCourierOrDash();
                createdDate = order.getCreatedDateFormatted();
                orderId = order.getOrderSn();
                shipmentNumber = order.getShipmentNumber();
                paymentMethod = order.getPaymentMethod();
                shopInfo = order.getShopInfo();
                source = order.getPlatformName();
            } else {
                orderStatus = null;
                source = null;
                courierName = null;
                createdDate = null;
                orderId = null;
                shipBefore = null;
                shipmentNumber = null;
                shopInfo = null;
                paymentMethod = null;
            }
            // The shop name is optional: missing shop info leaves the store channel row's value
            // null.
            if (shopInfo != null) {
                shopName = shopInfo.getShopName();
            } else {
                shopName = null;
            }
        } else {
            shopName = null;
            orderStatus = null;
            source = null;
            courierName = null;
            createdDate = null;
            shipBefore = null;
            shipmentNumber = null;
            paymentMethod = null;
            orderId = null;
        }
        // Static content depends only on bit 2, so it is applied on the first pass and after
        // invalidateAll, but not on order changes alone.
        if ((dirtyFlags & 2) != 0) {
            // Applies the adapter's drawable settings to the root layout, with the white color
            // resource; every other argument is left at zero or null.
            DrawablesBindingAdapter.setDrawable(this.mboundView0, 0, getColorFromResource(this.mboundView0, R.color.color_white), 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null,
                    null);
            // Labels are resolved from the root's resources on each full rebind. The row order
            // here must match the value rows below; for example, row 6 pairs the store channel
            // label with the shop name.
            this.mboundView1.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_order_id));
            this.mboundView2.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_courier_name));
            this.mboundView3.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_shipment_number));
            this.mboundView4.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_order_status));
            this.mboundView5.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_payment_method));
            this.mboundView6.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_store_channel));
            this.mboundView7.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_source));
            this.mboundView8.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_created_date));
            this.mboundView9.setLeftText(getRoot().getResources().getString(R.string.order_detail_info_ship_before));
        }
        // These setters use the locals computed above, so they run under the same mask as the
        // branch that read those values from the order.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setRightText(orderId);
            this.mboundView2.setRightText(courierName);
            this.mboundView3.setRightText(shipmentNumber);
            this.mboundView4.setRightText(orderStatus);
            this.mboundView5.setRightText(paymentMethod);
            this.mboundView6.setRightText(shopName);
            this.mboundView7.setRightText(source);
            this.mboundView8.setRightText(createdDate);
            this.mboundView9.setRightText(shipBefore);
        }
        // Runs each row's own pending bindings now so labels and values appear in this same pass.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
        executeBindingsOn(this.mboundView4);
        executeBindingsOn(this.mboundView5);
        executeBindingsOn(this.mboundView6);
        executeBindingsOn(this.mboundView7);
        executeBindingsOn(this.mboundView8);
        executeBindingsOn(this.mboundView9);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each row in order; the first row that
        // has work ends the scan with true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView5.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView7.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView8.hasPendingBindings()) {
            return true;
        }
        return this.mboundView9.hasPendingBindings();
    }

    /**
     * No observable fields are tracked, so changes inside an order object do not trigger a rebind;
     * only setOrder does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to every row so each included binding follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
        this.mboundView8.setLifecycleOwner(lifecycleOwner);
        this.mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than OR-ing them. executeBindings still refreshes
            // the right texts, because mask 3 includes bit 2.
            this.mDirtyFlags = 2L;
        }
        // Rows are invalidated as well so their own content is rebound when executeBindingsOn
        // runs.
        this.mboundView1.invalidateAll();
        this.mboundView2.invalidateAll();
        this.mboundView3.invalidateAll();
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();
        this.mboundView6.invalidateAll();
        this.mboundView7.invalidateAll();
        this.mboundView8.invalidateAll();
        this.mboundView9.invalidateAll();
        requestRebind();
    }
}
