/*
 * Abstract data binding for a single BaseTextView, keeping a RootMessageWithInfo and a plain
 * String as @Bindable state for a concrete subclass to bind into it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class RootMessageTextBinding extends ViewDataBinding {

  @NonNull
  public final BaseTextView mContent;

  @Bindable
  protected RootMessageWithInfo mRootMessage;

  @Bindable
  protected String mText;

  protected RootMessageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView mContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent = mContent;
  }

}
