/*
 * Binds the product list screen by keeping a bit mask of stale inputs. Setters and change
 * callbacks only set bits and request a rebind. Each executeBindings pass copies and clears the
 * mask, then re-reads the view model's toolbar config, item binder and search text and registers
 * for their changes. It then updates only the views whose bits were set: the included toolbar, the
 * list adapter, the search field and the clear icon's visibility. Typed text flows back to the
 * view model through a two-way listener, and clicks on the clear icon go to the handler's
 * clearSearch.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.product.ProductItemBinder;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ClearFocusConstraintLayout;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.product.page.ProductListActivity;

import bean.ToolbarConfig;

import com.drake.brv.PageRefreshLayout;

import app.databinding.ActionItemBinding;

import app.desty.chat.BR;
import app.desty.chat.R;

import resources.LayoutResources;

import viewmodel.ProductListViewModel;

public class ProductListBindingImpl extends ProductListBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"},new int[] {4},new int[] {LayoutResources.layout_toolbar});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_operate, 5);
        sViewsWithIds.put(R.id.page, 6);
    }

    /**
     * Cached click listener, created on the first pass that has a handler and reused after that.
     */
    private OnClickListenerImpl handlerClearSearchListener;
    // Writes the text typed into the search field back to the view model
    private InverseBindingListener searchEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writing the LiveData makes onChangeTitle set bit 0x4, so the next pass calls setText
            // with this same text. The library's setText skips unchanged text, which ends the
            // round trip there. Nothing is written while viewModel or its search LiveData is null.
            String searchText = TextViewBindingAdapter.getTextString(searchEdit);
            ProductListViewModel viewModel = ProductListBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTitle = viewModel.getSearchText();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(searchText);
                }
            }
        }
    };
    
    @NonNull
    private final ClearFocusConstraintLayout clearFocusRoot;
    @NonNull
    private final BaseImageView imageView;
    @Nullable
    private final ActionItemBinding layoutToolbar;
    /**
     * 0x1 is the toolbar config, 0x2 the item binder, 0x4 the search text, 0x8 viewModel set, 0x10
     * handler set and 0x20 a full refresh. The bits 0x40 and 0x80 exist only in the local copy
     * inside executeBindings, where they mark the search text as null or non-null. Starting at -1
     * leaves every bit set until invalidateAll narrows the mask.
     */
    private long mDirtyFlags = -1;

    public ProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 counts the registered sources: toolbar config, item binder and search text. The base
        // field rootLayout is slot 5, the cl_operate view; the actual root is clearFocusRoot in
        // slot 0.
        super(bindingComponent, root, 3
        , (ConstraintLayout) bindings[5]
        , (BaseEditWithoutTitleView) bindings[1]
        , (PageRefreshLayout) bindings[6]
        , (RecyclerView) bindings[3]
        );
        this.searchEdit.setTag(null);
        this.layoutToolbar = (ActionItemBinding) bindings[4];
        // Links the toolbar as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.layoutToolbar);
        this.clearFocusRoot = (ClearFocusConstraintLayout) bindings[0];
        this.clearFocusRoot.setTag(null);
        this.imageView = (BaseImageView) bindings[2];
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, because its bindings run from this binding's
        // executeBindings.
        if(this.layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, and every mask in executeBindings includes it. One pass after this
            // therefore rebinds every view, and only this bit installs the text watcher and the
            // item spacing.
            this.mDirtyFlags = 32;
        }
        this.layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // These ids match the registration slots in executeBindings: 0 is the toolbar config, and
        // 1 and 2 are the two LiveData sources. A true result makes the base class request a
        // rebind.
        switch(localFieldId) {
        case 0 :
            return onChangeState((ToolbarConfig) object, fieldId);
        case 1 :
            return onChangeList((MutableLiveData<ProductItemBinder>) object, fieldId);
        case 2 :
            return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ToolbarConfig ToolbarConfigState, int fieldId) {
        // Only whole-object notifications mark the config stale. Notifications for single
        // properties return false and cause no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeList(MutableLiveData<ProductItemBinder> list, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar's LiveData observation follows the same lifecycle as
        // this binding's.
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProductListViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ProductListActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable ProductListActivity.ClickProxy Handler) {
        this.handler = Handler;
        synchronized(this) {
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ProductListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means any change that arrives during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductListViewModel viewModel = this.viewModel;
        ProductListActivity.ClickProxy handler = this.handler;
        ToolbarConfig viewModelDialogCallback = null;
        ProductItemBinder viewModelItemBinderGetValue = null;
        String viewModelTitleGetValue = null;
        boolean viewModelTitleNotNull = false;

        // 0x2f covers every bit that feeds view-model values. Each inner block re-reads one value
        // and re-registers its source, which drops the old listener when the view model is
        // replaced or becomes null.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelDialogCallback = viewModel.getDialogCallback();
                }
                updateRegistration(0, viewModelDialogCallback);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<ProductItemBinder> viewModelItemBinder = null;
                if (viewModel != null) {
                    viewModelItemBinder = viewModel.getItemBinder();
                }
                updateLiveDataRegistration(1, viewModelItemBinder);
                if (viewModelItemBinder != null) {
                    viewModelItemBinderGetValue = viewModelItemBinder.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                MutableLiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getSearchText();
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
                // The result is recorded only in the local copy: text "abc" sets 0x80, while null
                // sets 0x40.
                viewModelTitleNotNull = viewModelTitleGetValue != null;
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModelTitleNotNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        OnClickListenerImpl handlerClearSearchAndroidViewViewOnClickListener = null;
        // With no handler the listener stays null, so the setOnClick step below removes the clear
        // icon's listener.
        if (((dirtyFlags & 0x30L) != 0) && (handler != null)) {
            OnClickListenerImpl listener = this.handlerClearSearchListener;
            if (listener == null) {
                listener = new OnClickListenerImpl();
                this.handlerClearSearchListener = listener;
            }
            handlerClearSearchAndroidViewViewOnClickListener = listener.setValue(handler);
        }
        // The clear icon shows only for non-null, non-empty text. "abc" sets 0x80 and is not
        // empty, giving true; "" gives false; null never sets 0x80, giving false.
        boolean isViewModelTitleNotEmpty = (dirtyFlags & 0x80L) != 0
                ? !(viewModelTitleGetValue != null ? viewModelTitleGetValue.isEmpty() : false)
                : false;
        if ((dirtyFlags & 0x2cL) == 0 || !viewModelTitleNotNull) {
            isViewModelTitleNotEmpty = false;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.searchEdit, viewModelTitleGetValue);
            ViewBindingAdapters.setVisible(this.imageView, isViewModelTitleNotEmpty);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full refresh, so the two-way listener is attached once per
            // invalidateAll and not on every text change.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, searchEditTextAttrChanged);
            ViewBindingAdapters.setItemSpacing(this.recyclerView, 8);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.layoutToolbar.setModel(viewModelDialogCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.setOnClick(this.imageView, handlerClearSearchAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapters.setAdapterWithAutoScroll(this.recyclerView, viewModelItemBinderGetValue, false, false);
        }
        // Runs after setModel, so the toolbar's views show the new config within this same pass.
        executeBindingsOn(this.layoutToolbar);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ProductListActivity.ClickProxy value;

        public OnClickListenerImpl setValue(ProductListActivity.ClickProxy value) {
            this.value = value;
            // Returning null for a null handler lets the caller remove the view's listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.clearSearch(view);
        }
    }
}
