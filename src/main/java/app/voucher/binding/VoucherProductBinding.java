/*
 * Declares the view holder for a voucher product layout: image, list, price and title views. It
 * also carries three bindable variables, a VoucherBean, a count and a VoucherClickProxy, each with
 * an abstract setter for the concrete binding to implement.
 */
package app.voucher.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.voucher.widget.VoucherProductDialog;

import bean.VoucherBean;

public abstract class VoucherProductBinding extends ViewDataBinding {
  @NonNull
  public final BaseImageView ivImage;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseTextView tvPrice;

  @NonNull
  public final BaseTextView tvTitle;

  @Bindable
  protected VoucherBean item;

  @Bindable
  protected VoucherProductDialog.VoucherClickProxy dialogListener;

  /**
   * Boxed so it can be null; the implementation reads null as 0.
   */
  @Bindable
  protected Integer count;

  /**
   * Stores view references after ViewDataBinding records the component, root and number of
   * observed local fields.
   */
  protected VoucherProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView ivImage, RecyclerView rvList, BaseTextView tvPrice, BaseTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rvList = rvList;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogListener(@Nullable VoucherProductDialog.VoucherClickProxy dialogListener);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setItem(@Nullable VoucherBean item);
}
