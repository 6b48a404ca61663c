/*
 * Base binding for a sticker message. It holds the bindable RootMessageWithInfo and StickerMessage
 * and exposes the image view, assigned once in the constructor. StickerMessageBindingImpl fills
 * that view from both values.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.StickerMessage;

public abstract class StickerMessageBinding extends ViewDataBinding {

    @Bindable
    protected RootMessageWithInfo rootMessage;
    @Bindable
    protected StickerMessage stickerMessage;
    @NonNull
    public final BaseImageView imageView;

    protected StickerMessageBinding(Object bindingComponent, View root, int localFieldCount, BaseImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
