/*
 * Fills the sender name and the HH:mm send time above a bubble from a RootMessageWithInfo, and
 * shows or hides the time from a nullable Boolean. Both inputs arrive through their setters or
 * setVariable, which set a dirty bit under the lock and request a rebind. executeBindings copies
 * and clears the bits. Its mask covers every bit, so any change rewrites both texts and the time
 * visibility together.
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
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import util.DateFormatter;

/**
 * Binding of item_message_root_top: the line above a message bubble, the sender's name and the send
 * time. Dirty bits: 0x1 info, 0x2 a full rebind, 0x4 flag (show the send time; only FALSE hides it, so
 * the mapper's own instances, which never set it, keep showing the time).
 */
public class ItemMessageRootTopBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mRoot;
    @NonNull
    private final BaseTextView mSender;
    @NonNull
    private final BaseTextView mTime;
    /**
     * Held in this class rather than a parent; read only by executeBindings and getInfo.
     */
    @Nullable
    private RootMessageWithInfo mInfo;
    @Nullable
    private Boolean mFlag;

    /**
     * Replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageRootTopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views, cast in index order: root at 0, sender at 1, time at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemMessageRootTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mSender = (BaseTextView) bindings[1];
        this.mTime = (BaseTextView) bindings[2];
        this.mRoot.setTag(null);
        this.mSender.setTag(null);
        this.mTime.setTag(null);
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
        // An unknown id returns false. A value of the wrong type for either variable fails its
        // cast.
        if (BR.info == variableId) {
            setInfo((RootMessageWithInfo) variable);
        } else if (BR.flag == variableId) {
            setFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setInfo(@Nullable RootMessageWithInfo value) {
        this.mInfo = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getInfo() {
        return mInfo;
    }

    public void setFlag(@Nullable Boolean value) {
        this.mFlag = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Nullable
    public Boolean getFlag() {
        return mFlag;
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
        RootMessageWithInfo info = mInfo;
        // Computed from the current field before the mask check, so it reflects the flag even when
        // only the info bit is dirty.
        boolean showTime = !Boolean.FALSE.equals(mFlag);
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing info or root message gives 0, which the lines below treat as having no
            // time.
            long createdAt = info != null && info.getRootMessage() != null ? info.getRootMessage().getCreateTimestamp() : 0L;
            TextBindingAdapter.setText(mSender, info != null ? info.getShowNickName() : null);
            // Worked: a null flag with createdAt 0 leaves the time text empty but visible. A FALSE
            // flag clears the text and hides the view whatever the timestamp is.
            TextBindingAdapter.setText(mTime, showTime && createdAt > 0L ? DateFormatter.formatMillis(createdAt, "HH:mm") : null);
            // GONE rather than INVISIBLE, so a hidden time takes no space in the row.
            mTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }
    }
}
