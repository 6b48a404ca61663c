/*
 * Binds the order-list screen to an OrderViewModel and a click proxy from OrderListActivity. The
 * bound views are a search field, an image view, an included toolbar layout and a RecyclerView.
 * Setters and observer callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and touches only the views whose inputs changed. The view
 * model supplies three observed sources: a ToolbarConfig handed to the toolbar binding, live data
 * holding the list adapter, and live data holding the orderSn text. The orderSn text flows both
 * ways through the search field via orderSnAttrChanged.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import d4.OrderListAdapter;
import app.binding2.TextBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.order.page.OrderListActivity;
import bean.ToolbarConfig;
import app.databinding.ActionItemBinding;
import app.desty.chat.BR;
import app.desty.chat.R;
import resources.LayoutResources;
import g4.OrderViewModel;

import com.drake.brv.PageRefreshLayout;

public class ActivityOrderListBindingImpl extends ActivityOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view, slot 0, hosts layout_toolbar, whose binding is placed in slot 4 of the
        // seven-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{LayoutResources.layout_toolbar});
        // These views have ids but no bound expressions: cl_operate goes to slot 5 and page to
        // slot 6, so the constructor can pass them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_operate, 5);
        sViewsWithIds.put(R.id.page, 6);
    }
    // views
    private final ClearFocusConstraintLayout mboundView0;
    /**
     * Image view from slot 2. It is shown only when the orderSn text is non-empty, and it carries
     * the click listener built from the proxy.
     */
    private final BaseImageView mboundView2;
    // variables
    private final ActionItemBinding mboundView01;
    /**
     * Created lazily in executeBindings and rebound to each new proxy, so one listener instance is
     * reused across passes.
     */
    private OrderClickHandler mClickHandlerClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener orderSnAttrChanged = new InverseBindingListener() {
        // The text watcher installed on full invalidation calls this on each edit. When the view
        // model or its orderSn live data is null, the edit is dropped rather than stored.
        @Override
        public void onChange() {
            // copies the edited text back into the view model
            String orderSnRaw = TextBindingAdapter.getText(searchEdit);
            // localize variables for thread safety
            OrderViewModel record = viewModel;
            boolean recordNotNull = (record != null);
            if (recordNotNull) {
                MutableLiveData<String> orderSnLive = record.getOrderSnLive();
                if (orderSnLive != null) {
                    orderSnLive.setValue(orderSnRaw);
                }
            }
        }
    };
    // dirty flags
    private long dirtyFlags = -1;
    /**
     * Entry point at inflation. mapBindings walks root and fills seven slots: 0 root, 1 search
     * field, 2 image, 3 RecyclerView, 4 included toolbar, 5 and 6 id-only views. The private
     * constructor then consumes them.
     */
    public ActivityOrderListBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved; they match the registration ids 0 to 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
            , ((ConstraintLayout) bindings[5])
            , ((BaseEditWithoutTitleView) bindings[1])
            , ((PageRefreshLayout) bindings[6])
            , ((RecyclerView) bindings[3])
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.searchEdit.setTag(null);
        this.mboundView01 = (ActionItemBinding) bindings[4];
        // Linking the included binding routes its rebind requests through this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (ClearFocusConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (BaseImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view-model data reaches the views until
        // executeBindings runs.
        invalidateAll();
    }
    /**
     * Reports pending work if any local bit is set or if the included toolbar binding still has
     * work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Replaces the flags with 0x20 alone. Every mask in executeBindings contains 0x20, so each
     * view is rebound and each source re-observed; the toolbar binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }
    /**
     * Passing the owner down lets the toolbar binding's live data observers follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Called when a registered observable or live data fires. localFieldId is the slot given to
     * updateRegistration or updateLiveDataRegistration. A true return makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshState((ToolbarConfig) object, fieldId);
            case 1 :
                return onChangeDataLive((MutableLiveData<OrderListAdapter>) object, fieldId);
            case 2 :
                return onChangeTextLive((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks bit 0x1. A single-property notification
     * returns false and causes no rebind.
     */
    private boolean onChangeRefreshState(ToolbarConfig RefreshState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2: the adapter live data emitted a new value.
     */
    private boolean onChangeDataLive(MutableLiveData<OrderListAdapter> DataLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4: the orderSn live data emitted, including values written back by orderSnAttrChanged.
     */
    private boolean onChangeTextLive(MutableLiveData<String> TextLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter. Ids this layout does not declare return
     * false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setOrderListViewModel((OrderViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((OrderListActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears only in mask 0x30, so changing the proxy rebuilds the image view's listener
     * without rereading view-model data.
     */
    public void setClickHandler(@Nullable OrderListActivity.ClickProxy ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in every data mask (0x29, 0x2a, 0x2c), so a new view model rereads and
     * re-registers all three sources, and observation moves off the old model's objects.
     */
    public void setOrderListViewModel(@Nullable OrderViewModel OrderListViewModel) {
        this.viewModel = OrderListViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 ToolbarConfig, 0x2 adapter live data, 0x4 orderSn live data, 0x8 view model, 0x10
     * click proxy, 0x20 full invalidation. Bits 0x40 and 0x80 record whether the orderSn value was
     * null. Example: if only the orderSn live data fires, the flags are 0x4, which matches 0x2f
     * and 0x2c but not 0x29 or 0x2a. Only the search text and the image visibility are then
     * refreshed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarConfig refreshState = null;
        OrderClickHandler ClickHandlerClickAndroidViewViewOnClickListener = null;
        String textLiveGetValue = null;
        MutableLiveData<String> textLive = null;
        OrderListAdapter dataLiveGetValue = null;
        boolean textLiveNotNull = false;
        OrderViewModel orderListViewModel = viewModel;
        OrderListActivity.ClickProxy clickHandler = this.clickHandler;
        MutableLiveData<OrderListAdapter> dataLive = null;

        if ((dirtyFlags & 0x2fL) != 0) {


                // read ViewModel.ToolbarConfig
                if ((dirtyFlags & 0x29L) != 0) {

                        if (orderListViewModel != null) {
                            refreshState = orderListViewModel.getDialogCallback();
                        }

                    // Re-registering slot 0 moves the observer from any earlier ToolbarConfig to
                    // this one, or drops it when the value is null.
                    updateRegistration(0, refreshState);
                }
                // read ViewModel.PageLive
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (orderListViewModel != null) {
                            dataLive = orderListViewModel.getPageLive();
                        }

                    updateLiveDataRegistration(1, dataLive);


                    if (dataLive != null) {
                        dataLiveGetValue = dataLive.getValue();
                    }
                }
                // read ViewModel.OrderSnLive
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (orderListViewModel != null) {
                            textLive = orderListViewModel.getOrderSnLive();
                        }

                    updateLiveDataRegistration(2, textLive);


                    if (textLive != null) {
                        textLiveGetValue = textLive.getValue();
                    }


                    // The null check is recorded as 0x80 or 0x40 in the local copy only. It steers
                    // the visibility test below and never reaches the field.
                    textLiveNotNull = (textLiveGetValue) != (null);
                    if(textLiveNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // ClickHandler != null ? listener : null
            ClickHandlerClickAndroidViewViewOnClickListener = ((clickHandler != null) ? (
                    (mClickHandlerClickAndroidViewViewOnClickListener == null ? (mClickHandlerClickAndroidViewViewOnClickListener = new OrderClickHandler()) : mClickHandlerClickAndroidViewViewOnClickListener).bind(clickHandler)
            ) : null);
        }
        // the icon is visible only for a non-empty order number
        boolean textLiveNotEmpty = ((dirtyFlags & 0x80L) != 0) ? !(textLiveGetValue != null ? textLiveGetValue.isEmpty() : false) : false;
        // Example: orderSn "A1" sets 0x80 and is non-empty, so the image shows. An empty string
        // also sets 0x80 but fails the empty test, and null sets 0x40, so both hide it.
        if ((dirtyFlags & 0x2cL) == 0 || !textLiveNotNull) {
            textLiveNotEmpty = false;
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            TextBindingAdapter.setText(this.searchEdit, textLiveGetValue);
            ViewBindingAdapters.setVisible(this.mboundView2, textLiveNotEmpty);
        }
        // Runs only on full invalidation, so the text watcher feeding orderSnAttrChanged and the
        // spacing of 8 are applied once rather than on every data change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, this.orderSnAttrChanged);
            ViewBindingAdapters.setItemSpacing(this.recyclerView, 8);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView01.setModel(refreshState);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(this.mboundView2, ClickHandlerClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapters.setAdapterWithAutoScroll(this.recyclerView, dataLiveGetValue, false, false);
        }
        // Runs last so the included binding's pending changes, including the model set above, are
        // applied in this same pass.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OrderClickHandler implements android.view.View.OnClickListener{
        private  OrderListActivity.ClickProxy clickHandler;
        /**
         * Returns itself only for a non-null proxy. When the proxy is cleared the caller gets
         * null, and the image view loses its listener.
         */
        public OrderClickHandler bind( OrderListActivity.ClickProxy clickHandler) {
            this.clickHandler = clickHandler;
            return clickHandler == null ? null : this;
        }
        @Override
        public void onClick( android.view.View arg0) {
            // Forwards the click to whichever proxy was bound most recently.
            this.clickHandler.onClick(arg0);
        }
    }
}
