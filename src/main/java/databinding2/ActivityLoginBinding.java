/*
 * Declares the login layout's fragment container and its view model variable for data binding; the
 * subclass supplies how the variable is set.
 */
package databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import login.LoginPageViewModel;

/** Generated-style base of layout/activity_login: the container the login pages are switched in. */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Kept for getViewModel; the subclass's setter writes it.
   */
  @Bindable
  protected LoginPageViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable LoginPageViewModel viewModel);

  @Nullable
  public LoginPageViewModel getViewModel() {
    return mViewModel;
  }
}
