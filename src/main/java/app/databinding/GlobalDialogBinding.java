/*
 * Abstract binding for a general dialog layout with title, message, confirm and cancel text views
 * plus two divider views. All of these views are fixed at construction. The binding carries two
 * bindable variables, a DialogData and a DialogHandler. Each variable is set through an abstract
 * setter that a concrete subclass implements. The constructor only stores the views it receives
 * and performs no binding itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.GlobalDialog;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

public abstract class GlobalDialogBinding extends ViewDataBinding {

    @NonNull
    public final BaseTextView titleView;
    @NonNull
    public final BaseTextView messageView;
    @NonNull
    public final BaseBoldTextView confirmView;
    @NonNull
    public final BaseBoldTextView cancelView;

    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    @Bindable
    protected GlobalDialog.DialogHandler mDialogHandler;
    @Bindable
    protected GlobalDialog.DialogData mDialogData;

    /**
     * The views arrive in the same order as the fields are declared, and each is stored one to
     * one.
     */
    protected GlobalDialogBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, BaseTextView titleView, BaseTextView messageView, BaseBoldTextView confirmView, BaseBoldTextView cancelView, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setDialogHandler(@Nullable GlobalDialog.DialogHandler DialogHandler);

    public abstract void setDialogData(@Nullable GlobalDialog.DialogData DialogData);
}
