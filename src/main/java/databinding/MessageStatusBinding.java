/*
 * Abstract binding for a message status indicator. It exposes a circular progress indicator and a
 * failure icon, and keeps a bindable root message whose loading, failure and success state the
 * subclass maps onto these views and the layout root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.core.bean.RootMessageWithInfo;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class MessageStatusBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final BaseImageView failureIcon;

  @Bindable
  protected RootMessageWithInfo rootMessage;

  protected MessageStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, BaseImageView failureIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.failureIcon = failureIcon;
  }

  /**
   * The implementation stores the value, accepts null, and schedules a rebind.
   */
  public abstract void setRootMessage(@Nullable RootMessageWithInfo rootMessage);
}
