/*
 * Shows one store's name with its platform icon in a single text view, taken from a ShopInfo.
 * Callers hand over the store through setInfo or setVariable, which mark a dirty bit and ask the
 * framework for a rebind. The framework later runs executeBindings, which copies and clears the
 * bits under the lock and then writes the text. The constructor ends with invalidateAll, so the
 * first frame binds even when no store was ever set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ShopInfo;

/**
 * Binding of item_iframe_integrate: one store whose chat opens in an embedded page, its platform icon
 * and name. Dirty bits: 0x1 info, 0x2 a full rebind.
 */
public class ItemIframeIntegrateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final BaseTextView mShopName;
    @Nullable
    private ShopInfo mInfo;

    /**
     * The constructor's invalidateAll replaces this with 0x2; zero means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemIframeIntegrateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the inflated layout, and the private constructor
        // reads slot 0 as the root and slot 1 as the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemIframeIntegrateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always answers false.
        super(bindingComponent, root, 0);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mShopName = (BaseTextView) bindings[1];
        // Clears the tags that mapBindings used to find these views.
        this.mRoot.setTag(null);
        this.mShopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.info == variableId) {
            setInfo((ShopInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setInfo(@Nullable ShopInfo value) {
        this.mInfo = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Nullable
    public ShopInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that runs during binding sets its
            // bit again for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopInfo shop = mInfo;
        // 0x3 covers both bits, so a new store or a full rebind rewrites the name. A null store
        // passes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(mShopName, shop != null ? shop.getShopNameWithPlatformIcon() : null);
        }
    }
}
