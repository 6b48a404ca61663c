/*
 * Abstract binding for a shop info layout. It holds the root layout, two image views and a
 * bindable ShopInfo; ShopPlatformBinding extends it to draw the shop name and platform icon.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.ShopInfo;

public abstract class ShopInfoBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseImageView logoView;
    @NonNull
    public final BaseImageView platformView;
    /**
     * Written by the subclass's setter before it requests a rebind.
     */
    @Bindable
    protected ShopInfo shopInfo;

    /**
     * Stores the views the subclass picks from its mapBindings array.
     */
    protected ShopInfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                              BaseImageView logoView, BaseImageView platformView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.platformView = platformView;
    }

}
