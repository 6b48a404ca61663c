/*
 * Declares the binding type of the order list layout. The subclass passes the four views to the
 * constructor, which keeps them in final fields. The view model and click handler live in
 * @Bindable fields that the abstract setters fill and the getters return. The static bind methods
 * turn an already inflated activity_order_list view into this binding.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.R;
import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.order.page.OrderListActivity;

import com.drake.brv.PageRefreshLayout;

import g4.OrderViewModel;

/**
 * Views and variables of the order list layout (activity_order_list); ActivityOrderListBindingImpl
 * fills the views in and rebinds when the view model or the click handler changes.
 */
public abstract class ActivityOrderListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOperate;

  @NonNull
  public final BaseEditWithoutTitleView searchEdit;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected OrderViewModel viewModel;

  @Bindable
  protected OrderListActivity.ClickProxy clickHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOperate, BaseEditWithoutTitleView searchEdit,
      PageRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOperate = clOperate;
    this.searchEdit = searchEdit;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setOrderListViewModel(@Nullable OrderViewModel viewModel);

  @Nullable
  public OrderViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickHandler(@Nullable OrderListActivity.ClickProxy clickHandler);

  @Nullable
  public OrderListActivity.ClickProxy getClickHandler() {
    return clickHandler;
  }

  public static ActivityOrderListBinding bind(@NonNull View view) {
    // Uses whatever default DataBindingComponent was set on DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the mapper for activity_order_list; a view not inflated from that layout is
    // rejected rather than cast.
    return (ActivityOrderListBinding)ViewDataBinding.bind(component, view, R.layout.activity_order_list);
  }
}
