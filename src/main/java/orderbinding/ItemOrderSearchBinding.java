/*
 * Fills one order search result: the marketplace icon, the order number, the buyer name and the
 * status of the order set through BR.item. Dirty bit 0x1 marks the order, 0x2 the keywords and 0x4
 * a full refresh. executeBindings runs when requestRebind's scheduled pass arrives and updates
 * every view if any of the three bits is set. The views and the orderInfo and keywords fields
 * belong to binding.ItemOrderSearchBinding, which this class extends.
 */
package orderbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;

import bean.OrderResponseItem;

/**
 * Binding of item_order_search: one order found by the order search. The order (BR.item, set by
 * the list adapter) gives the marketplace icon, the order number, the buyer and the status;
 * keywords holds the searched order number.
 */
public class ItemOrderSearchBinding extends binding.ItemOrderSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // -- dirty flag
    // 0b1L (1) is for orderInfo
    // 0b10L (2) is for keywords
    // 0b100L (4) is for _all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemOrderSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the ConstraintLayout root at 0, the icon at 1, the bold view at 2 and plain
        // text views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemOrderSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2. Each cast must keep that slot's view type, so swapping
        // these two arguments would fail the casts.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (BaseImageView) bindings[1]
            , (BaseTextView) bindings[3]
            , (BaseBoldTextView) bindings[2]
            , (BaseTextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.boldTitleView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the _all bit. It passes the 0x7 test and forces every view to be
                // rewritten.
                mDirtyFlags = 0x4L;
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
        // Only BR.item is accepted. Keywords have no id here and are set through setKeywords
        // directly.
        if (BR.item == variableId) {
            setOrderInfo((OrderResponseItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable OrderResponseItem OrderInfo) {
        this.orderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The order arrives under BR.item, and BR.item is also the id announced, unlike
        // setKeywords, which notifies no one.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setKeywords(@Nullable String[] Keywords) {
        this.keywords = Keywords;
        synchronized(this) {
            // executeBindings reads no keywords, but 0x2 is inside the 0x7 mask. A keywords change
            // alone therefore rewrites all views from orderInfo.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the bits to zero under the lock keeps a setter that runs during this pass
            // from being lost: it sets a new bit and a new pass follows.
            mDirtyFlags = 0;
        }
        OrderResponseItem orderInfo = this.orderInfo;
        int orderInfoPlatformIconRes = 0;
        String orderInfoOrderSn = null;
        String orderInfoBuyerName = null;
        String orderInfoOrderStatusText = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Platform.fromApiType is only reached with a non-null order. With a null order
                // the icon id stays 0 and the three texts stay null.
                if (orderInfo != null) {
                    // read Platform.fromApiType(orderInfo.platform).iconRes
                    orderInfoPlatformIconRes = Platform.fromApiType(orderInfo.getPlatform()).getIconRes();
                    // read orderInfo.orderSn
                    orderInfoOrderSn = orderInfo.getOrderSn();
                    // read orderInfo.buyerName
                    orderInfoBuyerName = orderInfo.getBuyerName();
                    // read orderInfo.orderStatusText
                    orderInfoOrderStatusText = orderInfo.getOrderStatusText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // An icon id of 0 means no resource, from either a null order or a platform with no
            // icon. The drawable is then cleared instead of passing 0 to setImageResource.
            if (orderInfoPlatformIconRes != 0) {
                this.imageView.setImageResource(orderInfoPlatformIconRes);
            } else {
                this.imageView.setImageDrawable(null);
            }
            // The order number, buyer and status are passed as they are. A null getter result or a
            // null order empties that text view.
            TextViewBindingAdapter.setText(this.boldTitleView, orderInfoOrderSn);
            TextViewBindingAdapter.setText(this.titleView, orderInfoBuyerName);
            TextViewBindingAdapter.setText(this.subtitleView, orderInfoOrderStatusText);
        }
    }
}
