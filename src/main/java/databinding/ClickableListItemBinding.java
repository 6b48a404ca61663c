/*
 * Abstract data-binding base for a clickable list row. It exposes the row's root ConstraintLayout
 * and holds two bindable variables, a RecyclerView adapter and a click listener, which a subclass
 * binds to views.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableListItemBinding extends ViewDataBinding {


    @Bindable
    protected RecyclerView.Adapter adapter;

    @NonNull
    public final ConstraintLayout root;

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Only the root view is stored here, and both bindable fields stay null until assigned.
     */
    protected ClickableListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
