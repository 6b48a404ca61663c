/*
 * Concrete binding that shows a ShopInfo's shop name and the icon of its platform. setShopInfo
 * stores the value, sets dirty bit 1 and requests a rebind. executeBindings then reads the name
 * and platform type, resolves the type through Platform.getPlatformByType, and sets the icon
 * resource and text. No field is observed, so changes made inside an existing ShopInfo appear only
 * after setShopInfo or invalidateAll is called again.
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
import app.desty.chat.common.binding_adapter.DrawablesBindingAdapter;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ShopInfo;
import app.desty.chat.core.enum_bean.Platform;
import app.desty.chat.BR;
import app.desty.chat.R;

public class ShopPlatformBinding extends ShopInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final BaseTextView shopNameView;
    /**
     * Bits: 1 new ShopInfo, 2 full invalidation. The constructor's invalidateAll replaces the
     * initial value with 2.
     */
    private long dirtyFlags = -1L;

    public ShopPlatformBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
    }

    private ShopPlatformBinding(DataBindingComponent component, View root, Object[] views) {
        // Slot 3, the iv_arrow view from viewsWithIds, becomes logoView, and slot 1 becomes
        // platformView. Only the views with binding expressions have their tags cleared below.
        super(component, root, 0, (ConstraintLayout) views[0], (BaseImageView) views[3],
                (BaseImageView) views[1]);
        super.rootLayout.setTag(null);
        super.platformView.setTag(null);
        this.shopNameView = (BaseTextView) views[2];
        this.shopNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int id) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object obj) {
        boolean ret = true;
        // Returns false for any other id, so the caller knows the variable was not consumed.
        if (BR.shopInfo == fieldId) {
            setShopInfo((ShopInfo) obj);
        } else {
            ret = false;
        }
        return ret;
    }

    public void setShopInfo(@Nullable ShopInfo info) {
        super.shopInfo = info;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.shopInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ShopInfo info = super.shopInfo;
        String shopName = null;
        Platform platform;
        int iconRes = 0;

        // Mask 3 covers both a new ShopInfo and a full invalidation. With a null ShopInfo, the
        // name stays null and platform type 0 is still looked up.
        if ((dirty & 3L) != 0L) {
            int platformType = 0;
            if (info != null) {
                shopName = info.getShopName();
                platformType = info.getPlatform();
            }
            platform = Platform.getPlatformByType(platformType);
            // When the type maps to no platform, iconRes stays 0 and is passed on as such.
            if (platform != null) {
                iconRes = platform.getIconRes();
            }
        }

        if ((dirty & 3L) != 0L) {
            DrawablesBindingAdapter.setDrawableRes(super.platformView, iconRes, null);
            TextBindingAdapter.setText(this.shopNameView, shopName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while either bit is still set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which the mask 3 in executeBindings includes.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // iv_arrow has no binding expression, so its slot is given here.
        viewsWithIds.put(R.id.iv_arrow, 3);
    }
}
