// Stand-in for the data-binding runtime's DataBinderMapper (the library is not served): only what the app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Creates the binding for a layout id. Each former module of the app (and each data-binding library) has one
 * generated subclass; {@link MergedDataBinderMapper} asks them in turn.
 */
public abstract class DataBinderMapper {

    /** The binding for {@code view} inflated from {@code layoutId}, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout whose root is a {@code <merge>} with several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag such as {@code "layout/activity_home_0"}, or 0 when unknown here. */
    public abstract int getLayoutId(String tag);

    /** The mappers this one depends on; {@link MergedDataBinderMapper} adds them too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
