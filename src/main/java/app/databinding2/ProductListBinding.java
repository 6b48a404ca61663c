/*
 * Declares the views of the product list screen: the search field, the paging refresh container
 * and the list. It also holds two bindable inputs, a ClickProxy handler for clicks and a
 * ProductListViewModel for data. ProductListBindingImpl fills the view fields in its constructor
 * and reads handler and viewModel on each binding pass.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.product.page.ProductListActivity;

import com.drake.brv.PageRefreshLayout;

import viewmodel.ProductListViewModel;

public abstract class ProductListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BaseEditWithoutTitleView searchEdit;

    @NonNull
    public final PageRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set through the subclass's setHandler and read when the clear-search click listener is
     * bound.
     */
    @Bindable
    protected ProductListActivity.ClickProxy handler;

    @Bindable
    protected ProductListViewModel viewModel;


    protected ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, BaseEditWithoutTitleView searchEdit, PageRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }


    /**
     * Returns whatever was last given to the subclass's setViewModel, or null before any call.
     */
    @Nullable
    public ProductListViewModel getViewModel() {
        return viewModel;
    }
}
