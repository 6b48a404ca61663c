package settingbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import bean.ChannelStore;

/**
 * Holds the three views the layout exposes by id. Each is final and set once in the constructor.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final BaseImageView leftImage;

    @NonNull
    public final BaseImageView rightImage;

    @NonNull
    public final BaseBoldTextView titleView;

    /**
     * Bindable model for these views. No setter is declared at this level.
     */
    @Bindable
    protected ChannelStore mViewModel;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseImageView leftImage, BaseImageView rightImage, BaseBoldTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleView = titleView;
    }

}
