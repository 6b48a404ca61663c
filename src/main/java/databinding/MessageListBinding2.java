/*
 * Abstract base for the message search layout, holding an image, a RecyclerView, a text view and
 * the bindable SearchViewModel. ChatPanelBinding fills the three views from mapped slots 4, 3 and
 * 5 and reads viewModel in executeBindings.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.desty.chat.common.widget.base.BaseImageView;
import app.desty.chat.common.widget.base.BaseTextView;
import messagesearch.SearchViewModel;

public abstract class MessageListBinding2 extends ViewDataBinding {
  @NonNull
  public final BaseImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTextView textView;

  /**
   * Written by the subclass's setViewModel before the rebind is requested, so executeBindings
   * reads the current model.
   */
  @Bindable
  protected SearchViewModel viewModel;

  protected MessageListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BaseImageView imageView, RecyclerView recyclerView, BaseTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }
}
