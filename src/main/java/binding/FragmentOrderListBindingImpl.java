/*
 * Binds an order-search list layout to an OrderSearchViewModel. The length of the trimmed orderSn
 * picks whether a Group or a PageRefreshLayout is visible. The view model's LayoutState drives the
 * refresh layout's page state, and its page-data live data supplies the RecyclerView adapter.
 * setViewModel and observer callbacks set bits in dirtyFlags and request a rebind. executeBindings
 * snapshots and clears those bits, then updates only the affected views, reading the three sources
 * from the view model and observing them in slots 0 to 2.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import d4.OrderSearchAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.BR;
import app.desty.chat.R;
import order.search.OrderSearchViewModel;
import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;

import com.drake.brv.PageRefreshLayout;

public class FragmentOrderListBindingImpl extends FragmentOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. iv_tips and tv_tips are id-only views in slots 4 and 5;
        // they are exposed through base-class fields but never bound.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tips, 4);
        sViewsWithIds.put(R.id.tv_tips, 5);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Group from slot 1; its visibility is always the opposite of the refresh layout's.
     */
    private final Group mboundView1;
    // dirty flags
    private long dirtyFlags = -1;
    public FragmentOrderListBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // mapBindings fills six slots: 0 root, 1 Group, 2 PageRefreshLayout, 3 RecyclerView, 4 and
        // 5 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , ((BaseImageView) bindings[4])
            , ((PageRefreshLayout) bindings[2])
            , ((RecyclerView) bindings[3])
            , ((BaseTextView) bindings[5])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Group) bindings[1];
        this.mboundView1.setTag(null);
        this.pageRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * There is no included binding, so pending work is just a non-zero flag word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 is in every mask in executeBindings, so this rebinds everything, including the
     * item-animator setting that only a full invalidation applies.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Slot ids match the registrations in executeBindings: 0 LayoutState, 1 page data, 2 orderSn.
     * Only BR._all notifications set a bit and trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTipsState((LayoutState) object, fieldId);
            case 1 :
                return onChangeTipsLive((MediatorLiveData<OrderSearchAdapter>) object, fieldId);
            case 2 :
                return onChangeTitleLive((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTipsState(LayoutState TipsState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipsLive(MediatorLiveData<OrderSearchAdapter> TipsLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLive(MutableLiveData<String> TitleLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * viewModel is the only variable here; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in masks 0x19, 0x1a and 0x1c, so a new view model rereads and re-registers
     * all three sources.
     */
    public void setViewModel(@Nullable OrderSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bits: 0x1 LayoutState, 0x2 page data, 0x4 orderSn, 0x8 view model, 0x10 full invalidation.
     * Each branch reads its source only when its own bit, 0x8 or 0x10 is set. Example: a page-data
     * emission gives 0x2, which matches only 0x1a, so only the adapter is replaced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderSearchViewModel viewModel = this.viewModel;
        boolean orderSnTooShort = false;
        LiveData viewModelOrderSn = null;
        LayoutState tipsState = null;
        boolean orderSnLongEnough = false;
        String orderSnValue = null;
        OrderSearchAdapter tipsValue = null;
        LiveData viewModelPageData = null;
        int orderSnLength = 0;
        String trim = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // read ViewModel.LayoutState
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            tipsState = viewModel.getEmptyConfig();
                        }

                    // Re-registering slot 0 shifts observation to the current LayoutState, or
                    // removes it when the value is null.
                    updateRegistration(0, tipsState);
                }
                // read ViewModel.PageData
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            viewModelPageData = viewModel.getPageData();
                        }

                    updateLiveDataRegistration(1, viewModelPageData);


                    if (viewModelPageData != null) {
                        tipsValue = (OrderSearchAdapter) viewModelPageData.getValue();
                    }
                }
                // read ViewModel.OrderSn
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            viewModelOrderSn = viewModel.getOrderSn();
                        }

                    updateLiveDataRegistration(2, viewModelOrderSn);


                    if (viewModelOrderSn != null) {
                        orderSnValue = (java.lang.String) viewModelOrderSn.getValue();
                    }


                    // If the view model, the live data or its value is null, trim stays null and
                    // the length stays 0, which counts as too short.
                    if (orderSnValue != null) {
                        trim = (orderSnValue).trim();
                    }


                    if (trim != null) {
                        orderSnLength = (trim).length();
                    }


                    // the tips show until at least three characters are entered
                    orderSnTooShort = orderSnLength < 3;

                    // Example: "  AB " trims to "AB" with length 2, so the Group shows and the
                    // list hides. "ABC1" has length 4 and gives the reverse. The two booleans are
                    // always opposites.
                    orderSnLongEnough = orderSnLength >= 3;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView1, orderSnTooShort);
            ViewBindingAdapters.setVisible(this.pageRefreshLayout, orderSnLongEnough);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setPageLayoutState(this.pageRefreshLayout, tipsState);
        }
        // Item animations are turned off only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.setAllowItemAnimator(this.recyclerView, false);
        }
        // The adapter is reapplied whenever page data emits or the view model changes.
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setAdapterWithAutoScroll(this.recyclerView, tipsValue, false, false);
        }
    }
}
