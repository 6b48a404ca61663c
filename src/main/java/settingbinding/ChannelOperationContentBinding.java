/*
 * Binds a four-view channel operation dialog: three optional Boolean variables set the visibility
 * of the refresh, delete and connect text views, and an operation proxy supplies their click
 * handlers. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and refreshes only the views
 * whose bits were set. Bit 0x10 is set by invalidateAll and is part of every mask, so a full
 * invalidation, including the one in the constructor, rebinds every view.
 */
package settingbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.binding_adapter.ViewBindingAdapters;
import app.desty.chat.common.widget.ShadowLayout;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.setting.widget.ChannelOperationDialog;
import app.desty.chat.BR;

public class ChannelOperationContentBinding extends ChannelOperationDialogBinding  {

    /**
     * Both tables are null because the layout includes no other layout and no view is looked up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ShadowLayout shadowLayout;
    @NonNull
    private final BaseTextView refreshView;
    @NonNull
    private final BaseTextView deleteView;
    @NonNull
    private final BaseTextView connectView;
    /**
     * Each holder is created on the first pass that has a non-null operation and is kept for later
     * passes, where bind only swaps the proxy it forwards to.
     */
    private ChannelOperationCClickListener cClickListener;
    private ChannelOperationAClickListener aClickListener;
    private ChannelOperationBClickListener bClickListener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x10
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;
    public ChannelOperationContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: slot 0 is the root ShadowLayout and slots 1 to 3 are the refresh,
        // delete and connect views, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChannelOperationContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                );
        this.shadowLayout = (ShadowLayout) bindings[0];
        // The tag that mapBindings used to find each view is cleared once the view is held in a
        // field.
        this.shadowLayout.setTag(null);
        this.refreshView = (BaseTextView) bindings[1];
        this.refreshView.setTag(null);
        this.deleteView = (BaseTextView) bindings[2];
        this.deleteView.setTag(null);
        this.connectView = (BaseTextView) bindings[3];
        this.connectView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass, which binds every view; until a pass runs, the views keep
        // their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, because setters and executeBindings both read and write it.
        synchronized(this) {
                // Assigning instead of OR-ing drops any single bits already set, which loses
                // nothing because 0x10 is in every mask that executeBindings tests.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending work, whether it comes from a setter or from
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id and returns false for ids this layout does not declare. BR.handler
        // routes to setOperation, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.canDelete == variableId) {
            setCanDelete((Boolean) variable);
        }
        else if (BR.pinned == variableId) {
            setPinned((Boolean) variable);
        }
        else if (BR.handler == variableId) {
            setOperation((ChannelOperationDialog.OperationClickProxy) variable);
        }
        else if (BR.canEdit == variableId) {
            setCanEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the proxy and sets bit 0x4, which executeBindings tests with mask 0x14 to rebuild all
     * three click listeners. It then notifies under the handler id, the same id that setVariable
     * maps here.
     */
    @Override
    public void setOperation(@Nullable ChannelOperationDialog.OperationClickProxy Operation) {
        this.mOperation = Operation;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which executeBindings tests with mask 0x18 to refresh the connect view's
     * visibility. The value is stored in mPinned, the field that executeBindings reads for that
     * view.
     */
    @Override
    public void setCanEdit(@Nullable Boolean CanEdit) {
        this.mPinned = CanEdit;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.canEdit);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, which is tested with mask 0x11 to refresh the delete view's visibility from
     * mCanDelete.
     */
    @Override
    public void setCanDelete(@Nullable Boolean CanDelete) {
        this.mCanDelete = CanDelete;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canDelete);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which is tested with mask 0x12 to refresh the refresh view's visibility. The
     * value is stored in mCanEdit, the field that executeBindings reads for that view.
     */
    @Override
    public void setPinned(@Nullable Boolean Pinned) {
        this.mCanEdit = Pinned;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pinned);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Snapshots and clears dirtyFlags under the lock, then reads the four variables once so the
     * whole pass uses the same values. A setter called during the pass sets fresh bits and
     * requests another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean canDelete = mCanDelete;
        Boolean canEdit = mCanEdit;
        ChannelOperationDialog.OperationClickProxy operation = mOperation;
        Boolean pinned = mPinned;
        ChannelOperationCClickListener androidViewViewOnClickListener = null;
        ChannelOperationAClickListener androidViewViewOnClickListenerAndroidViewViewOnClickListener = null;
        ChannelOperationBClickListener androidViewViewOnClickListenerOperationRefreshClick = null;

        // After setOperation alone, dirtyFlags is 0x4, and 0x4 & 0x14 is nonzero, so the listeners
        // are rebound while the visibility blocks (masks 0x18, 0x12 and 0x11) are skipped. With a
        // null operation the three locals stay null.
        if ((dirtyFlags & 0x14L) != 0) {
            if(operation != null) {
                if(cClickListener == null) {
                    cClickListener = new ChannelOperationCClickListener();
                }
                androidViewViewOnClickListener = cClickListener.bind(operation);
                if(aClickListener == null) {
                    aClickListener = new ChannelOperationAClickListener();
                }
                androidViewViewOnClickListenerAndroidViewViewOnClickListener = aClickListener.bind(operation);
                if(bClickListener == null) {
                    bClickListener = new ChannelOperationBClickListener();
                }
                androidViewViewOnClickListenerOperationRefreshClick = bClickListener.bind(operation);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.setVisible(this.connectView, pinned);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.setVisible(this.refreshView, canEdit);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The connect view gets the A holder (onConnectClick), the delete view the C holder
            // (onDeleteClick) and the refresh view the B holder (onRefreshClick). All three
            // receive null when there is no operation.
            ViewBindingAdapters.setClickListenerWithWait(this.connectView, androidViewViewOnClickListenerAndroidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickListenerWithWait(this.deleteView, androidViewViewOnClickListener, null);
            ViewBindingAdapters.setClickListenerWithWait(this.refreshView, androidViewViewOnClickListenerOperationRefreshClick, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapters.setVisible(this.deleteView, canDelete);
        }
    }
    // Listener Stub Implementations
    public static class ChannelOperationAClickListener implements android.view.View.OnClickListener{
        private ChannelOperationDialog.OperationClickProxy operation;

        /**
         * The proxy is stored either way, but the holder is returned only for a non-null proxy, so
         * a caller that passes null gets nothing to attach.
         */
        public ChannelOperationAClickListener bind(ChannelOperationDialog.OperationClickProxy operation) {
            this.operation = operation;
            return (operation == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here; the view receives this listener only through bind with
            // a non-null proxy.
            operation.onConnectClick(arg0);
        }
    }
    /**
     * Follows the same bind pattern as the A holder, but forwards clicks to onRefreshClick.
     */
    public static class ChannelOperationBClickListener implements android.view.View.OnClickListener{
        private ChannelOperationDialog.OperationClickProxy operation;

        public ChannelOperationBClickListener bind(ChannelOperationDialog.OperationClickProxy operation) {
            this.operation = operation;
            return (operation == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            operation.onRefreshClick(arg0);
        }
    }
    /**
     * Follows the same bind pattern, forwarding clicks to onDeleteClick; executeBindings attaches
     * it to the delete view.
     */
    public static class ChannelOperationCClickListener implements android.view.View.OnClickListener{
        private ChannelOperationDialog.OperationClickProxy operation;

        public ChannelOperationCClickListener bind(ChannelOperationDialog.OperationClickProxy operation) {
            this.operation = operation;
            return (operation == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            operation.onDeleteClick(arg0);
        }
    }
}
