/*
 * Declares the typed view holder for the item_voucher layout. It keeps one final reference per
 * view in the row, plus a bindable VoucherBean and an array of label strings. How those values
 * reach the views is left to subclasses, for the labels through the abstract setLabels. Instances
 * come from bind or bindWith, which hand an already inflated view to ViewDataBinding.bind with
 * this layout's id and narrow the result to this type.
 */
package app.voucher.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;

import app.res.layout.LayoutRes2;

import bean.VoucherBean;

public abstract class ItemVoucherBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final BaseBoldTextView tvTitle;

  @NonNull
  public final BaseTextView tvSubtitle;

  @NonNull
  public final BaseTextView tvValue;

  @NonNull
  public final BaseTextView tvCode;

  @NonNull
  public final BaseTextView tvType;

  @NonNull
  public final BaseTextView tvStatus;

  @NonNull
  public final BaseBoldTextView tvDate;

  @NonNull
  public final BaseTextView tvAmount;

  @NonNull
  public final BaseBoldTextView tvLabel;

  @NonNull
  public final BaseTextView tvRule;

  @NonNull
  public final BaseTextView tvNote;

  @NonNull
  public final BaseTextView tvQuota;

  @NonNull
  public final View divider;

  @Bindable
  protected VoucherBean item;

  @Bindable
  protected String[] labels;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores each view reference passed in by the subclass. The references are final, so a
   * change to the layout's views means a new constructor signature.
   */
  protected ItemVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout clRoot, BaseBoldTextView tvTitle,
      BaseTextView tvSubtitle, BaseTextView tvValue, BaseTextView tvCode, BaseTextView tvType,
      BaseTextView tvStatus, BaseBoldTextView tvDate, BaseTextView tvAmount, BaseBoldTextView tvLabel,
      BaseTextView tvRule, BaseTextView tvNote, BaseTextView tvQuota, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvValue = tvValue;
    this.tvCode = tvCode;
    this.tvType = tvType;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.tvAmount = tvAmount;
    this.tvLabel = tvLabel;
    this.tvRule = tvRule;
    this.tvNote = tvNote;
    this.tvQuota = tvQuota;
    this.divider = divider;
  }

  /**
   * Binds an already inflated item_voucher view with the application's default binding component,
   * delegating to bindWith.
   */
  public static ItemVoucherBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the view, the item_voucher layout id and an optional component to ViewDataBinding.bind,
   * then narrows the result to this type.
   */
  @Deprecated
  public static ItemVoucherBinding bindWith(@NonNull View view,
      @Nullable Object component) {
    return (ItemVoucherBinding)ViewDataBinding.bind(component, view, LayoutRes2.item_voucher);
  }

  /**
   * Declared abstract so each concrete subclass decides how a new label array, possibly null,
   * reaches the views.
   */
  public abstract void setLabels(@Nullable String[] labels);
}
