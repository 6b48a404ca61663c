/*
 * Abstract data-binding base holding a bindable SessionFilterItem model and two views, a root
 * ConstraintLayout and an avatar BaseImageView. ProductHeaderBinding passes its mapped views into
 * this constructor and assigns model in setModel.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.session.SessionFilterItem;

public abstract class ShopCardBinding extends ViewDataBinding {


    @Bindable
    protected SessionFilterItem model;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BaseImageView avatar;

    protected ShopCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, BaseImageView avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatar = avatar;
    }
}
