/*
 * Abstract data binding for a layout with a container, icon, bold title and content text, each set
 * once in the constructor as a non-null field. The two @Bindable fields hold the whole message
 * (RootMessageWithInfo) and its ProductMessage payload for a concrete subclass to read in its
 * binding pass.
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
import app.desty.chat.core.bean.ProductMessage;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class ProductMessageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayoutCompat mContainer;

  @NonNull
  public final BaseImageView mIcon;

  @NonNull
  public final BaseBoldTextView mTitle;

  @NonNull
  public final BaseTextView mContent;

  @Bindable
  protected RootMessageWithInfo mRootMessage;

  @Bindable
  protected ProductMessage mProductMessage;

  /**
   * Each view is supplied already found; the constructor only stores them after the base class is
   * set up.
   */
  protected ProductMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat mContainer, BaseImageView mIcon, BaseBoldTextView mTitle,
      BaseTextView mContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.mIcon = mIcon;
    this.mTitle = mTitle;
    this.mContent = mContent;
  }

}
