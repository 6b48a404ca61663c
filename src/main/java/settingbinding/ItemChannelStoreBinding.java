/*
 * Binds one row of the connected-store list from a ChannelStore: the platform icon and name, the
 * shop name and a localized connection-status text. setItem records bit 1 in mDirtyFlags and
 * requests a rebind. On any change, executeBindings takes and clears the bits and rewrites all
 * four views from the current item. The more icon is only exposed as a field and is not bound
 * here.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.R;
import app.desty.chat.common.enum_bean.ChannelConnectStatus;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;

import bean.ChannelStore;

/**
 * Binding of item_channel_store: one connected store of the channel management list. The item
 * (BR.item, set by the list adapter) gives the platform icon and name, the shop name and the
 * connection status; the more icon (iv_more) is handled by the adapter.
 */
public class ItemChannelStoreBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_more is the only view found by its id rather than by a binding tag, and it lands at
        // index 5 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout clRoot;
    @NonNull
    public final BaseImageView ivPlatform;
    @NonNull
    public final BaseBoldTextView tvShopName;
    @NonNull
    public final BaseTextView tvPlatform;
    @NonNull
    public final BaseTextView tvStatus;
    @NonNull
    public final BaseImageView ivMore;
    // variables
    @Bindable
    @Nullable
    protected ChannelStore mItem;
    // -- dirty flag
    // 0b1L (1) is for item
    // 0b10L (2) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemChannelStoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the icon, 2 the shop name, 3 the platform name, 4 the status
        // and 5 the more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemChannelStoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.ivPlatform = (BaseImageView) bindings[1];
        this.ivPlatform.setTag(null);
        this.tvShopName = (BaseBoldTextView) bindings[2];
        this.tvShopName.setTag(null);
        this.tvPlatform = (BaseTextView) bindings[3];
        this.tvPlatform.setTag(null);
        this.tvStatus = (BaseTextView) bindings[4];
        this.tvStatus.setTag(null);
        // This view is mapped by id through sViewsWithIds, so unlike the others its tag is not
        // cleared here.
        this.ivMore = (BaseImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for a full rebind. The constructor calls this, so the first pass
                // runs even before any item is set and leaves the row blank.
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
        if (BR.item == variableId) {
            // Any other id returns false, and an object that is not a ChannelStore fails the cast.
            setItem((ChannelStore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ChannelStore Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ChannelStore getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the setters' lock, so a setItem that comes after this
        // marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelStore item = this.mItem;
        int itemPlatformTypeIconRes = 0;
        String itemPlatformTypePlatformName = null;
        String itemShopName = null;
        String itemConnectStatusText = null;

        // Mask 3 is item or _all, so every pass reads the item again. With a null item each value
        // keeps its default: icon 0 and null texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    Platform itemPlatformType = item.getPlatformType();
                    // read item.platformType.iconRes
                    itemPlatformTypeIconRes = itemPlatformType.getIconRes();
                    // read item.platformType.platformName
                    itemPlatformTypePlatformName = itemPlatformType.getPlatformName();
                    // read item.shopName
                    itemShopName = item.getShopName();
                    // read item.connectStatus
                    itemConnectStatusText = statusText(item.getConnectStatus());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Resource id 0 names no drawable, so the image is cleared instead. This also blanks a
            // reused row whose new item is null.
            if (itemPlatformTypeIconRes != 0) {
                this.ivPlatform.setImageResource(itemPlatformTypeIconRes);
            } else {
                this.ivPlatform.setImageDrawable(null);
            }
            // Example: with a null item all three texts are set to null, so a reused row shows no
            // leftover shop, platform or status.
            TextViewBindingAdapter.setText(this.tvShopName, itemShopName);
            TextViewBindingAdapter.setText(this.tvPlatform, itemPlatformTypePlatformName);
            TextViewBindingAdapter.setText(this.tvStatus, itemConnectStatusText);
        }
    }

    /**
     * Turns a connection status into its string from the root view's resources, so the text
     * follows the current locale. Any other value, including null, gives null, which empties the
     * status text.
     */
    private String statusText(ChannelConnectStatus status) {
        if (status == ChannelConnectStatus.Connected) {
            return getRoot().getResources().getString(R.string.channel_connect_status_connected);
        } else if (status == ChannelConnectStatus.Expired) {
            return getRoot().getResources().getString(R.string.channel_connect_status_expired);
        } else if (status == ChannelConnectStatus.Waiting) {
            return getRoot().getResources().getString(R.string.channel_connect_status_waiting);
        }
        return null;
    }
}
