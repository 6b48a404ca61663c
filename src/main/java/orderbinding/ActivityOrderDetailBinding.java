/*
 * Keeps the order detail screen's views in step with an OrderDetailViewModel and a ClickProxy.
 * Setters and live data callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. It reads only the view-model
 * members whose own bit, the vm bit or the _all bit is set, re-registers their observers, and then
 * writes the views. The included toolbar binding goes along with this one: it is invalidated,
 * given the lifecycle owner and bound in the same pass.
 */
package orderbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActionItemBinding;
import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.order.page.detail.OrderDetailActivity;

import bean.OrderResponseItem;
import bean.ToolbarConfig;

import d4.OrderProductListAdapter;

import order2.OrderDetailViewModel;

/**
 * Binding of activity_order_detail: the toolbar, the order number and status, the order's
 * products (the view model's detail adapter) and the send button, shown only when the order's
 * marketplace allows sending orders (loading2). Live data slots: 0 detail, 1 order, 2 loading2,
 * 3 the toolbar config.
 */
public class ActivityOrderDetailBinding extends binding.OrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots in all. Slot 5 is the layout_toolbar include placed inside
        // root view 0, and mapBindings fills that slot with its ActionItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {5}, new int[] {R.layout.layout_toolbar});
        // Null because no further views are mapped by id; every view field here comes from a
        // tagged view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ActionItemBinding mboundView01;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseBoldTextView tvSend;
    // variables
    @Nullable
    private OrderDetailViewModel mVm;
    @Nullable
    private OrderDetailActivity.ClickProxy mClick;
    // listeners
    private OnClickListenerImpl mClickReturnOrderResult;
    // -- dirty flag
    // 0b1L (1) is for vm.detail
    // 0b10L (2) is for vm.order
    // 0b100L (4) is for vm.loading2
    // 0b1000L (8) is for vm.dialogCallback
    // 0b10000L (16) is for vm
    // 0b100000L (32) is for click
    // 0b1000000L (64) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots, 0 to 3 in onFieldChange. bindings[2] and bindings[1]
        // go to the superclass, whose fields they become.
        super(bindingComponent, root, 4
            , (BaseTextView) bindings[2]
            , (BaseBoldTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, so they no longer read as binding
        // markers.
        this.mboundView0.setTag(null);
        this.mboundView01 = (ActionItemBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.boldTitleView.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.tvSend = (BaseBoldTextView) bindings[4];
        this.tvSend.setTag(null);
        setRootTag(root);
        // The first executeBindings then writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the _all bit is set, yet every mask in executeBindings includes 0x40, so
                // each branch runs. Replacing the flags instead of or-ing them drops pending bits,
                // which _all covers anyway.
                mDirtyFlags = 0x40L;
        }
        if (mboundView01 != null) {
            // The include keeps its own dirty flags, so it has to be invalidated as well.
            mboundView01.invalidateAll();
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
        // Pending work in the include counts as pending here, because executeBindings also binds
        // it.
        if (mboundView01 != null && mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((OrderDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((OrderDetailActivity.ClickProxy) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 16, which every view-model mask (0x51, 0x52, 0x54, 0x58) contains. The next pass
     * therefore rereads detail, order, loading2 and dialogCallback from the new model and moves
     * their observers to it.
     */
    public void setVm(@Nullable OrderDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailViewModel getVm() {
        return mVm;
    }

    public void setClick(@Nullable OrderDetailActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setOrderInfo(@Nullable OrderResponseItem OrderInfo) {
        this.orderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the include's live data is observed under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        if (mboundView01 != null) {
            mboundView01.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed live data reports its changes as BR._all. Any other field id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot numbers match the registration calls in executeBindings, and each maps to one
            // dirty bit: slot 0 to bit 1 (detail), 1 to 2 (order), 2 to 4 (loading2), 3 to 8
            // (dialogCallback).
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
                case 3 :
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and cleared under the lock, a change that arrives mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailViewModel vm = mVm;
        OrderDetailActivity.ClickProxy click = mClick;
        MediatorLiveData<OrderProductListAdapter> vmDetail = null;
        OrderProductListAdapter vmDetailGetValue = null;
        MutableLiveData<OrderResponseItem> vmOrder = null;
        // Starting from the last order shown or set means a null live value leaves the previous
        // order on screen.
        OrderResponseItem vmOrderGetValue = this.orderInfo;
        MutableLiveData<Boolean> vmLoading2 = null;
        boolean vmLoading2GetValue = false;
        ToolbarConfig vmDialogCallback = null;
        String vmOrderOrderSn = null;
        String vmOrderOrderStatusText = null;
        OnClickListenerImpl clickReturnOrderResult = null;

        // 0x5f is the union of the four view-model masks, so every view-model read is skipped when
        // only the click bit changed.
        if ((dirtyFlags & 0x5fL) != 0) {
                // Each read runs when its own bit, the vm bit or _all is set. For example, a
                // detail change alone gives 0x1 & 0x51 != 0 but leaves the other three reads
                // skipped.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (vm != null) {
                            // read vm.detail
                            vmDetail = vm.getDetail();
                        }
                        // Registering even a null moves slot 0 off any earlier model's live data,
                        // so a replaced view model no longer triggers rebinds.
                        updateLiveDataRegistration(0, vmDetail);
                        if (vmDetail != null) {
                            vmDetailGetValue = vmDetail.getValue();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if (vm != null) {
                            // read vm.order
                            vmOrder = vm.getOrder();
                        }
                        updateLiveDataRegistration(1, vmOrder);
                        // A non-null live order takes precedence and is saved to orderInfo, so
                        // later passes fall back to it.
                        if (vmOrder != null && vmOrder.getValue() != null) {
                            vmOrderGetValue = vmOrder.getValue();
                            this.orderInfo = vmOrderGetValue;
                        }
                        if (vmOrderGetValue != null) {
                            // read vm.order.orderSn
                            vmOrderOrderSn = vmOrderGetValue.getOrderSn();
                            // read vm.order.orderStatusText
                            vmOrderOrderStatusText = vmOrderGetValue.getOrderStatusText();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        if (vm != null) {
                            // read vm.loading2
                            vmLoading2 = vm.getLoading2();
                        }
                        updateLiveDataRegistration(2, vmLoading2);
                        if (vmLoading2 != null) {
                            // safeUnbox turns a missing value into false, which hides the send
                            // button.
                            vmLoading2GetValue = safeUnbox(vmLoading2.getValue());
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        if (vm != null) {
                            // read vm.dialogCallback
                            vmDialogCallback = vm.getDialogCallback();
                        }
                        // Slot 3 watches the toolbar config itself. onFieldChange sets bit 8 only
                        // for its _all changes.
                        updateRegistration(3, vmDialogCallback);
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // One listener object is reused across passes. setValue returns null for a null
                // proxy, so the button then has no listener.
                if (click != null) {
                    // read click::returnOrderResult
                    clickReturnOrderResult = (mClickReturnOrderResult == null ? (mClickReturnOrderResult = new OnClickListenerImpl()) : mClickReturnOrderResult).setValue(click);
                }
        }
        // Set only when _all is dirty, since the layout manager depends on no variable.
        if ((dirtyFlags & 0x40L) != 0) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // A null adapter, when detail has no value yet, leaves the list empty.
            this.recyclerView.setAdapter(vmDetailGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The bold title shows the order number and the other title the status text. With no
            // order, both get null.
            TextViewBindingAdapter.setText(this.boldTitleView, vmOrderOrderSn);
            TextViewBindingAdapter.setText(this.titleView, vmOrderOrderStatusText);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.tvSend.setVisibility(vmLoading2GetValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.tvSend.setOnClickListener(clickReturnOrderResult);
        }
        // The toolbar model is pushed only when its own bit, vm or _all changed. The include is
        // then bound in this same pass, so the toolbar updates together with the rest of the
        // screen.
        if ((dirtyFlags & 0x58L) != 0 && mboundView01 != null) {
            mboundView01.setModel(vmDialogCallback);
        }
        if (mboundView01 != null) {
            executeBindingsOn(mboundView01);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private OrderDetailActivity.ClickProxy value;

        public OnClickListenerImpl setValue(OrderDetailActivity.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // null for a null proxy.
            this.value.returnOrderResult(arg0);
        }
    }
}
