/*
 * Abstract binding for an announcement dialog layout. It exposes a scroll container and five text
 * views as public final fields, and it holds one bindable Announcement model. A concrete subclass
 * implements setDialogModel and turns the model into view updates. The constructor receives views
 * already resolved from the layout, so the fields stay fixed for the lifetime of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.Announcement;

public abstract class DialogContentBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scContent;

    @NonNull
    public final BaseTextView tvIndicator;
    @NonNull
    public final BaseTextView tvTitle;
    @NonNull
    public final BaseTextView tvMsg;
    @NonNull
    public final BaseBoldTextView tvOk;
    @NonNull
    public final BaseBoldTextView tvCancel;

    @Bindable
    protected Announcement mDialogModel;

    /**
     * The parameter named tv is stored as tvTitle, and the remaining views are stored under their
     * own names.
     */
    protected DialogContentBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, NestedScrollView scContent, BaseTextView tv, BaseTextView tvIndicator, BaseBoldTextView tvOk, BaseBoldTextView tvCancel, BaseTextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scContent = scContent;
        this.tvTitle = tv;
        this.tvIndicator = tvIndicator;
        this.tvOk = tvOk;
        this.tvCancel = tvCancel;
        this.tvMsg = tvMsg;
    }

    public abstract void setDialogModel(@Nullable Announcement DialogModel);
}
