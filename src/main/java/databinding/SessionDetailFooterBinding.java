/*
 * Shows or hides a conversation footer from a LiveData flag and wires its text view to the page's
 * refresh handler. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears all bits at once, then redoes only the parts whose mask
 * overlaps them. The expired flag is observed through local field slot 0, so its changes come back
 * through onFieldChange as bit 0x8 and redo the visibility alone.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.desty.chat.BR;
import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.page.detail.SessionDetailActivity;
import chatpage.ChatViewModel;

/**
 * Binding of layout_session_operation: the footer of a conversation shown instead of the input while the
 * reply window has expired (expiredFlagLive_, observed); tapping it reloads the conversation through the
 * page's ClickProxy. No BR variable names these two, so they are set through their setters.
 * Dirty bits: 0x1 sessionInfo, 0x2 sessionDetail, 0x4 a full rebind, 0x8 expired flag.
 */
public class SessionDetailFooterBinding extends SessionDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayoutCompat mRoot;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4, which every
     * mask in executeBindings includes, so the first bind updates everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SessionDetailFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SessionDetailFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and its one slot holds the expired flag.
        // bindings[1] is the text view handed to the parent.
        super(bindingComponent, root, 1, (BaseTextView) bindings[1]);
        this.mRoot = (LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.textView.setTag(null);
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
        // Returns false for every id, so variables set by BR id are refused; callers must use the
        // two setters.
        return false;
    }

    @Override
    public void setSessionInfo(@Nullable ChatViewModel value) {
        this.sessionInfo = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public ChatViewModel getSessionInfo() {
        return sessionInfo;
    }

    @Override
    public void setSessionDetail(@Nullable SessionDetailActivity.ClickProxy value) {
        this.sessionDetail = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public SessionDetailActivity.ClickProxy getSessionDetail() {
        return sessionDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expired LiveData registered in executeBindings; any change there marks
        // only the visibility bit.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatViewModel chat = sessionInfo;
        SessionDetailActivity.ClickProxy proxy = sessionDetail;
        // Mask 0xd is sessionInfo, full rebind and expired flag. Registering slot 0 again on each
        // pass moves the observer to the new LiveData when sessionInfo changes. Example:
        // setSessionInfo leaves bits 0x1; 0x1 & 0xd is nonzero, so visibility is redone, while 0x1
        // & 0x6 is zero and the click listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Boolean> expiredFlag = chat != null ? chat.getExpiredFlagLive_() : null;
            updateLiveDataRegistration(0, expiredFlag);
            Boolean expired = expiredFlag != null ? expiredFlag.getValue() : null;
            // A null view model, null LiveData or null value all count as not expired, so the
            // footer stays hidden until the flag holds true.
            ViewBindingAdapters.setVisible(mRoot, expired != null && expired);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The method reference makes a new listener on each pass; a null proxy removes the
            // listener.
            textView.setOnClickListener(proxy != null ? proxy::onRefreshClick : null);
        }
    }
}
