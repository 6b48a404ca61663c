/*
 * Binds the frame around one message in the chat list. setMessage and setShowTime store their
 * values, set bits 0x1 and 0x2 and request a rebind. executeBindings takes and clears the bits
 * under the lock and derives the creation time once. Under a single mask it then sets four things
 * together: the send time, the timeline text and visibility, and whether the failure mark shows. A
 * change to either variable therefore refreshes every part. f_message_container is only captured,
 * and nothing here writes into it.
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
import app.chat.util.MessageHelper;
import util.DateFormatter;

/**
 * Binding of root_view_base_message: the frame around one message, the time line above it (more than two minutes
 * after the row before, or the first unread message's "new messages" line), the send time (when showTime), the
 * container f_message_container the message's own layout is put in, and the failure mark of a failed outgoing message. Dirty bits: 0x1 message, 0x2 showTime, 0x4 a full rebind.
 */
public class RootViewBaseMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no binding expression are placed by these entries: the container at
        // index 2 and the failure mark at index 4 of the 5-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.desty.chat.R.id.f_message_container, 2);
        sViewsWithIds.put(app.desty.chat.R.id.iv_failure, 4);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final BaseTextView mTime;
    @NonNull
    private final FrameLayout mMessageContainer;
    @NonNull
    private final BaseTextView mTimeline;
    @NonNull
    private final View mFailure;
    @Nullable
    private RootMessageWithInfo mMessage;
    @Nullable
    private Boolean mShowTime;

    /**
     * Overwritten with 0x4 by the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RootViewBaseMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RootViewBaseMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mTime = (BaseTextView) bindings[1];
        this.mMessageContainer = (FrameLayout) bindings[2];
        this.mTimeline = (BaseTextView) bindings[3];
        // Held as a plain View because only its visibility is set; like the container it was found
        // by id, so its tag is not cleared.
        this.mFailure = (View) bindings[4];
        this.mRoot.setTag(null);
        this.mTime.setTag(null);
        this.mTimeline.setTag(null);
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
            // An id other than message or showTime returns false; a wrongly typed value fails its
            // cast.
            setShowTime((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMessage(@Nullable RootMessageWithInfo value) {
        this.mMessage = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public RootMessageWithInfo getMessage() {
        return mMessage;
    }

    public void setShowTime(@Nullable Boolean value) {
        this.mShowTime = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showTime);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShowTime() {
        return mShowTime;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step keeps a concurrent setter's bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RootMessageWithInfo message = mMessage;
        Boolean show = mShowTime;
        // A null message or root message gives 0, which hides the send time below.
        long createdAt = message != null && message.getRootMessage() != null ? message.getRootMessage().getCreateTimestamp() : 0L;
        // 0x7 is any of message, showTime or full rebind, so all four parts are recomputed on
        // every pass that has a pending bit.
        if ((dirtyFlags & 0x7L) != 0) {
            // Shown only when showTime is true and the timestamp is positive; a null showTime
            // counts as false.
            boolean visible = show != null && show && createdAt > 0L;
            mTime.setVisibility(visible ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(mTime, visible ? DateFormatter.formatMillis(createdAt, "dd MMM yyyy HH:mm") : null);
            // The new-messages flag is read first because it both makes the timeline visible and
            // is passed to formatTimelineTime to choose its text.
            boolean newLine = message != null && message.getShowNewMessageTimeLine();
            // Either flag shows the timeline. For example, new-messages true and time-line false
            // gives a visible line with formatTimelineTime(true, createdAt); both false hides it
            // and clears its text.
            boolean timeline = newLine || (message != null && message.getShowTimeLine());
            mTimeline.setVisibility(timeline ? View.VISIBLE : View.GONE);
            TextBindingAdapter.setText(mTimeline, timeline ? MessageHelper.INSTANCE.formatTimelineTime(newLine, createdAt) : null);
            // own is true only for a non-null root message whose role is not the buyer's API type.
            // Because of the short-circuit, the next line's getRootMessage() is read only when own
            // already proved it non-null.
            boolean own = message != null && message.getRootMessage() != null
                    && message.getRootMessage().getRole() != app.desty.chat.core.enum_bean.Role.Buyer.getApiType();
            // As message_status's frame: only a message the server has not confirmed (success 0) can show as failed.
            mFailure.setVisibility(own && message.getRootMessage().getSuccess() == 0 && message.showFailure() ? View.VISIBLE : View.GONE);
        }
    }
}
