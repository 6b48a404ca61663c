/*
 * Abstract binding for a product-attachment message layout. The constructor receives the
 * container, image, title and price views and keeps them as final public fields. The three
 * bindable slots (selected flag, product message, root message) are left for a concrete subclass
 * to fill and apply.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.ChatAttachProductMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class ChatAttachProductMessageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final BaseImageView imageView;

  @NonNull
  public final BaseBoldTextView titleView;

  @NonNull
  public final BaseTextView priceView;

  /**
   * Boxed Boolean, so the selected state can be null as well as true or false.
   */
  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected ChatAttachProductMessage mProductMessage;

  @Bindable
  protected RootMessageWithInfo mMessage;

  protected ChatAttachProductMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat container, BaseImageView imageView,
      BaseBoldTextView titleView, BaseTextView priceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.titleView = titleView;
    this.priceView = priceView;
  }

}
