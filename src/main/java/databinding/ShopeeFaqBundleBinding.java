/*
 * Abstract binding for a FAQ bundle message row. It keeps the root layout and bold title view
 * passed to its constructor. It also declares bindable slots for the selected flag, the FAQ bundle
 * and the wrapping root message, which a concrete subclass fills and binds.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.core.bean.RootMessageWithInfo;
import app.desty.chat.core.bean.ShopeeFaqBundleMessage;

public abstract class ShopeeFaqBundleBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BaseBoldTextView titleView;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected ShopeeFaqBundleMessage mFaqBundle;

  @Bindable
  protected RootMessageWithInfo mMessage;

  protected ShopeeFaqBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BaseBoldTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

}
