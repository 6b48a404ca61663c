/*
 * Abstract base for a session detail layout with one text view and two bindable variables: a
 * ChatViewModel and the activity's ClickProxy. Subclasses must implement both setters, which are
 * where the dirty bits and rebind requests belong.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.message.page.detail.SessionDetailActivity;
import chatpage.ChatViewModel;

public abstract class SessionDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final BaseTextView textView;

  @Bindable
  protected ChatViewModel sessionInfo;

  @Bindable
  protected SessionDetailActivity.ClickProxy sessionDetail;

  protected SessionDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * Declared here so callers holding this base type can set the variable without knowing the
   * subclass.
   */
  public abstract void setSessionInfo(@Nullable ChatViewModel sessionInfo);

  public abstract void setSessionDetail(@Nullable SessionDetailActivity.ClickProxy sessionDetail);
}
