package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.UpgradeDialog;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import bean.UpgradeBean;

/**
 * Binding for the upgrade dialog: image, close button, scrollable description, title, ok and
 * cancel views.
 */
public abstract class UpgradeDialogBinding extends ViewDataBinding {

    @NonNull
    public final BaseImageView ivImg;
    @NonNull
    public final BaseImageView ivClose;
    @NonNull
    public final NestedScrollView scContent;

    @NonNull
    public final BaseTextView tvTitle;
    @NonNull
    public final BaseBoldTextView tvOk;
    @NonNull
    public final BaseTextView tvDes;
    @NonNull
    public final BaseTextView tvCancel;

    @Bindable
    protected UpgradeDialog.UpgradeHandler mUpgradeHandler;
    @Bindable
    protected UpgradeBean mUpgradeModel;

    /**
     * Constructor arguments follow field declaration order.
     */
    protected UpgradeDialogBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, BaseImageView ivImg, BaseImageView ivClose, NestedScrollView scContent, BaseTextView tvTitle, BaseBoldTextView tvOk, BaseTextView tvDes, BaseTextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.ivClose = ivClose;
        this.scContent = scContent;
        this.tvTitle = tvTitle;
        this.tvOk = tvOk;
        this.tvDes = tvDes;
        this.tvCancel = tvCancel;
    }

    /**
     * The handler and the upgrade model are set separately, and both setters accept null.
     */
    public abstract void setUpgradeHandler(@Nullable UpgradeDialog.UpgradeHandler UpgradeHandler);

    public abstract void setUpgradeModel(@Nullable UpgradeBean UpgradeModel);
}
