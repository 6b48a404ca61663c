/*
 * Declares the views and variables of the profile-completion layout for data binding, leaving to
 * the implementing subclass how variable changes reach the views.
 */
package databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.desty.chat.common.widget.base.BaseBoldTextView;
import app.desty.chat.common.widget.base.BaseTextView;
import app.desty.chat.login.page.onboarding.CompleteUserInfoActivity;
import onboarding.AccountInfoViewModel;

/**
 * Generated-style base of layout/activity_complete_user_info: the name and email inputs (two-way
 * bound to the view model), the submit button and the link back to the login.
 */
public abstract class ActivityCompleteUserInfoBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText etEmail;
  @NonNull
  public final AppCompatEditText etNickname;
  @NonNull
  public final BaseTextView tvBack;
  @NonNull
  public final BaseBoldTextView tvSubmit;
  @NonNull
  public final BaseBoldTextView tvTitle;

  /**
   * Protected so the subclass's setters and listeners read and write it directly; the getters
   * below just return these fields.
   */
  @Bindable
  protected AccountInfoViewModel mViewModel;
  @Bindable
  protected CompleteUserInfoActivity.ClickProxy mClick;

  /**
   * _localFieldCount is how many observable slots the subclass watches; the views arrive already
   * found by the subclass's mapBindings call.
   */
  protected ActivityCompleteUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etEmail, AppCompatEditText etNickname, BaseTextView tvBack,
      BaseBoldTextView tvSubmit, BaseBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etNickname = etNickname;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can mark its dirty bit and request a rebind on every set.
   */
  public abstract void setViewModel(@Nullable AccountInfoViewModel viewModel);

  public abstract void setClick(@Nullable CompleteUserInfoActivity.ClickProxy click);

  @Nullable
  public AccountInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public CompleteUserInfoActivity.ClickProxy getClick() {
    return mClick;
  }
}
