/*
 * Binds a subscription level value onto a text view as its label, background and start icon.
 * setSubscriptionLevel stores the value, sets bit 0x1 and asks for a rebind. executeBindings then
 * takes and clears the bits and writes all three properties. Nothing is observed, so the view
 * changes only when the setter or invalidateAll is called again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.enum_bean.SubscriptionLevel;
import app.desty.chat.common.widget.base.BaseTextView;

/**
 * Binding of view_subscription_level: the plan badge (icon, name, background) and the expiry line the
 * view writes itself. Dirty bits: 0x1 level, 0x2 a full rebind.
 */
public class ViewSubscriptionLevelBinding extends SubscriptionLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mRoot;

    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewSubscriptionLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewSubscriptionLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no LiveData or observable is watched, which is why
        // onFieldChange always returns false. bindings[1] and bindings[2] become firstText and
        // secondText; only secondText is written here.
        super(bindingComponent, root, 0, (BaseTextView) bindings[1], (BaseTextView) bindings[2]);
        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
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
        // Refuses every BR id; the level reaches this binding only through its setter.
        return false;
    }

    @Override
    public void setSubscriptionLevel(@Nullable SubscriptionLevel value) {
        this.subscriptionLevel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public SubscriptionLevel getSubscriptionLevel() {
        return subscriptionLevel;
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
        SubscriptionLevel level = subscriptionLevel;
        // 0x3 covers both bits, so either a new level or a full rebind rewrites all three
        // properties together. A null level clears the text, removes the background and removes
        // the start icon.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(secondText, level != null ? level.getLevelName() : null);
            secondText.setBackground(level != null ? level.getLevelBg() : null);
            // The relative form puts the icon at the start edge, which is the right side in
            // right-to-left layouts, and sizes it by its own intrinsic bounds.
            secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(level != null ? level.getLevelIcon() : null, null, null, null);
        }
    }
}
