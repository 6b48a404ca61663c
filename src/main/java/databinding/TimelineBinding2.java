package databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.core.bean.Timeline;

/**
 * Abstract base that holds only the bindable Timeline and no views of its own.
 */
public abstract class TimelineBinding2 extends ViewDataBinding {
  @Bindable
  protected Timeline timeline;

  protected TimelineBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
