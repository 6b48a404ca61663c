/*
 * Shows one platform entry from three values: flag, count and platform. Each setter stores its
 * value in the base class field, marks its bit, notifies the property and requests a rebind.
 * Nothing is observed, so onFieldChange always answers false. executeBindings updates the icon and
 * name, the name colour or the badge, each only when its own value or a full rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.enum_bean.Platform;

/**
 * Binding of item_home_platform: one marketplace tab of the home screen, its icon and name (chat colour
 * when flag, the checked tab) and the unread count badge (shown above 0, "99+" above 99). Dirty bits:
 * 0x1 flag, 0x2 count, 0x4 platform, 0x8 a full rebind.
 */
public class ItemHomePlatformBinding extends PlatformBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mRoot;
    @NonNull
    private final ImageView mIcon;
    @NonNull
    private final BaseTextView mName;
    @NonNull
    private final BaseTextView mCount;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHomePlatformBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root row, the icon, the name and the count badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHomePlatformBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no value is observed.
        super(bindingComponent, root, 0);
        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mIcon = (ImageView) bindings[1];
        this.mName = (BaseTextView) bindings[2];
        this.mCount = (BaseTextView) bindings[3];
        this.mRoot.setTag(null);
        this.mIcon.setTag(null);
        this.mName.setTag(null);
        this.mCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside each mask below (0xc, 0x9, 0xa), so the icon, colour and badge
            // are all refreshed.
            mDirtyFlags = 0x8L;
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
        if (BR.flag == variableId) {
            // The casts require the types shown; a value of another type makes them throw
            // ClassCastException.
            setFlag((Boolean) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.platform == variableId) {
            setPlatform((Platform) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFlag(@Nullable Boolean value) {
        this.flag = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Nullable
    public Boolean getFlag() {
        return flag;
    }

    @Override
    public void setCount(@Nullable Integer value) {
        this.count = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Override
    public void setPlatform(@Nullable Platform value) {
        this.platform = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.platform);
        super.requestRebind();
    }

    @Nullable
    public Platform getPlatform() {
        return platform;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean checked = flag;
        Integer unread = count;
        Platform shown = platform;
        if ((dirtyFlags & 0xcL) != 0) {
            // When platform is null, resource 0 is passed for the icon and the name is set to
            // null.
            mIcon.setImageResource(shown != null ? shown.getIconRes() : 0);
            TextBindingAdapter.setText(mName, shown != null ? shown.getPlatformName() : null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null flag counts as unchecked, so the name gets grey_900; only a true flag gives
            // chat_600.
            mName.setTextColor(getColorFromResource(mName, checked != null && checked
                    ? app.desty.chat.R.color.chat_600 : app.desty.chat.R.color.grey_900));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null count is treated as 0. For example, 0 hides the badge, 5 shows "5", and 150
            // shows "99+". The text is still set while the badge is hidden.
            int n = unread != null ? unread : 0;
            mCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(mCount, n > 99 ? "99+" : String.valueOf(n));
        }
    }
}
