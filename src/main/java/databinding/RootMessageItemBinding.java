/*
 * Binds the shared frame of an attached message. setMessage and setFlag store into the parent
 * RootMessageBinding's message and flag fields, set bits 0x1 and 0x2 and request a rebind.
 * setVariable sends BR.showTime to setFlag. executeBindings takes and clears the bits under the
 * lock, then derives the nickname and creation time. It writes the title when the message or a
 * full rebind is pending, and recomputes the time line on any pending bit. The f_message_container
 * frame is only captured here; nothing in this class writes into it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.TextBindingAdapter;
import app.desty.chat.BR;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import util.DateFormatter;

/**
 * Binding of root_view_base_attach_message: the frame of a message the seller attached (order, product),
 * the sender's name, the send time (when showTime) and the container f_message_container. Dirty bits:
 * 0x1 message, 0x2 flag (showTime), 0x4 a full rebind.
 */
public class RootMessageItemBinding extends RootMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Listing f_message_container by id lets mapBindings find it without a binding tag and
        // place it at index 3 of the 4-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.desty.chat.R.id.f_message_container, 3);
    }

    @NonNull
    private final FrameLayout mMessageContainer;

    /**
     * Replaced by 0x4 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RootMessageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RootMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 0, 1 and 2 are the root layout, titleView and subtitleView that the parent
        // exposes as rootLayout, titleView and subtitleView.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (BaseTextView) bindings[1], (BaseTextView) bindings[2]);
        this.mMessageContainer = (FrameLayout) bindings[3];
        // Only the three tagged views are cleared; the container was found by id and keeps its
        // tag.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.message == variableId) {
            setMessage((RootMessageWithInfo) variable);
        } else if (BR.showTime == variableId) {
            // The layout variable showTime is held in the field flag, and setFlag announces it
            // again as BR.showTime.
            setFlag((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.message = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return message;
    }

    @Override
    public void setFlag(@Nullable Boolean value) {
        this.flag = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told BR.showTime, matching the id setVariable uses for this setter.
        notifyPropertyChanged(BR.showTime);
        super.requestRebind();
    }

    @Nullable
    public Boolean getFlag() {
        return flag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under one lock means a setter running during this pass keeps its
            // bit for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RootMessageWithInfo info = message;
        Boolean show = flag;
        // Both values are derived on every pass before any mask is checked. A null message or root
        // message gives a null nickname and a time of 0.
        String nickname = info != null ? info.getShowNickName() : null;
        long createdAt = info != null && info.getRootMessage() != null ? info.getRootMessage().getCreateTimestamp() : 0L;
        // 0x5 is the message bit or the full-rebind bit, so a change of flag alone (0x2) leaves
        // the title as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(titleView, nickname);
        }
        // 0x7 is any of the three bits, because the time depends on both the message and flag.
        if ((dirtyFlags & 0x7L) != 0) {
            // The time shows only when flag is true and the timestamp is positive. Flag true with
            // a time of 0 hides subtitleView and clears its text, and a null flag counts as false.
            boolean visible = show != null && show && createdAt > 0L;
            subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(subtitleView, visible ? DateFormatter.formatMillis(createdAt, "dd MMM yyyy HH:mm") : null);
        }
    }
}
