/*
 * Abstract binding for a message layout with left and right frames inside a constraint root; it
 * holds the three views and three bindable properties (info, highlight, self) for a concrete
 * subclass to bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.RootMessageWithInfo;

public abstract class MessageContainerBinding extends ViewDataBinding {


  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected RootMessageWithInfo info;

  @Bindable
  protected Boolean isHighlight;

  @Bindable
  protected Boolean isSelf;

  /**
   * The views arrive already resolved from the subclass's mapped bindings and stay fixed for the
   * life of the binding.
   */
  protected MessageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout leftContainer
    , FrameLayout rightContainer
    , ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.rootLayout = rootLayout;
  }

}
