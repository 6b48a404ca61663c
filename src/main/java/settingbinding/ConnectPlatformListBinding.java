/*
 * Binds a list of three platform rows. One shared click-handler item goes to three included row
 * bindings, each given its own Platform constant, and a plain click listener is attached to the
 * image view through a forwarding holder. Setters set dirty bits and request a rebind;
 * executeBindings takes the bits, updates only the parts they cover, and then runs each row's
 * pending bindings in turn. Invalidation, the lifecycle owner and pending checks are forwarded to
 * all three rows.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.BR;
import app.desty.chat.R;
import v4.PlatformClickHandler;

public class ConnectPlatformListBinding extends ConnectPlatformItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the three row layouts are included inside the container at slot 2 as slots
        // 3 to 5, and the title and tip views, found by id alone, take slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2,
                new String[] {"item_connect_platform", "item_connect_platform", "item_connect_platform"},
                new int[] {3, 4, 5},
                new int[] { R.layout.item_connect_platform,  R.layout.item_connect_platform,  R.layout.item_connect_platform});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayoutCompat containerLayout;
    /**
     * Each row is a contained binding, so it shares this binding's lifecycle owner and is rebound
     * at the end of each pass.
     */
    @Nullable
    private final PlatformItemBaseBinding shopeeItem;
    @Nullable
    private final PlatformItemBaseBinding lazadaItem;
    @Nullable
    private final PlatformItemBaseBinding tiktokItem;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards; bind only
     * swaps the wrapped listener.
     */
    private ConnectPlatformClickListener listenerHolder;

    /**
     * Bit meanings: 0x1 means a click listener was set, 0x2 an item was set, and 0x4 is a full
     * invalidation. The initial -1 is replaced by 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;
    public ConnectPlatformListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConnectPlatformListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, so onFieldChange always returns false. Slot 1
        // becomes imageView, slot 7 (tip) becomes titleView and slot 6 (title) becomes
        // boldTitleView.
        super(bindingComponent, root, 0
                , (BaseImageView) bindings[1]
                , (BaseTextView) bindings[7]
                , (BaseBoldTextView) bindings[6]
                );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayoutCompat) bindings[2];
        this.containerLayout.setTag(null);
        this.shopeeItem = (PlatformItemBaseBinding) bindings[3];
        setContainedBinding(this.shopeeItem);
        this.lazadaItem = (PlatformItemBaseBinding) bindings[4];
        setContainedBinding(this.lazadaItem);
        this.tiktokItem = (PlatformItemBaseBinding) bindings[5];
        setContainedBinding(this.tiktokItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each row is invalidated as well, so all four bindings refresh on the next pass.
                dirtyFlags = 0x4L;
        }
        shopeeItem.invalidateAll();
        lazadaItem.invalidateAll();
        tiktokItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the rows in order and stops at the first one with pending work.
        if (shopeeItem.hasPendingBindings()) {
            return true;
        }
        if (lazadaItem.hasPendingBindings()) {
            return true;
        }
        if (tiktokItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.handler routes to setItem, so the item's change notification also uses the handler
        // id.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.handler == variableId) {
            setItem((PlatformClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which is tested with mask 0x6, so the new item is handed to all three rows.
     */
    @Override
    public void setItem(@Nullable PlatformClickHandler Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, which is tested with mask 0x5, so only the image view's listener is rebound.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each row receives the same owner, so any LiveData in the rows is observed alongside this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shopeeItem.setLifecycleOwner(lifecycleOwner);
        lazadaItem.setLifecycleOwner(lifecycleOwner);
        tiktokItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * After setClickListener alone, dirtyFlags is 0x1. Since 0x1 & 0x5 is nonzero, the image
     * listener is rebound; 0x1 & 0x6 and 0x1 & 0x4 are zero, so the rows keep their item and
     * platform.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        PlatformClickHandler item = mItem;
        ConnectPlatformClickListener androidViewViewOnClickListener = null;

        // A null listener leaves the local null, so the image view receives null instead of the
        // holder.
        if ((dirtyFlags & 0x5L) != 0) {
            if(clickListener != null) {
                if(listenerHolder == null) {
                    listenerHolder = new ConnectPlatformClickListener();
                }
                androidViewViewOnClickListener = listenerHolder.bind(clickListener);
            }
        }
        // All three rows share the same item, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.shopeeItem.setClickHandler(item);
            this.lazadaItem.setClickHandler(item);
            this.tiktokItem.setClickHandler(item);
        }
        // The platform constants never change, so they are set only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.shopeeItem.setPlatform(Platform.Shopee);
            this.lazadaItem.setPlatform(Platform.Lazada);
            this.tiktokItem.setPlatform(Platform.Tiktok);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setClickListenerWithWait(this.imageView, androidViewViewOnClickListener, null);
        }
        // The rows run after their variables are set above, so each one binds the current item and
        // platform in this pass.
        executeBindingsOn(shopeeItem);
        executeBindingsOn(lazadaItem);
        executeBindingsOn(tiktokItem);
    }
    // Listener Stub Implementations
    public static class ConnectPlatformClickListener implements android.view.View.OnClickListener{
        private View.OnClickListener listener;

        /**
         * Stores the listener, but returns the holder only when the listener is non-null.
         */
        public ConnectPlatformClickListener bind(View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged; this holder is attached only after bind with a
            // non-null listener.
            listener.onClick(arg0);
        }
    }
}
