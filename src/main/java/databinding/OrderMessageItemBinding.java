/*
 * Abstract base for an order message item layout. It holds an image, a LinearLayoutCompat message
 * container, a bold name text and a content text. It exposes two bindable variables, the root
 * message with its info and the order message, for a subclass to bind.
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
import app.desty.chat.core.bean.OrderMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class OrderMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final BaseImageView imageView;

  @NonNull
  public final LinearLayoutCompat messageLayout;

  @NonNull
  public final BaseBoldTextView nameText;

  @NonNull
  public final BaseTextView contentText;

  @Bindable
  protected RootMessageWithInfo rootMessage;

  @Bindable
  protected OrderMessage orderMessage;

  /**
   * The four views arrive in this order from the subclass's mapped array and are kept as public
   * final fields.
   */
  protected OrderMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView imageView, LinearLayoutCompat messageLayout, BaseBoldTextView nameText,
      BaseTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageLayout = messageLayout;
    this.nameText = nameText;
    this.contentText = contentText;
  }
}
