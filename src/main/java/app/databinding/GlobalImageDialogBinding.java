/*
 * Abstract binding for an image dialog layout with an image view, a title, confirm and cancel
 * views, and two dividers. These views are stored once by the constructor. Three bindable
 * variables feed the binding: an image URL string, an image Uri and an ImageDialogHandler. Each
 * variable has an abstract setter that a concrete subclass implements. Both a string URL and a Uri
 * can be held at once, and how the two are used is left to that subclass.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.GlobalImageDialog;
import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;

public abstract class GlobalImageDialogBinding extends ViewDataBinding {

    @NonNull
    public final BaseImageView imageView;
    @NonNull
    public final BaseTextView titleView;
    @NonNull
    public final BaseBoldTextView confirmView;
    @NonNull
    public final BaseBoldTextView cancelView;

    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    @Bindable
    protected String mImageUrl;
    @Bindable
    protected GlobalImageDialog.ImageDialogHandler mImageHandler;
    @Bindable
    protected Uri mImageUri;

    /**
     * The views are stored one to one in the order they are declared; no binding work happens
     * here.
     */
    protected GlobalImageDialogBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, BaseImageView imageView, BaseTextView titleView, BaseBoldTextView confirmView, BaseBoldTextView cancelView, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setImageUrl(@Nullable String ImageUrl);

    public abstract void setImageHandler(@Nullable GlobalImageDialog.ImageDialogHandler ImageHandler);

    public abstract void setImageUri(@Nullable Uri ImageUri);
}
