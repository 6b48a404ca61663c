/*
 * Declares the typed view holder for a product stock row: an image, five text views and a bindable
 * ProductBean named stock that a concrete subclass reads when it binds.
 */
package app.voucher.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;

import bean.ProductBean;

public abstract class StockItemBinding extends ViewDataBinding {
  @NonNull
  public final BaseImageView ivImage;

  @NonNull
  public final BaseBoldTextView tvName;

  @NonNull
  public final BaseTextView tvPrice;

  @NonNull
  public final BaseTextView tvUnit;

  @NonNull
  public final BaseBoldTextView tvLabel;

  @NonNull
  public final BaseTextView tvNote;

  @Bindable
  protected ProductBean stock;

  /**
   * Saves the view references supplied by the subclass after ViewDataBinding records the
   * component, root and number of observed local fields.
   */
  protected StockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView ivImage, BaseBoldTextView tvName, BaseTextView tvPrice,
      BaseTextView tvUnit, BaseBoldTextView tvLabel, BaseTextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvLabel = tvLabel;
    this.tvNote = tvNote;
  }
}
