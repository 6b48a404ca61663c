/*
 * Base binding that holds a bindable StickerGroupCheckModel and exposes the root constraint
 * layout. No setter is declared here, so writing the model is left to subclasses.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.session.StickerGroupCheckModel;

public abstract class ContainerBinding extends ViewDataBinding {

    @Bindable
    protected StickerGroupCheckModel data;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
