/*
 * Abstract base for a list layout. It holds a RecyclerView, a text view and a bindable
 * SessionListViewModel named listState, for a subclass to bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.session.SessionListViewModel;
import app.desty.chat.common.widget.base.BaseTextView;

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView textView;

  @Bindable
  protected SessionListViewModel listState;

  /**
   * Views come from the subclass's mapped array; _localFieldCount is the number of observables
   * that subclass registers.
   */
  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
