/*
 * Base binding for a single sticker cell. It holds the bindable Sticker and exposes the root
 * constraint layout; StickerBindingImpl supplies the setter and loads the image.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.Sticker;

public abstract class StickerBinding extends ViewDataBinding {

    @Bindable
    protected Sticker sticker;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected StickerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
