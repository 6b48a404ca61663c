/*
 * Holds the root LinearLayout of a chat page layout together with two bindable variables, a view
 * model and a click proxy from the page activity, which the concrete binding reads when it binds.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.message.page.iframe_integrate.blibli.BlibliChatPageActivity;
import viewmodel.BlibliChatViewModel;

public abstract class BlibliChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @Bindable
  protected BlibliChatViewModel viewModel;

  @Bindable
  protected BlibliChatPageActivity.ClickProxy actions;

  protected BlibliChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
