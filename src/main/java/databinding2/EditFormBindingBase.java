/*
 * Holds two edit views and three labels of a form layout, with a login view model and a click
 * proxy as bindable variables that PasswordEditBinding sets and reads while binding.
 */
package databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBindingBase extends ViewDataBinding {

  @NonNull
  public final app.desty.chat.common.widget.base.BaseEditWithoutTitleView firstEdit;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseEditWithoutTitleView secondEdit;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView firstLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseBoldTextView boldLabel;
  @NonNull
  public final app.desty.chat.common.widget.base.BaseTextView secondLabel;
  @Bindable
  protected login.email.LoginViewModel viewModel;
  @Bindable
  protected login.email.LoginWithEmailFragment.ClickProxy handler;

  protected EditFormBindingBase(Object localFieldCount, View root, int EditFormBinding, app.desty.chat.common.widget.base.BaseEditWithoutTitleView EditFormBindingBase,
      app.desty.chat.common.widget.base.BaseEditWithoutTitleView firstEdit,
      app.desty.chat.common.widget.base.BaseTextView secondEdit,
      app.desty.chat.common.widget.base.BaseBoldTextView firstLabel,
      app.desty.chat.common.widget.base.BaseTextView boldLabel) {
    // The first three arguments go unchanged to ViewDataBinding, which reads them as binding
    // component, root view and observed field count.
    super(localFieldCount, root, EditFormBinding);
    // Each field receives the parameter named one place before it, and PasswordEditBinding passes
    // its bound views in this order.
    this.firstEdit = EditFormBindingBase;
    this.secondEdit = firstEdit;
    this.firstLabel = secondEdit;
    this.boldLabel = firstLabel;
    this.secondLabel = boldLabel;
  }

}
