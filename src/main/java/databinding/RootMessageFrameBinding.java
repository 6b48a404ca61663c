/*
 * Abstract data binding for start and end FrameLayout slots inside a ConstraintLayout. The views
 * are fixed at construction, while a RootMessageWithInfo and a visibility value are kept as
 * @Bindable state for a concrete subclass.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class RootMessageFrameBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout mLayoutStart;

  @NonNull
  public final FrameLayout mLayoutEnd;

  @NonNull
  public final ConstraintLayout mContainer;

  @Bindable
  protected RootMessageWithInfo mRootMessage;

  /**
   * A boxed Boolean, so it can also be null.
   */
  @Bindable
  protected Boolean mVisible;

  protected RootMessageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mLayoutStart, FrameLayout mLayoutEnd, ConstraintLayout mContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayoutStart = mLayoutStart;
    this.mLayoutEnd = mLayoutEnd;
    this.mContainer = mContainer;
  }

}
