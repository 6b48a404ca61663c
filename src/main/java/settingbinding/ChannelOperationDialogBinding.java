/*
 * Declares the four bindable variables of the channel operation dialog and the setters that a
 * concrete binding implements to store each value and schedule a rebind.
 */
package settingbinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.setting.widget.ChannelOperationDialog;

public abstract class ChannelOperationDialogBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ChannelOperationDialog.OperationClickProxy mOperation;
    @Bindable
    protected Boolean mCanEdit;
    @Bindable
    protected Boolean mCanDelete;
    @Bindable
    protected Boolean mPinned;
    protected ChannelOperationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // The count passed up is the number of observable local fields the subclass tracks; the
        // content binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Null is accepted, and executeBindings then leaves all three click listeners null.
     */
    public abstract void setOperation(@Nullable ChannelOperationDialog.OperationClickProxy operation);

    public abstract void setCanEdit(@Nullable Boolean canEdit);

    public abstract void setCanDelete(@Nullable Boolean canDelete);

    public abstract void setPinned(@Nullable Boolean pinned);
}
