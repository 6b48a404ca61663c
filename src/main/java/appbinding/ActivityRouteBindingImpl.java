/*
 * Binds the route screen's layout. The root view is tagged as this binding's root, and the view
 * model is stored when it is set. A rebind changes nothing, because no view reads a variable.
 */
package appbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.BR;
import route.RouteBinding;

/** Generated-style binding of layout/activity_route: the splash screen binds its view model and shows no data. */
public class ActivityRouteBindingImpl extends ViewDataBinding {

    @Nullable
    private RouteBinding mViewModel;

    public ActivityRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Clears the tag the root was inflated with before setRootTag marks the root as belonging
        // to this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller this layout has no such variable.
        // Storing the view model requests no rebind, since nothing displays it.
        if (BR.viewModel == variableId) {
            mViewModel = (RouteBinding) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
