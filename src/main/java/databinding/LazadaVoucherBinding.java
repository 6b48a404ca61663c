/*
 * Base binding for a voucher message card. It holds three bindable values: the
 * RootMessageWithInfo, the LazadaVoucherMessage and a showExpired flag. It also exposes the card's
 * views: image, root layout, title and subtitle, action text and divider. The views arrive already
 * located through the constructor and stay final. No setters are declared, so subclasses decide
 * how the values reach the views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.LazadaVoucherMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class LazadaVoucherBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageWithInfo rootMessage;
    @Bindable
    protected LazadaVoucherMessage voucherMessage;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean showExpired;
    @NonNull
    public final BaseImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BaseBoldTextView titleView, subtitleView;
    @NonNull
    public final BaseTextView actionView;
    @NonNull
    public final View divider;

    protected LazadaVoucherBinding(Object bindingComponent, View root, int localFieldCount, BaseImageView imageView,
                                   ConstraintLayout rootLayout, BaseBoldTextView titleView, BaseBoldTextView subtitleView,
                                   BaseTextView actionView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.divider = divider;
    }
}
