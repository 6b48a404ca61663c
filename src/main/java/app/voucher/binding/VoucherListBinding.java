/*
 * Declares the view holder for the voucher list screen. It holds references to the search field,
 * refresh layout, list, tab indicator and containers. It also carries two bindable variables, a
 * VoucherListViewModel and the activity's VoucherListListener, that a concrete subclass binds to
 * those views.
 */
package app.voucher.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseEditWithoutTitleView;
import app.desty.chat.voucher.page.VoucherListActivity;

import com.drake.brv.PageRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import voucher.VoucherListViewModel;

public abstract class VoucherListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final BaseEditWithoutTitleView etSearch;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @Bindable
  protected VoucherListViewModel viewModel;

  @Bindable
  protected VoucherListActivity.VoucherListListener listener;

  /**
   * Stores the view references after ViewDataBinding records the component, root and number of
   * observed local fields.
   */
  protected VoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, FrameLayout flContent, BaseEditWithoutTitleView etSearch,
      PageRefreshLayout refreshLayout, RecyclerView recyclerView, MagicIndicator tabIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flContent = flContent;
    this.etSearch = etSearch;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabIndicator = tabIndicator;
  }

  /**
   * Returns the bound view model; the field starts as null until a view model is set.
   */
  @Nullable
  public VoucherListViewModel getViewModel() {
    return viewModel;
  }
}
