/*
 * Abstract data-binding base with one bindable slot, settings, which holds a
 * MessageHistoryViewModel for subclasses to bind into their views.
 */
package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.history.MessageHistoryViewModel;

public abstract class BaseDataBinding extends ViewDataBinding {

  @Bindable
  protected MessageHistoryViewModel settings;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
