/*
 * Declares the four views and the OrderSearchViewModel variable of the order-search list layout.
 * An implementation subclass fills these fields from mapped views and does the actual binding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;

import com.drake.brv.PageRefreshLayout;

import order.search.OrderSearchViewModel;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
    @NonNull

    public final BaseImageView imageView;
    @NonNull

    public final PageRefreshLayout pageRefreshLayout;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    public final BaseTextView textView;
    // variables
    @Bindable

    protected OrderSearchViewModel viewModel;

    /**
     * The subclass passes its mapped views in here. _localFieldCount sizes the base class's table
     * of observed sources, and the implementation passes 3.
     */
    protected FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseImageView imageView
        , PageRefreshLayout pageRefreshLayout
        , RecyclerView recyclerView
        , BaseTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.pageRefreshLayout = pageRefreshLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
    /**
     * Null until a view model has been set.
     */
    @Nullable
    public OrderSearchViewModel getViewModel() {
        return viewModel;
    }
}
