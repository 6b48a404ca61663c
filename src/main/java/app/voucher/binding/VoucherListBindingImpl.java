/*
 * Binds a VoucherListViewModel and a VoucherListListener to the voucher list screen. Setters and
 * observer callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes the
 * flags and re-reads only the view-model properties whose bits are set, re-registering observers
 * on them. It writes the search text, hint, clear-button visibility, page state, list adapter and
 * toolbar model. Typed search text flows the other way through textWatcher into the keyword
 * LiveData. The included toolbar binding shares invalidation, pending checks, lifecycle owner and
 * the binding pass with this one.
 */
package app.voucher.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.voucher.page.VoucherListActivity;
import app.desty.chat.BR;
import app.desty.chat.R;

import bean.ToolbarConfig;

import app.voucher.VoucherItemBinder;

import com.drake.brv.PageRefreshLayout;

import app.databinding.ActionItemBinding;

import resources.LayoutResources;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.chat.util.BindingAdapters;
import app.chat.util.LayoutState;

import voucher.VoucherListViewModel;

/**
 * 凭证列表页面布局
 */
public class VoucherListBindingImpl extends VoucherListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 5 holds the included layout_toolbar binding under the root in slot 0; slots 6 to 8
        // are views located only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {LayoutResources.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_operate, 6);
        sViewsWithIds.put(R.id.cl_tab, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
    }
    // views
    @NonNull
    private final ClearFocusConstraintLayout clFocus;
    @NonNull
    private final BaseImageView ivClear;
    // variables
    private ToolbarClickHandler clickHandler;
    // 搜索框内容写回 viewModel.keyword
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the text only when both the view model and its keyword LiveData exist;
            // otherwise the typed text is not written back.
            String viewModelKeyword = TextViewBindingAdapter.getTextString(etSearch);

            VoucherListViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> viewModelKeyword1 = vm.getKeyword();
                if (viewModelKeyword1 != null) {
                    // setValue fires the keyword observer, which sets bit 0x4 and requests a
                    // rebind. That pass writes the same text back to the field.
                    viewModelKeyword1.setValue(viewModelKeyword);
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;
    /**
     * Binding of the included toolbar layout, registered as a contained binding in the
     * constructor.
     */
    @Nullable
    private final ActionItemBinding toolbar;

    public VoucherListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots: tagged views, the id-only views from sViewsWithIds, and
        // the toolbar include at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VoucherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed, ids 0 to 3, matching the cases in onFieldChange. Tags
        // are cleared before the first full invalidation.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (BaseEditWithoutTitleView) bindings[1]
            , (PageRefreshLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (MagicIndicator) bindings[8]
            );
        this.etSearch.setTag(null);
        this.toolbar = (ActionItemBinding) bindings[5];
        setContainedBinding(this.toolbar);
        this.clFocus = (ClearFocusConstraintLayout) bindings[0];
        this.clFocus.setTag(null);
        this.ivClear = (BaseImageView) bindings[2];
        this.ivClear.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x40, which every mask in executeBindings contains.
                // The call then cascades to the toolbar so both refresh in the next pass.
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, so callers waiting for settled views
        // also wait for it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows the variable belongs to another binding.
        if (BR.viewModel == variableId) {
            setViewModel((VoucherListViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((VoucherListActivity.VoucherListListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in every view-model mask (0x51, 0x52, 0x54, 0x50, 0x58). A new model therefore
     * re-reads all its properties and re-registers their observers.
     */
    public void setViewModel(@Nullable VoucherListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20 only rewires the clear-button click; a null listener leaves the button with a null
     * click handler.
     */
    public void setListener(@Nullable VoucherListActivity.VoucherListListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Forwarded so the toolbar observes LiveData with the same owner. Data binding starts LiveData
     * observation only once a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings. Only a BR._all
        // notification sets a bit; any other property id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarTitle((LayoutState) object, fieldId);
            case 1 :
                return onChangeViewModelList((ToolbarConfig) object, fieldId);
            case 2 :
                return onChangeViewModelHint((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelState((MutableLiveData<VoucherItemBinder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarTitle(LayoutState _layoutState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(ToolbarConfig _toolbarConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(MutableLiveData<String> viewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<VoucherItemBinder> viewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits: 0x1 layoutState, 0x2 toolbarConfig, 0x4 keyword, 0x8 state, 0x10 viewModel, 0x20
        // listener, 0x40 full refresh. 0x80 and 0x100 are only added to this local copy to note
        // whether the keyword value is null. Taking and clearing the flags under the lock keeps
        // updates made during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoucherListViewModel viewModel = this.viewModel;
        VoucherListActivity.VoucherListListener listener = this.listener;
        LayoutState viewModelLayoutState = null;
        ToolbarConfig viewModelToolbarConfig = null;
        String viewModelKeywordGetValue = null;
        boolean viewModelKeywordJavaLangObjectNull = false;
        String viewModelHint = null;
        VoucherItemBinder viewModelStateGetValue = null;
        View.OnClickListener toolbarHandlerOnClearClickAndroidViewViewOnClickListener = null;

        // 0x5f covers every bit except the listener bit. For example, a keyword change alone (0x4)
        // enters here, and then only the 0x54 branch runs.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutState
                    viewModelLayoutState = viewModel.getEmptyConfig();
                }
                // Re-registering on each pass moves the observer to the current object, or drops
                // it when the value is null.
                updateRegistration(0, viewModelLayoutState);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarConfig
                    viewModelToolbarConfig = viewModel.getDialogCallback();
                }
                updateRegistration(1, viewModelToolbarConfig);
            }
            if ((dirtyFlags & 0x54L) != 0) {
                MutableLiveData<String> viewModelKeyword = null;
                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                updateLiveDataRegistration(2, viewModelKeyword);
                if (viewModelKeyword != null) {
                    // read viewModel.keyword.getValue()
                    viewModelKeywordGetValue = viewModelKeyword.getValue();
                }
                // read viewModel.keyword.getValue() != null
                viewModelKeywordJavaLangObjectNull = viewModelKeywordGetValue != null;
                // Records on the local flags which case applies: 0x100 when a keyword value
                // exists, 0x80 when it is null.
                if (viewModelKeywordJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The search hint is read as a plain value, so it is re-read only with a new view
            // model or a full refresh.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                // read viewModel.searchHint
                viewModelHint = viewModel.getSearchHint();
            }
            if ((dirtyFlags & 0x58L) != 0) {
                MutableLiveData<VoucherItemBinder> viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getFilter();
                }
                updateLiveDataRegistration(3, viewModelState);
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0 && listener != null) {
            // The handler is created once and rebound to the current listener here.
            toolbarHandlerOnClearClickAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ToolbarClickHandler()) : clickHandler).wrap(listener);
        }
        // 关键字非空时才显示清除按钮
        boolean ivClearVisible = (dirtyFlags & 0x100L) != 0 ? !(viewModelKeywordGetValue != null ? viewModelKeywordGetValue.isEmpty() : false) : false;
        // Trace: keyword "ab" sets 0x100 and shows the button; "" or null hides it. A pass that
        // did not re-read the keyword also yields false, but then the 0x54 check below skips the
        // view.
        if ((dirtyFlags & 0x54L) == 0 || !viewModelKeywordJavaLangObjectNull) {
            ivClearVisible = false;
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.etSearch.setHint(viewModelHint);
        }
        // TextViewBindingAdapter.setText leaves the field untouched when the text is unchanged, so
        // the textWatcher round trip does not loop.
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, viewModelKeywordGetValue);
            ViewBindingAdapters.setVisible(this.ivClear, ivClearVisible);
        }
        // Only a full refresh installs the text watcher and the item spacing of 8, so each is set
        // once per invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, null, textWatcher);
            ViewBindingAdapters.setItemSpacing(this.recyclerView, 8);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.toolbar.setModel(viewModelToolbarConfig);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(this.ivClear, toolbarHandlerOnClearClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingAdapters.setPageLayoutState(this.refreshLayout, viewModelLayoutState);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ViewBindingAdapters.setAdapterWithAutoScroll(this.recyclerView, viewModelStateGetValue, false, false);
        }
        // Runs the toolbar's pending bindings after its model is set, so the toolbar renders in
        // the same pass.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class ToolbarClickHandler implements View.OnClickListener {
        private VoucherListActivity.VoucherListListener value;
        /**
         * Returns null for a null listener, so the view receives no handler rather than one that
         * would call through a null target.
         */
        public ToolbarClickHandler wrap(VoucherListActivity.VoucherListListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClearClick(arg0);
        }
    }
}
