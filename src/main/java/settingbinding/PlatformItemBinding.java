/*
 * Binds one platform row, an icon and a bold name, plus a text view that acts as a click target.
 * It binds two plain variables: a Platform supplies the icon resource and the name, and a
 * PlatformClickHandler gets clicks. The click listener mCallback1 is created once and attached
 * only on a full rebind. When a click comes in through onItemClick, the handler and platform are
 * read at that moment, so neither is captured at bind time. Nothing is observed, so only the
 * setters and invalidateAll trigger rebinds.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import u4.ClickCallback;
import v4.PlatformClickHandler;

public class PlatformItemBinding extends PlatformItemBaseBinding implements ClickCallback.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final BaseImageView mboundView1;
    @NonNull
    private final BaseBoldTextView mboundView2;
    @NonNull
    private final BaseTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 0x1 marks a new click handler, 0x2 a new platform and 0x4 a full rebind. The constructor's
     * invalidateAll overwrites this start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    public PlatformItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlatformItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable values are registered. onFieldChange therefore
        // has no cases and always returns false.
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (BaseImageView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (BaseBoldTextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (BaseTextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // Created with this binding as its listener and id 1. It must exist before invalidateAll,
        // since the first pass attaches it.
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    // --------------------------------------------
    // Listeners
    // --------------------------------------------
    @Override
    public final void onItemClick(int arg1, View view) {
        // Both fields are read at click time, so a handler or platform set after binding is still
        // used.
        final PlatformClickHandler viewModelClickHandler = mClickHandler;
        final Platform platformProperty = mPlatform;
        boolean viewModelClickHandlerJavaLangObjectNull = false;

        viewModelClickHandlerJavaLangObjectNull = (viewModelClickHandler) != (null);
        // With no handler the click is ignored. A null platform is passed on unchanged.
        if (viewModelClickHandlerJavaLangObjectNull) {


            viewModelClickHandler.onPlatformClick(view, platformProperty);
        }
    }

    // --------------------------------------------
    // Field Invalidations
    // --------------------------------------------

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // --------------------------------------------
    // Model
    // --------------------------------------------


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts clickHandler and platform. Any other id returns false.
        if (BR.clickHandler == variableId) {
            setClickHandler((PlatformClickHandler) variable);
        }
        else if (BR.platform == variableId) {
            setPlatform((Platform) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable PlatformClickHandler ClickHandler) {
        // Sets 0x1, which no mask in executeBindings tests. A new handler is only stored and takes
        // effect on the next click.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setPlatform(@Nullable Platform Platform) {
        // Bit 0x2 matches mask 0x6, so the icon and name are rebound on the next pass.
        this.mPlatform = Platform;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.platform);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local named viewModel is the bound Platform.
        Platform viewModel = mPlatform;
        int viewModelPlatformIconRes = 0;
        java.lang.String viewModelPlatformName = null;

        // 0x6 is a new platform or a full rebind. With a null platform the icon resource stays 0
        // and the name stays null, and both are still passed to the adapters.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.PlatformIconRes
                viewModelPlatformIconRes = viewModel.getIconRes();
                // read viewModel.PlatformName
                viewModelPlatformName = viewModel.getPlatformName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            DrawablesBindingAdapter.setIcon(this.mboundView1, viewModelPlatformIconRes, null);
            TextBindingAdapter.setText(this.mboundView2, viewModelPlatformName);
        }
        // Only a full rebind attaches the click listener, and it does not need to change because
        // onItemClick reads the current fields.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setOnClickListenerWithWait(this.mboundView3, mCallback1, null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks, so every view is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
