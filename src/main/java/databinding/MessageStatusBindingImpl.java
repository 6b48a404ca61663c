/*
 * Shows a message's sending state: setRootMessage stores the message and marks bit 1 dirty, and
 * executeBindings then sets the visibility of the progress indicator, the failure icon and the
 * whole root frame from it. The constructor ends with invalidateAll (bit 2), so the first pass
 * binds even before any message is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.BR;

public class MessageStatusBindingImpl extends MessageStatusBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root frame of the layout, passed true for visibility only while the message's success value
     * is 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // 1: rootMessage, 2: full rebind
    private long dirtyFlags = -1L;

    public MessageStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the info id is accepted; any other id returns false and leaves the state unchanged.
        if (BR.info == variableId) {
            setRootMessage((RootMessageWithInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRootMessage(@Nullable RootMessageWithInfo RootMessage) {
        this.rootMessage = RootMessage;
        synchronized (this) {
            // Bit 1 plus the full-rebind bit 2 form mask 3, so a new message always recomputes all
            // three views.
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshots and clears the flags under the lock so a concurrent setter schedules another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        app.desty.chat.core.bean.RootMessageWithInfo rootMessage = this.rootMessage;

        boolean viewShowLoading = false;
        boolean viewShowFailure = false;
        int rootMessageRootMessageSuccess = 0;
        boolean rootMessageRootMessageSuccess0 = false;
        app.desty.chat.core.bean.RootMessage rootMessageRootMessage = null;

        if ((dirtyFlags & 3L) != 0) {

            // With no message, loading and failure stay false and success stays 0, so the root
            // frame is shown with both indicators hidden.
            if (rootMessage != null) {
                // read rootMessage.showLoading
                viewShowLoading = rootMessage.showLoading();
                // read rootMessage.rootMessage
                rootMessageRootMessage = rootMessage.getRootMessage();
                // read rootMessage.showFailure
                viewShowFailure = rootMessage.showFailure();
            }


            // Example: success 1 makes the comparison false, so the root frame, which holds both
            // indicators, gets false whatever showLoading and showFailure returned.
            if (rootMessageRootMessage != null) {
                // read rootMessage.rootMessage.success
                rootMessageRootMessageSuccess = rootMessageRootMessage.getSuccess();
            }


            // read rootMessage.rootMessage.success == 0
            rootMessageRootMessageSuccess0 = (rootMessageRootMessageSuccess) == (0);
        }
        if ((dirtyFlags & 3L) != 0) {

            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.progressIndicator, viewShowLoading);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.failureIcon, viewShowFailure);
            app.desty.chat.common.binding_adapter.ViewBindingAdapters.setVisible(this.mboundView0, rootMessageRootMessageSuccess0);
        }
    }

    /**
     * True while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls in mask 3, so every view is rebound on the next pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    private MessageStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress indicator and failure icon sit in slots 1 and 2, the root frame in slot 0;
        // each tag is cleared once the view is held in a field.
        super(bindingComponent, root, 0
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[1]
                , (app.desty.chat.common.widget.base.BaseImageView) bindings[2]
        );
        this.progressIndicator.setTag(null);
        this.failureIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set so the scheduled pass sees every view.
        invalidateAll();
    }
}
